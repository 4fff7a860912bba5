/*
 * A CompoundButton that draws a sliding on/off switch: a track, and a thumb showing the on or off
 * label. The constructor reads drawables, labels and sizes from the styleable attributes.
 * onMeasure builds the label layouts and sizes the thumb and switch, onLayout pins the switch
 * rectangle to the right padding, draw sets drawable bounds from that rectangle and thumbPos, and
 * onDraw paints the track, thumb and label. thumbPos runs from 0 (left) to 1 (right). Drags set it
 * directly, while setChecked animates it through ThumbPosProperty.
 */
package cn.dradaria.zbiglauncher.widget.settings;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.AllCapsTransformationMethod;
import android.text.method.TransformationMethod2;
import android.util.AttributeSet;
import android.util.FloatProperty;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import cn.dradaria.zbiglauncher.R;

public class NubiaSwitch extends CompoundButton
{
  /**
   * Merged into the drawable state while checked, so thumb and track selectors can show their
   * checked look.
   */
  private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
  /**
   * The animated property that setChecked hands to ObjectAnimator to slide the thumb.
   */
  private static final FloatProperty THUMB_POS = new ThumbPosProperty("thumbPos");
  /**
   * The switch rectangle in view coordinates; onLayout computes it, and draw, onDraw and the touch
   * hit test read it.
   */
  private int switchLeft;
  private int switchTop;
  private int switchRight;

private int switchBottom;

/**
 * The thumb in use; a drag sets it to pressedThumbDrawable, and ThumbAnimatorListener puts
 * defaultThumbDrawable back.
 */
private Drawable thumbDrawable;

private Drawable pressedThumbDrawable;

private Drawable trackDrawable;

private int switchMinWidth;

private int thumbTextPadding;

private CharSequence textOn;

private CharSequence textOff;

private boolean showText;

private boolean splitTrack;

private int switchPadding;

private ColorStateList textColors;

private Layout onLayout;

private Layout offLayout;

/**
 * 0 when idle, 1 after a down inside the thumb's hit area, 2 while dragging once movement passes
 * touchSlop.
 */
private int touchMode;

private int touchSlop;

/**
 * The drag origin, moved forward after each applied move so that deltas add up step by step.
 */
private float downX;

private float downY;

private int minFlingVelocity;

private ObjectAnimator thumbAnimator;

/**
 * Package-visible so that ThumbPosProperty can read it for the animator.
 */
float thumbPos;

private VelocityTracker velocityTracker = VelocityTracker.obtain();

private final Rect tempRect = new Rect();

/**
 * The thumb's content width without its drawable padding, set in onMeasure.
 */
private int thumbWidth;

/**
 * The whole switch size from onMeasure; the width is also reserved as compound padding.
 */
private int switchWidth;

private int switchHeight;

/**
 * Read from the same thumb attribute as thumbDrawable, and restored when a slide animation ends.
 */
Drawable defaultThumbDrawable;

private int thumbInset;

private TransformationMethod2 transformationMethod;

private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

public NubiaSwitch(Context context) {
    this(context, (AttributeSet)null);
 }

public NubiaSwitch(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.nubiaSwitchStyle);
 }

public NubiaSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
 }

public NubiaSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    Resources resources = getResources();
    float f = resources.getDisplayMetrics().density;
    textPaint.density = f;

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NubiaSwitch, defStyleAttr, defStyleRes);

    this.defaultThumbDrawable = typedArray.getDrawable(R.styleable.NubiaSwitch_thumb);
    this.thumbDrawable = typedArray.getDrawable(R.styleable.NubiaSwitch_thumb);
    // With the callback set, the drawable can invalidate this view; verifyDrawable accepts thumb
    // and track for that.
    if (this.thumbDrawable != null)
      this.thumbDrawable.setCallback(this);
    // The pressed thumb comes from a fixed drawable resource rather than an attribute, so styles
    // cannot change it.
    this.pressedThumbDrawable = resources.getDrawable(R.drawable.switch_thumb_pressed_material);
    if (this.pressedThumbDrawable != null)
      this.pressedThumbDrawable.setCallback(this);
    this.trackDrawable = typedArray.getDrawable(R.styleable.NubiaSwitch_track);
    if (this.trackDrawable != null) {
      this.trackDrawable.setCallback(this);
    }
    this.thumbInset = resources.getDimensionPixelSize(R.dimen.switch_thumb_inset);
    this.textOn = typedArray.getText(R.styleable.NubiaSwitch_textOn);
    this.textOff = typedArray.getText(R.styleable.NubiaSwitch_textOff);
    this.showText = typedArray.getBoolean(R.styleable.NubiaSwitch_showText, true);
    this.thumbTextPadding = typedArray.getDimensionPixelSize(R.styleable.NubiaSwitch_thumbTextPadding, 0);

    this.switchMinWidth = typedArray.getDimensionPixelSize(R.styleable.NubiaSwitch_switchMinWidth, 0);

    this.switchPadding = typedArray.getDimensionPixelSize(R.styleable.NubiaSwitch_switchPadding, 0);

    this.splitTrack = typedArray.getBoolean(R.styleable.NubiaSwitch_splitTrack, false);

    int i = typedArray.getResourceId(R.styleable.NubiaSwitch_switchTextAppearance, 0);
    // Colours, text size, typeface and the transformation are set up only when the attribute holds a
    // text appearance, whose colours and size the labels take. Otherwise textColors and
    // transformationMethod stay null, and labels are drawn untransformed in the paint's current
    // colour.
    if (i != 0) {
      TypedArray appearance = context.obtainStyledAttributes(i,
          new int[] { android.R.attr.textSize, android.R.attr.textColor });
      ColorStateList colors = appearance.getColorStateList(1);
      if (colors != null) {
        this.textColors = colors;
       } else {
        this.textColors = getTextColors();
       }
      int titleSize = appearance.getDimensionPixelSize(0, 0);
      appearance.recycle();
      // A size of 0 means the appearance sets none, so the paint keeps its current size.
      if ((titleSize != 0) && (titleSize != textPaint.getTextSize())) {
        textPaint.setTextSize(titleSize);
        requestLayout();
       }

      // Bold, skew and typeface are cleared, so labels use plain default text.
      textPaint.setFakeBoldText(false);
      textPaint.setTextSkewX(0.0F);
      if (textPaint.getTypeface() != null) {
        textPaint.setTypeface(null);
        requestLayout();
        invalidate();
       }

      // Labels are shown upper-cased, and allowing length changes lets the transformed text differ
      // in length from the source.
      this.transformationMethod = new AllCapsTransformationMethod(getContext());
      this.transformationMethod.setLengthChangesAllowed(true);
     }

    typedArray.recycle();

    ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
    this.touchSlop = viewConfiguration.getScaledTouchSlop();
    this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();

    // refreshDrawableState pushes the initial state to the thumb and track. setChecked places the
    // thumb at 0 or 1 without animation, because the view is not attached yet.
    refreshDrawableState();

    setChecked(isChecked());
 }

/**
 * Lays the label out as exactly as wide as its transformed text needs, rounded up, so that onDraw
 * can centre it by its width.
 */
