/*
 * Base grid item data: row id, type, screen, cell and span, with -1 meaning unset for id, screen,
 * the cells and spanY.
 */
package cn.dradaria.zbiglauncher.apps;

public class ItemInfo {
	public long id = -1L;
	public int itemType;
	public int screen = -1;
	public int cellX = -1;
	public int cellY = -1;
	public int spanX = 1;
	public int spanY = -1;

	/**
	 * Package-private, so only classes in this package can create items.
	 */
	ItemInfo() {
	}

	public String toString() {
	    return "ItemInfo{" +
		           "id=" + id +
		           ", itemType=" + itemType +
		           ", screen=" + screen +
		           ", cellX=" + cellX +
		           ", cellY=" + cellY +
		           ", spanX=" + spanX +
		           ", spanY=" + spanY +
		           '}';
	}
}
