/*
 * Callback for EasyModeAppOperator's background tasks, called on the main thread when each task
 * finishes.
 */
package cn.dradaria.zbiglauncher.apps;

import java.util.ArrayList;

public interface EasyModeListener {
	public abstract void onDbUpdated();
	public abstract void onItemsLoaded(ArrayList items);
}
