/*
 * A list row that implements Checkable by passing checked state to an inner CheckBox, so anything
 * driving Checkable rows, such as a ListView choice mode, updates the box. It has only the
 * attribute constructor, so it is meant to be inflated. The icon, label and check box are found in
 * onFinishInflate, so every accessor needs inflation to have finished.
 */
package cn.dradaria.zbiglauncher.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.R;

public class CheckedRelativeLayout
        extends RelativeLayout
        implements Checkable
{

    /**
     * The source of truth for checked state; the row keeps no separate flag.
     */
    private CheckBox checkBox;
    private ImageView icon;
    private TextView label;

    public CheckedRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public final void setIcon(Drawable iconDrawable)
    {
        icon.setImageDrawable(iconDrawable);
    }

    public final void setLabel(String labelText)
    {
        label.setText(labelText);
    }

    public boolean isChecked()
    {
        return checkBox.isChecked();
    }

    protected void onFinishInflate()
    {
        super.onFinishInflate();
        RelativeLayout relativelayout = (RelativeLayout)findViewById(R.id.checkedLayout);
        checkBox = (CheckBox)relativelayout.findViewById(R.id.AppCheck);
        icon = (ImageView)relativelayout.findViewById(R.id.appIcon);
        label = (TextView)relativelayout.findViewById(R.id.tvAppName);
    }

    public void setChecked(boolean checked)
    {
        // Passed straight to the box, so list code and direct clicks share one state.
        checkBox.setChecked(checked);
    }

    public void toggle()
    {
        // Flips the box's state; isChecked then reads back the new value.
        checkBox.toggle();
    }
}
