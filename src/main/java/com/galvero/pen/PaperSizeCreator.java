/*
 * Rebuilds a PaperSize from a Parcel by reading five ints in order: book number, width, height,
 * first page and last page. The writing side must write them in that same order.
 */
package com.galvero.pen;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperSizeCreator implements Parcelable.Creator<PaperSize> {

	@Override
	public PaperSize createFromParcel(Parcel input) {
		PaperSize size = new PaperSize();
		size.bookNum = input.readInt();
		size.width = input.readInt();
		size.height = input.readInt();
		size.pageFrom = input.readInt();
		size.pageTo = input.readInt();
		return size;
	}

	@Override
	public PaperSize[] newArray(int size) {
		return new PaperSize[size];
	}
}
