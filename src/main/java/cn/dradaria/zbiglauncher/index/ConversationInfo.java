/*
 * Plain holder for one conversation row: URI, title, date as a long, number, type and SIM slot,
 * all public and set without checks.
 */
package cn.dradaria.zbiglauncher.index;

import android.net.Uri;

public final class ConversationInfo {
	public Uri uri;
	public String title;
	public long date;
	public String number;
	public int type;
	public int simSlot;
}
