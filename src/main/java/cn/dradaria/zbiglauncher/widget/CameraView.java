/*
 * A camera tile whose icon and label are set from resources when inflation finishes. Tapping the
 * icon asks LauncherUtils for a launchable activity matching "camera". If one is found, it speaks
 * the label and vibrates when enabled, then starts the component the same way a home screen would.
 * Otherwise it shows a long toast saying the app is missing.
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

public class CameraView
        extends InvertColorLinearLayout
{

    private Bitmap icon;
    private TextView label;
    Context context;

    public CameraView(Context context)
    {
        super(context);
        this.context = context;
    }

    public CameraView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    public CameraView(Context context, AttributeSet attrs, int defStyle)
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
        LinearLayout linearlayout = (LinearLayout)findViewById(R.id.icon_camera);
        ImageView imageview = (ImageView)linearlayout.findViewById(R.id.image);
        // The cast requires icon_camera to load as a BitmapDrawable.
        icon = BitmapScaler.shrinkBitmap(((BitmapDrawable)context.getResources().getDrawable(R.drawable.icon_camera)).getBitmap());
        imageview.setImageBitmap(icon);
        label = (TextView)linearlayout.findViewById(R.id.text);
        label.setText(R.string.app_camera_name);
        TextSizeHelper.applyDeviceTextSize(label);
        imageview.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // The search word is passed as given; a null result selects the toast branch.
                ComponentName cn = LauncherUtils.findLauncherActivity(context, "camera");
                if(cn != null) {
                    TtsPlayer.speakIfEnabled(context, context.getString(R.string.app_camera_name));
                    LauncherUtils.vibrateIfEnabled(context);
                    Intent intent = new Intent();
                    intent.setComponent(cn);
                    // NEW_TASK avoids relying on the context being an Activity, and
                    // RESET_TASK_IF_NEEDED brings an existing camera task to the front, reset as a
                    // launcher would.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    // MAIN plus the LAUNCHER category matches the intent a home screen sends for
                    // an app icon.
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    context.startActivity(intent);
                } else {
                      Toast.makeText(context, R.string.no_app, Toast.LENGTH_LONG).show();   
                }
            }

        });
    }

}
