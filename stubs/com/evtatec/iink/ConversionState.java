// Stand-in for the ink engine (a handwriting recognition engine that can't be had here): the
// conversion states of a block; ContentNode uses the ordinals as bits, HANDWRITING being bit 0.
package com.evtatec.iink;

public enum ConversionState
{
	HANDWRITING,
	DIGITAL_PUBLISH,
	DIGITAL_EDIT
}
