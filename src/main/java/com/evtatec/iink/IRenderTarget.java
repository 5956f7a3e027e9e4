package com.evtatec.iink;

import java.util.EnumSet;

/**
 * The surface a {@link Renderer} draws on; the renderer asks it to redraw layers, whole or in part.
 */
public interface IRenderTarget
{
	enum LayerType
	{
		MODEL,
		CAPTURE
	}

	void invalidate(Renderer renderer, EnumSet<LayerType> layers);

	/**
	 * Redraws only the given rectangle of the listed layers; the other overload redraws them
	 * whole.
	 */
	void invalidate(Renderer renderer, int x, int y, int width, int height, EnumSet<LayerType> layers);
}
