/*
 * Rebuilds CirclePageIndicator$SavedState objects from a Parcel and makes typed arrays of them, as
 * Android's Parcelable.Creator contract needs when restoring saved view state.
 */
package cn.dradaria.zbiglauncher.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<CirclePageIndicator$SavedState> {
    public CirclePageIndicator$SavedState createFromParcel(Parcel in) {
        return new CirclePageIndicator$SavedState(in);
    }

    public CirclePageIndicator$SavedState[] newArray(int size) {
        return new CirclePageIndicator$SavedState[size];
    }
}
