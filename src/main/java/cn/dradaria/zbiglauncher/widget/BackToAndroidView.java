/*
 * A tile that shows a shrunken "back" icon with a localized label, both found inside
 * back_to_android_content when inflation finishes. Tapping the icon speaks the label and vibrates
 * when those options are on, then hands control back to the regular Android launcher through
 * PresetInstaller.
 */
package cn.dradaria.zbiglauncher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.logic.BitmapScaler;
import cn.dradaria.zbiglauncher.logic.PresetInstaller;
import cn.dradaria.zbiglauncher.logic.TextSizeHelper;
import cn.dradaria.zbiglauncher.tts.TtsPlayer;
import cn.dradaria.zbiglauncher.util.LauncherUtils;

public class BackToAndroidView extends InvertColorLinearLayout {

    Context context;
    private Bitmap icon;
    private TextView label;

    public BackToAndroidView(Context context) {
        super(context);
        this.context = context;
    }

    public BackToAndroidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BackToAndroidView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Returns null until onFinishInflate has assigned the label.
     */
    @Override
    protected final TextView getLabel() {
        return label;
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        LinearLayout linearlayout = (LinearLayout) findViewById(R.id.back_to_android_content);
        ImageView imageview = (ImageView) linearlayout.findViewById(R.id.icon);
        // The cast requires icon_main_back to load as a BitmapDrawable; the shrunken bitmap is
        // kept in the icon field.
        icon = BitmapScaler.shrinkBitmap(((BitmapDrawable) context
                .getResources().getDrawable(R.drawable.icon_main_back))
                .getBitmap());
        imageview.setImageBitmap(icon);
        label = (TextView) linearlayout.findViewById(R.id.label);
        label.setText(R.string.back_to_android);
        imageview.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                TtsPlayer.speakIfEnabled(context,
                        context.getString(R.string.back_to_android));
                LauncherUtils.vibrateIfEnabled(context);
                // Runs after the feedback so speech and vibration start before the launcher
                // switch.
                PresetInstaller.returnToAndroidLauncher(context);
            }
        });
        // Applied after the listener is set, but the label text is already in place, so the size
        // covers the final text.
        TextSizeHelper.applyDeviceTextSize(label);
    }

}
