/*
 * Holds one node of a content tree: its type, id, rendering id, attributes, box and conversion
 * states, plus links to its parent and its ordered children. The add, remove and replace methods
 * update the child's parent field along with the children list, and a node that already has a
 * parent is unlinked from it before being linked elsewhere. Each node belongs to a single
 * ContentTree, on which ContentBlock synchronizes before reading node data.
 */
package com.evtatec.iink;

import com.evtatec.iink.graphics.Rectangle;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

class ContentNode
{
	ContentNode(ContentTree owner, String type, String id, String renderingId, Rectangle box, int conversionFlags,
               String attributes)
	{
		this.owner = owner;
		this.type = type;
		this.id = id;
		this.renderingId = renderingId;
		this.attributes = attributes;
		this.box = box;
		// conversionFlags is a bitmask indexed by ConversionState ordinal
		this.conversionState = EnumSet.noneOf(ConversionState.class);
		// Only these three states are tested, so any other bits set in conversionFlags are
		// ignored.
		if ((1 << ConversionState.HANDWRITING.ordinal() & conversionFlags) != 0)
      {
         conversionState.add(ConversionState.HANDWRITING);
      }
		if ((1 << ConversionState.DIGITAL_PUBLISH.ordinal() & conversionFlags) != 0)
      {
         conversionState.add(ConversionState.DIGITAL_PUBLISH);
      }
		if ((1 << ConversionState.DIGITAL_EDIT.ordinal() & conversionFlags) != 0)
      {
         conversionState.add(ConversionState.DIGITAL_EDIT);
      }
		parent = null;
		children = null;
	}

	public final void addChild(ContentNode child)
	{
		// Appends at the end; when the child is already ours, the indexed overload removes it
		// first, so with 3 children the index becomes 2, which is the end of the shortened list.
		addChild((children == null ? 0 : children.size() - (child.parent == this ? 1 : 0)), child);
	}

	public final void clearChildren()
	{
		children = null;
	}

	public final String getAttributes()
	{
		return attributes;
	}

	public final Rectangle getBox()
	{
		return box;
	}

	public final ContentNode getChildAt(int index) throws IndexOutOfBoundsException
	{
		// A null list stands for no children, so every reader treats it as size zero.
		int count = (children == null ? 0 : children.size());
		if (index < 0 || index >= count)
		{
			throw new IndexOutOfBoundsException();
		}
		return children.get(index);
	}

	public final int getChildCount()
	{
		return (children == null ? 0 : children.size());
	}
	
	public final EnumSet<ConversionState> getConversionState()
	{
		return conversionState;
	}

	public final String getId()
	{
		return id;
	}

	public final ContentTree getOwner()
	{
		return owner;
	}

	public final ContentNode getParent()
	{
		return parent;
	}

	public final String getRenderingId()
   {
      return renderingId;
   }

	public final String getType()
	{
		return type;
	}

	public final int indexOfChild(ContentNode child)
	{
		if (children == null)
			return -1;

		int count = children.size();
		for (int index = 0; index < count; ++index)
		{
			// Compares by identity, not equals, so a distinct node with the same id is not found.
			if (children.get(index) == child)
				return index;
		}
		return -1;
	}

	public final boolean isDetached()
	{
		// Attached only while the owning tree maps this id to this exact instance, so a newer node
		// registered under the same id makes this one detached.
		return (owner.getNodeById(id) != this);
	}

	public final ContentNode removeChild(int index) throws IndexOutOfBoundsException
	{
		if (children == null || index < 0 || index >= children.size())
		{
			throw new IndexOutOfBoundsException();
		}
		ContentNode child = null;
		if (index != -1)
		{
			child = children.remove(index);
			// The removed node no longer has a parent, so it can be added elsewhere.
			child.parent = null;
		}
		return child;
	}

	final ContentNode replaceChild(int index, ContentNode child)
	{
		if (children == null || index < 0 || index >= children.size())
		{
			throw new IndexOutOfBoundsException();
		}
		// The replacement is taken from any other parent and linked here; the displaced node is unlinked.
		if (child.parent != null && child.parent != this)
		{
			child.parent.removeChild(child);
		}
		ContentNode old = children.set(index, child);
		// The old node is unlinked before the new one is linked, so replacing a node with itself
		// leaves it still attached to this parent.
		old.parent = null;
		child.parent = this;
		return old;
	}

	final void setAttributes(String attributes)
	{
		this.attributes = attributes;
	}

	final void setBox(Rectangle box)
	{
		this.box = box;
	}

	public final void setConversionState(EnumSet<ConversionState> conversionState)
	{
		this.conversionState = conversionState;
	}

	final void setRenderingId(String renderingId)
	{
		this.renderingId = renderingId;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public final void addChild(int index, ContentNode child) throws IllegalArgumentException
	{
		if (child == this)
		{
			throw new IllegalArgumentException("trying to add node as child of himself");
		}
		if (child.parent != null)
		{
			// Unlinking first, even from this node, means the index refers to the list after that
			// removal.
			child.parent.removeChild(child);
		}
		if (children == null)
      {
         // The list is created lazily on the first insertion.
         children = new ArrayList<>();
      }
		children.add(index, child);
		child.parent = this;
	}

	public final void removeChild(ContentNode child)
	{
		int index = this.indexOfChild(child);
		if (index != -1)
		{
			children.remove(index);
			child.parent = null;
		}
	}

	private String type;
	private final ContentTree owner;
	private final String id;
	private String renderingId;
	private String attributes;
	private Rectangle box;
	private EnumSet<ConversionState> conversionState;
	private ContentNode parent;
	private List<ContentNode> children;
}
