/*
 * Fetches version information for a separate TTS package from a fixed server. fetchTtsInfo
 * performs a blocking GET with 30-second timeouts and parses the trimmed body into a TtsEntry. It
 * returns a Map holding either that entry under "ttsInfo" or an error code string under "error".
 */
package cn.dradaria.zbiglauncher.logic.settings;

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

import cn.dradaria.zbiglauncher.tts.TtsEntry;

public final class TtsInfoFetcher {
	
	/**
	 * Reads appname, apkname and verCode. Returns null if the response is null or any field is
	 * missing. A non-integer verCode throws NumberFormatException, which is not caught here and
	 * propagates out of fetchTtsInfo.
	 */
	static private TtsEntry parseTtsInfo(String response) {
		TtsEntry ttsEntry = null;
		if (response != null) {
			try {
				JSONObject localJSONObject = new JSONObject(response);
				String appName = localJSONObject.getString("appname");
				String apkName = localJSONObject.getString("apkname");
				String verCode = localJSONObject.getString("verCode");
				System.out.println("appName: " + appName + " apkName: " + apkName
						+ " verCode: " + verCode);
				ttsEntry = new TtsEntry(appName, apkName, Integer.parseInt(verCode));
			  } catch (JSONException e) {
				System.out.println("***************");
				e.printStackTrace();
			  }
		    }
		  return ttsEntry;	
		}
	
	/**
	 * Error codes: "1" means a 200 reply that did not parse, "2" any non-200 status, and "0" a
	 * protocol or I/O failure. synchronized serialises concurrent fetches.
	 */
	static public synchronized Map fetchTtsInfo() {
		Map map = new HashMap();
		  int status = 0;
		  HttpGet localHttpGet = new HttpGet("http://platform.example/app/apk/beanApp/Ffly/ver.info");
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
				  TtsEntry ttsEntry = parseTtsInfo(response);
				  if (ttsEntry != null) {
					  map.put("ttsInfo", ttsEntry);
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
			  // Releases the connections of this per-call client whether the request succeeded or
			  // threw.
			  localDefaultHttpClient.getConnectionManager().shutdown();
		}
		  return map;
	}
}
