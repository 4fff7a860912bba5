/*
 * Drives the dial keys from raw touches. Touch down enters the key through DialFragement.onClick
 * and marks the press in touchRepeating. The first move, up or cancel clears the flag and, when
 * tones are on, sends message 4 to toneHandler once.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.view.MotionEvent;
import android.view.View;

public final class DialTouchListener implements View.OnTouchListener {
    final DialFragement dialFragment;

    public DialTouchListener(DialFragement dialFragment) {
        this.dialFragment = dialFragment;
    }

    // The key is pressed on touch down; the tone stops when the touch moves or ends
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // getAction is compared unmasked, so secondary-pointer actions fall to default and are
        // ignored.
        switch (event.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                dialFragment.onClick(view);
                dialFragment.touchRepeating = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dialFragment.touchRepeating) {
                    dialFragment.touchRepeating = false;
                    if (dialFragment.dtmfToneEnabled) {
                        if (dialFragment.toneHandler != null)
                            dialFragment.toneHandler.sendEmptyMessageDelayed(4,
                                    0L);
                    }
                }
                break;
            // Any move, however small, ends the press in the same way as lifting the finger.
            case MotionEvent.ACTION_MOVE:
                if (dialFragment.touchRepeating) {
                    dialFragment.touchRepeating = false;
                    if (dialFragment.dtmfToneEnabled) {
                        if (dialFragment.toneHandler != null)
                            dialFragment.toneHandler.sendEmptyMessageDelayed(4,
                                    0L);
                    }
                }
                break;
        }
        // Returning false leaves the event to the view, so its long-click detection still runs and
        // the key's long-press listener can fire.
        return false;
    }
}
