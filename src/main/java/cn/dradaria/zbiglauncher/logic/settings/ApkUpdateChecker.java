/*
 * Checks a fixed server for the launcher's latest APK version and passes the download on to
 * whatever app handles a view intent. fetchApkInfo performs a blocking HTTP GET with 30-second
 * timeouts and passes the trimmed body to parseApkInfo. It returns a Map holding either an ApkInfo
 * under "apkInfo" or a numeric code string under "error". downloadApk and isExternalStorageMounted
 * are separate helpers that share no state with the check.
 */
package cn.dradaria.zbiglauncher.logic.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import cn.dradaria.zbiglauncher.data.apk.ApkInfo;

public class ApkUpdateChecker {
	private static final String TAG = ApkUpdateChecker.class.getSimpleName();

	/**
	 * Returns null when the response is null or lacks any of the four string fields, since
	 * JSONException is caught. verName is only logged and stored. verCode must parse as an int; a
	 * non-numeric value throws NumberFormatException, which is not caught here and propagates out
	 * through fetchApkInfo.
	 */
	static private ApkInfo parseApkInfo(String response) {
		ApkInfo apkInfo = null;
		if (response != null) {
			try {
				JSONObject localJSONObject = new JSONObject(response);
				String appName = localJSONObject.getString("appname");
				String apkName = localJSONObject.getString("apkname");
				String verName = localJSONObject.getString("verName");
				String verCode = localJSONObject.getString("verCode");
				System.out.println("appName: " + appName + " apkName: " + apkName
						 + " verName " + verName + " verCode: " + verCode);
				apkInfo = new ApkInfo(appName, apkName, verName, Integer.parseInt(verCode));
			 } catch (JSONException e) {
				System.out.println("***************");
				e.printStackTrace();
			 }
		   }
		 return apkInfo;	
		}
	
	/**
	 * Error codes: "1" means a 200 reply whose body did not parse, including a reply with no
	 * entity. "2" means any non-200 status, and "0" a protocol or I/O failure. synchronized keeps
	 * concurrent checks from running at the same time.
	 */
	static public synchronized Map fetchApkInfo() {
		Map map = new HashMap();
		 int status = 0;
		 HttpGet localHttpGet = new HttpGet("http://platform.example/app/apk/beanApp/BigLauncher/ver.info");
		 DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient();
		 try {
			 HttpParams httpParams = localDefaultHttpClient.getParams();
			 HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			 ConnManagerParams.setTimeout(httpParams, 30000);
			 HttpResponse localHttpResponse = localDefaultHttpClient.execute(localHttpGet);
			 if (localHttpResponse.getStatusLine().getStatusCode() == 200) {
				 String response = null;
				 if (localHttpResponse.getEntity() != null) {
					 response = EntityUtils.toString(localHttpResponse.getEntity()).trim();
				 } 
				 System.out.println("temp: " + response + "  aif: " + null);
				 ApkInfo apkInfo = parseApkInfo(response);
				 System.out.println("aif: " + apkInfo);
				 if (apkInfo != null) {
					 map.put("apkInfo", apkInfo);
				 } else {
					 status = 1;
					 map.put("error", String.valueOf(status));
				 }
			} else {
				status = 2;
				map.put("error", String.valueOf(status));
			}
		 } catch (ClientProtocolException e) {
			 status = 0;
			 e.printStackTrace();
			 map.put("error", String.valueOf(status));
		 } catch (IOException e) {
			 status = 0;
			 e.printStackTrace();
			 map.put("error", String.valueOf(status));
		} finally {
			 // A new client is built on every call, so shutting down its connection manager here
			 // releases its connections on both the success and the exception paths.
			 localDefaultHttpClient.getConnectionManager().shutdown();
		}
		 return map;
	}
	/**
	 * Appends apkName to the fixed download directory and lets the app that resolves the view
	 * intent fetch the file; nothing is downloaded inside this process.
	 */
	static public void downloadApk(String apkName, Context context) {
	
		context.startActivity(new Intent(Intent.ACTION_VIEW, 
				Uri.parse("http://platform.example/app/apk/beanApp/BigLauncher/" + apkName)));
	}
	
	/**
	 * True only in the fully mounted read-write state; read-only, removed or unmounted media all
	 * give false.
	 */
	static public boolean isExternalStorageMounted() {
	    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
