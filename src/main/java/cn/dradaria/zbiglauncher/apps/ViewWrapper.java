/*
 * Mutable holder for a grid position (screen, cell, span), a layout name, pixel bounds, and view,
 * bitmap, title and intent data. EasyModeAppOperator uses it to carry positions while laying out
 * tiles.
 */
package cn.dradaria.zbiglauncher.apps;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

public final class ViewWrapper {

	public int bottom;
	public Bitmap bitmap;
	public int cellX;
	public int cellY;
	public String layout;
	public int left;
	public View view;
	public int right;
	public int screen;
	public int spanX;
	public int spanY;
	public int top;
	public String title;
	public Intent intent;
	
	/**
	 * Leaves every field at its Java default of zero or null.
	 */
	public ViewWrapper() {
		
	}
	
	/**
	 * Start position from which updateDb lays out apps: screen 2, column 0, row 2, a 1x1 span and
	 * zero bounds.
	 */
	public ViewWrapper(String layoutRes) {
		this.view = null;
		this.left = 0;
		this.right = 0;
		this.top = 0;
		this.bottom = 0;
		this.screen = 2;
		this.cellX = 0;
		this.cellY = 2;
		this.spanX = 1;
		this.spanY = 1;
		this.layout = layoutRes;
		this.bitmap = null;
		this.title = null;
		this.intent = null;
	}

	public String toString() {
		return "ViewWrapper [view=" + this.view + ", left=" + this.left + ", right=" + this.right + ", top=" + this.top + ", bottom=" + this.bottom + ", screen=" + this.screen + ", cellX=" + this.cellX + ", cellY=" + this.cellY + ", spanX=" + this.spanX + ", spanY=" + this.spanY + ", layout=" + this.layout + ", bitmap=" + this.bitmap + ", title=" + this.title + ", intent=" + this.intent + "]";
	}
}
