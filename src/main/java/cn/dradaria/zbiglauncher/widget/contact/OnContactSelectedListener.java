package cn.dradaria.zbiglauncher.widget.contact;

public interface OnContactSelectedListener {
    void onContactSelected(int slot);
}
