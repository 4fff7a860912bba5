/*
 * Runs one sound for a SoundPlayer on a thread with its own looper. Under this thread's monitor it
 * builds, prepares and starts a MediaPlayer from the PlaybackParams and requests audio focus. It
 * then hands the player and the AudioManager to the owner and notifies any thread waiting on this
 * object. After that it enters the looper.
 */
package cn.dradaria.zbiglauncher.logic.sms;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.Log;

final class RingtonePlayerThread extends Thread {

	final SoundPlayer owner;
	public PlaybackParams params;

	public RingtonePlayerThread(SoundPlayer owner,
			PlaybackParams params) {
		this.owner = owner;
		this.params = params;
	}

	@Override
	public final void run() {
		Looper.prepare();
		this.owner.looper = Looper.myLooper();
		synchronized (this) {

			AudioManager audioManager = (AudioManager) this.params.context
					.getSystemService(Context.AUDIO_SERVICE);

			MediaPlayer mediaPlayer = null;
			try {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setAudioStreamType(this.params.streamType);
				mediaPlayer.setDataSource(this.params.context,
						this.params.uri);
				mediaPlayer.setLooping(this.params.looping);
				mediaPlayer
						.setVolume(this.params.volume, this.params.volume);
				mediaPlayer.prepare();
				// Focus is requested only for a URI with a non-empty path: a looping sound asks
				// for full gain, a one-shot sound for transient focus that lets others duck.
				if ((this.params.uri != null)
						&& (this.params.uri.getEncodedPath() != null)
						&& (this.params.uri.getEncodedPath().length() > 0)) {
					if (this.params.looping) {
						audioManager.requestAudioFocus(
								(OnAudioFocusChangeListener) null,
								this.params.streamType,
								AudioManager.AUDIOFOCUS_GAIN);
					} else {
						audioManager
								.requestAudioFocus(
										(OnAudioFocusChangeListener) null,
										this.params.streamType,
										AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
					}
				}
				mediaPlayer.setOnCompletionListener(this.owner);
				mediaPlayer.start();
				// Any player the owner already held is released before the new one replaces it, so
				// the owner keeps only one live player.
				if (this.owner.mediaPlayer != null) {
					this.owner.mediaPlayer.release();
				}
				this.owner.mediaPlayer = mediaPlayer;
			} catch (Exception exception) {
				Log.w(owner.tag, "error loading sound for " + this.params.uri,
						exception);
				// A player that failed to load is released, as it never reaches the owner.
				if (mediaPlayer != null) {
					mediaPlayer.release();
				}
			}
			this.owner.audioManager = audioManager;
			// notify runs whether loading succeeded or failed, so a waiter on this object is woken
			// in both cases.
			notify();
		}
		// loop blocks this thread until its looper is quit.
		Looper.loop();
	}

}