private Layout makeLayout(CharSequence text)
 {
  CharSequence localObject;

  if (this.transformationMethod != null)
   {
    localObject = this.transformationMethod.getTransformation(text, this);
  } else {
    localObject = text;
   }

  return new StaticLayout(localObject, this.textPaint, (int)Math.ceil(Layout.getDesiredWidth(localObject, this.textPaint)), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
 }

private void setThumbPosition(float position)
 {
  this.thumbPos = position;
  invalidate();
 }

// Lets ThumbPosProperty move the thumb from outside this class.
static void updateThumbPosition(NubiaSwitch view, float position)
 {
  view.setThumbPosition(position);
 }

private boolean isThumbOnRight()
 {
  if (this.thumbPos > 0.5F)
   return true;
  return false;
 }

/**
 * Converts thumbPos to pixels across the scroll range, rounded to the nearest pixel: with a range
 * of 40, thumbPos 0.5 gives 20.
 */
private int getThumbOffset()
 {
  int i7 = (int)(0.5F + this.thumbPos * getThumbScrollRange());
  return i7;
 }

/**
 * The thumb's free travel is the switch width minus the thumb width, the track padding and
 * thumbInset on both sides. For example, width 100, thumb 42, padding 4 per side and inset 2 gives
 * 100-42-8-4 = 46. Without a track the range is 0.
 */
private int getThumbScrollRange()
 {
  if (this.trackDrawable != null)
   {
    this.trackDrawable.getPadding(this.tempRect);
    Drawable localDrawable = this.thumbDrawable;

    Insets localInsetValues = Insets.NONE;

    return this.switchWidth - this.thumbWidth - this.tempRect.left - this.tempRect.right - localInsetValues.left - localInsetValues.right - this.thumbInset - this.thumbInset;
  }

  return 0;
 }

/**
 * Clears the old thumb's callback before attaching the new one, so the replaced drawable no longer
 * invalidates this view, then requests layout for the new size.
 */
public final void setThumbDrawable(Drawable drawable)
 {
  if (this.thumbDrawable != null)
    this.thumbDrawable.setCallback(null);
  this.thumbDrawable = drawable;
  if (this.thumbDrawable != null)
    this.thumbDrawable.setCallback(this);
  requestLayout();
 }

/**
 * Runs before onDraw to set bounds. The track fills the switch rectangle. The thumb starts at
 * switchLeft plus thumbInset, the thumb offset and the track's left padding, widened by its own
 * padding. The background hotspot follows the thumb, so touch feedback starts there.
 */
public void draw(Canvas canvas)
 {
  Rect localObject1 = this.tempRect;

  int n1 = this.switchLeft;
  int i6 = this.switchTop;
  int n2 = this.switchRight;
  int i8 = this.switchBottom;
  int n3 = n1 + this.thumbInset;
  int i3 = getThumbOffset();
  n3 += i3;
  Drawable localDrawable1 = this.thumbDrawable;
  Insets localInsetValues = Insets.NONE;
  if (this.trackDrawable != null)
   {
    this.trackDrawable.getPadding(localObject1);
    n3 += localObject1.left;

    int i19 = i6;
    int i10 = i8;
    if (localInsetValues != Insets.NONE)
     {
      int i13 = localInsetValues.left - localObject1.left;
      int i16 = localInsetValues.right - localObject1.right;

      if (localInsetValues.top > localObject1.top)
        i19 += (localInsetValues.top - localObject1.top);
      if (localInsetValues.bottom > localObject1.bottom) {
        i10 -= (localInsetValues.bottom - localObject1.bottom);
       }
     }

    this.trackDrawable.setBounds(n1, i19, n2, i10);
   }
  Drawable localDrawable2;
  int i1;
  int i2;
  if (this.thumbDrawable != null)
   {
    this.thumbDrawable.getPadding(localObject1);

    i1 = n3 - localObject1.left;
    i2 = n3 + this.thumbWidth + localObject1.right;

    this.thumbDrawable.setBounds(i1, i6, i2, i8);

    localDrawable2 = getBackground();
    if (localDrawable2 != null)
    {
      localDrawable2.setHotspotBounds(i1, i6, i2, i8);
    }
   }

  super.draw(canvas);
 }

/**
 * Copies the view's state to the thumb and track, so their selectors follow the pressed and
 * checked states.
 */
protected void drawableStateChanged()
 {
  super.drawableStateChanged();
  int[] iArr = getDrawableState();
  if (this.thumbDrawable != null)
    this.thumbDrawable.setState(iArr);
  if (this.trackDrawable != null)
    this.trackDrawable.setState(iArr);
  invalidate();
 }

/**
 * Both sides reserve the switch width, plus switchPadding when there is text.
 */
public int getCompoundPaddingLeft()
 {
  int i = super.getCompoundPaddingLeft() + this.switchWidth;
  if (!TextUtils.isEmpty(getText())) {
    i += this.switchPadding;
   }
  return i;
 }

public int getCompoundPaddingRight()
 {
  int i = super.getCompoundPaddingRight() + this.switchWidth;
  if (!TextUtils.isEmpty(getText())) {
    i += this.switchPadding;
   }
  return i;
 }

public void jumpDrawablesToCurrentState()
 {
  super.jumpDrawablesToCurrentState();
  if (this.thumbDrawable != null)
    this.thumbDrawable.jumpToCurrentState();
  if (this.trackDrawable != null)
    this.trackDrawable.jumpToCurrentState();
  // A running slide is ended rather than cancelled, so the thumb lands on its target at once.
  if ((this.thumbAnimator != null) && (this.thumbAnimator.isRunning()))
   {
    this.thumbAnimator.end();
    this.thumbAnimator = null;
   }
 }

protected int[] onCreateDrawableState(int extraSpace)
 {
  // One extra slot is asked for so that the checked state fits into the array when it is merged.
  int[] arrayOfInt = super.onCreateDrawableState(extraSpace + 1);
  if (isChecked())
    mergeDrawableStates(arrayOfInt, CHECKED_STATE_SET);
  return arrayOfInt;
 }

protected void onDraw(Canvas canvas)
 {
  super.onDraw(canvas);

  Rect localRect = this.tempRect;
  Drawable localDrawable1 = this.trackDrawable;
  Drawable localDrawable2;
  int i3;
  if (localDrawable1 != null)
    localDrawable1.getPadding(localRect);
   else {
    localRect.setEmpty();
   }
  i3 = this.switchTop;
  int i2 = this.switchBottom;

  // The label's vertical space is the switch rectangle minus the track's top and bottom padding.
  i3 += localRect.top;
  i2 -= localRect.bottom;

  localDrawable2 = this.thumbDrawable;
  if (localDrawable1 != null)
  {
   // With splitTrack, the thumb's bounds are clipped out, so the track is not painted underneath
   // the thumb.
   if ((this.splitTrack) && (localDrawable2 != null)) {
     Insets localInsetValues = Insets.NONE;

     localDrawable2.copyBounds(localRect);
     localRect.left += localInsetValues.left;
     localRect.right -= localInsetValues.right;

     int count = canvas.save();
     canvas.clipRect(localRect, Region.Op.DIFFERENCE);
     localDrawable1.draw(canvas);
     canvas.restoreToCount(count);
   } else {
     localDrawable1.draw(canvas);
   }
  }
  int n = canvas.save();
  boolean bool;
  int[] arrayOfInt;
  int i6;
  int i7;
  if (localDrawable2 != null) {
    localDrawable2.draw(canvas);
   }

  Layout localObject;
  // The label follows the thumb's side rather than isChecked, so it flips halfway through a drag
  // or a slide.
  bool = isThumbOnRight();
  if (bool)
    localObject = this.onLayout;
   else {
    localObject = this.offLayout;
   }

  if (localObject != null) {
    arrayOfInt = getDrawableState();
    if (this.textColors != null)
       this.textPaint.setColor(this.textColors.getColorForState(arrayOfInt, 0));
    this.textPaint.drawableState = arrayOfInt;

    if (localDrawable2 != null) {
      localRect = localDrawable2.getBounds();
      // left plus right is twice the thumb's centre x: bounds 60..102 give 81, and a 30 px label
      // then starts at 66. Without a thumb, the view width is used, which centres the label in the
      // view.
      i6 = localRect.left + localRect.right;
     }
    else {
      i6 = getWidth();
     }
    i7 = i6 / 2 - localObject.getWidth() / 2;
    i6 = (i3 + i2) / 2 - localObject.getHeight() / 2;
    canvas.translate(i7, i6);
    localObject.draw(canvas);
   }
  canvas.restoreToCount(n);
 }

public void onInitializeAccessibilityEvent(AccessibilityEvent event)
 {
  super.onInitializeAccessibilityEvent(event);
  event.setClassName(NubiaSwitch.class.getName());
 }

public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info)
 {
  super.onInitializeAccessibilityNodeInfo(info);
  info.setClassName(NubiaSwitch.class.getName());

  // The current state's label is appended to the node text after a space, or used alone when the
  // node has no text.
  CharSequence str = isChecked() ? this.textOn : this.textOff;

  if (!TextUtils.isEmpty(str))
   {
    CharSequence nodeText = info.getText();
    if (TextUtils.isEmpty(nodeText))
     {
       info.setText(str);
     }
     else
     {
       StringBuilder builder = new StringBuilder();
       builder.append(nodeText).append(' ').append(str);
        info.setText(builder);
     }
   }
 }

