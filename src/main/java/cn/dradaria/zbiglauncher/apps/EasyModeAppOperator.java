/*
 * Builds and reads the easy-mode home grid stored behind the launcher content provider. updateDb,
 * run directly or through UpdateDbTask, deletes the app, add-app and back-to-Android rows. It then
 * lays the given packages out cell by cell, puts the add-app and back-to-Android tiles after them,
 * and bulk-inserts the rows gathered in pendingValues. loadItems, run through LoadItemsTask, reads
 * the rows back, attaches a label, icon and launch intent to each package row, deletes rows for
 * packages that no longer resolve, and sorts the result by position. Results reach the optional
 * EasyModeListener from the tasks' onPostExecute.
 */
package cn.dradaria.zbiglauncher.apps;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.text.TextUtils;

import cn.dradaria.zbiglauncher.logic.LauncherPrefs;
import cn.dradaria.zbiglauncher.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class EasyModeAppOperator {

	private Context context = null;
	/**
	 * Package-private so the async tasks can read it in onPostExecute; while it is null, finished
	 * results are dropped.
	 */
	EasyModeListener listener = null;
	/**
	 * Scratch list of ContentValues rows shared by updateDb and its helpers; it is cleared at the
	 * start of each update and consumed by that update's single bulkInsert.
	 */
	private ArrayList pendingValues = new ArrayList();
	
	public EasyModeAppOperator(Context context) {
		this.context = context;
	}
	
	/**
	 * A null argument leaves the current listener in place; use clearListener to detach.
	 */
	public final void setListener(EasyModeListener listener) {
		if (listener != null) {
			this.listener = listener;
		}
	}
	
	public final void clearListener() {
		if (listener != null) {
			listener = null;
		}
	}
	
	public final void loadItemsAsync(int loadType) {
		// loadType 0 loads every row; any other value loads only app rows, as loadItems decides.
		new LoadItemsTask(this).execute(loadType);
	}
	
	public final void updateDbAsync(ArrayList pkgNames) {
		new UpdateDbTask(this).execute(pkgNames);
	}
	
	public final void updateDbSync(ArrayList pkgNames) {
		// Does the same work as updateDbAsync but on the calling thread, so the caller waits on
		// the provider.
		updateDb(pkgNames);
	}

	public final void updateAppInfoSync(String packageName) {
		Logger.info("EasyModeAppOperator", "updateAppsInfoSync");
		ContentValues updateValues = new ContentValues();
		 updateValues.put("packageName", packageName);
		 // Sets packageName to the value it already holds on every row for that package, so the
		 // only effect seen here is the matched-row count that gets logged.
		 int result = context.getContentResolver().update(LauncherContract.CONTENT_URI,
				 updateValues, "packageName=?", new String[] {packageName});
		 Logger.info("EasyModeAppOperator", "updateAppsInfoSync==result:" + result);
	}
	
	final Boolean updateDb(ArrayList pkgNames) {
		Logger.debug("EasyModeAppOperator", "updateDB === pkgNames size = " + pkgNames.size());
		pendingValues.clear();
		// Removes all three tile kinds that this method recreates, so running it again replaces
		// them instead of duplicating them; rows with other layouts stay.
		context.getContentResolver().delete(LauncherContract.CONTENT_URI,
			"layoutResource = ? OR layoutResource = ? OR layoutResource = ? ",
		new String[] {"app_item_view_layout", "add_app_item_view_layout", 
			"backtoandroid_view_layout"});
		// App tiles start at the position set by ViewWrapper(String): screen 2, column 0, row 2.
		// The returned position is the cell after the last app, or the start cell itself when the
		// list is empty.
		ViewWrapper addAppPos = addPackagesToScreen(pkgNames
			,new ViewWrapper("add_app_item_view_layout"));
		// The add-app tile takes the first free cell after the apps.
		CustomViewInfo customViewInfo = new CustomViewInfo();
		customViewInfo.spanX = addAppPos.spanX;
		customViewInfo.spanY = addAppPos.spanX;
		customViewInfo.itemType = 2;
		customViewInfo.layout = "add_app_item_view_layout";
		customViewInfo.cellX = addAppPos.cellX;
		customViewInfo.cellY = addAppPos.cellY;
		customViewInfo.screen = addAppPos.screen;
		queueItemValues(customViewInfo);
		// The back-to-Android tile takes the cell after the add-app tile. Example: with one
		// package at screen 2 (0,2), add-app lands at (1,2) and back-to-Android wraps to screen 3
		// (0,0).
		ViewWrapper backToAndroidPos = computeNextCell(customViewInfo);
		backToAndroidPos.layout = "backtoandroid_view_layout";
		 customViewInfo = new CustomViewInfo();
		customViewInfo.spanX = backToAndroidPos.spanX;
		customViewInfo.spanY = backToAndroidPos.spanX;
		customViewInfo.itemType = 2;
		customViewInfo.layout = "backtoandroid_view_layout";
		customViewInfo.cellX = backToAndroidPos.cellX;
		customViewInfo.cellY = backToAndroidPos.cellY;
		customViewInfo.screen = backToAndroidPos.screen;
		queueItemValues(customViewInfo);
		// Records the back-to-Android tile's screen, the highest screen this layout uses, through
		// LauncherPrefs.
		LauncherPrefs.setDefaultScreenSize(context, customViewInfo.screen);
		// Inserts every queued row in one call, in queue order: app rows, then add-app, then
		// back-to-Android.
		context.getContentResolver().bulkInsert(LauncherContract.CONTENT_URI,
				(ContentValues[]) pendingValues.toArray(new ContentValues[pendingValues.size()]));
		// Always true; UpdateDbTask's onPostExecute does not read the value.
		return Boolean.valueOf(true);
	}
	
	/**
	 * Queues one app row per package in consecutive cells starting at position. The loop's update
	 * step moves the position forward after each package.
	 */
	private ViewWrapper addPackagesToScreen(ArrayList pkgNames, ViewWrapper position) {
		CustomViewInfo customViewInfo = null;
		// Each next position is derived from the item just queued, so the start position's spans
		// carry over to every app.
		for (Iterator iterator = pkgNames.iterator(); iterator.hasNext(); position = computeNextCell(customViewInfo)) {
			String packageName = (String) iterator.next();
			customViewInfo = new CustomViewInfo();
			customViewInfo.cellX = position.cellX;
			customViewInfo.cellY = position.cellY;
			customViewInfo.spanX = position.spanX;
			customViewInfo.spanY = position.spanY;
			customViewInfo.layout = "app_item_view_layout";
			customViewInfo.itemType = 2;
			customViewInfo.screen = position.screen;
			Logger.debug("EasyModeAppOperator", "addItemsToScreen pkgName = " + packageName);
			customViewInfo.packageName = packageName;
	        // App rows carry packageName; queueItemValues leaves it out for the fixed tiles.
	        ContentValues values = new ContentValues();
			values.put("itemType", customViewInfo.itemType);
			values.put("screen", customViewInfo.screen);
			values.put("cellX", customViewInfo.cellX);
			values.put("cellY", customViewInfo.cellY);
			values.put("spanX", customViewInfo.spanX);
			values.put("spanY", customViewInfo.spanY);
			values.put("packageName", customViewInfo.packageName);
			values.put("layoutResource", customViewInfo.layout);
			pendingValues.add(values);
		}
		return position;
	}
	
	// Next position in a 2-column, 3-row grid; wraps to the next screen.
	private static ViewWrapper computeNextCell(CustomViewInfo item) {
		ViewWrapper next = new ViewWrapper();
		next.spanX = item.spanX;
		next.spanY = item.spanY;
		next.cellX = item.cellX + 1;
		// Example: (1,2) on screen 2 steps to cellX 2, which wraps to (0,3); the row check below
		// then wraps row 3 to (0,0) on screen 3, so one step can move both row and screen.
		if (next.cellX == 2) {
			next.cellX = 0;
			next.cellY = item.cellY + 1;
		} else {
			next.cellY = item.cellY;
		}
		if (next.cellY == 3) {
			next.cellY = 0;
			next.screen = item.screen + 1;
		} else {
			next.screen = item.screen;
		}
		return next;
	}
	
	/**
	 * Builds the same row as addPackagesToScreen but without packageName; used for the add-app and
	 * back-to-Android tiles.
	 */
	private void queueItemValues(CustomViewInfo customViewInfo) {
        ContentValues values = new ContentValues();
        values.put("screen", customViewInfo.screen);
        values.put("cellX", customViewInfo.cellX);
        values.put("cellY", customViewInfo.cellY);
        values.put("spanX", customViewInfo.spanX);
        values.put("spanY", customViewInfo.spanY);
        values.put("layoutResource", customViewInfo.layout);
        values.put("itemType", customViewInfo.itemType);
        pendingValues.add(values);
	}
	
	/**
	 * Does provider queries, deletes and icon loading, which is why LoadItemsTask calls it from
	 * doInBackground.
	 */
	ArrayList loadItems(int loadType) {
		ContentResolver contentResolver = context.getContentResolver();
		ArrayList itemsList = new ArrayList();
		Cursor cursor = null;
		// 0 selects all rows, including the add-app and back-to-Android tiles; any other value
		// selects only app tiles.
		if (loadType == 0) {
			cursor = contentResolver.query(LauncherContract.CONTENT_URI, null, null, null, null);
		} else {
			cursor = contentResolver.query(LauncherContract.CONTENT_URI, null, "layoutResource = ?",
					new String[] {"app_item_view_layout"}, null);
	    }
		// A null cursor or a missing column ends in the outer catch, so the method then returns an
		// empty list.
		try {
			int id = cursor.getColumnIndexOrThrow("_id");
			int screen = cursor.getColumnIndexOrThrow("screen");
			int cellX = cursor.getColumnIndexOrThrow("cellX");
			int cellY = cursor.getColumnIndexOrThrow("cellY");
			int spanX = cursor.getColumnIndexOrThrow("spanX");
			int spanY = cursor.getColumnIndexOrThrow("spanY");
			int layout = cursor.getColumnIndexOrThrow("layoutResource");
			int packageName = cursor.getColumnIndexOrThrow("packageName");
			ResolveInfo launchActivity = null;
			CustomViewInfo customViewInfo = null;
			PackageManager pm = context.getPackageManager();
			while (cursor.moveToNext()) {
				// Per-row catch: an exception while building one item skips only that item and the
				// loop goes on.
				try {
					customViewInfo = new CustomViewInfo();
					customViewInfo.id = cursor.getLong(id);
					customViewInfo.screen = cursor.getInt(screen);
					customViewInfo.cellX = cursor.getInt(cellX);
					customViewInfo.cellY = cursor.getInt(cellY);
					customViewInfo.spanX = cursor.getInt(spanX);
					customViewInfo.spanY = cursor.getInt(spanY);
					customViewInfo.layout = cursor.getString(layout);
					// Every loaded item gets type 2, matching what updateDb writes.
					customViewInfo.itemType = 2;
					customViewInfo.packageName = cursor.getString(packageName);
					// Rows without a package, such as the fixed tiles, keep an empty title, a null
					// icon and a null intent.
					if (!TextUtils.isEmpty(customViewInfo.packageName)) {
						launchActivity = getLauncherActivity(customViewInfo.packageName);
						if (launchActivity == null) {
							// The package is gone; drop its rows
							String pkgName = customViewInfo.packageName;
							// Deletes every row for that package, not only the current one, and
							// leaves it out of the result.
							context.getContentResolver().delete(LauncherContract.CONTENT_URI
									, "packageName = ?", new String[]{pkgName});
							continue;
						}
						customViewInfo.icon = launchActivity.loadIcon(pm);
					    customViewInfo.title = launchActivity.loadLabel(pm).toString();
					    // The intent names the exact launcher activity that was found, so it
					    // starts that component.
					    Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						ComponentName name = new ComponentName(customViewInfo.packageName, launchActivity.activityInfo.name);
						intent.setComponent(name);
						customViewInfo.intent = intent;
					}
					Logger.debug("EasyModeAppOperator", "packageName = " + customViewInfo.packageName + ",title = " + customViewInfo.title);
					itemsList.add(customViewInfo);
			    } catch (Exception e) {
					e.printStackTrace();
				}
			}
	    } catch (Exception e) {
	    	e.printStackTrace();
	    } finally {
		    if (cursor != null) {
			    cursor.close();
			}
	    }
		// Sorts by screen, then by diagonal, as ItemPositionComparator defines.
		Collections.sort(itemsList, new ItemPositionComparator(this));
		return itemsList;
	}
	
	/**
	 * Finds a package's first launcher activity. An unknown package raises NameNotFoundException,
	 * which is caught and yields null. A package with no launcher activity makes next() throw
	 * NoSuchElementException, which reaches the caller's per-row catch.
	 */
	private ResolveInfo getLauncherActivity(String packageName) {
		ResolveInfo launcherActivity = null;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(packageName, 0);
			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			resolveIntent.setPackage(pinfo.packageName);
			List resolveInfoList = pm.queryIntentActivities(resolveIntent, 0);
			// Takes the first match, so with several launcher activities the choice follows the
			// order that queryIntentActivities returns.
			launcherActivity = (ResolveInfo)resolveInfoList.iterator().next();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return launcherActivity;
	}
}
