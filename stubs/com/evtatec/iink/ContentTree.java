// Stand-in for the ink engine (a handwriting recognition engine that can't be had here): the block
// tree of a part, one "Text" root with a "Stroke" child a stroke, each boxed by its points.
package com.evtatec.iink;

import com.evtatec.iink.graphics.Rectangle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentTree
{
	private final Map<String, ContentNode> nodes = new HashMap<>();
	final ContentNode root;

	ContentTree(List<float[]> strokes)
	{
		float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
		ContentNode[] children = new ContentNode[strokes.size()];
		for (int i = 0; i < children.length; i++)
		{
			Rectangle box = boxOf(strokes.get(i));
			left = Math.min(left, box.x);
			top = Math.min(top, box.y);
			right = Math.max(right, box.x + box.width);
			bottom = Math.max(bottom, box.y + box.height);
			children[i] = add("Stroke", "stroke-" + i, box);
		}
		root = add("Text", "root", children.length == 0 ? new Rectangle(0, 0, 0, 0)
				: new Rectangle(left, top, right - left, bottom - top));
		for (ContentNode child : children)
		{
			root.addChild(child);
		}
	}

	public ContentNode getNodeById(String id)
	{
		return nodes.get(id);
	}

	private ContentNode add(String type, String id, Rectangle box)
	{
		ContentNode node = new ContentNode(this, type, id, id, box, 1 << ConversionState.HANDWRITING.ordinal(), "{}");
		nodes.put(id, node);
		return node;
	}

	private static Rectangle boxOf(float[] points)
	{
		float left = points[0], top = points[1], right = points[0], bottom = points[1];
		for (int i = 2; i + 1 < points.length; i += 2)
		{
			left = Math.min(left, points[i]);
			right = Math.max(right, points[i]);
			top = Math.min(top, points[i + 1]);
			bottom = Math.max(bottom, points[i + 1]);
		}
		return new Rectangle(left, top, right - left, bottom - top);
	}
}
