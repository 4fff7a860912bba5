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
    private TextView label2;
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

    @Override
    protected final TextView getLabel() {
        return label2;
    }

    /**
     * Always sets the same background resource. The wrapper's position and layout name do not
     * change the result.
     */
    public final void updateBackground(ViewWrapper viewwrapper) {
        Context context1 = context;
        View view = container;
        int x = viewwrapper.cellX;
        int cellY = viewwrapper.cellY;
        "add_app_item_view_layout".equals(viewwrapper.layout);
        view.setBackgroundResource(0x7f020001);

    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain a view with id app_item_view of this class, or the cast fails.
        container = (AddAppItemView) findViewById(R.id.app_item_view);
        icon = (ImageView) container.findViewById(R.id.icon);
        // The icon is shrunk once at inflate and kept for the view's lifetime.
        iconBitmap = BitmapScaler.shrinkBitmap(((BitmapDrawable) context
                .getResources().getDrawable(0x7f020046))
                .getBitmap());
        icon.setImageBitmap(iconBitmap);
        label2 = (TextView) container.findViewById(R.id.label);
        // The same string resource is shown here and spoken on click, so the label and the speech
        // match.
        label2.setText(0x7f0c0001);
        TextSizeHelper.applyDeviceTextSize(label2);
        icon.setOnClickListener(new View.OnClickListener() {
            // Feedback is given before the picker opens.
            public final void onClick(View v) {
                TtsPlayer.speakIfEnabled(context, context.getString(0x7f0c0001));
                LauncherUtils.vibrateIfEnabled(context);
                final Intent intent = new Intent(context, AppPickActivity.class);
                context.startActivity(intent);
            }

        });
    }

}
