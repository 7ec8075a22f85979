/*
 * Static helpers for reading text from app assets or local files, writing text files, loading a
 * Bitmap, and taking a file name from a path or URL. The readers catch every exception and return
 * an empty string, and they join lines with no separator, so a missing file looks the same as an
 * empty one.
 */
package cn.callevex.adsmanager;

import android.app.Activity;
import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 文件辅助类
 */
public class FileUtil {
	/**
	 * 获取Assets的文件数据
	 * @param activity Activity
	 * @param fileName 文件名
	 * @return String [文件内容]
	 */
	public static String GetAssetsFileData(Activity activity, String fileName) {
	    String fileContent = "";
		try {
	        InputStream in = activity.getAssets().open(fileName);
	        // Both asset readers differ only in which Android context supplies the AssetManager;
	        // both hand off to GetFileData, which decodes with the platform default charset.
	        fileContent = GetFileData(new InputStreamReader(in));
	    } catch (Exception e) {
	    }
		
		return fileContent;
	}
	
	/**
	 * 获取Assets的文件数据
	 * @param service Service
	 * @param fileName 文件名
	 * @return String [文件内容]
	 */
	public static String GetAssetsFileData(Service service, String fileName) {
	    String fileContent = "";
		try {
	        InputStream in = service.getAssets().open(fileName);
	        fileContent = GetFileData(new InputStreamReader(in));
	    } catch (Exception e) {
	    }
		
		return fileContent;
	}
	
	/**
	 * 获取文件数据
	 * @param isr InputStreamReader
	 * @return String [文件内容]
	 */
	public static String GetFileData(InputStreamReader isr) {
		String fileContent = "";
		String fileLines = "";
		
		try {
	        BufferedReader br = new BufferedReader(isr);
	        // readLine strips line endings, so the lines "a" and "b" come back as "ab".
	        while ((fileLines = br.readLine()) != null) {
	        	fileContent = fileContent + fileLines;
	        }
	        br.close();
	        isr.close();
		} catch (Exception exception) {
			// A read error partway through discards the lines read so far instead of returning a
			// partial result.
			fileContent = "";
		}
		
		return fileContent;
	}
	
	/**
	 * 获取文件数据
	 * @param fileName 文件路徑
	 * @return String [文件内容]
	 */
	public static String GetFileData(String fileName) {
		String fileContent = "";
		String fileLines = "";
		
		File file = new File(fileName);
		
		try {
			// A path that is missing or names a directory returns "" without an exception; this
			// reader decodes UTF-8 explicitly.
			if (file.isFile() && file.exists()) {
			    InputStreamReader isr = new InputStreamReader(new FileInputStream(file), "utf-8");
			    BufferedReader br = new BufferedReader(isr);
			    while ((fileLines = br.readLine()) != null) {
			    	fileContent = fileContent + fileLines;
			    }
			    br.close();
			    isr.close();
			}
		} catch (Exception exception) {
			fileContent = "";
		}
		
		return fileContent;
	}
	
	/**
	 * 從URL地址取得檔名
	 * @param fileName 檔案路徑
	 * @return String [檔名]
	 */
	public static String GetFileNameFromUrl(String fileName) {
	    // Returns everything after the last slash, so "a/b/c.png" gives "c.png"; with no slash
	    // lastIndexOf gives -1 and the whole string is returned, while null throws.
	    return fileName.substring(fileName.lastIndexOf("/") + 1);
	}
	
	/**
	 * 获取本地圖像
	 * @param file File
	 * @return Bitmap [圖像]
	 */
	public static Bitmap GetLocalBitmap(File file) {
	    try {
	        FileInputStream fis = new FileInputStream(file);  
	        try {
	            // decodeStream returns null for data that is not an image; the stream is closed
	            // either way.
	            return BitmapFactory.decodeStream(fis);
	        } finally {
	            fis.close();
	        }
	    } catch (Exception e) {
	    	return null;
	    } 
	} 
	
	/**
	 * 获取SD卡的根目錄
	 * @return String [SD卡根目錄]
	 */
	public static String GetSDRootPath() {  
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// The trailing slash lets callers append a file name directly; when storage is not
			// mounted the root "/" is returned instead.
			return Environment.getExternalStorageDirectory().toString() + "/";
		} else {
			return "/";
		}
	} 
	
	/**
	 * 解析檔名
	 * @param fileName 檔案路徑
	 * @return String [檔名]
	 */
	public static String ParseFileName(String fileName) {
		// Trims the same way as GetFileNameFromUrl, but null or empty input returns "" instead of
		// throwing.
		if (fileName != null && !fileName.equals("")) {
			fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
		} else {
			fileName = "";
		}
		
		return fileName;
	}
	
	/**
	 * 寫入檔案資料
	 * @param fileName 檔案路徑
	 * @param fileData 文件資料
	 */
	public static void WriteFileData(String fileName, String fileData) {
		File file = new File(fileName);
		
		try {
			FileWriter fw = new FileWriter(file);
			fw.write(fileData);
			fw.close();
		} catch (IOException e) {
	        e.printStackTrace();
	    }
	}
}
