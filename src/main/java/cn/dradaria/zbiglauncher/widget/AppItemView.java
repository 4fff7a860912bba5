/*
 * A launcher tile bound to a ViewWrapper that supplies its bitmap, title and intent; bind must
 * follow onFinishInflate, which finds the icon and label. Tapping speaks the title and vibrates
 * when enabled, then chooses a launch path by inspecting the intent. An intent whose string
 * contains "Gallery" opens an image viewer by MIME type, and one naming the calendar package
 * starts a fixed calendar activity. Any other intent has its component parsed out of its URI form;
 * if that fails, the stored intent itself is started, and a toast is shown if that fails too.
 */
package cn.dradaria.zbiglauncher.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.apps.ViewWrapper;
import cn.dradaria.zbiglauncher.logic.TextSizeHelper;
import cn.dradaria.zbiglauncher.tts.TtsPlayer;
import cn.dradaria.zbiglauncher.util.LauncherUtils;
import cn.dradaria.zbiglauncher.widget.contact.ChoiceDialog;

public class AppItemView extends InvertColorLinearLayout {

    private ImageView icon;
    private TextView label;
    private ChoiceDialog popup;
    private AppItemView container;
    Context context;
    /**
     * Starts as an empty wrapper so the click handler has an object to read before bind is called.
     */
    ViewWrapper appInfo;

    public AppItemView(Context context) {
        super(context);
        init(context);
    }

    public AppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        appInfo = new ViewWrapper();
    }

    @Override
    protected final TextView getLabel() {
        return label;
    }

    /**
     * A null title returns early and leaves whatever text the label already had, which matters
     * when a view is rebound.
     */
    public final void bind(ViewWrapper appInfo) {
        this.appInfo = appInfo;
        icon.setImageBitmap(appInfo.bitmap);
        if (appInfo.title == null)
            return;
        label.setText(appInfo.title);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissed so the dialog does not stay open after its view leaves the window.
        if (popup != null) {
            popup.dismiss();
        }
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        container = (AppItemView) findViewById(R.id.app_item_view);
        icon = (ImageView) container.findViewById(R.id.icon);
        label = (TextView) container.findViewById(R.id.label);
        TextSizeHelper.applyDeviceTextSize(label);
        icon.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View v) {
                TtsPlayer.speakIfEnabled(context, appInfo.title);
                LauncherUtils.vibrateIfEnabled(context);
                Intent intent;
                // Matched against Intent.toString(), so any part of the intent's description
                // containing "Gallery" selects this branch.
                if (appInfo.intent != null
                        && appInfo.intent.toString().contains("Gallery")) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // NEW_TASK is needed because context need not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("image/*");
                    context.startActivity(intent);// 跳转到图库
                } else {
                    ComponentName cn;
                    if (appInfo.intent != null
                            && appInfo.intent.toString().contains(
                                    "cn.dradaria.calendar2.preset")) {

                        cn = new ComponentName("cn.dradaria.calendar2.preset",
                                "cn.dradaria.calendar2.AllInOneActivity");
                        intent = new Intent();
                        intent.setComponent(cn);
                        context.startActivity(intent);// 跳转到日历
                    } else {
                        if (appInfo.intent != null) {
                            try {
                                // 从 intent URI 中解析出 component 的包名和类名
                                String name = appInfo.intent
                                        .toUri(0);
                                // Example: for
                                // "#Intent;action=android.intent.action.MAIN;component=com.example/.Main;end",
                                // +10 skips "component=" and -1 drops the ";" before "end", giving
                                // "com.example/.Main". If either marker is absent, indexOf returns
                                // -1 and substring throws, which the catch below handles.
                                name = name.substring(
                                        name.indexOf("component") + 10,
                                        name.indexOf("end") - 1);

                                // Continuing the example, split gives "com.example" and ".Main",
                                // so the class becomes "com.example.Main". A name without "/"
                                // makes split[1] throw, which is also caught.
                                String[] split = name.split("/");
                                cn = new ComponentName(split[0], split[0]
                                        + split[1]);
                                intent = new Intent();
                                intent.setComponent(cn);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);

                            } catch (Exception e0) {
                                try {
                                    // 解析或启动失败时直接启动原 intent
                                    intent = appInfo.intent;
                                    // setFlags replaces every existing flag on the stored intent
                                    // object itself, not on a copy.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);

                                } catch (Exception e) {
                                    // Shown when neither the parsed component nor the stored
                                    // intent can be started.
                                    Toast.makeText(context,
                                            R.string.no_app,
                                            Toast.LENGTH_LONG).show();
                                }
                            }

                        }

                    }
                }
            }

        });
    }

}
