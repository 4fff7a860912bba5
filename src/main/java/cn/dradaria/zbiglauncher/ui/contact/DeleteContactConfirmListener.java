package cn.dradaria.zbiglauncher.ui.contact;

import android.view.View;

/**
 * Confirm button of the delete dialog: it closes the dialog and deletes the contact.
 */
class DeleteContactConfirmListener implements View.OnClickListener {

    final CreateContactActivity_new activity;

    DeleteContactConfirmListener(CreateContactActivity_new activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        new DeleteContactTask(this).execute();
    }
}
