/*
 * Shows messages through one shared Toast, created on first use with that first context and
 * reused, so each message replaces the previous one.
 */
package cn.dradaria.zbiglauncher.widget.settings;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper
{
  private static Toast sToast;

  public static void showToast(Context context, String msg)
  {
    if (sToast == null) {
      sToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
    }
    sToast.setText(msg);
    sToast.show();
  }
}
