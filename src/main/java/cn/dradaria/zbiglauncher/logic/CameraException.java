/*
 * Checked exception naming the failed CameraController; it carries no message or cause.
 */
package cn.dradaria.zbiglauncher.logic;

public final class CameraException extends Exception
{
    final CameraController controller;
    
    public CameraException(final CameraController controller) {
        this.controller = controller;
    }
}
