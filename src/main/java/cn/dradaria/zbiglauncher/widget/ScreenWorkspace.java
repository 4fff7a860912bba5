/*
 * Holds home-screen pages as GridLayout children laid side by side, each one workspace wide, and
 * shows page n by scrolling to n times the width. addItem inflates each tile into its page's grid,
 * adding pages as needed. onInterceptTouchEvent takes over a gesture once the finger has moved
 * past the slop, onTouchEvent drags the pages, and on release snapToScreen picks a page and
 * animates there with the Scroller that computeScroll drives. setCurrentScreen and snapToScreen
 * share currentScreen and tell the listener, and the current page is kept in the saved state.
 */
package cn.dradaria.zbiglauncher.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.apps.CustomViewInfo;
import cn.dradaria.zbiglauncher.apps.ItemInfo;
import cn.dradaria.zbiglauncher.apps.ViewWrapper;
import cn.dradaria.zbiglauncher.logic.BitmapScaler;
import cn.dradaria.zbiglauncher.util.Logger;

/**
 * The home screen's pages side by side, one page in view; a horizontal swipe moves to the next or
 * previous page. Each page is a grid of 2 columns and 3 rows. Items carry 1-based screen numbers
 * (screen 1 is page 0), as the launcher_info rows store them.
 */
public class ScreenWorkspace extends ViewGroup {
    /**
     * addItem's cellX, cellY and spans index into this grid of COLUMNS by ROWS cells.
     */
    private static final int COLUMNS = 2;
    private static final int ROWS = 3;

    /**
     * Animates a snap; computeScroll moves the view along it, and onLayout leaves the scroll alone
     * while it runs.
     */
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * In pixels per second; a release must be 10 times faster than this to force the neighbouring
     * page.
     */
    private final int minFlingVelocity;
    /**
     * Obtained on the first touch event of a gesture, recycled and set to null on up or cancel.
     */
    private VelocityTracker velocityTracker;
    /**
     * X of the last handled event; each move scrolls by the distance from it.
     */
    private float lastMotionX;
    private boolean dragging;
    /**
     * 0-based page index, clamped wherever it is set; with no pages it is 0.
     */
    private int currentScreen;
    private PageChangeListener pageChangeListener;

    public ScreenWorkspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledPagingTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Adds an empty page at the given index.
     */
    public void addScreen(int index) {
        GridLayout page = new GridLayout(getContext());
        page.setColumnCount(COLUMNS);
        page.setRowCount(ROWS);
        addView(page, index);
    }

