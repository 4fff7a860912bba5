/*
 * A horizontal LinearLayout that inflates an icon-and-label layout into itself and configures both
 * children from the ImgTextBtn styleable attributes. Inflation comes first because the attribute
 * loop writes into the two child views looked up right after it. refreshDrawableState passes the
 * container's drawable state down to the icon background and the label colour, so the pair reacts
 * to presses as one button. setLabel replaces the label text after creation.
 */
package cn.dradaria.zbiglauncher.widget.phone;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.util.Logger;

public class ImgTextBtnH extends LinearLayout {
    private static final String TAG = ImgTextBtnH.class.getSimpleName();
    private ImageView iconView;
    private TextView labelView;

    public ImgTextBtnH(Context context) {
        this(context,null);
    }

    public ImgTextBtnH(Context context, AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.z_img_txt_btn_view_h,
                this, true);
        iconView = (ImageView) findViewById(R.id.img_txt_icon);
        labelView = (TextView) findViewById(R.id.img_txt_text);
        // A non-clickable icon does not consume touches, so presses on it reach this container.
        iconView.setClickable(false);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImgTextBtn);
        if (a != null) {
            final int n = a.getIndexCount();
            // getIndexCount covers only attributes that have a value, so anything not set keeps
            // what the inflated layout gave the child view.
            for (int i = 0; i < n; i++) {
                int attr = a.getIndex(i);
                switch (attr) {
                    case R.styleable.ImgTextBtn_TVText:
                        labelView.setText(a.getText(attr));
                        break;
                    case R.styleable.ImgTextBtn_TVTextSize:
                        Logger.log("======ImgTextBtn_TVTextSize===" + a.getDimensionPixelSize(attr, 15));
                        // The value is in pixels already, so it is set as pixels. 15 is used only
                        // when the attribute has no value.
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(attr, 15));
                        break;
                    case R.styleable.ImgTextBtn_TVTextColor:
                        labelView.setTextColor(a.getColor(attr, Color.BLACK));
                        break;
                    case R.styleable.ImgTextBtn_IMGResource:
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            iconView.setBackgroundDrawable(a.getDrawable(attr));
                        } else {
                            iconView.setBackground(a.getDrawable(attr));
                        }
                        break;
                    case R.styleable.ImgTextBtn_IMGMaxWidth:
                        // Setting both the maximum and the minimum holds the icon to this width;
                        // 48 px gives a minimum and maximum of 48.
                        int w = a.getDimensionPixelSize(attr, -1);
                        iconView.setMaxWidth(w);
                        iconView.setMinimumWidth(w);
                        break;
                    case R.styleable.ImgTextBtn_IMGMaxHeight:
                        int h = a.getDimensionPixelSize(attr, -1);
                        iconView.setMaxHeight(h);
                        iconView.setMinimumHeight(h);
                        break;
                    case R.styleable.ImgTextBtn_IMGScaleType:
                        // The value is ImageView's scaleType number, e.g. 6 for centerCrop.
                        iconView.setScaleType(ImageView.ScaleType.values()[a.getInt(attr, 3)]);
                        break;
                    case R.styleable.ImgTextBtn_IMGBaseLine:
                        iconView.setBaseline(a.getDimensionPixelSize(attr, -1));
                        break;
                    // Unlike IMGMaxHeight and IMGMaxWidth, these two set only the upper bound, so
                    // the icon can still be smaller.
                    case R.styleable.ImgTextBtn_IMGHeight:
                        iconView.setMaxHeight(a.getDimensionPixelSize(attr, -1));
                        break;
                    case R.styleable.ImgTextBtn_IMGWidth:
                        iconView.setMaxWidth(a.getDimensionPixelSize(attr, -1));
                        break;

                }
            }
            // The TypedArray goes back to the platform's pool here and must not be read
            // afterwards.
            a.recycle();
        }
    }

    public final void setLabel(String label){
        labelView.setText(label);
    }

    @Override public void refreshDrawableState() {
        super.refreshDrawableState();

        // The icon image is the background, so a stateful drawable such as a selector switches
        // with the container's state, for example to its pressed image.
        Drawable bg = iconView.getBackground();
        Log.d(TAG, "drawable = " + bg);
        if (bg != null && bg.isStateful()) {
            bg.setState(getDrawableState());
        }
        // The label's colour list is resolved against the container's state rather than the
        // label's own, with 0 when nothing matches. The paint colour is set directly, leaving the
        // ColorStateList in place, and the redraw is skipped when the colour already matches.
        int color = labelView.getTextColors().getColorForState(getDrawableState(), 0);
        if (labelView.getCurrentTextColor() != color) {
            labelView.getPaint().setColor(color);
            labelView.invalidate();
        }
    }
}
