/*
 * Reads and writes ring-stream volume for the speech feature. Before speaking,
 * convertTtsVolumeFromMenu saves the current level and applies the scaled default. The
 * playback-completion callback then calls restoreTtsVolumeFromMenu, and the fromMenu flag pairs
 * each raise with one restore. The ramp runnables poll getTtsVolume and setTtsVolume on their own
 * threads. startRamp interrupts the previous ramp thread before starting the next one.
 */
package cn.dradaria.zbiglauncher.tts;

import android.content.Context;
import android.media.AudioManager;

import cn.dradaria.zbiglauncher.util.Logger;

/**
 * Process-wide singleton over AudioManager. streamType is STREAM_RING, so the "TTS" and ring
 * methods act on the same stream and both maxima are equal. The volumes read at creation become
 * the defaults used for restoring; a menu raise saves the volume of its moment for its restore.
 */
public final class VolumeController {
    private static VolumeController instance = null;
    /**
     * Package-visible because TtsVolumeRampUp reads it. HomeActivity overwrites it through
     * setDefaultRingVolume at startup.
     */
    int defaultRingVolume;
    boolean ringConverted = false;
    /**
     * True between a menu raise and its restore. While it is true, setDefaultTtsVolume ignores new
     * values, so the first saved level survives.
     */
    private boolean fromMenu = false;
    private int defaultTtsVolume;
    private Context context;
    private AudioManager audioManager;
    private int streamType;
    int maxStreamVolume = 0;
    int maxRingVolume = 0;
    private Thread rampThread;


    private VolumeController(Context context_) {
        this.context = context_;
        streamType = AudioManager.STREAM_RING;
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        maxStreamVolume = audioManager.getStreamMaxVolume(streamType);
        maxRingVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);

        // Both defaults read the same stream, since streamType is STREAM_RING, so they start
        // equal.
        defaultRingVolume = getRingVolume();
        defaultTtsVolume = getTtsVolume();
    }

    /**
     * Not synchronized. The context from the first call is kept for the life of the process; later
     * contexts are ignored.
     */
    public static VolumeController getInstance(Context context) {
        if (instance == null) {
            instance = new VolumeController(context);
        }
        return instance;
    }

    public final int getTtsVolume() {
        return audioManager.getStreamVolume(streamType);
    }

    public final void setTtsVolume(final int volumeValue) {
        audioManager.setStreamVolume(streamType, volumeValue, 1024);
    }

    public final int getRingVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_RING);
    }

    public final void setRingVolume(final int volumeValue) {
        audioManager.setStreamVolume(AudioManager.STREAM_RING, volumeValue, 0);
    }

    public final void applyScaledVolume() {
        // Multiplies before dividing to limit integer truncation. With both maxima 7 and a default
        // of 5, this gives 5*7/7 = 5. Because both maxima come from the same stream, the result
        // equals defaultRingVolume.
        setTtsVolume(defaultRingVolume * maxStreamVolume / maxRingVolume);
    }

    public final void setDefaultRingVolume(final int defaultVolume) {
        Logger.log("setDefaultRingVolume-----defaultVolume:" + defaultVolume);
        defaultRingVolume = defaultVolume;
    }

    /**
     * Saves the volume of the moment and sets fromMenu, so that restoreTtsVolumeFromMenu later
     * undoes this raise.
     */
    public final void convertTtsVolumeFromMenu() {
        Logger.log("----convertTTSVolumeFromMenu-------");
        // The save must come before fromMenu is set, because setDefaultTtsVolume ignores values
        // while the flag is true. Example: the level is 3 and the default is 6. The first raise
        // saves 3 and sets 6. A second raise before any restore keeps 3, so the later restore
        // returns to 3.
        setDefaultTtsVolume(getTtsVolume());
        fromMenu = true;
        applyScaledVolume();
    }

    public final void setDefaultTtsVolume(final int defaultVolume) {
        Logger.log("setDefaultTtsVolume-----defaultVolume:" + defaultVolume);
        if (!fromMenu) {
            defaultTtsVolume = defaultVolume;
        }
    }

    public final void restoreTtsVolumeFromMenu() {
        Logger.log("setTts2OriginVolumeFromMenu-----mDefaultTTs:" + defaultTtsVolume + ",isFromMenu=" + fromMenu);
        // Restores at most once per raise; a completion callback with no pending raise leaves the
        // volume alone.
        if (fromMenu) {
            setTtsVolume(defaultTtsVolume);
            fromMenu = false;
        }
    }

    public final void restoreRingVolume() {
        Logger.log("setRing2OriginVolume2--mDefautlRing=" + defaultRingVolume);
        // In silent mode the ring level is not written.
        if (!isSilentMode()) {
            setRingVolume(defaultRingVolume);
        }
    }

    /**
     * Writes unconditionally and leaves fromMenu as it is, so a pending menu restore still
     * follows.
     */
    public final void restoreTtsVolume() {
        Logger.log("setTts2OriginVolume-----");
        setTtsVolume(defaultTtsVolume);
    }

    public final boolean isNormalMode() {
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    public final boolean isVibrateMode() {
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE;
    }

    public final boolean isSilentMode() {
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
    }

    public final int getRingerMode() {
        return audioManager.getRingerMode();
    }

    public final void logVolumes() {
        int ringVolume = getRingVolume();
        int ttsVolume = getTtsVolume();
        Logger.log("currentRing = " + ringVolume + ",currentTTS =" + ttsVolume);
    }

    /**
     * Each call starts a new thread and interrupts the ramp started before it, so two ramps never
     * fight over the stream.
     */
    public final void startTtsVolumeRamp() {
        startRamp(new TtsVolumeRampUp(this));
    }

    public final void startTtsMuteRamp() {
        startRamp(new TtsVolumeMuteRamp(this));
    }

    /**
     * Synchronized so that concurrent callers swap rampThread one at a time.
     */
    private synchronized void startRamp(Runnable ramp) {
        if (rampThread != null) {
            rampThread.interrupt();
        }
        rampThread = new Thread(ramp);
        rampThread.start();
    }
}
