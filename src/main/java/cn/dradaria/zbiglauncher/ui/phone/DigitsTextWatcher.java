/*
 * Keeps numberBuffer equal to the edit text after every change, and shows the delete button only
 * while there is text.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class DigitsTextWatcher implements TextWatcher {

	final DialFragement dialFragment;

	DigitsTextWatcher(DialFragement paramDialFragment) {
		dialFragment = paramDialFragment;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Whatever changed the text, including setText from DialFragement or a long-press
		// listener, the buffer is rebuilt from scratch: text "12+" leaves the buffer as "12+".
		if (dialFragment.digitsEditText.getText().toString().length() > 0) {
			dialFragment.numberBuffer.delete(0,
					dialFragment.numberBuffer.length());
			dialFragment.numberBuffer.append(dialFragment.digitsEditText
					.getText().toString());
			dialFragment.deleteButton.setVisibility(View.VISIBLE);

		} else {
			dialFragment.numberBuffer.delete(0,
					dialFragment.numberBuffer.length());
			dialFragment.deleteButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

}
