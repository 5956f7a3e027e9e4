// Stand-in for the ink engine (a handwriting recognition engine that can't be had here): the kind
// of pointer that feeds an Editor.
package com.evtatec.iink;

public enum PointerType
{
	PEN
}
