/*
 * A calculator tile whose icon and label are set from resources when inflation finishes. Tapping
 * the icon looks for a launchable activity using the package string given; if one is found, it
 * speaks the label and vibrates when enabled, then starts that component. If none is found, a long
 * toast reports that the app is missing, with no speech or vibration.
 */
package cn.dradaria.zbiglauncher.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.logic.BitmapScaler;
import cn.dradaria.zbiglauncher.logic.TextSizeHelper;
import cn.dradaria.zbiglauncher.tts.TtsPlayer;
import cn.dradaria.zbiglauncher.util.LauncherUtils;

public class CalculatorView
        extends InvertColorLinearLayout
{

    private Bitmap icon;
    private TextView label;
    Context context;

    public CalculatorView(Context context)
    {
        super(context);
        this.context = context;
    }

    public CalculatorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    public CalculatorView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Returns null until onFinishInflate has assigned the label.
     */
    @Override
    protected final TextView getLabel()
    {
        return label;
    }

    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // The calculator tile's container uses the icon_fmradio id; the image and text are looked
        // up inside it.
        LinearLayout linearlayout = (LinearLayout)findViewById(R.id.icon_fmradio);
        ImageView imageview = (ImageView)linearlayout.findViewById(R.id.image);
        // The cast requires icon_calculator to load as a BitmapDrawable.
        icon = BitmapScaler.shrinkBitmap(((BitmapDrawable)context.getResources().getDrawable(R.drawable.icon_calculator)).getBitmap());
        imageview.setImageBitmap(icon);
        label = (TextView)linearlayout.findViewById(R.id.text);
        label.setText(R.string.app_calculator_name);
        TextSizeHelper.applyDeviceTextSize(label);
        imageview.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
            	// A null result means no matching activity, which leads to the toast branch.
            	ComponentName cn = LauncherUtils.findLauncherActivity(context, "cn.dradaria.calculator2");
                if(cn != null)
                {
                	TtsPlayer.speakIfEnabled(context, context.getString(R.string.app_calculator_name));
                	LauncherUtils.vibrateIfEnabled(context);
                    Intent intent = new Intent();
                    intent.setComponent(cn);
                    // NEW_TASK is needed because context need not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else
                {
                    // Uses the same no_app message as the other launcher tiles.
                    Toast.makeText(context, R.string.no_app, Toast.LENGTH_LONG).show();
                }
            }

        });
    }

}
