// Stand-in for the ink engine (a handwriting recognition engine that can't be had here): takes the
// pointer strokes of a part and, after each stroke, reports the part's content as changed. Its
// "recognised" text is built from the strokes themselves: the language, how many strokes there are
// and the size of the box around them.
package com.evtatec.iink;

import com.evtatec.iink.graphics.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Editor
{
	private final Renderer renderer;
	private final String language;
	private final List<IEditorListener2> listeners = new ArrayList<>();
	private ContentPart part;
	private ContentTree tree = new ContentTree(new ArrayList<>());
	private float[] stroke;
	private int strokeLength;
	private int pointerId;
	private boolean closed;

	public Editor(Renderer renderer, String language)
	{
		this.renderer = renderer;
		this.language = language;
	}

	public void addListener(IEditorListener2 listener)
	{
		listeners.add(listener);
	}

	public void setPart(ContentPart part)
	{
		for (IEditorListener2 listener : listeners)
		{
			listener.partChanging(this, this.part, part);
		}
		this.part = part;
		tree = new ContentTree(part.strokes);
		for (IEditorListener2 listener : listeners)
		{
			listener.partChanged(this);
		}
	}

	public void pointerDown(float x, float y, long t, float f, PointerType type, int pointerId)
	{
		if (part == null)
		{
			error("pointerDown: no part is set");
			return;
		}
		stroke = new float[16];
		strokeLength = 0;
		this.pointerId = pointerId;
		addPoint(x, y);
	}

	public void pointerMove(float x, float y, long t, float f, PointerType type, int pointerId)
	{
		if (stroke == null || pointerId != this.pointerId)
		{
			error("pointerMove: no pointerDown for pointer " + pointerId);
			return;
		}
		addPoint(x, y);
	}

	public void pointerUp(float x, float y, long t, float f, PointerType type, int pointerId)
	{
		if (stroke == null || pointerId != this.pointerId)
		{
			error("pointerUp: no pointerDown for pointer " + pointerId);
			return;
		}
		addPoint(x, y);
		float[] points = new float[strokeLength];
		System.arraycopy(stroke, 0, points, 0, strokeLength);
		stroke = null;
		part.strokes.add(points);
		changed();
	}

	/** Drops the part's ink. */
	public void clear()
	{
		if (part != null)
		{
			part.strokes.clear();
			changed();
		}
	}

	public ContentBlock getRootBlock()
	{
		return new ContentBlock(part, tree.root);
	}

	/** The text recognised in the block. */
	public String export(ContentBlock block)
	{
		int strokes = block.getChildren().length;
		if (strokes == 0)
		{
			return "";
		}
		Rectangle box = block.getBox();
		return String.format(Locale.US, "[%s] %d strokes, %d x %d", language, strokes, Math.round(box.width),
				Math.round(box.height));
	}

	public boolean isClosed()
	{
		return closed;
	}

	public void close()
	{
		closed = true;
	}

	private void addPoint(float x, float y)
	{
		if (strokeLength + 2 > stroke.length)
		{
			float[] grown = new float[stroke.length * 2];
			System.arraycopy(stroke, 0, grown, 0, strokeLength);
			stroke = grown;
		}
		stroke[strokeLength++] = x;
		stroke[strokeLength++] = y;
	}

	private void changed()
	{
		tree = new ContentTree(part.strokes);
		renderer.invalidate();
		for (IEditorListener2 listener : listeners)
		{
			listener.contentChanged(this, new String[]{tree.root.getId()});
		}
	}

	private void error(String message)
	{
		for (IEditorListener2 listener : listeners)
		{
			listener.onError(this, tree.root.getId(), message);
		}
	}
}
