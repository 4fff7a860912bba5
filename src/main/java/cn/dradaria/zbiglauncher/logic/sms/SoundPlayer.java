package cn.dradaria.zbiglauncher.logic.sms;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

/**
 * Plays one notification sound once, on its own RingtonePlayerThread, and lets it go on release():
 * the player, the audio focus and the thread's Looper.
 */
final class SoundPlayer implements MediaPlayer.OnCompletionListener {
	final String tag;
	Looper looper;
	MediaPlayer mediaPlayer;
	AudioManager audioManager;

	SoundPlayer(String tag) {
		this.tag = tag;
	}

	/**
	 * Returns once the sound has started, or has failed to load.
	 */
	void play(Context context, Uri uri) {
		PlaybackParams params = new PlaybackParams();
		params.context = context;
		params.streamType = AudioManager.STREAM_NOTIFICATION;
		params.uri = uri;
		params.looping = false;
		params.volume = 1f;
		RingtonePlayerThread thread = new RingtonePlayerThread(this, params);
		synchronized (thread) {
			thread.start();
			try {
				thread.wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	synchronized void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (audioManager != null) {
			audioManager.abandonAudioFocus(null);
			audioManager = null;
		}
		if (looper != null) {
			looper.quit();
			looper = null;
		}
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		release();
	}
}
