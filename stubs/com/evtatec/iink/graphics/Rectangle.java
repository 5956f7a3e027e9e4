// Stand-in for the ink engine (a handwriting recognition engine that can't be had here): a box in
// view coordinates.
package com.evtatec.iink.graphics;

public class Rectangle
{
	public final float x;
	public final float y;
	public final float width;
	public final float height;

	public Rectangle(float x, float y, float width, float height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