    /**
     * Shows the page at this index and tells the listener.
     */
    public void setCurrentScreen(int screen) {
        // With 3 pages, 5 becomes 2 and -1 becomes 0; with no pages the clamp yields 0.
        currentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
        // Stops a running snap, which computeScroll would otherwise carry on to its old target.
        scroller.forceFinished(true);
        // Before the first layout getWidth() is 0, so this scrolls to 0; onLayout then scrolls to
        // the page once the width is known.
        scrollTo(currentScreen * getWidth(), 0);
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(currentScreen);
        }
    }

    /**
     * Inflates the layout that the item names and puts it in its cell, adding pages up to the
     * item's screen. App tiles get their icon, title and intent; a tile whose layout names an
     * activity in its tag opens that activity.
     */
    public void addItem(ItemInfo item) {
        CustomViewInfo info = (CustomViewInfo) item;
        int layoutId = getResources().getIdentifier(info.layout, "layout", getContext().getPackageName());
        // getIdentifier returns 0 when the package has no layout of that name, and a screen below
        // 1 has no page.
        if (layoutId == 0 || info.screen < 1) {
            Logger.log("ScreenWorkspace", "no tile for " + info);
            return;
        }
        // An item on screen 3 with one page present adds pages at indexes 1 and 2, so page index 2
        // exists.
        while (getChildCount() < info.screen) {
            addScreen(getChildCount());
        }
        GridLayout page = (GridLayout) getChildAt(info.screen - 1);
        // Inflated against the page for its layout params but not attached; the tile is added
        // below with grid params.
        View tile = LayoutInflater.from(getContext()).inflate(layoutId, page, false);
        ViewWrapper wrapper = new ViewWrapper();
        wrapper.view = tile;
        wrapper.layout = info.layout;
        wrapper.screen = info.screen;
        wrapper.cellX = info.cellX;
        wrapper.cellY = info.cellY;
        wrapper.spanX = info.spanX;
        wrapper.spanY = info.spanY;
        if (tile instanceof AppItemView) {
            if (info.intent != null) {
                wrapper.title = info.title;
                wrapper.intent = info.intent;
                wrapper.bitmap = BitmapScaler.shrinkBitmap(toBitmap(info.icon));
            } else {
                // This branch needs the layout to hold label and icon views and a tag with an
                // activity class name in this app's package.
                wrapper.title = ((TextView) tile.findViewById(R.id.label)).getText().toString();
                wrapper.intent = new Intent().setClassName(getContext(), (String) tile.getTag());
                wrapper.bitmap = BitmapScaler.shrinkBitmap(
                        toBitmap(((ImageView) tile.findViewById(R.id.icon)).getDrawable()));
            }
            ((AppItemView) tile).bind(wrapper);
        } else if (tile instanceof AddAppItemView) {
            ((AddAppItemView) tile).updateBackground(wrapper);
        }
        // Row from cellY, column from cellX; a span of 0 or less becomes 1, and weight 1 with
        // width and height 0 makes the cells share the page evenly.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(info.cellY, Math.max(info.spanY, 1), 1f),
                GridLayout.spec(info.cellX, Math.max(info.spanX, 1), 1f));
        params.width = 0;
        params.height = 0;
        page.addView(tile, params);
    }

    /**
     * A BitmapDrawable gives its own bitmap; anything else is drawn at its intrinsic size, at
     * least 1 by 1, since a drawable without an intrinsic size reports -1 and createBitmap rejects
     * sizes below 1.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The workspace takes the sizes in the specs whatever their mode, and each page is
        // measured at exactly that size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int pageWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int pageHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(pageWidth, pageHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Page i spans i*width to (i+1)*width; at width 720, page 2 sits at 1440 to 2160.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Realigns the scroll to the current page after a size change or the first layout, but not
        // during a snap.
        if (scroller.isFinished()) {
            scrollTo(currentScreen * width, 0);
        }
    }

    @Override
    public void computeScroll() {
        // True while the animation runs; each step scrolls and asks for another frame until it
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastMotionX = ev.getX();
            // A touch during a running snap is taken at once, so the user catches the moving page
            // instead of tapping a tile.
            dragging = !scroller.isFinished();
            break;
        case MotionEvent.ACTION_MOVE:
            if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
                dragging = true;
                // Resets the origin so the drag starts from here and the slop distance is not
                // added to the scroll.
                lastMotionX = ev.getX();
            }
            break;
        default:
            break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent and a cancel to the tile
        // under the finger.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Stops any snap so the drag starts from where the pages are now.
            scroller.forceFinished(true);
            lastMotionX = ev.getX();
            break;
        case MotionEvent.ACTION_MOVE:
            int maxScroll = (getChildCount() - 1) * getWidth();
            // Scrolls against the finger: moving left by 30 px adds 30 to scrollX; the result is
            // clamped between 0 and the last page, 1440 for 3 pages at width 720.
            int scrollX = (int) (getScrollX() + lastMotionX - ev.getX());
            scrollTo(Math.max(0, Math.min(scrollX, maxScroll)), 0);
            lastMotionX = ev.getX();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            velocityTracker.computeCurrentVelocity(1000);
            float velocity = velocityTracker.getXVelocity();
            // Nearest page by position, e.g. scrollX 1000 at width 720 rounds 1.39 to 1; the max
            // guards against a zero width.
            int target = Math.round((float) getScrollX() / Math.max(getWidth(), 1));
            // Positive velocity is a swipe to the right, towards the previous page: on page 1 at
            // scrollX 900 (rounds to 1), a fast swipe right gives page 0; when rounding has
            // already moved past the current page the fling changes nothing.
            if (velocity > minFlingVelocity * 10 && target >= currentScreen) {
                target = currentScreen - 1;
            } else if (velocity < -minFlingVelocity * 10 && target <= currentScreen) {
                target = currentScreen + 1;
            }
            snapToScreen(target);
            // Recycled and cleared so the next gesture obtains a fresh tracker.
            velocityTracker.recycle();
            velocityTracker = null;
            dragging = false;
            break;
        default:
            break;
        }
        // Always consumes, or the following move and up events would not arrive here.
        return true;
    }

    private void snapToScreen(int screen) {
        // Clamped like setCurrentScreen, but the listener is told only when the page actually
        // changes.
        int target = Math.max(0, Math.min(screen, getChildCount() - 1));
        if (target != currentScreen) {
            currentScreen = target;
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged(currentScreen);
            }
        }
        int dx = currentScreen * getWidth() - getScrollX();
        // Duration in ms equals the distance in pixels, capped at 400: dx -300 takes 300 ms, dx 0
        // ends at once.
        scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx), 400));
        // Triggers the redraw in which computeScroll starts stepping the animation.
        invalidate();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // onRestoreInstanceState reads back exactly this Bundle, with the "superState" and
        // "currentScreen" keys.
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putInt("currentScreen", currentScreen);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));
        // Clamped against the pages present at restore time, so it gives page 0 if none have been
        // added yet.
        setCurrentScreen(bundle.getInt("currentScreen"));
    }
}
