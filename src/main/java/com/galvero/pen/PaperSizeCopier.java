/*
 * Makes a fresh PaperSize by writing one into a pooled Parcel and reading it back through CREATOR.
 */
package com.galvero.pen;

import android.os.Parcel;

/**
 * Copies a PaperSize through a Parcel.
 */
class PaperSizeCopier {

	static Object copy(PaperSize size) {
		Parcel parcel = Parcel.obtain();
		try {
			size.writeToParcel(parcel, 0);
			// Rewinds the Parcel so createFromParcel starts at the first int written.
			parcel.setDataPosition(0);
			return PaperSize.CREATOR.createFromParcel(parcel);
		} finally {
			parcel.recycle();
		}
	}
}
