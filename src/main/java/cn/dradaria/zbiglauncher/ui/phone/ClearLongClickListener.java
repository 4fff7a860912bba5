/*
 * On a long press of delete, empties numberBuffer and the edit text, puts the cursor at 0 and
 * hides the delete button. Returning true keeps the short-press delete from also firing on
 * release.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.view.View;

final class ClearLongClickListener implements View.OnLongClickListener {
	final DialFragement dialFragment;

	ClearLongClickListener(DialFragement paramDialFragment) {
		dialFragment = paramDialFragment;
	}

	@Override
	public final boolean onLongClick(View paramView) {
		dialFragment.numberBuffer.delete(0, dialFragment.numberBuffer.length());
		dialFragment.digitsEditText.setText(dialFragment.numberBuffer
				.toString());
		dialFragment.digitsEditText
				.setSelection(dialFragment.numberBuffer.toString().length());
		dialFragment.deleteButton.setVisibility(View.GONE);
		return true;
	}
}
