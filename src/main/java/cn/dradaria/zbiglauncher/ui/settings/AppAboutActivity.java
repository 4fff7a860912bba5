/*
 * Shows the app's version name and lets the user check for an update or open the feedback screen.
 * A tap on the update row shows a spinner dialog and starts an AppAboutLoadTask, which is given
 * this activity, its handler and the progress bar. The resulting maps are read by onUpdateChecked,
 * which reports every outcome, or by onAutoUpdateChecked, which reacts only to a newer version.
 * Both open the same layout in a ContactDialog held in the shared dialog field, which the four
 * update listener classes and onDestroy dismiss and set to null.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;
import java.util.Set;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.data.apk.ApkInfo;
import cn.dradaria.zbiglauncher.logic.settings.ApkUpdateChecker;
import cn.dradaria.zbiglauncher.ui.BaseActivity;
import cn.dradaria.zbiglauncher.widget.contact.ContactDialog;

public class AppAboutActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout feedbackLayout;
	private RelativeLayout updateLayout;
	private AppAboutLoadTask updateTask;
	ProgressBar progressBar;
	ProgressDialog progressDialog;
	private TextView versionText;

	/**
	 * Reads this package's installed versionCode (flags 0) from the PackageManager; both result
	 * handlers compare it with ApkInfo.versionCode.
	 */
	final int getVersionCode() {
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return packInfo.versionCode;
	}

	/**
	 * Result of a manual update check: errors and an up-to-date version are
	 * reported as toasts, a newer version opens the download dialog.
	 */
	void onUpdateChecked(Map map) {
		if (map != null) {
			// Every key is handled in turn, so a map holding both "error" and "apkInfo" can
			// produce two messages.
			for (String key : (Set<String>) map.keySet()) {
				Object value = map.get(key);
				if (!TextUtils.isEmpty(key)) {
					// Error codes map to toasts: "0" network, "1" data, "2" server; any other
					// value shows nothing. For example {"error": "1"} gives the data error toast.
					if ("error".equals(key)) {
						if ("0".equals(value)) {
							Toast.makeText(this, getResources().getString(R.string.update_network_error),
									Toast.LENGTH_SHORT).show();
							continue;
						}
						if ("1".equals(value)) {
							Toast.makeText(this, getResources().getString(R.string.update_data_error),
									Toast.LENGTH_SHORT).show();
							continue;
						}
						if ("2".equals(value)) {
							Toast.makeText(this, getResources().getString(R.string.update_server_error),
									Toast.LENGTH_SHORT).show();
						}
						continue;
					}
					if ("apkInfo".equals(key)) {
						int versionCode = getVersionCode();
						ApkInfo apkInfo = (ApkInfo) value;
						// Only a strictly greater remote code counts as newer: installed 5 against
						// remote 6 opens the dialog, while 6 against 6 shows the up-to-date toast.
						if (versionCode < apkInfo.versionCode) {
							if (ApkUpdateChecker.isExternalStorageMounted()) {
								// A finishing activity gets neither the dialog nor a toast.
								if (!isFinishing()) {
									View view = LayoutInflater.from(this).inflate(
											R.layout.update_version, null);
									Button okButton = (Button) view
											.findViewById(R.id.update);
									Button cancelButton = (Button) view
											.findViewById(R.id.tuichu);
									// Kept in the field so the confirm and cancel listeners and
									// onDestroy all dismiss the same instance; one left by an
									// earlier check is dismissed first.
									if (dialog != null) {
										dialog.dismiss();
									}
									dialog = new ContactDialog(this, R.style.Theme_Dialog_Permission);
									dialog.setContentView(view);
									dialog.setCanceledOnTouchOutside(true);
									dialog.show();
									// The listeners capture this apkInfo, so the confirm button
									// downloads the version this dialog announced.
									okButton.setOnClickListener(new UpdateConfirmListener(
											this, apkInfo));
									cancelButton
											.setOnClickListener(new UpdateCancelListener(
													this));
								}
								continue;
							}
							// A newer version exists but the external storage is not mounted, so the user gets a
							// message instead of the dialog.
							Toast.makeText(this, getResources().getString(R.string.update_no_storage),
									Toast.LENGTH_SHORT).show();
							continue;
						}
						Toast.makeText(this, getResources().getString(R.string.update_latest),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	/**
	 * Returns the map from ApkUpdateChecker.fetchApkInfo unchanged; being static, it needs no
	 * activity instance.
	 */
	static Map getUpdateInfo() {
		return ApkUpdateChecker.fetchApkInfo();
	}

	/**
	 * Result of an automatic update check: only a newer version opens the
	 * download dialog, everything else is ignored.
	 */
	void onAutoUpdateChecked(Map map) {
		// Unlike onUpdateChecked, error keys and an up-to-date version are ignored here. A dialog
		// opens only when the remote code is higher, external storage is mounted and the activity
		// is not finishing, all three tested in one condition.
		if (map != null) {
			for (String key : (Set<String>) map.keySet()) {
				Object value = map.get(key);
				if (!TextUtils.isEmpty(key) && "apkInfo".equals(key)) {
					int versionCode = getVersionCode();
					ApkInfo apkInfo = (ApkInfo) value;
					if (versionCode < apkInfo.versionCode
							&& ApkUpdateChecker.isExternalStorageMounted() && !isFinishing()) {
						View view = LayoutInflater.from(this).inflate(R.layout.update_version,
								null);
						Button okButton = (Button) view.findViewById(R.id.update);
						Button cancelButton = (Button) view.findViewById(R.id.tuichu);
						if (dialog != null) {
							dialog.dismiss();
						}
						dialog = new ContactDialog(this, R.style.Theme_Dialog_Permission);
						dialog.setContentView(view);
						dialog.setCanceledOnTouchOutside(true);
						dialog.show();
						// The Auto listener classes replace the manual ones here; they perform the
						// same download and dismiss steps.
						okButton.setOnClickListener(new AutoUpdateConfirmListener(
								this, apkInfo));
						cancelButton.setOnClickListener(new AutoUpdateCancelListener(
								this));
					}
				}
			}
		}
	}

	boolean checking = false;

	public void onClick(View v) {
		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.update_button: {
			// progressDialog is null once onDestroy has run, and this check then skips the
			// spinner.
			if (progressDialog != null) {
				progressDialog.show();
			}

			checking = true;
			// A new task is built for each tap and given this activity, the handler and the
			// progress bar found in onCreate.
			updateTask = new AppAboutLoadTask(this, this, handler, progressBar);
			updateTask.execute();
		}
			break;
		case R.id.feed_back: {
			intent.setClass(this, UserFeedBackActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Field initializers run when the activity object is constructed, so this handler exists
	 * before onCreate and before any click passes it to the task.
	 */
	private Handler handler = new AppAboutHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// must stay ahead of it.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_about);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feed_back);
		updateLayout = (RelativeLayout) findViewById(R.id.update_button);
		feedbackLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(this.getResources().getString(
				R.string.new_version_about));
		versionText = (TextView) findViewById(R.id.version);
		findViewById(R.id.left_button).setOnClickListener(
				new OnClickListener() {

					public void onClick(View v) {
						finish();
					}
				});
		TextView titleText = (TextView) findViewById(R.id.settings_title);
		titleText.setText(R.string.menu_settings_about);
		// If the version name cannot be read, the error is only printed and the version text keeps
		// its layout value.
		try {
			String versionname = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
			versionText.setText(versionname);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ContactDialog dialog;

	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps an open dialog from outliving the activity's window. The fields
		// are nulled so listeners and onClick find nothing to reuse.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
