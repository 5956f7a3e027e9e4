package com.evtatec.iink;

import com.evtatec.iink.graphics.Rectangle;

import java.util.EnumSet;

/**
 * This class represents a block of the document tree. A block is a container of other blocks and/or blocks of data and has a type.
 */
public class ContentBlock
{
	/**
	 * The node holds the data; this wrapper is rebuilt on every getChildren call, so two blocks
	 * for one node are distinct objects.
	 */
	private ContentNode node;
	private ContentPart part;

	ContentBlock(ContentPart part, ContentNode node)
   {
      this.part = part;
      this.node = node;
   }

	/**
	 * Returns the attributes of this block.
	 *
	 * @return The block attributes string.
    */
	public final String getAttributes()
	{
		// Reads take the owning tree's lock so they see a consistent node while the tree is being
		// updated.
		synchronized (node.getOwner())
		{
			return node.getAttributes();
		}
	}

	/**
	 * Retrieves the bounding box of the block.
	 *
    * @return The {@link Rectangle}.
    */
	public final Rectangle getBox()
	{
		synchronized (node.getOwner())
		{
			return node.getBox();
		}
	}

	/**
	 * Retrieves the array of child blocks that the block contains.
	 *
    * @return An array of {@link ContentBlock}
	 */
	public final ContentBlock[] getChildren()
	{
		synchronized (node.getOwner())
		{
			// Count and children are read under one lock, so the array size matches the nodes
			// fetched.
			ContentBlock[] children = new ContentBlock[node.getChildCount()];
			for (int i = 0; i < children.length ; ++i)
			{
				children[i] = new ContentBlock(part, node.getChildAt(i));
			}
			return children;
		}
	}

	/**
	 * Gets the conversion state of the block.
	 *
    * @return The conversion state of the block.
    */
	public final EnumSet<ConversionState> getConversionState()
	{
		// Unlike the other getters this read takes no lock and returns the node's own set, not a
		// copy.
		return node.getConversionState();
	}

	/**
	 * Get the identifier of the block.
	 *
	 * @return The block id.
	 */
	public final String getId()
	{
		return node.getId();
	}

	/**
	 * Get the part of the block.
	 */
	public final ContentPart getPart()
	{
		return part;
	}

	/**
	 * Returns the rendering identifier of the block.
	 *
	 * @return The block rendering id.
	 */
	public final String getRenderingId()
	{
		synchronized (node.getOwner())
		{
			return node.getRenderingId();
		}
	}

	/**
	 * Gives the type of the block.
	 *
	 * @return The string representing the type.
    */
	public final String getType()
	{
		return node.getType();
	}

	/**
	 * Checks if the specified block is valid.
	 * A block is valid as long as its node is still attached to the content tree.
	 *
	 * @return *true*, if this block is valid, *false* otherwise. 
    */
	public final boolean isValid()
	{
		// A block goes invalid once its tree no longer maps its id to this exact node, for
		// instance after the node was replaced.
		return !node.isDetached();
	}

	public static final String CONTAINER_TYPE = "Container";
}
