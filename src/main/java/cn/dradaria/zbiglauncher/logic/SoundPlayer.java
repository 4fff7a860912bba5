/*
 * Holds one shared SoundPool and the tone loaded into it. loadSound must run before playSound,
 * which plays the tone once and keeps its stream id for stopSound.
 */
package cn.dradaria.zbiglauncher.logic;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import cn.dradaria.zbiglauncher.R;

public final class SoundPlayer
{
    public static SoundPool soundPool = null;
    public static int soundId = 0;
    public static int streamId = 0;
    
    public static void prepare() {
    }
    
    /**
     * Creates the pool and loads the tone only once. soundId 0 means not loaded. Loading is
     * asynchronous, so an early play may be silent.
     */
    public static void loadSound(final Context context) {
        if (SoundPlayer.soundPool == null) {
            // Allows up to 100 streams at once on the system audio stream.
            SoundPlayer.soundPool = new SoundPool(100, AudioManager.STREAM_SYSTEM, 5);
        }
        if (SoundPlayer.soundId == 0) {
            if (SoundPlayer.soundPool == null) {
                return;
            }
            SoundPlayer.soundId = SoundPlayer.soundPool.load(context, R.raw.card_locate_tone, 1);
        }
    }
    
    public static void playSound() {
        if (SoundPlayer.soundPool != null && SoundPlayer.soundId != 0) {
            // Plays at full volume on both channels, with priority 0, no loop and normal rate.
            // play returns 0 on failure, which stopSound treats as nothing to stop.
            SoundPlayer.streamId = SoundPlayer.soundPool.play(SoundPlayer.soundId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }
    
    public static void stopSound() {
        // streamId is nonzero only after a play on an existing pool, so soundPool is not null
        // here.
        if (SoundPlayer.streamId != 0) {
            SoundPlayer.soundPool.stop(SoundPlayer.streamId);
            SoundPlayer.streamId = 0;
        }
    }
}
