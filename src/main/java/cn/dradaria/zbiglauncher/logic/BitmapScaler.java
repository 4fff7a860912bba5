/*
 * Shrinks a bitmap to two thirds of its size when five times its height exceeds the stored screen
 * height; for example, 400 px on a 1920 px screen gives 2000 > 1920 and becomes about 267 px.
 * Otherwise it returns the same bitmap.
 */
package cn.dradaria.zbiglauncher.logic;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import cn.dradaria.zbiglauncher.ZBigLauncherApplication;

public final class BitmapScaler {
	public static Bitmap shrinkBitmap(Bitmap bitmap){
		int h = bitmap.getHeight();
		int w = bitmap.getWidth();
		if(h * 5 > ZBigLauncherApplication.screenHeight) {
			Matrix matrix = new Matrix();
			matrix.postScale(0.666666666666f, 0.666666666666f);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		}
		return bitmap;
	}
}
