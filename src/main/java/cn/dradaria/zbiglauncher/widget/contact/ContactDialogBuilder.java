/*
 * Wraps one ChoiceDialog made in the constructor: each setter changes that dialog at once, so
 * create() and show() return the same instance and later calls still change it. setView and
 * setSingleChoiceItems both set the dialog's view, so whichever is called last wins.
 * ContactDialogHelper chains it to build its SIM picker.
 */
package cn.dradaria.zbiglauncher.widget.contact;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Builds a ChoiceDialog. Every setter returns this builder, so calls chain.
 */
public final class ContactDialogBuilder {
    private final Context context;
    private final ChoiceDialog dialog;

    public ContactDialogBuilder(Context context) {
        this.context = context;
        this.dialog = new ChoiceDialog(context);
    }

    public ContactDialogBuilder setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public ContactDialogBuilder setView(View view) {
        dialog.setView(view);
        return this;
    }

    public ContactDialogBuilder setMessage(int resId) {
        dialog.setMessage(context.getString(resId));
        return this;
    }

    public ContactDialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(resId), listener);
        return this;
    }

    /**
     * The negative button only closes the dialog.
     */
    public ContactDialogBuilder setNegativeButton(int resId) {
        // The cast picks the setButton overload that takes a listener rather than a Message; with
        // no listener the button only closes the dialog.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(resId),
                (DialogInterface.OnClickListener) null);
        return this;
    }

    /**
     * A list with one checked row; a tap hands the row's index to the listener.
     */
    public ContactDialogBuilder setSingleChoiceItems(String[] items, int checkedItem,
            final DialogInterface.OnClickListener listener) {
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_single_choice, items));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // In single-choice mode this marks one row; an index matching no row, such as the -1 that
        // ContactDialogHelper passes, leaves every row unchecked.
        listView.setItemChecked(checkedItem, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hands over the dialog and the tapped row's position; a row tap does not close
                // the dialog, so the listener must dismiss it.
                listener.onClick(dialog, position);
            }
        });
        dialog.setView(listView);
        return this;
    }

    /**
     * The usual Cancel button.
     */
    public ContactDialogBuilder setDefaults() {
        return setNegativeButton(android.R.string.cancel);
    }

    /**
     * A tap outside closes the dialog.
     */
    public ContactDialogBuilder setFlags() {
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    /**
     * Returns the dialog without showing it.
     */
    public ChoiceDialog create() {
        return dialog;
    }

    public ChoiceDialog show() {
        dialog.show();
        return dialog;
    }
}
