/*
 * Validates and submits user feedback to a fixed server and reduces the outcome to an integer
 * status. checkFeedbackInput checks the input separately. submitFeedback calls postFeedback, which
 * form-encodes the text together with the device model, OS release and a build property, POSTs it,
 * and returns a Map holding either the trimmed body under "data" or a status string under "error".
 * A returned body is then parsed as XML for a code element. The shared status numbers are 6 for
 * success, 5 for failure, 4 for a data error, 3 for a network error and -1 when no code is found.
 */
package cn.dradaria.zbiglauncher.logic.settings;

import android.os.Build;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FeedbackSubmitter {
	private static final String TAG = FeedbackSubmitter.class.getSimpleName();
	
	/**
	 * Moves to the root element and then reads events until the first end tag that is met outside
	 * a code element. Text "1" inside <code> gives 6, any other text gives 5, and an empty
	 * <code></code> leaves -1. Malformed XML or reader errors give 4, and null data gives 5.
	 * Example: "<r><code>1</code></r>" reaches the code text, sets 6, passes the end tag of code,
	 * then breaks on the end tag of r.
	 */
	static private int parseFeedbackResult(String data) {
		int result = -1;
		XmlPullParser parser = Xml.newPullParser();
		
		if (data != null) {
			try {
				parser.setInput(new StringReader(data.trim()));
				parser.nextTag();
				while (true) {
					if (parser.next() == XmlPullParser.END_TAG) break;
					if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("code")) {
						parser.require(XmlPullParser.START_TAG, null, "code");
						parser.next();
						if (parser.getEventType() == XmlPullParser.TEXT) {
							String code = parser.getText();
							
							result = "1".equals(code) ? 6 : 5;
							parser.next();
						}
						parser.require(XmlPullParser.END_TAG, null, "code");
					}
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				result = 4;
			} catch (IOException e) {
				e.printStackTrace();
				result = 4;
			}
		} else {
			result = 5;
		}
		
		return result;
	}

	/*
	 * @return 0: validation passed
	 * 1: content is empty
	 * 2: email is invalid
	 */
	static public int checkFeedbackInput(String content, String email) {
		int status = 0;

        if (content == null || content.matches("\\s*")) {
            status = 1;
        } else if (email != null && !email.equals("") && !email.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*?\\.[a-zA-Z]+\\s*$")) {
            status = 2;
        }

		return status;
	}

	/*
	 * @return 6: succeeded
	 * 5: failed
	 * 4: data error
	 * 3: network error
	 * -1: no result code in the response
	 */
	static public synchronized int submitFeedback(String packageName, String content, String email, String appVersion) {
		int status;

		// A body, when present, decides the result. Otherwise the error string from postFeedback
		// ("3", "4" or "5") is parsed back into the status. The final branch returns 4 if neither
		// key is set.
		Map map = postFeedback(packageName, content, email, appVersion);
 		String error = (String) map.get("error");
 		String data = (String) map.get("data");
 	if (data != null)
 			status = parseFeedbackResult(data);
 		else if (error != null)
 			status = Integer.parseInt(error);
 		else
 			status = 4;

		return status;
	}
	
	/**
	 * Reads the build property through reflection on the hidden SystemProperties class. Any
	 * reflection failure yields an empty string, so the release_version field is still sent.
	 */
	static private String getBuildInternalId() {
		String value = new String();
		try {
			Class<?> systemProperties = Class.forName("android.os.SystemProperties");
			Method get = systemProperties.getMethod("get", String.class);
			value = (String)get.invoke(null, "ro.build.internal.id");
		} catch (ClassNotFoundException e) {
			value = "";
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			value = "";
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			value = "";
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			value = "";
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			value = "";
			e.printStackTrace();
		}
		
		return value;
	}
	
	/**
	 * Sends seven form fields in a fixed order, encoded as UTF-8. The map receives 4 when a 200
	 * reply has no entity or its body cannot be parsed, 5 for any non-200 status, and 3 for
	 * protocol or I/O failures.
	 */
	static private Map postFeedback(String packageName, String content, String email, String appVersion) {
		   Map map = new HashMap();
		   List<NameValuePair> params = new ArrayList<NameValuePair>();
		   UrlEncodedFormEntity entity;
		   String model = android.os.Build.MODEL;
		   String systemVersion = android.os.Build.VERSION.RELEASE;
		   String releaseVersion = getBuildInternalId();

	       params.add(new BasicNameValuePair("package_name", packageName));
		   params.add(new BasicNameValuePair("content", content));
		   params.add(new BasicNameValuePair("email", email));
		   params.add(new BasicNameValuePair("model", model));
		   params.add(new BasicNameValuePair("system_version", systemVersion));
		   params.add(new BasicNameValuePair("release_version", releaseVersion));	   
		   params.add(new BasicNameValuePair("app_version", appVersion));
		   
		   try {
			    // UTF-8 is always supported, so the checked exception is rethrown unchecked rather
			    // than being mapped to a status.
			    entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		   } catch (UnsupportedEncodingException e) {
			    throw new IllegalStateException(e);
		   }
		   HttpPost httpPost = new HttpPost("http://platform.example/appFeedback/receiveAppFeedback.action");
		   httpPost.addHeader("type", "json");
		   httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded; text.html; charset=utf-8");
		   httpPost.addHeader("User-Agent", "Mozilla/4.0");
		   httpPost.setEntity(entity);
		
		   // A fresh client is used for each call, with 30-second connect and connection-manager
		   // timeouts; the finally block shuts it down on every path.
		   DefaultHttpClient defaultHttpClient = new DefaultHttpClient(); 
		   try {
			   HttpParams httpParams = defaultHttpClient.getParams();
			   HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			   ConnManagerParams.setTimeout(httpParams, 30000);
			   HttpResponse httpResponse = defaultHttpClient.execute(httpPost);
			   if(httpResponse.getStatusLine().getStatusCode() == 200){
					String data = null;
					if (httpResponse.getEntity() != null) {
	                    data = EntityUtils.toString(httpResponse.getEntity()).trim();
	                 }
					if(data != null){
						map.put("data", data);
					}else{
						map.put("error", String.valueOf(4));
					}
				}else{
					map.put("error", String.valueOf(5));
				}
		   } catch (ClientProtocolException e) {
			e.printStackTrace();
			map.put("error", String.valueOf(3));
		   } catch (ParseException e) {
			e.printStackTrace();
			map.put("error", String.valueOf(4));
		   } catch (IOException e) {
			e.printStackTrace();
			map.put("error", String.valueOf(3));  
		   } finally {
			defaultHttpClient.getConnectionManager().shutdown();
		   }
			return map;
	}
}
