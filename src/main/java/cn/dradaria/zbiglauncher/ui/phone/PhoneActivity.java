/*
 * Hosts the phone screen: two tabs over a ViewPager fed by PhonePagerAdapter. currentPage is
 * shared with TabClickListener and TabPageChangeListener to keep the page, tab colours and
 * indicator in step. The font-size theme comes from preferences or saved state and is applied
 * before the layout is inflated, and onResume restarts the activity when the preference has
 * changed. An intent with action "0086" opens page 1 and cancels the missed-call notification. The
 * activity is registered with ActivityHelper for as long as it lives.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telecom.TelecomManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.ActivityHelper;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.util.Logger;
import cn.dradaria.zbiglauncher.util.PrefsUtils;
import cn.dradaria.zbiglauncher.util.SystemUiUtils;
import cn.dradaria.zbiglauncher.widget.phone.ZTabIndicator;

import java.util.ArrayList;
import java.util.List;

public class PhoneActivity extends FragmentActivity {

	private List tabViews;

	ViewPager viewPager;
	private PhonePagerAdapter pagerAdapter;
	TextView firstTab, secondTab;
	private TabClickListener tabClickListener;

	ZTabIndicator tabIndicator;
	private FrameLayout headerLayout;
	int currentPage = 0;
	private int fontTheme;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.log("PhoneActivity--------->onCreate");
		// A recreated activity keeps its saved theme; a fresh start reads the "font_size_theme"
		// preference.
		if (savedInstanceState == null) {
			fontTheme = PrefsUtils.getIntPref(this, "font_size_theme",
					R.style.ThemeNormal);
		} else {
			fontTheme = savedInstanceState.getInt("fontTheme");
		}
		// A resource id of 0 names no style, so the theme falls back to ThemeNormal.
		if (fontTheme == 0) {
			fontTheme = R.style.ThemeNormal;
		}
		// The theme must be set before setContentView, or the inflated views do not get it.
		setTheme(fontTheme);
		setContentView(R.layout.activity_phone);
		firstTab = (TextView) findViewById(R.id.tab_first);
		secondTab = (TextView) findViewById(R.id.tab_second);
		tabIndicator = (ZTabIndicator) findViewById(R.id.tab_indicator);
		headerLayout = (FrameLayout) findViewById(R.id.zlauncher_header_zbiglauncher);
		// Page 0 starts out selected: red marks the current tab and black the other.
		firstTab.setTextColor(getResources().getColor(R.color.red));
		secondTab.setTextColor(getResources().getColor(R.color.black));

		tabClickListener = new TabClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new PhonePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabViews = new ArrayList();
		tabViews.add(firstTab);
		tabViews.add(secondTab);
		secondTab.setOnClickListener(tabClickListener);
		firstTab.setOnClickListener(tabClickListener);
		viewPager.setCurrentItem(currentPage);
		// Set before the intent picks the page, so that the records page also gets its tab colours.
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

		Intent intent = getIntent();

		if (intent.getAction() != null
				&& intent.getAction().equals("0086")) {
			// Both branches set currentPage, which onResume reads again to place the page and the
			// indicator.
			currentPage = 1;
			viewPager.setCurrentItem(1);
			TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
			telecomManager.cancelMissedCallsNotification();
		} else {
			currentPage = 0;
			viewPager.setCurrentItem(0);
		}

		// The header gets the xliu_height dimension only on devices whose name contains this
		// string.
		boolean hasSoftKeys = Build.DEVICE.contains("NX601J");
		if (hasSoftKeys) {
			float dimension = getResources().getDimension(R.dimen.xliu_height);
			headerLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, (int) dimension));
		}

		// Paired with removeActivity in onDestroy.
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		SystemUiUtils.setStatusBarColor(this, Color.WHITE);
	}



	@Override
	protected void onDestroy() {
		ActivityHelper.getInstance();
		ActivityHelper.removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		int fontThemeTmp = PrefsUtils.getIntPref(this, "font_size_theme",
				R.style.ThemeNormal);

		// Restart without animation when the font size theme has changed
		if (fontTheme != fontThemeTmp) {
			// The restart reuses the launching intent, so the same page is chosen again, and
			// animations are suppressed on both sides.
			Intent i = getIntent();
			this.overridePendingTransition(0, 0);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			this.finish();
			this.overridePendingTransition(0, 0);
			startActivity(i);
		}

		pagerAdapter.notifyDataSetChanged();
		
		int windowsWidth = getWindowManager().getDefaultDisplay().getWidth();

		viewPager.setCurrentItem(currentPage);
		// Places the indicator at the centre of the current tab's half of the screen: a width of
		// 1080 gives 270 for page 0 and 810 for page 1.
		float tabIndicatorLeft0 = windowsWidth * (0.25f + currentPage * 0.5f);
		tabIndicator.setPosition((int) tabIndicatorLeft0);
		tabIndicator.postInvalidate();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Read back in onCreate, so a recreated activity keeps its theme until onResume compares
		// it with the preference.
		outState.putInt("fontTheme", fontTheme);
		getSupportFragmentManager().beginTransaction().commitAllowingStateLoss();
		super.onSaveInstanceState(outState);
	}
}
