package cn.dradaria.zbiglauncher.widget;

/**
 * Told the index of the page that the workspace now shows.
 */
public interface PageChangeListener {
    void onPageChanged(int page);
}
