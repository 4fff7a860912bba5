/*
 * Runs DialFragement's ToneGenerator on a given looper, dispatching on msg.what. Message 5 creates
 * the generator under fragment.toneLock, 2 starts a tone, 4 stops it, 3 releases the generator and
 * clears it, and 1 quits the looper. Creation and release go through the strong fragment field,
 * while start and stop read the weakly referenced fragment. A tone sounds only after message 5 has
 * built a generator.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import cn.dradaria.zbiglauncher.util.Logger;

final class DialToneHandler extends Handler {
	final DialFragement fragment;
	private WeakReference<DialFragement> fragmentRef;

	public DialToneHandler(DialFragement fragment, DialFragement dialFragement,
			Looper looper) {
		super(looper);
		this.fragment = fragment;
		this.fragmentRef = new WeakReference<DialFragement>(dialFragement);
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 2: // DTMF_START_MSG
		{
			int tone = msg.arg1;
			int durationMillis = msg.arg2;
			// arg1 carries the ToneGenerator tone constant and arg2 the duration in milliseconds.
			// The handler returns silently if no generator exists yet.
			ToneGenerator toneGenerator = this.fragmentRef
					.get().toneGenerator;
			if (toneGenerator == null)
				return;
			toneGenerator.startTone(tone, durationMillis);
			return;
		}
		case 4: // DTMF_STOP_MSG
			if (this.fragmentRef.get() != null) {
				ToneGenerator toneGenerator = this.fragmentRef
						.get().toneGenerator;
				if (toneGenerator != null)
					toneGenerator.stopTone();
			}
			return;
		case 5: // DTMF_PREPARE_MSG
			Logger.log("===createToneGeneraterAsync====");
			synchronized (fragment.toneLock) {
				if (fragment.toneGenerator == null)
					try {
						Logger.log("new ToneGenerator====");
						// The volume is 80 on ToneGenerator's 0 to 100 scale. If the constructor
						// throws, the field stays null and later start or stop messages do
						// nothing.
						fragment.toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 80);
					} catch (RuntimeException e) {
						fragment.toneGenerator = null;
					}
			}
			break;

		case 3: // DTMF_RELEASE_MSG
			if (this.fragmentRef.get() != null && fragment.toneGenerator != null) {
				fragment.toneGenerator.release();
				fragment.toneGenerator = null;
			}
			return;
		case 1: // DTMF_STOP_LOOPER
			// Once the looper quits, messages still queued or sent later to this handler are not
			// handled.
			getLooper().quit();
			return;
		default:
			break;
		}
	}
}
