/*
 * Draws one circle per page of a ScreenWorkspace, plus a larger filled circle on the current page,
 * laid out horizontally or vertically. setWorkspace registers the indicator as the workspace's
 * page change listener, so each onPageChanged goes through setCurrentPage. That method stores the
 * page, grows pageCount when needed and requests a redraw. The colors read from style attributes
 * are replaced at construction by one color from the wallpaper observer, which is registered only
 * while the view is attached. onMeasure sizes the view from pageCount and radius, the page
 * survives state saving through CirclePageIndicator$SavedState, and touch handling only tracks
 * pointer and drag state.
 */
package cn.dradaria.zbiglauncher.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.dradaria.zbiglauncher.logic.WallpaperObserver;
import cn.dradaria.zbiglauncher.R;

public class CirclePageIndicator extends View implements PageChangeListener {

    private static final int INVALID_POINTER = -1;
    private static final int HORIZONTAL = 0;

    /**
     * Three paints: the unselected fill, the ring drawn around it, and the selected circle.
     * setPaintColor gives all three one shared color.
     */
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float positionOffset;
    private int currentPage;
    /**
     * Number of circles. It is set directly by setPageCount or raised by setCurrentPage, and zero
     * means onDraw draws nothing.
     */
    private int pageCount;

    private float radius;
    private boolean centered;

    /**
     * When true, the selected circle sits on savedPage and positionOffset is ignored.
     */
    private boolean snap;

    private int orientation;
    private boolean dragging;
    /**
     * X of the active pointer the last time a drag moved it. It stays -1 until the first down
     * event.
     */
    private float lastMotionX = -1;
    private int activePointerId = INVALID_POINTER;
    /**
     * Paging touch slop in pixels, from the system configuration. Movement beyond it starts a
     * drag.
     */
    private int touchSlop;
    /**
     * Page the selected circle snaps to. It is set together with currentPage and restored from
     * saved state.
     */
    private int savedPage;

    /**
     * The workspace whose pages this indicator shows.
     */
    private ScreenWorkspace workspace;

    /**
     * Stays null in the layout editor, because the constructor returns before creating it.
     */
    private WallpaperObserver colorSource;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor nothing is loaded and colorSource stays null, which the null checks
        // in attach and detach rely on.
        if (isInEditMode()) {
            return;
        }

