/*
 * A bold white TextView drawn as a rounded, colored pill placed over a target view. When a target
 * is given, the constructor wraps it: the target is moved into a new FrameLayout that takes its
 * place in the parent, and the badge is added on top, hidden. For a TabWidget, the FrameLayout is
 * instead added inside the tab at tabIndex. show lazily builds the rounded background, positions
 * the badge with FrameLayout gravity and margins, and makes it visible; hide only sets it to GONE.
 * isShown reports the badge's own flag rather than the view hierarchy's visibility.
 */
package cn.dradaria.zbiglauncher.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class BadgeView extends TextView {
	private static final int POSITION_TOP_LEFT = 1;
	private static final int POSITION_TOP_RIGHT = 2;
	private static final int POSITION_BOTTOM_LEFT = 3;
	private static final int POSITION_BOTTOM_RIGHT = 4;
	private static final int POSITION_CENTER = 5;
	private static final int DEFAULT_MARGIN_DIP = 5;
	private static final int DEFAULT_LR_PADDING_DIP = 5;
	private static final int BADGE_COLOR = Color.parseColor("#00AEF5");
	/**
	 * Static, so each new badge replaces the pair shared by all instances.
	 */
	private static Animation fadeIn;
	private static Animation fadeOut;
	private Context context;
	private View target;
	/**
	 * One of the POSITION constants; applyLayoutParams handles values 1 to 5, and any other value
	 * leaves the default gravity with no margins.
	 */
	private int badgeGravity;
	private int tabIndex;
	private int horizontalMargin;
	private int verticalMargin;
	private int badgeColor;
	/**
	 * Tracks show and hide calls and is returned by isShown.
	 */
	private boolean visible;
	private ShapeDrawable background;
	
	public BadgeView(Context context) {
		this(context, (AttributeSet) null, android.R.attr.textViewStyle);
	}

	public BadgeView(Context context, View target) {
		this(context, (AttributeSet) null, android.R.attr.textViewStyle, target,
				0);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, null, 0);
	}

	public BadgeView(Context context, TabWidget target, int tabIndex) {
		this(context, null, android.R.attr.textViewStyle, target, tabIndex);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle,
			View target, int tabIndex) {
		super(context, attrs, defStyle);
		init(context, target, tabIndex);
	}

	private void init(Context context, View target, int tabIndex) {
		this.context = context;
		this.target = target;
		this.tabIndex = tabIndex;
		badgeGravity = POSITION_TOP_RIGHT;
		// Example: 5 dp at density 2.0 gives 10 px; dpToPx truncates fractional pixels.
		horizontalMargin = dpToPx(DEFAULT_MARGIN_DIP);
		verticalMargin = horizontalMargin;
		badgeColor = BADGE_COLOR;
		this.setTypeface(Typeface.DEFAULT_BOLD);
		int paddingPixels = dpToPx(DEFAULT_LR_PADDING_DIP);
		this.setPadding(paddingPixels, 0, paddingPixels, 0);
		this.setTextColor(Color.WHITE);
		fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(200);
		fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setDuration(200);
		visible = false;
		// A badge with a target stays GONE until show is called; one without a target is shown at
		// once.
		if (this.target != null) {
			applyTo(this.target);
		} else {
			show();
		}
	}

	private void applyTo(View target) {
		// Read before the target is moved, so the wrapper can take over the same layout params and
		// parent.
		ViewGroup.LayoutParams lp = target.getLayoutParams();
		ViewParent parent = target.getParent();
		FrameLayout container = new FrameLayout(context);
		if (target instanceof TabWidget) {
			// The badge then attaches to the tab's child view, which must be a ViewGroup for the
			// cast below.
			target = ((TabWidget) target).getChildTabViewAt(tabIndex);
			this.target = target;
			((ViewGroup) target).addView(container, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			this.setVisibility(View.GONE);
			container.addView(this);
		} else {
			// The target must already be attached to a ViewGroup parent; otherwise the cast or
			// indexOfChild fails.
			ViewGroup group = (ViewGroup) parent;
			int index = group.indexOfChild(target);
			group.removeView(target);
			// Reinserted at the same index with the original params, so the siblings' layout stays
			// the same.
			group.addView(container, index, lp);
			container.addView(target);
			this.setVisibility(View.GONE);
			container.addView(this);
			group.invalidate();
		}
	}

	@Override
	public boolean isShown() {
		return visible;
	}

	/**
	 * Converts with the current display density and casts to int, dropping any fraction.
	 */
	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * Example for POSITION_BOTTOM_RIGHT with 10 px margins: gravity BOTTOM|RIGHT, right and bottom
	 * margins 10, left and top 0.
	 */
	private void applyLayoutParams() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		switch (badgeGravity) {
		case POSITION_BOTTOM_LEFT:
			lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
			lp.setMargins(horizontalMargin, 0, 0, verticalMargin);
			break;
		case POSITION_BOTTOM_RIGHT:
			lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
			lp.setMargins(0, 0, horizontalMargin, verticalMargin);
			break;
		case POSITION_TOP_LEFT:
			lp.gravity = Gravity.TOP | Gravity.LEFT;
			lp.setMargins(horizontalMargin, verticalMargin, 0, 0);
			break;
		case POSITION_TOP_RIGHT:
			lp.gravity = Gravity.TOP | Gravity.RIGHT;
			lp.setMargins(0, verticalMargin, horizontalMargin, 0);
			break;
		case POSITION_CENTER:
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, 0, 0, 0);
			break;
		}

		setLayoutParams(lp);
	}

	public final void show() {
		// A background already set on the view is kept; the rounded shape is used only when none
		// exists.
		Drawable badge = getBackground();
		if (badge == null) {
			if (background == null) {
				// Eight values give the x and y radius for each of the four corners, all 8 dp.
				float[] corner = { dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8),
						dpToPx(8), dpToPx(8), dpToPx(8) };
				// Null inset and inner radii make a solid rounded rectangle with no hole.
				RoundRectShape roundRect = new RoundRectShape(corner, null,
						null);
				background = new ShapeDrawable(roundRect);
				Paint paint = background.getPaint();
				paint.setColor(badgeColor);
			}
			setBackgroundDrawable(background);
		}
		applyLayoutParams();
		this.setVisibility(View.VISIBLE);
		visible = true;
	}

	public final void hide() {
		// Only hides the badge; the wrapping FrameLayout stays in the hierarchy.
		this.setVisibility(View.GONE);
		visible = false;
	}
}
