/*
 * Shows a self-promoted interstitial as a full-screen activity started by
 * AdsManager.ShowRecommandSelfInterstitialAd. onCreate reads the image path, link and screen size
 * from the intent extras, builds a FrameLayout holding the image scaled to the screen and a close
 * button, and finishes at once if the image file is missing or cannot be decoded. Clicks go to
 * separate listener classes that get this activity; openURL and downloadApk repeat AdsManager's
 * link handling using this activity's own SD path.
 */
package cn.callevex.adsmanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpClient;

import java.io.File;

public class FSAdActivity extends Activity{
	private String imagePath;
	private int screenWidth;
	private int screenHeight;
	String linkUrl;
	String sdPath;
	/**
	 * Set to this in onCreate; the static helpers start intents through it, so they work only
	 * after onCreate has run.
	 */
	Activity activity;
	
	/**
	 * 下载APK，已下载过则直接打开安装
	 * @param adActivity
	 * @param url APK下载地址
	 */
	static void downloadApk(FSAdActivity adActivity, String url){
		AsyncHttpClient client = new AsyncHttpClient();
		new File(adActivity.sdPath+"Download").mkdirs();
		String fileName = FileUtil.GetFileNameFromUrl(url);
		File apkFile = new File(adActivity.sdPath+"Download/"+fileName);
		if(apkFile.exists()){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://"+apkFile.getAbsolutePath()), "application/vnd.android.package-archive");
			adActivity.activity.startActivity(intent);
		}else{
			client.get(url, new FSAdApkDownloadHandler(adActivity, apkFile));
		}
	}
	
	/**
	 * 打开链接，APK链接下载后安装，其它链接用浏览器打开
	 * @param adActivity
	 * @param url 链接地址
	 */
	static void openURL(FSAdActivity adActivity, String url){
		if(url.endsWith(".apk")){
			downloadApk(adActivity, url);
		}else{
			adActivity.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	    activity=this;
		// Keys must match the extras AdsManager.ShowRecommandSelfInterstitialAd puts in the
		// intent.
		Bundle bundle = getIntent().getExtras();
		imagePath = bundle.getString("RS-Image-Path");
		linkUrl = bundle.getString("RS-Image-Link");
		screenWidth = bundle.getInt("SCREEN_WIDTH");
		screenHeight = bundle.getInt("SCREEN_HEIGHT");
		sdPath = FileUtil.GetSDRootPath();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		FrameLayout rootLayout = new FrameLayout(this);
		rootLayout.setLayoutParams(params); 
		setContentView(rootLayout);
		
		File adsImageFile = new File(imagePath);
		if(!adsImageFile.exists()){
			activity.finish();
			return;
		}

		
		ImageView pic = new ImageView(activity);
		Bitmap bitmap = FileUtil.GetLocalBitmap(adsImageFile);
		if(bitmap==null){
			activity.finish();
			return;
		}
		float ratio = 1;
		// An image at least as large as the screen in both directions is drawn unchanged;
		// otherwise it is scaled by the smaller of the two ratios, which can enlarge or shrink it.
		// Example on a 1080x1920 screen: a 720x1280 image gives 1.5 and fills the screen, a
		// 2000x1000 image gives 0.54 and becomes about 1080x540.
		if(screenWidth<=bitmap.getWidth() && screenHeight<=bitmap.getHeight()){	
			pic.setImageBitmap(bitmap);
		}else{
			int w=bitmap.getWidth();//get the current width
			int h=bitmap.getHeight();//get the current height
			float wRatio = (float)screenWidth/w;//Computing the zoom ratio of the wide
		    float hRatio = (float)screenHeight/h;//Computing the zoom ratio of the height
		    Matrix matrix = new Matrix();
		    if(wRatio>hRatio){
				ratio = hRatio;
				matrix.postScale(ratio,ratio);//The width and height changes scale
			}else{
				ratio = wRatio;
				matrix.postScale(ratio,ratio);//The width and height changes scale
			}
		    Bitmap resizeBmp  = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
		    pic.setImageBitmap(resizeBmp);
		} 
	    
	    // The image view spans the width and is centered within the full-screen layout.
	    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		    params.gravity = Gravity.CENTER;
		    pic.setLayoutParams(params);
		    pic.setOnClickListener(new FSAdActivityLinkListener(this));
		
		rootLayout.addView(pic);
		
		Button btnClose = new Button(this); 
		btnClose.setText("X");
		params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// The close button sits at the top; with no horizontal gravity given it lands at the start
		// side.
		params.gravity = Gravity.TOP;
		btnClose.setLayoutParams(params);
		btnClose.setOnClickListener(new FSAdActivityCloseListener(this));
		rootLayout.addView(btnClose);
	}
}
