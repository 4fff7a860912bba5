package cn.dradaria.zbiglauncher.ui.phone;

import android.view.View;

import cn.dradaria.zbiglauncher.util.LauncherUtils;
import cn.dradaria.zbiglauncher.util.Logger;

final class HashLongClickListener implements View.OnLongClickListener {

	final DialFragement dialFragment;

	HashLongClickListener(DialFragement paramDialFragment) {
		dialFragment = paramDialFragment;
	}

	@Override
	public final boolean onLongClick(View paramView) {
		Logger.log("mNum_jing-------->onLongClick");
		// Replace the character before the cursor with a wait, or with '#' at the start
		// Touch down has put the '#' before the cursor, so at the start the cursor is at 1.
		if (dialFragment.numberBuffer.length() > 1 && dialFragment.digitsEditText.getSelectionStart() > 1){
			// Touch down has already inserted '#' before the cursor, so this replaces that '#'.
			// For example, "12" becomes "12#" and then "12;". playKeyTone has no case for ';', so
			// no tone plays.
			dialFragment.playKeyTone(';');
			dialFragment.cursorStart = dialFragment.digitsEditText
					.getSelectionStart();

			if (dialFragment.cursorStart > 0) {
				dialFragment.numberBuffer.delete(dialFragment.cursorStart - 1,
						dialFragment.cursorStart);
				dialFragment.numberBuffer.insert(dialFragment.cursorStart - 1, ';');
			}

			if (dialFragment.numberBuffer.length() > 0) {
				dialFragment.deleteButton.setVisibility(View.VISIBLE);
			}
			dialFragment.digitsEditText.setText(dialFragment.numberBuffer
					.toString());
			dialFragment.digitsEditText.setCursorVisible(true);
			// The length is unchanged, so the cursor stays after the replaced character. At
			// position 0 nothing is replaced.
			dialFragment.digitsEditText.setSelection(dialFragment.cursorStart);
			LauncherUtils.vibrateIfEnabled(dialFragment.context);
		}else{
			// With one character or none, or at the start, '#' is written back, so a lone '#'
			// stays '#'.
			dialFragment.playKeyTone('#');
			dialFragment.cursorStart = dialFragment.digitsEditText
					.getSelectionStart();

			if (dialFragment.cursorStart > 0) {
				dialFragment.numberBuffer.delete(dialFragment.cursorStart - 1,
						dialFragment.cursorStart);
				dialFragment.numberBuffer.insert(dialFragment.cursorStart - 1, '#');
			}

			if (dialFragment.numberBuffer.length() > 0) {
				dialFragment.deleteButton.setVisibility(View.VISIBLE);
			}
			dialFragment.digitsEditText.setText(dialFragment.numberBuffer
					.toString());
			dialFragment.digitsEditText.setCursorVisible(true);
			dialFragment.digitsEditText.setSelection(dialFragment.cursorStart);
			LauncherUtils.vibrateIfEnabled(dialFragment.context);
		
		}
		// The same follow-up message that a key release sends.
		if (dialFragment.dtmfToneEnabled && dialFragment.toneHandler != null) {
			dialFragment.toneHandler.sendEmptyMessageDelayed(4, 0L);
		}
		return true;
	}
}
