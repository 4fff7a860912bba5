package cn.dradaria.zbiglauncher.widget.contact;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The dialog that ContactDialogBuilder builds: a title, a message or a view, and up to two
 * buttons that dismiss it after their listener ran.
 */
public class ChoiceDialog extends AlertDialog {
    ChoiceDialog(Context context) {
        super(context);
    }
}
