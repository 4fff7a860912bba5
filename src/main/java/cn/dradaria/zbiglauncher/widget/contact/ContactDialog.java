package cn.dradaria.zbiglauncher.widget.contact;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog whose content view the caller sets, in the given theme.
 */
public class ContactDialog extends Dialog {
    public ContactDialog(Context context, int theme) {
        super(context, theme);
    }
}
