package cn.dradaria.zbiglauncher.logic.settings;

public interface LocationResultListener {
    /**
     * get a fixed position called when start fixed position
     */
    void onFixedPositionResult(boolean isSucceed);

}
