package com.evtatec.iink;

/**
 * Receives the events of an {@link Editor}: part changes, content changes and recognition errors.
 */
public interface IEditorListener2
{
	void partChanging(Editor editor, ContentPart oldPart, ContentPart newPart);

	void partChanged(Editor editor);

	/**
	 * Changes arrive as arrays of block ids, while activeBlockChanged and onError name a single
	 * block.
	 */
	void contentChanged(Editor editor, String[] blockIds);

	void selectionChanged(Editor editor, String[] blockIds);

	void activeBlockChanged(Editor editor, String blockId);

	void onError(Editor editor, String blockId, String message);
}
