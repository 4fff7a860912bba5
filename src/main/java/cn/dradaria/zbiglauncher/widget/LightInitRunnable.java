package cn.dradaria.zbiglauncher.widget;

import cn.dradaria.zbiglauncher.logic.SoundPlayer;

/**
 * Loads the torch click sound off the main thread when the tile is attached.
 */
final class LightInitRunnable implements Runnable {
    final LightView view;

    LightInitRunnable(LightView view) {
        this.view = view;
    }

    public final void run() {
        SoundPlayer.loadSound(view.context);
    }
}
