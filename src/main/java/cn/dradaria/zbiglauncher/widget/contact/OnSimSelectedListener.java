/*
 * Gets the picked SIM slot: 0 for the first row, 1 for the second.
 */
package cn.dradaria.zbiglauncher.widget.contact;

public interface OnSimSelectedListener {
    void onSimSelected(int slot);
}
