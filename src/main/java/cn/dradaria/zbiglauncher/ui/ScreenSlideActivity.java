/*
 * Posts ScreenSlideRunnable to a main-thread Handler 50 ms after creation; the activity sets no
 * content view of its own.
 */
package cn.dradaria.zbiglauncher.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class ScreenSlideActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Handler handler = new Handler();
		int durationMillis = 50;
		handler.postDelayed(new ScreenSlideRunnable(this), durationMillis);
	}
}
