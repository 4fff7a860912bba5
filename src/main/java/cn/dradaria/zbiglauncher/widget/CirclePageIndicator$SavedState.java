/*
 * Carries the indicator's current page through view state saving: the page int is written after
 * the superclass state, and the parcel constructor reads it back in that same order.
 */
package cn.dradaria.zbiglauncher.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class CirclePageIndicator$SavedState extends View.BaseSavedState {

	int currentPage;
	public static final Creator CREATOR = new SavedStateCreator();

	CirclePageIndicator$SavedState(Parcel p) {
		super(p);
		currentPage = p.readInt();
	}

	public CirclePageIndicator$SavedState(Parcelable p) {
		super(p);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(currentPage);
	}

}
