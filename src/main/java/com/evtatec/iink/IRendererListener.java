package com.evtatec.iink;

/**
 * Receives the changes of a {@link Renderer}'s view.
 */
public interface IRendererListener
{
	/**
	 * Passes the renderer whose view transform changed, so one listener can serve several
	 * renderers.
	 */
	void viewTransformChanged(Renderer renderer);
}
