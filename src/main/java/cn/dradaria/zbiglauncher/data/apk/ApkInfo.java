package cn.dradaria.zbiglauncher.data.apk;

/**
 * The launcher's version file on the update server: the app's name, the APK file to download
 * (ApkUpdateChecker.downloadApk puts it after the server's address), and its version.
 */
public final class ApkInfo {
	public String appName;
	public String downloadUrl;
	public String versionName;
	public int versionCode;

	public ApkInfo(String appName, String downloadUrl, String versionName, int versionCode) {
		this.appName = appName;
		this.downloadUrl = downloadUrl;
		this.versionName = versionName;
		this.versionCode = versionCode;
	}
}