/**
 * Pins the switch against the right padding. Vertical placement follows the vertical gravity:
 * centred, at the bottom, or else at the top.
 */
protected void onLayout(boolean changed, int left, int top, int right, int bottom)
 {
  super.onLayout(changed, left, top, right, bottom);

  int i = 0;
  int n = 0;

  if (this.thumbDrawable != null)
   {
    Rect localRect = this.tempRect;
    if (this.trackDrawable != null)
      this.trackDrawable.getPadding(localRect);
    else {
       localRect.setEmpty();
     }
    Insets localInsetValues = Insets.NONE;
    i = Math.max(0, localInsetValues.left - localRect.left);

    n = Math.max(0, localInsetValues.right - localRect.right);
   }
   else {
    i = 0;
    n = 0;
   }

  // The switch's right edge is the width minus the right padding, and its left edge is that minus
  // switchWidth. For example, width 300, padding 16 and switchWidth 100 give right 284 and left
  // 184.
  int i2 = getWidth() - getPaddingRight() - n;
  int i3 = i2 - this.switchWidth;
  this.switchLeft = (i3 + i + n);
  int m;
  int k;
  switch (Gravity.VERTICAL_GRAVITY_MASK & getGravity())
   {
   case Gravity.CENTER_VERTICAL:
    // Centred: the midpoint of the padded height minus half the switch height.
    m = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2 - this.switchHeight / 2;
    k = this.switchHeight + m;
    break;
   case Gravity.BOTTOM:
    k = getHeight() - getPaddingBottom();
    m = k - this.switchHeight;
    break;
   default:
    m = getPaddingTop();
    k = this.switchHeight + m;
    break;
  }
  this.switchTop = m;
  this.switchBottom = k;
  this.switchRight = i2;
 }

