package com.galvero.structure;

/**
 * One pen dot: a is the DotType value, b x, c y, d the page, e the book number, f and g the paper
 * width and height.
 */
public class AFDot {

	public int a, b, c, d, e, f, g;

	public AFDot() {
	}

	/**
	 * The arguments run page, y, x but fill d, c and b; e, f and g stay 0.
	 */
	public AFDot(int type, int page, int y, int x) {
		this.a = type;
		this.d = page;
		this.c = y;
		this.b = x;
	}
}
