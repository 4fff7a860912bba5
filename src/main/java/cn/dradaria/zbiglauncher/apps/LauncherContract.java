/*
 * Holds the content URI of the launcher item table that EasyModeAppOperator reads and writes.
 */
package cn.dradaria.zbiglauncher.apps;

import android.net.Uri;

public final class LauncherContract {
	public static final Uri CONTENT_URI = Uri.parse("content://com.nubia.zbiglauncher/launcher_info");
}
