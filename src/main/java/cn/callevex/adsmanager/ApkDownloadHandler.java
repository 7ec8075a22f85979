package cn.callevex.adsmanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

@SuppressWarnings("deprecation")
class ApkDownloadHandler extends FileAsyncHttpResponseHandler
{
  private final Activity activity;
  
  ApkDownloadHandler(AdsManager manager, File file)
  {
    this(manager.activity, file);
  }
  
  ApkDownloadHandler(Activity activity, File file)
  {
    // The download is written straight into the file.
    super(file);
    this.activity = activity;
  }
  
  @Override
  public final void onFailure(int statusCode, Header[] headers, Throwable throwable, File file)
  {
    // A failed download leaves no partial APK behind, so the next click downloads it again.
    deleteTargetFile();
  }
  
  @Override
  public final void onSuccess(int statusCode, Header[] headers, File file)
  {
    // Handed to the installer as downloadApk does for an APK that is already there.
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
    this.activity.startActivity(intent);
  }
}
