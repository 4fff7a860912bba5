/*
 * Clips each draw of the image to the largest circle centred in the view, so a square avatar shows
 * round; the one Path is rebuilt on every draw to follow the current size.
 */
package cn.dradaria.zbiglauncher.widget.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture cut to a circle, for contact avatars.
 */
public class CircleView extends ImageView {
    private final Path clip = new Path();

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // Radius is half the shorter side: a 100 by 80 view gets radius 40 centred at (50, 40).
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f,
                Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
