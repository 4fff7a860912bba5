/*
 * Lets ObjectAnimator read the switch's thumbPos and write it through the switch's static updater,
 * which redraws the view.
 */
package cn.dradaria.zbiglauncher.widget.settings;

import android.util.FloatProperty;

final class ThumbPosProperty extends FloatProperty
{
  ThumbPosProperty(String paramString)
  {
    super(paramString);
  }

  @Override
  public final void setValue(Object paramObject, float paramFloat)
  {
    NubiaSwitch.updateThumbPosition((NubiaSwitch)paramObject, paramFloat);
  }

  @Override
  public final Object get(Object paramObject)
  {
    return Float.valueOf(((NubiaSwitch)paramObject).thumbPos);
  }
}
