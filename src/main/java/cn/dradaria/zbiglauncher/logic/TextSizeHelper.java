/*
 * Sets a fixed 55-pixel text size, in raw pixels rather than sp, when Build.DEVICE contains either
 * model code. Other devices keep their size.
 */
package cn.dradaria.zbiglauncher.logic;

import android.os.Build;
import android.util.TypedValue;
import android.widget.TextView;

final public class TextSizeHelper {
	public static void applyDeviceTextSize(TextView textview) {
		if(android.os.Build.DEVICE.contains("NX506") || android.os.Build.DEVICE.contains("NX505")) {
			textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, 55f);
		}
	}
}
