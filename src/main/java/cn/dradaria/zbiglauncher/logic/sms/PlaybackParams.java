package cn.dradaria.zbiglauncher.logic.sms;

import android.content.Context;
import android.net.Uri;

/**
 * What RingtonePlayerThread plays: the sound, its stream, whether it loops and at what volume.
 */
final class PlaybackParams {
	Context context;
	int streamType;
	Uri uri;
	boolean looping;
	float volume;
}
