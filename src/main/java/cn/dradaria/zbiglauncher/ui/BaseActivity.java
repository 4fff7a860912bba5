/*
 * Applies the user's font-size theme from the font_size_theme pref and keeps it across recreation
 * through the saved state. When onResume finds that the pref has changed, the activity restarts
 * itself without animation. It also registers with ActivityHelper on create, unregisters on
 * destroy and sets a white status bar.
 */
package cn.dradaria.zbiglauncher.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import cn.dradaria.zbiglauncher.ActivityHelper;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.util.PrefsUtils;
import cn.dradaria.zbiglauncher.util.SystemUiUtils;

public class BaseActivity extends Activity {
	private int fontTheme;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			this.fontTheme = PrefsUtils.getIntPref(this, "font_size_theme",
					R.style.ThemeNormal);
		} else {
			this.fontTheme = savedInstanceState.getInt("fontTheme");
		}

		// A 0 theme id falls back to ThemeNormal. A bundle without the key yields 0 from getInt.
		if (this.fontTheme == 0) {
			this.fontTheme = R.style.ThemeNormal;
		}
		// Runs before subclasses call setContentView, so their layouts inflate with this theme.
		setTheme(this.fontTheme);

		ActivityHelper.getInstance().addActivity(this);
		SystemUiUtils.setStatusBarColor(this, Color.WHITE);
	}

	protected void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putInt("fontTheme", this.fontTheme);
		super.onSaveInstanceState(savedInstanceState);
	}

	protected void onDestroy() {
		ActivityHelper.getInstance().removeActivity(this);
		super.onDestroy();
	}

	protected void onResume() {
		super.onResume();
		int theme = PrefsUtils.getIntPref(this, "font_size_theme",
				R.style.ThemeNormal);
		if (this.fontTheme != theme) {
			restartActivity();
		}
	}

	public final void restartActivity() {
		Intent intent = getIntent();
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		overridePendingTransition(0, 0);
		startActivity(intent);
	}
}
