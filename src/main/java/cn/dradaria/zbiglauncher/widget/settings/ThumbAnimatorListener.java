/*
 * Puts the switch's default thumb back when a thumb slide ends, replacing the pressed thumb that
 * was set at the end of a drag.
 */
package cn.dradaria.zbiglauncher.widget.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ThumbAnimatorListener extends AnimatorListenerAdapter
{
  final NubiaSwitch owner;

  ThumbAnimatorListener(NubiaSwitch paramNubiaSwitch)
  {
    this.owner = paramNubiaSwitch;
  }

  @Override
  public final void onAnimationEnd(Animator paramAnimator)
  {
    this.owner.setThumbDrawable(this.owner.defaultThumbDrawable);
  }
}
