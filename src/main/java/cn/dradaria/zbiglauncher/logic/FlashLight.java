/*
 * Runs the torch as one process-wide static state machine. Callers post on/off requests through
 * postLightMessage. LightHandler runs these one at a time on its looper, calling turnOn or
 * switchOff, which move the shared CameraController through open, startPreview and torch mode, or
 * the reverse. The LightState, the app context and the camera are shared statics. setContext must
 * run before any camera error, because the error broadcast uses the context without a null check.
 * Results go out as sticky notify_light broadcasts.
 */
package cn.dradaria.zbiglauncher.logic;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public final class FlashLight
{
    static Context appContext = null;
    /**
     * Created when the class loads, so it binds to the looper of the thread that first uses
     * FlashLight.
     */
    static Handler handler = new LightHandler();
    static CameraController camera = new CameraController();
    private static LightState state = LightState.LIGHT_OFF;

    public static void close() {
        // The close notification must go out before the context is cleared, because sendNotify
        // needs the context.
        turnOff();
        sendNotify("NotifyClose");
        FlashLight.appContext = null;
    }

    public static void setContext(final Context appContext) {
        FlashLight.appContext = appContext;
    }

    private synchronized static void setState(LightState lightOff) {
        // ERROR is never stored: it becomes LIGHT_OFF plus an error broadcast, so getState never
        // returns ERROR.
        if (lightOff == LightState.ERROR) {
            FlashLight.state = LightState.LIGHT_OFF;
            final Intent intent = new Intent();
            intent.setAction("zBigLauncherLightError");
            FlashLight.appContext.sendBroadcast(intent);
        }
        else if (!FlashLight.state.equals(lightOff)) {
            FlashLight.state = lightOff;
        }
    }

    public static void postLightMessage(final boolean on) {
        final Message message = FlashLight.handler.obtainMessage();
        if (on) {
            // Removing the pending opposite request lets the latest one win. For example, on then
            // off before the handler runs leaves only the off message.
            if (FlashLight.handler.hasMessages(1)) {
                FlashLight.handler.removeMessages(1);
            }
            message.what = 0;
        }
        else {
            if (FlashLight.handler.hasMessages(0)) {
                FlashLight.handler.removeMessages(0);
            }
            message.what = 1;
        }
        message.sendToTarget();
    }

    public synchronized static LightState getState() {
        return FlashLight.state;
    }

    /**
     * setState(ERROR) leaves the state at LIGHT_OFF, so the turnOff that follows skips the camera
     * calls; the camera is then released here, whichever step failed.
     */
    static void handleError(final CameraException ex) {
        ex.printStackTrace();
        setState(LightState.ERROR);
        turnOff();
        try {
            FlashLight.camera.release();
        } catch (CameraException releaseEx) {
            releaseEx.printStackTrace();
        }
    }

    // Sticky broadcast on the "notify_light" action
    static void sendNotifyLight(final String notifyAction) {
        final Intent intent = new Intent();
        intent.setAction("com.ztemt.v5light.notify_light");
        intent.putExtra("NotifyAction", notifyAction);
        if (FlashLight.appContext != null) {
            FlashLight.appContext.sendStickyBroadcast(intent);
        }
    }

    static void sendNotify(final String notifyAction) {
        final Intent intent = new Intent();
        intent.setAction("com.ztemt.v5light.notify_light");
        intent.putExtra("NotifyAction", notifyAction);
        // Without a context, for example after close() clears it, the notification is dropped.
        if (FlashLight.appContext != null) {
            FlashLight.appContext.sendStickyBroadcast(intent);
        }
    }

    public static boolean isOn() {
        // SOS_ON counts as on, the same as LIGHT_ON.
        return getState() != LightState.LIGHT_OFF;
    }

    // Opens the camera and switches the flash to torch mode
    static void turnOn() {
        try {
            // A pending 128 message would release the camera after it is opened here, so that
            // message is dropped first.
            if (FlashLight.handler.hasMessages(128)) {
                SoundPlayer.prepare();
                FlashLight.handler.removeMessages(128);
            }
            // A failure in open, preview or flash mode goes to handleError, which releases the
            // camera and leaves the state at LIGHT_OFF.
            FlashLight.camera.open();
            FlashLight.camera.startPreview();
            FlashLight.camera.setFlashMode("torch");
            setState(LightState.LIGHT_ON);
        }
        catch (CameraException ex) {
            handleError(ex);
        }
    }

    static void switchOff() {
        // turnOff skips all work when no camera is held, so the state is set here as well.
        turnOff();
        setState(LightState.LIGHT_OFF);
    }

    static void turnOff() {
        // The state check makes this a no-op once the light is off, which also ends the turnOff
        // call made from handleError.
        if (FlashLight.camera.getCamera() != null && getState() != LightState.LIGHT_OFF) {
            try {
                FlashLight.camera.setFlashMode("off");
                FlashLight.camera.stopPreview();
                FlashLight.camera.release();
            }
            catch (CameraException ex) {
                handleError(ex);
            }
            setState(LightState.LIGHT_OFF);
        }
    }
}
