/*
 * Turns a long press on 0 into '+'. Touch down has already inserted '0', so the character before
 * the cursor is swapped: "12" becomes "120" with the cursor at 3, then "12+" with the cursor still
 * at 3. With the cursor at 0, the text is written back unchanged.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.view.View;

import cn.dradaria.zbiglauncher.util.LauncherUtils;

final class PlusLongClickListener implements View.OnLongClickListener {
	final DialFragement dialFragment;

	PlusLongClickListener(DialFragement paramDialFragment) {
		dialFragment = paramDialFragment;
	}

	@Override
	public final boolean onLongClick(View paramView) {
		// Replace the character before the cursor with '+'
		dialFragment.playKeyTone('+');
		// Nothing plays here, because playKeyTone has no mapping for '+'.
		dialFragment.cursorStart = dialFragment.digitsEditText
				.getSelectionStart();

		if (dialFragment.cursorStart > 0) {
			dialFragment.numberBuffer.delete(dialFragment.cursorStart - 1,
					dialFragment.cursorStart);
			dialFragment.numberBuffer.insert(dialFragment.cursorStart - 1, '+');
		}

		if (dialFragment.numberBuffer.length() > 0) {
			dialFragment.deleteButton.setVisibility(View.VISIBLE);
		}
		dialFragment.digitsEditText.setText(dialFragment.numberBuffer
				.toString());
		dialFragment.digitsEditText.setCursorVisible(true);
		dialFragment.digitsEditText.setSelection(dialFragment.cursorStart);
		LauncherUtils.vibrateIfEnabled(dialFragment.context);
		

		
		// Sends message 4 when tones are on. Returning true consumes the long press, so no click
		// follows on release.
		if (dialFragment.dtmfToneEnabled && dialFragment.toneHandler != null) {
			dialFragment.toneHandler.sendEmptyMessageDelayed(4, 0L);
		}
		return true;
	}
}
