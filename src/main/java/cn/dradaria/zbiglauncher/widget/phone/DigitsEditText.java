/*
 * An EditText for digit entry that keeps the soft keyboard from opening on focus and reduces the
 * accessibility events it sends. The constructor adds the no-suggestions input flag. It then calls
 * the platform setter that stops the keyboard showing on focus, through reflection, and below
 * Android 5.1 it also calls the older setter name. A failed lookup is only printed, and the field
 * still works. sendAccessibilityEventUnchecked reports each text change as a single character
 * added or removed at the end, and drops focus events.
 */
package cn.dradaria.zbiglauncher.widget.phone;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import java.lang.reflect.Method;

public class DigitsEditText extends EditText{

    public DigitsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        try {
            Method setShowSoftInputOnFocus = EditText.class.getMethod(
                    "setShowSoftInputOnFocus" ,boolean.class);
            setShowSoftInputOnFocus.setAccessible(false);
            setShowSoftInputOnFocus.invoke(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                Method setSoftInputOnFocus = EditText.class.getMethod("setSoftInputOnFocus", boolean.class);
                setSoftInputOnFocus.setAccessible(false);
                setSoftInputOnFocus.invoke(this,false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
        // A net gain is reported as one character added at the old end, and a net loss as one
        // removed from the last old position. For example, before text "123" with 2 added and 0
        // removed gives fromIndex 3 and an added count of 1. Equal counts send nothing.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED) {
            final int addedCount = event.getAddedCount();
            final int removedCount = event.getRemovedCount();
            final int beforeLength = event.getBeforeText().length();

            //find real change values
            if (addedCount > removedCount) {
                event.setRemovedCount(0);
                event.setAddedCount(1);
                event.setFromIndex(beforeLength);
            } else if (removedCount > addedCount) {
                event.setRemovedCount(1);
                event.setAddedCount(0);
                event.setFromIndex(beforeLength - 1);
            } else {
                return;
            }
        }else if(event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED){
            return;
        }
        super.sendAccessibilityEventUnchecked(event);
    }
}
