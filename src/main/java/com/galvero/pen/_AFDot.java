/*
 * Carries one pen dot as six ints across a Parcel. writeToParcel writes them in field order, and
 * CREATOR, a PenDotCreator, reads them back in that same order.
 */
package com.galvero.pen;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable helper object for marshalling dot data.
 * 
 */
class _AFDot implements Parcelable {

	public int x, y, page, force, time, pressure;
	
	public static final Parcelable.Creator<_AFDot> CREATOR = new PenDotCreator();
	
	public _AFDot() { }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel output, int flags) {
		output.writeInt(x);
		output.writeInt(y);
		output.writeInt(page);
		output.writeInt(force);
		output.writeInt(time);
		output.writeInt(pressure);
	}
}
