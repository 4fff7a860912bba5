/*
 * A view that draws one indicator bitmap at its top edge, centred horizontally on the pixel
 * position given to setPosition. onDraw decodes the bitmap resource each time it runs, and
 * setPosition does not redraw the view, so the caller has to invalidate it.
 */
package cn.dradaria.zbiglauncher.widget.phone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import cn.dradaria.zbiglauncher.R;

public class ZTabIndicator extends View{
    private int position = 0;

    public ZTabIndicator(Context context) {
        super(context);
    }

    public ZTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setPosition(int position){
        this.position = position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.z_tab_indicator);
        // Subtracting half the width centres the bitmap: a 40 px bitmap at position 100 is drawn
        // from x 80.
        canvas.drawBitmap(bitmap, position - bitmap.getWidth() / 2, 0, null);
    }
}
