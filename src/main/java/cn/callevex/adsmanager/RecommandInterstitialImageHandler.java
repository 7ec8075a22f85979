package cn.callevex.adsmanager;

import static cn.callevex.adsmanager.Constants.*;
import static cn.callevex.adsmanager.ErrorCode.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.Header;

@SuppressWarnings("deprecation")
final class RecommandInterstitialImageHandler extends BinaryHttpResponseHandler
{
  private AdsManager adsManager;
  private final File imageFile;
  
  RecommandInterstitialImageHandler(AdsManager manager, String[] allowedContentTypes, File file)
  {
    // The superclass only accepts responses whose content type is in this list; others go to
    // onFailure.
    super(allowedContentTypes);
    this.adsManager = manager;
    this.imageFile = file;
  }
  
  @Override
  public final void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable throwable)
  {
    // A failed download reports the network error code.
    this.adsManager.listener.OnAdsLoadError(ADS_TYPE_RECOMMAND_INTERSTITIAL, ERROR_NETWORK_EXCEPTION, throwable.getMessage());
  }
  
  @Override
  public final void onSuccess(int statusCode, Header[] headers, byte[] binaryData)
  {
    Bitmap bitmap = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
    if (bitmap == null) {
      // An answer that is no image is a failed load; no file is written for it.
      this.adsManager.listener.OnAdsLoadError(ADS_TYPE_RECOMMAND_INTERSTITIAL, ERROR_NETWORK_EXCEPTION, "undecodable image");
      return;
    }
    
    try
    {
      // No effect if the file exists; the stream below truncates it anyway.
      this.imageFile.createNewFile();
      
      OutputStream outputStream = new FileOutputStream(this.imageFile);
      // Always re-encoded as PNG; the quality value 100 does not affect PNG output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
      outputStream.close();
      
      // The flag and the ready event follow only a completed write; an IOException is reported
      // as a load error instead.
      this.adsManager.adsConfig.setIsRecommandSelfInterstitialEnabled(true);
      
      this.adsManager.listener.OnAdsReady(ADS_TYPE_RECOMMAND_INTERSTITIAL);
    }
    catch (IOException exception)
    {
      exception.printStackTrace();
      this.adsManager.listener.OnAdsLoadError(ADS_TYPE_RECOMMAND_INTERSTITIAL, ERROR_NETWORK_EXCEPTION, exception.getMessage());
    }
  }
}