        // Load defaults from resources
        final Resources res = getResources();
        final int defaultFillColor = res.getColor(R.color.default_circle_indicator_fill_color);
        final int defaultPageColor = res.getColor(R.color.default_circle_indicator_page_color);
        final int defaultOrientation = res.getInteger(R.integer.default_circle_indicator_orientation);
        final int defaultStrokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
        final float defaultStrokeWidth = res.getDimension(R.dimen.default_circle_indicator_stroke_width);
        final float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);
        final boolean defaultCentered = res.getBoolean(R.bool.default_circle_indicator_centered);
        final boolean defaultSnap = res.getBoolean(R.bool.default_circle_indicator_snap);

        // Retrieve styles attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);
        centered = a.getBoolean(R.styleable.CirclePageIndicator_Centered, defaultCentered);
        orientation = a.getInt(R.styleable.CirclePageIndicator_Orientation, defaultOrientation);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_Fill, defaultFillColor));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_Stroke, defaultStrokeColor));
        strokePaint.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_StrokeWidth, defaultStrokeWidth));
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_SelectedFill, defaultPageColor));
        radius = a.getDimension(R.styleable.CirclePageIndicator_Radius, defaultRadius);
        snap = a.getBoolean(R.styleable.CirclePageIndicator_Snap, defaultSnap);

        final Drawable background = a.getDrawable(R.styleable.CirclePageIndicator_Background);
        if (background != null) {
            setBackgroundDrawable(background);
        }

        // Recycled only after the last attribute read, since the array must not be used
        // afterwards.
        a.recycle();

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        colorSource = new IndicatorWallpaperObserver(this, context);
        // Overwrites the fill, stroke and selected colors just read from attributes with a single
        // color from the observer.
        setPaintColor(colorSource.getTextColor());
    }

    /**
     * All three paints get the same color, so the selected and unselected circles differ only in
     * size and stroke.
     */
    final void setPaintColor(int color) {
        fillPaint.setColor(color);
        strokePaint.setColor(color);
        selectedPaint.setColor(color);
    }

    /**
     * Long-axis size is each circle's diameter, plus one radius between neighbours, plus padding
     * and one pixel. With 3 pages, radius 4 and no padding this gives 24 + 8 + 1 = 33. EXACTLY
     * uses the given size, AT_MOST caps the result, and UNSPECIFIED keeps it.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = specSize;
        } else {
            //Measure the circles
            result = (int) (0 + getPaddingLeft() + getPaddingRight()
                    + (pageCount * 2 * radius) + (pageCount - 1) * radius + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                //Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Short-axis size is one diameter plus padding and one pixel, so radius 4 gives 9. Spec modes
     * are handled as in measureWidth.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Does not invalidate. The new count takes effect at the next measure or draw, where a current
     * page beyond it gets clamped.
     */
    public final void setPageCount(final int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * The workspace must not be null. From here on, its page changes drive setCurrentPage.
     */
    public final void setWorkspace(ScreenWorkspace workspace) {
        this.workspace = workspace;
        this.workspace.setPageChangeListener(this);
    }

    /**
     * A page at or past the count grows the count to page + 1, so the selected circle always has a
     * slot. Page 5 with 3 pages gives a count of 6. The snap page follows too.
     */
    public final void setCurrentPage(final int currentPage) {
        this.currentPage = currentPage;
        this.savedPage = currentPage;
        if (currentPage >= pageCount) {
            this.pageCount = currentPage + 1;
        }
        invalidate();
    }

    @Override
    public final void onPageChanged(final int currentPage) {
        setCurrentPage(currentPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The color source is registered on attach and unregistered on detach, so the two stay
        // paired. The layout editor has none.
        if (colorSource != null) {
            colorSource.register();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (colorSource != null) {
            colorSource.unregister();
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // With zero pages nothing is drawn, not even the selected circle.
        if (pageCount == 0) {
            return;
        }

        // Clamp the current page to the last page
        if (currentPage >= pageCount) {
            // setCurrentPage invalidates, so this pass draws nothing and the next pass uses the
            // corrected page. For example, page 4 with 3 pages becomes page 2.
            setCurrentPage(pageCount - 1);
            return;
        }

        // Is it horizontal or vertical
        final int longSize;
        final int longPaddingBefore;
        final int longPaddingAfter;
        final int shortPaddingBefore;
        // The long axis is the one the circles line up on; the short axis runs across it.
        if (orientation == HORIZONTAL) {
            longSize = getWidth();
            longPaddingBefore = getPaddingLeft();
            longPaddingAfter = getPaddingRight();
            shortPaddingBefore = getPaddingTop();
        } else {
            longSize = getHeight();
            longPaddingBefore = getPaddingTop();
            longPaddingAfter = getPaddingBottom();
            shortPaddingBefore = getPaddingLeft();
        }

        // Draw default circles
        final float threeRadius = radius * 3.0f;
        final float shortOffset = shortPaddingBefore + radius;
        final float defaultLongOffset = longPaddingBefore + radius;
        final float longOffset;
        if (centered) {
            // Calculate start point according to pages count
            final float halfPagesSize = pageCount * threeRadius / 2.0f;
            final float availableSize = longSize - longPaddingBefore - longPaddingAfter;
            // Worked example: width 300, no padding, radius 4 and 3 pages give 4 + 150 * 0.66 - 18
            // = 85.
            longOffset = (float) (defaultLongOffset + (availableSize / 2.0f * 0.66) - halfPagesSize);
        } else {
            longOffset = defaultLongOffset;
        }
        float radius = this.radius;
        // The fill radius shrinks by half the stroke width, so the ring drawn at full radius
        // surrounds it. The ring is drawn only when this shrink happened.
        if (strokePaint.getStrokeWidth() > 0) {
            radius -= strokePaint.getStrokeWidth() / 2.0f;
        }

        for (int i = 0; i < pageCount; i++) {
        	// Draw unselected circles
        	final float defaultLongX = longOffset + (i * threeRadius);
            final float dX;
            final float dY;
            if (orientation == HORIZONTAL) {
                // Widened by half along the axis, as the selected circle is below.
                dX = defaultLongX * 3f / 2f;
                dY = shortOffset;
            } else {
                dX = shortOffset;
                dY = defaultLongX;
            }
            // A fully transparent fill paint skips the fill pass.
            if (fillPaint.getAlpha() > 0) {
            	canvas.drawCircle(dX, dY, radius, fillPaint);
            }
            if (radius != this.radius) {
                canvas.drawCircle(dX, dY, this.radius, strokePaint);
            }
        }

        // Draw selected circle
        float cx = (snap ? savedPage : currentPage) * threeRadius;
        // In snap mode the selected circle sits on savedPage, which follows each page change, and
        // positionOffset is ignored. Otherwise it follows currentPage plus the offset fraction.
        if (!snap) {
            cx += positionOffset * threeRadius;
        }
        float dX;
        float dY;
        if (orientation == HORIZONTAL) {
            dX = longOffset + cx;
            dY = shortOffset;
            // The scale is applied after adding longOffset, as for the unselected circles, so page
            // 1 again lands on 145.5 in the example above.
            dX = dX * 3f / 2f;
        } else {
            dX = shortOffset;
            dY = longOffset + cx;
        }
        // Selected circle is drawn at double radius
        canvas.drawCircle(dX, dY, this.radius * 2, selectedPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Vertical layouts swap the calls, so measureWidth always sizes the long axis.
        if (orientation == HORIZONTAL) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        } else {
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any Parcelable not built by onSaveInstanceState here fails this cast with
        // ClassCastException.
        CirclePageIndicator$SavedState savedState = (CirclePageIndicator$SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Both pages take the one saved value, because only currentPage is written.
        currentPage = savedState.currentPage;
        savedPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        CirclePageIndicator$SavedState savedState = new CirclePageIndicator$SavedState(superState);
        savedState.currentPage = currentPage;
        return savedState;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        // If the base view consumes the event, none of the tracking below runs.
        if (super.onTouchEvent(ev)) {
            return true;
        }

        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Tracking starts with the first pointer of the gesture.
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                lastMotionX = ev.getX();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                final float x = MotionEventCompat.getX(ev, activePointerIndex);
                final float deltaX = x - lastMotionX;

                // lastMotionX moves only once dragging has started, so the slop is measured from
                // the down position.
                if (!dragging && Math.abs(deltaX) > touchSlop) {
                    dragging = true;
                }

                if (dragging) {
                    lastMotionX = x;
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap with no drag breaks out before the reset, leaving activePointerId set,
                // when it is left of one third with a page before it or right of two thirds with a
                // page after it. A width of 600 gives x < 200 and x > 400.
                if (!dragging) {
                    final int count = pageCount;
                    final int width = getWidth();
                    final float halfWidth = width / 2f;
                    final float sixthWidth = width / 6f;

                    if ((currentPage > 0 && ev.getX() < halfWidth - sixthWidth)
                            || (currentPage < count - 1 && ev.getX() > halfWidth + sixthWidth)) {
                        break;
                    }
                }
                dragging = false;
                activePointerId = INVALID_POINTER;
                break;

            // The new pointer takes over as the active one.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                lastMotionX = MotionEventCompat.getX(ev, index);
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                // When the active pointer lifts, the other of the first two pointers becomes
                // active. lastMotionX is then re-read from whichever pointer is active.
                if (pointerId == activePointerId) {
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                }
                lastMotionX = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, activePointerId));
                break;
        }

        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