public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
 {
  int i3 = 0;
  int n1 = 0;
  int m = 0;
  Insets localObject1;
  int i8;

  // Label layouts are built on the first measure and reused afterwards.
  if (this.showText)
   {
    if (this.onLayout == null)
      this.onLayout = makeLayout(this.textOn);
    if (this.offLayout == null) {
      this.offLayout = makeLayout(this.textOff);
     }
   }

  Object localObject2 = this.tempRect;
  int n2;
  if (this.thumbDrawable != null)
   {
    this.thumbDrawable.getPadding((Rect)localObject2);

    i3 = this.thumbDrawable.getIntrinsicWidth() - ((Rect)localObject2).left - ((Rect)localObject2).right;

    n2 = this.thumbDrawable.getIntrinsicHeight();
   }
   else {
    n2 = 0;
    i3 = 0;
   }

  i8 = 0;
  if (this.showText) {
     // The thumb width is the larger of the widest label plus thumbTextPadding on both sides and the
     // thumb's intrinsic width minus its padding. For example, a 30 px label with padding 6 gives
     // 42.
     i8 = Math.max(this.onLayout.getWidth(), this.offLayout.getWidth()) + this.thumbTextPadding * 2;
   }
  this.thumbWidth = Math.max(i8, i3);
  if (this.trackDrawable != null)
   {
    this.trackDrawable.getPadding((Rect)localObject2);
    n1 = this.trackDrawable.getIntrinsicHeight();
   }
   else {
    ((Rect)localObject2).setEmpty();
   }

  m = ((Rect)localObject2).left;
  int i1 = ((Rect)localObject2).right;
  if (this.thumbDrawable != null)
   {
    localObject1 = Insets.NONE;
    m = Math.max(m, localObject1.left);

    i1 = Math.max(i1, localObject1.right);
   }

  // The width fits two thumbs plus the larger track or thumb inset on each side, but is never less
  // than switchMinWidth; a thumb of 42 with padding 4 and 4 gives 92.
  i8 = Math.max(this.switchMinWidth, this.thumbWidth * 2 + m + i1);
  i3 = Math.max(n1, n2);
  this.switchWidth = i8;
  this.switchHeight = i3;

  super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  int i4 = getMeasuredHeight();
  // The height is the taller of track and thumb, and the measured height is raised to it when the
  // text alone measured shorter.
  if (i4 < i3)
    setMeasuredDimension(getMeasuredWidthAndState(), i3);
 }

public void onPopulateAccessibilityEvent(AccessibilityEvent event)
 {
  super.onPopulateAccessibilityEvent(event);

  // Adds the current state's label so that announcements include it; a null label adds nothing.
  CharSequence localObject = isChecked() ? this.textOn : this.textOff;

  if (localObject != null)
    event.getText().add(localObject);
 }

