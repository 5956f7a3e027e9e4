// Stand-in for the ink engine (a handwriting recognition engine that can't be had here): draws
// nothing; it asks its target to redraw when the editor's ink changes and tells its listeners when
// the view size changes.
package com.evtatec.iink;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class Renderer
{
	private final IRenderTarget target;
	private final List<IRendererListener> listeners = new ArrayList<>();

	public Renderer(IRenderTarget target)
	{
		this.target = target;
	}

	public void addListener(IRendererListener listener)
	{
		listeners.add(listener);
	}

	public void setViewSize(int width, int height)
	{
		for (IRendererListener listener : listeners)
		{
			listener.viewTransformChanged(this);
		}
	}

	void invalidate()
	{
		target.invalidate(this, EnumSet.allOf(IRenderTarget.LayerType.class));
	}
}
