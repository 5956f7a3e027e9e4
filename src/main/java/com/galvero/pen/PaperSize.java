package com.galvero.pen;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The paper of a page range: pages pageFrom to pageTo of book bookNum are width by height dots.
 */
public class PaperSize implements Parcelable {

	/**
	 * Any new field must be written in writeToParcel and read in PaperSizeCreator.
	 */
	public int pageFrom, pageTo, width, height, bookNum;

	public static final Parcelable.Creator<PaperSize> CREATOR = new PaperSizeCreator();

	@Override
	public int describeContents() {
		// Only ints are written and never file descriptors, so no flags apply.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel output, int flags) {
		// Same order as PaperSizeCreator reads them back.
		output.writeInt(bookNum);
		output.writeInt(width);
		output.writeInt(height);
		output.writeInt(pageFrom);
		output.writeInt(pageTo);
	}
}
