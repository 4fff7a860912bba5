/*
 * Shows a two-row SIM picker built with ContactDialogBuilder: labels from LauncherUtils for slots
 * 0 and 1, no row checked, closed by a tap outside; a row tap closes it and reports that row's
 * index as the slot.
 */
package cn.dradaria.zbiglauncher.widget.contact;

import android.content.Context;
import android.content.DialogInterface;

import cn.dradaria.zbiglauncher.LauncherUtils;

public final class ContactDialogHelper {
    /**
     * Lets the user pick SIM1 or SIM2 and hands the slot to the listener.
     */
    public static void showSimChoiceDialog(Context context, final OnSimSelectedListener listener) {
        String[] sims = { LauncherUtils.getSimLabel(context, 0), LauncherUtils.getSimLabel(context, 1) };
        new ContactDialogBuilder(context).setFlags().setSingleChoiceItems(sims, -1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses first, since a row tap alone leaves the dialog open.
                        dialog.dismiss();
                        listener.onSimSelected(which);
                    }
                }).show();
    }
}
