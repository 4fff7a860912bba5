/*
 * Torch states read by FlashLight; every state but LIGHT_OFF counts as on.
 */
package cn.dradaria.zbiglauncher.logic;

public enum LightState {
    LIGHT_ON,   
    LIGHT_OFF,   
    SOS_ON,
    ERROR;
}
