package cn.dradaria.zbiglauncher.widget;

import android.os.AsyncTask;

import cn.dradaria.zbiglauncher.logic.FlashLight;
import cn.dradaria.zbiglauncher.logic.SoundPlayer;

/**
 * Switches the torch on (true) or off (false) with its click sound; the tile's icon then follows
 * the torch.
 */
final class LightTask extends AsyncTask<Boolean, Void, Void> {
    final LightView view;

    LightTask(LightView view) {
        this.view = view;
    }

    @Override
    protected Void doInBackground(Boolean... on) {
        SoundPlayer.playSound();
        FlashLight.postLightMessage(on[0].booleanValue());
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        view.updateIcon(FlashLight.isOn());
    }
}
