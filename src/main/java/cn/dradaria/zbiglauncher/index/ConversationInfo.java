package cn.dradaria.zbiglauncher.index;

import android.net.Uri;

public final class ConversationInfo {
	public Uri uri;
	public String address;
	public long date;
	public String snippet;
	public int type;
	public int count;
}
