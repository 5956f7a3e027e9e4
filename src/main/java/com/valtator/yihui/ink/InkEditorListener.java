/*
 * Receives iink Editor events and forwards them to the EditorManager it was built with. Errors go
 * to the manager's recognitionCallback when one is set, with the block id and the message joined
 * into one string. A content change passes the editor's root block to onContentChanged unless the
 * editor is closed. Part changes are only logged, and selection and active-block events are
 * ignored.
 */
package com.valtator.yihui.ink;

import com.valtator.yihui.common.utils.LogUtils2;
import com.evtatec.iink.ContentBlock;
import com.evtatec.iink.ContentPart;
import com.evtatec.iink.Editor;
import com.evtatec.iink.IEditorListener2;

class InkEditorListener implements IEditorListener2 {
    /**
     * Back-reference read for recognitionCallback, getEditor and onContentChanged.
     */
    final EditorManager view;

    InkEditorListener(EditorManager view) {
        this.view = view;
    }

    @Override
    public void partChanging(Editor editor, ContentPart oldPart, ContentPart newPart) {
        LogUtils2.info(EditorManager.TAG, "partChanging");
    }

    @Override
    public void partChanged(Editor editor) {
        LogUtils2.info(EditorManager.TAG, "partChanged");
    }

    @Override
    public void onError(Editor editor, String blockId, String message) {
        LogUtils2.error(EditorManager.TAG, "onError");
        // When no recognitionCallback is set, the error is only logged.
        if(null != view.recognitionCallback){
            view.recognitionCallback.onError("recognize error blockId="+blockId+", message="+message);
        }
    }

    @Override
    public void contentChanged(Editor editor, String[] blockIds) {
        LogUtils2.info(EditorManager.TAG, "contentChanged");
        // A closed editor is left alone, so its root block is never read.
        if (view.getEditor().isClosed()) {
            return;
        }
        if (view.getEditor().isClosed()) {
            return;
        }
        // Hands over the whole root block rather than only the changed blockIds.
        ContentBlock rootBlock = view.getEditor().getRootBlock();
        view.onContentChanged(rootBlock);
    }

    @Override
    public void selectionChanged(Editor editor, String[] blockIds) {
    }

    @Override
    public void activeBlockChanged(Editor editor, String blockId) {
    }
}
