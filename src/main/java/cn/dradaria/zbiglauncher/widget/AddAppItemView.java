/*
 * Shows a fixed "add app" tile whose icon and label come from resources. Child views are looked up
 * in onFinishInflate, so getLabel and updateBackground depend on inflation having finished.
 * Tapping the icon speaks the label when speech is enabled, vibrates when enabled, and then opens
 * AppPickActivity.
 */
package cn.dradaria.zbiglauncher.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.apps.ViewWrapper;
import cn.dradaria.zbiglauncher.logic.BitmapScaler;
import cn.dradaria.zbiglauncher.logic.TextSizeHelper;
import cn.dradaria.zbiglauncher.tts.TtsPlayer;
import cn.dradaria.zbiglauncher.ui.AppPickActivity;
import cn.dradaria.zbiglauncher.util.LauncherUtils;

public class AddAppItemView extends InvertColorLinearLayout {

    private ImageView icon;
    private Bitmap iconBitmap;
    private TextView label;
    /**
     * Assigned in onFinishInflate and used by updateBackground, so that method needs inflation to
     * have completed.
     */
    private AddAppItemView container;
    Context context;

    public AddAppItemView(Context context) {
        super(context);
        this.context = context;
    }
    
    public AddAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        this.context = context;
    }

    public AddAppItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Returns null until onFinishInflate has run.
     */
    @Override
    protected final TextView getLabel() {
        return label;
    }

    /**
     * The argument is ignored; the same translucent background is applied every time.
     */
    public final void updateBackground(ViewWrapper viewwrapper) {
        container.setBackgroundResource(R.drawable.app_translucent_bg);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // The cast requires the view with id app_item_view to be an AddAppItemView; findViewById
        // also matches the view it is called on, so this may be the view itself.
        container = (AddAppItemView) findViewById(R.id.app_item_view);
        icon = (ImageView) container.findViewById(R.id.icon);
        // The cast requires icon_add to load as a BitmapDrawable; the shrunken copy is kept in
        // iconBitmap.
        iconBitmap = BitmapScaler.shrinkBitmap(((BitmapDrawable) context
                .getResources().getDrawable(R.drawable.icon_add))
                .getBitmap());
        icon.setImageBitmap(iconBitmap);
        label = (TextView) container.findViewById(R.id.label);
        label.setText(R.string.add_app_name);
        // Applied after the text is set so the device text size covers the final label.
        TextSizeHelper.applyDeviceTextSize(label);
        icon.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                TtsPlayer.speakIfEnabled(context, context.getString(R.string.add_app_name));
                LauncherUtils.vibrateIfEnabled(context);
                final Intent intent = new Intent(context, AppPickActivity.class);
                context.startActivity(intent);
            }

        });
    }

}
