/*
 * Picks a text color from the wallpaper's brightness. Both public methods read a gray level from a
 * blurred copy of the wallpaper, obtained by reflection on platform-specific methods, and split it
 * at 200. Below 200 means white text and not bright; 200 or above means black text and bright.
 * When no gray level can be read, the text is white and the wallpaper counts as not bright.
 */
package cn.dradaria.zbiglauncher.apps;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;

public final class WallpaperColorHelper {

	public static int getTextColor(Context context) {
		Integer gray = getWallpaperGray(context);
		if (gray != null) {
			// Example: gray 150 gives white and 230 gives black.
			if (gray.intValue() < 200) {
				return Color.WHITE;
			} else {
				return Color.BLACK;
			}
		}
		return Color.WHITE;
	}
	
	public static boolean isBrightWallpaper(Context context) {
		boolean flag = false;
		Integer gray = getWallpaperGray(context);
		if (gray != null) {
			if (gray.intValue() >= 200) {
				flag = true;
			}
		}
		return flag;
	}
	
	// Gray level of the blurred wallpaper via platform-specific reflection; null if unavailable.
	private static Integer getWallpaperGray(Context context) {
		Integer gray = null;
		try {
			WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
			// Any failure here, including a missing method or class, ends in the catch below and
			// leaves gray null.
			Method clipblurWallpaper = WallpaperManager.class.getMethod("clipBlurWallpaper",
					new Class[] { Context.class, Rect.class, Integer.TYPE });
			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
			// The crop rectangle covers the full display size in pixels.
			Bitmap bitmap = (Bitmap)clipblurWallpaper.invoke(wallpaperManager, new Object[] { context,
					new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels), Integer.valueOf(90) });
			Class<?> bitmapGrayUtil = Class.forName("nubia.util.BitmapGrayUtil");
			// The class object is passed as the receiver, which Method.invoke ignores when the
			// method is static.
			gray = (Integer)bitmapGrayUtil.getMethod("getGray", new Class[] { Bitmap.class, Integer.TYPE })
					.invoke(bitmapGrayUtil, new Object[] { bitmap, Integer.valueOf(1) });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gray;
	}
}