public boolean onTouchEvent(MotionEvent event) {
    boolean bool = true;
    boolean bool1 = false;
    this.velocityTracker.addMovement(event);
    switch (event.getActionMasked()) {
    case MotionEvent.ACTION_DOWN:
    {
        float f1 = event.getX();
        float f2 = event.getY();
        if (isEnabled()) {
           int k = getThumbOffset();
           this.thumbDrawable.getPadding(this.tempRect);
           int m = this.switchTop - this.touchSlop;

           int n = this.switchLeft;
           // The hit area is the thumb's box at its current offset, extended by touchSlop, so a
           // near miss still arms a drag.
           int i1 = k - this.touchSlop + n;
           int i2 = i1 + this.thumbWidth + this.tempRect.left + this.tempRect.right + this.touchSlop;
           int i3 = this.switchBottom + this.touchSlop;

           if ((f1 > i1) && (f1 < i2) && (f2 > m) && (f2 < i3))
           {
             // Mode 1 only records the starting point; a drag begins on a later move.
             this.touchMode = 1;
             this.downX = f1;
             this.downY = f2;
           }
         }
    }
    break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
        // After a real drag the end state is chosen here. A fast fling takes its direction, with
        // rightward meaning on. A slow release takes the side the thumb is nearer. A cancel keeps
        // the current checked state.
        if (this.touchMode == 2) {
            this.touchMode = 0;
            if ((event.getAction() == MotionEvent.ACTION_UP) && (isEnabled())) {
                // Velocity is in pixels per second, matching the units of minFlingVelocity.
                this.velocityTracker.computeCurrentVelocity(1000);
                float f3 = this.velocityTracker.getXVelocity();
                if (Math.abs(f3) > this.minFlingVelocity) {
                    if (f3 > 0.0F)
                        bool1 = true;
                } else {
                    bool1 = isThumbOnRight();
                }
            } else {
                bool1 = isChecked();
            }
            // The pressed thumb is set before setChecked, so the slide shows it until
            // ThumbAnimatorListener restores the default.
            setThumbDrawable(this.pressedThumbDrawable);
            setChecked(bool1);
            // Sending a CANCEL copy first clears the pressed state, so the UP passed on afterwards
            // does not toggle the switch a second time.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            super.onTouchEvent(event);
            return bool;
        }
        // A tap that never became a drag resets the state and falls through to the normal click
        // handling, which toggles the switch.
        this.touchMode = 0;
        this.velocityTracker.clear();
        break;
    case MotionEvent.ACTION_MOVE:
        switch (this.touchMode) {
        case 1:
        {
            float localFloat1 = event.getX();
            float localFloat2 = event.getY();
            // Movement past touchSlop on either axis starts the drag, and the parent is told not
            // to intercept, so scrolling containers leave the gesture here.
            if ((Math.abs(localFloat1 - this.downX) > this.touchSlop) || (Math.abs(localFloat2 - this.downY) > this.touchSlop)) {
                this.touchMode = 2;
                getParent().requestDisallowInterceptTouchEvent(bool);
                this.downX = localFloat1;
                this.downY = localFloat2;
                return bool;
            }
            return super.onTouchEvent(event);
        }
        case 2:
        {
            float localFloat1 = event.getX();
            int i1 = getThumbScrollRange();
            // The pixel delta becomes a fraction of the scroll range, is added to thumbPos and is
            // clamped to 0..1. With a range of 46, a 23 px move from 0 gives 0.5. With no range,
            // any move jumps fully to one side.
            float localFloat3 = localFloat1 - this.downX;
            float localFloat4;
            if (i1 != 0)
                localFloat4 = localFloat3 / i1;
            else if (localFloat3 > 0.0F)
                localFloat4 = 1.0F;
            else
                localFloat4 = -1.0F;
            localFloat4 += this.thumbPos;

            if (localFloat4 < 0.0F)
                localFloat4 = 0.0F;
            else if (localFloat4 > 1.0F)
                localFloat4 = 1.0F;
            // downX moves only when the position changes, so at a clamped end the finger must
            // first undo the overshoot before the thumb moves back.
            if (localFloat4 != this.thumbPos) {
                this.downX = localFloat1;
                setThumbPosition(localFloat4);
            }
            return bool;
        }
        default:
            return super.onTouchEvent(event);
        }
    default:
        break;
    }
    return super.onTouchEvent(event);
}

public void setChecked(boolean checked)
 {
  boolean bool = true;

  super.setChecked(checked);

  bool = isChecked();
  // When the view is attached and laid out, the thumb slides to 0 or 1 over 250 ms, and autoCancel
  // stops an older slide on the same property. Otherwise the thumb jumps there and any running
  // slide is cancelled.
  if ((isAttachedToWindow()) && (isLaidOut()))
   {
    float f1 = bool ? 1.0F : 0.0F;
    this.thumbAnimator = ObjectAnimator.ofFloat(this, THUMB_POS, new float[] { f1 });

    this.thumbAnimator.setDuration(250L);
    this.thumbAnimator.setAutoCancel(true);
    this.thumbAnimator.addListener(new ThumbAnimatorListener(this));
    this.thumbAnimator.start();
   }
   else
   {
     if (this.thumbAnimator != null) {
       this.thumbAnimator.cancel();
     }
     float f2 = bool ? 1.0F : 0.0F;
     setThumbPosition(f2);
   }
 }

public void toggle()
 {
  setChecked(!isChecked());
 }

protected boolean verifyDrawable(Drawable who)
 {
  // Accepts the thumb and track, so their callbacks can invalidate this view.
  return super.verifyDrawable(who) || who.equals(this.thumbDrawable) || who.equals(this.trackDrawable);
 }
}
