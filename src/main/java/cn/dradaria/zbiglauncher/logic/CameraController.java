/*
 * Holds one android.hardware.Camera and two flags, opened and previewing, so repeated open,
 * preview and release calls return early instead of hitting the camera again. Each public mutator
 * is synchronized on the controller, so the flags and the camera field change together. The
 * expected order is open, startPreview, setFlashMode, then stopPreview and release. setFlashMode
 * does nothing until a camera is held. Each camera failure is printed and rethrown as a
 * CameraException that points at this controller.
 */
package cn.dradaria.zbiglauncher.logic;

import android.hardware.Camera;

public final class CameraController {
    private Camera camera;
    private boolean opened;
    private boolean previewing;

    public CameraController() {
        this.camera = null;
        this.opened = false;
        this.previewing = false;
    }

    public Camera getCamera() {
        return this.camera;
    }

    /**
     * With no camera this returns silently, so a flash request made before open is dropped without
     * an error. A failed read or write of the parameters becomes a CameraException.
     */
    public synchronized void setFlashMode(final String flashMode) throws CameraException {
        if (this.camera == null) {
            return;
        }
        Camera.Parameters parameters = null;
        try {
            parameters = this.camera.getParameters();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new CameraException(this);
        }
        if (parameters != null) {
            parameters.setFlashMode(flashMode);
            try {
                this.camera.setParameters(parameters);
            } catch (RuntimeException ex2) {
                ex2.printStackTrace();
                throw new CameraException(this);
            }
        }
    }

    /**
     * Returns early if already opened or a camera is held. On the matched MSM boards the camera
     * opens through openLegacy, otherwise through Camera.open(). opened becomes true only after
     * "ois_key" is set; if that fails, the camera is let go again.
     */
    public synchronized void open() throws CameraException {
        if (this.opened) {
            return;
        }
        if (this.camera != null) {
            return;
        }
        try {
            // isMsmPlatform reads the board property on every call. On a match, openCamera tries
            // openLegacy and falls back to Camera.open() by itself.
            if (isMsmPlatform()) {
                this.camera = openCamera();
            } else {
                this.camera = Camera.open();
            }
            if (this.camera == null) {
                throw new CameraException(this);
            }
            Camera.Parameters parameters = this.camera.getParameters();
            parameters.set("ois_key", 0);
            try {
                this.camera.setParameters(parameters);
            } catch (RuntimeException ex) {
                ex.printStackTrace();
                throw new CameraException(this);
            }
            this.opened = true;
        } catch (Exception ex3) {
            ex3.printStackTrace();
            if (this.camera != null) {
                this.camera.release();
                this.camera = null;
            }
            throw new CameraException(this);
        }
    }

    /**
     * With no camera, this only clears the flag. The finally block clears the flags and the camera
     * even if release throws, so open and startPreview can run again.
     */
    public synchronized void release() throws CameraException {
        if (this.camera == null) {
            this.opened = false;
            return;
        }
        if (!this.opened) {
            return;
        }
        try {
            this.camera.release();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new CameraException(this);
        } finally {
            this.opened = false;
            this.previewing = false;
            this.camera = null;
        }
    }

    public synchronized void startPreview() throws CameraException {
        // A second start while previewing is skipped. previewing is set only after startPreview
        // returns, so a failed start can be tried again.
        if (this.previewing) {
            return;
        }
        if (this.camera == null) {
            this.previewing = false;
            return;
        }
        try {
            this.camera.startPreview();
            this.previewing = true;
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            throw new CameraException(this);
        }
    }

    public synchronized void stopPreview() throws CameraException {
        // With no camera the flag is only cleared. The finally below clears it even when
        // stopPreview throws, so the next startPreview is not skipped.
        if (this.camera == null) {
            this.previewing = false;
            return;
        }
        if (!this.previewing) {
            return;
        }
        try {
            this.camera.stopPreview();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new CameraException(this);
        } finally {
            this.previewing = false;
        }
    }

    private static Camera openCamera() {
        try {
            // Calls Camera.openLegacy(0, 256) by reflection. Any failure, including a missing
            // method, falls back to the default Camera.open().
            return (Camera) Camera.class.getMethod("openLegacy", Integer.TYPE, Integer.TYPE).invoke(Camera.class, 0, 256);
        } catch (Exception ex) {
            ex.printStackTrace();
            return Camera.open();
        }
    }

    private static boolean isMsmPlatform() {
        String platform;
        try {
            final Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // SystemProperties.get(key, default) is reached by reflection. Any failure leaves
            // platform null, and the check then returns false.
            platform = (String) systemProperties.getMethod("get", String.class, String.class).invoke(systemProperties, "ro.board.platform", null);
        } catch (Exception ex) {
            ex.printStackTrace();
            platform = null;
        }
        // True only when the property equals one of the two board names exactly.
        return (platform != null && "msm8994".equals(platform)) || (platform != null && "msm8952".equals(platform));
    }
}
