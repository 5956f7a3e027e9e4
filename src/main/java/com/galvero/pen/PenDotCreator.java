package com.galvero.pen;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an _AFDot from a Parcel by reading six ints in the order _AFDot.writeToParcel writes
 * them: x, y, page, force, time, pressure.
 */
final class PenDotCreator implements Parcelable.Creator<_AFDot> {

	@Override
	public _AFDot createFromParcel(Parcel input) {
		_AFDot dot = new _AFDot();
		dot.x = input.readInt();
		dot.y = input.readInt();
		dot.page = input.readInt();
		dot.force = input.readInt();
		dot.time = input.readInt();
		dot.pressure = input.readInt();
		return dot;
	}

	@Override
	public _AFDot[] newArray(int size) {
		return new _AFDot[size];
	}
}
