/*
 * The pen actions of a dot, each with the int stored in AFDot.a.
 */
package com.galvero.structure;

public enum DotType {
	PEN_ACTION_DOWN(0), PEN_ACTION_MOVE(1), PEN_ACTION_UP(2);

	private final int value;

	DotType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
