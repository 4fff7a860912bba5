/*
 * Lets the user pick and order the apps shown in easy mode. onCreate wires a drag-sort list to
 * AppPickAdapter, shows a spinner and starts an installed-app load whose results go to
 * AppPickListener. allApps holds the displayed order and the enabled flags, which the drag and
 * check listeners edit in place. On confirm, AppPickClickListener compares the enabled apps with
 * savedApps and either hands the package list to EasyModeAppOperator, whose results go to
 * AppPickUpdateCallback, or finishes.
 */
package cn.dradaria.zbiglauncher.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.ActivityHelper;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.apps.CustomViewInfo;
import cn.dradaria.zbiglauncher.apps.EasyModeAppOperator;
import cn.dradaria.zbiglauncher.apps.InstalledAppLoader;

import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

public class AppPickActivity extends BaseActivity {
	AppPickAdapter adapter;
	/**
	 * Raw list whose elements the listeners cast to CustomViewInfo; its order is the order shown
	 * on screen.
	 */
	List allApps = new ArrayList<CustomViewInfo>();
	/**
	 * Compared position by position with the enabled apps on confirm.
	 */
	List savedApps = new ArrayList<CustomViewInfo>();
	EasyModeAppOperator easyModeManager;
	private final DragSortListView.DropListener dragListener = new AppPickDragListener(this);
	private final View.OnClickListener clickListener = new AppPickClickListener(this);
	private InstalledAppLoader appLoader;
	ProgressDialog progressDialog;

	/**
	 * Skipped while finishing; onDestroy then dismisses the dialog without that check.
	 */
	void dismissProgressDialog() {
		if (progressDialog != null && !isFinishing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_drag_sort);
		DragSortListView listView = (DragSortListView) findViewById(R.id.listview);
		TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
		TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);

		adapter = new AppPickAdapter(this);
		listView.setAdapter(adapter);
		listView.setDropListener(dragListener);
		tvConfirm.setOnClickListener(clickListener);
		tvCancel.setOnClickListener(clickListener);

		progressDialog = ProgressDialog.show(this, getResources().getString(R.string.loading),
				getResources().getString(R.string.initializing));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		appLoader = new InstalledAppLoader(this);
		easyModeManager = new EasyModeAppOperator(this);
		appLoader.setListener(new AppPickListener(this));
		easyModeManager.setListener(new AppPickUpdateCallback(this));
		appLoader.loadInstalledApps();
	}

	@Override
	protected void onDestroy() {
		ActivityHelper.getInstance().removeActivity(this);
		if (appLoader != null) {
			// Detaches the listeners set in onCreate, so late results are not routed to this
			// destroyed activity.
			appLoader.clearListener();
		}
		if (easyModeManager != null) {
			easyModeManager.clearListener();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}
}
