package com.valtator.yihui.ink;

import android.content.Context;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.FileIOUtils;
import com.evtatec.iink.ContentBlock;
import com.evtatec.iink.ContentPart;
import com.evtatec.iink.Editor;
import com.evtatec.iink.PointerType;
import com.evtatec.iink.Renderer;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.PreferenceUtils;

import java.io.File;
import java.io.IOException;

/**
 * The handwriting engine's editor of one page: it opens the page's ink package, takes the pen's
 * pointer events and hands the text recognised in the page to recognitionCallback. It also reads
 * and writes the text files of recognised speech and handwriting.
 */
public class EditorManager {
    public static final String TAG = "EditorManager";
    /**
     * Created once when the class loads, and shared by every caller.
     */
    private static final EditorManager instance = new EditorManager();

    public RecognitionCallback recognitionCallback;
    int width;
    int height;
    private boolean ready;
    private String language;
    private ContentPart part;
    private Editor editor;

    public static EditorManager getInstance() {
        return instance;
    }

    public boolean isReady() {
        return ready;
    }

    public void init(Context context) {
        // Uses the saved recognition language, or en_US when none is saved.
        init(context, PreferenceUtils.getString(context, "sp_key_reco_language", "en_US"));
    }

    /**
     * Starts the engine for a recognition language; editors made later without one use it.
     */
    public synchronized void init(Context context, String languageCode) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The display size becomes the renderer's view size in initEditor.
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        language = languageCode;
        // ready only means init ran; release clears it.
        ready = true;
    }

    /**
     * Saves and closes the open page.
     */
    public synchronized void clean() {
        if (part != null) {
            try {
                // Saved before the editor closes, so the page's ink is kept. A failed save is only
                // logged, and the page is closed anyway.
                part.save();
            } catch (IOException e) {
                LogUtils2.error(TAG, "save package: " + e.getMessage());
            }
        }
        if (editor != null) {
            editor.close();
        }
        // Both are cleared, so pointer events are dropped until a new editor is made.
        editor = null;
        part = null;
    }

    public synchronized void release() {
        clean();
        // The next initEditor runs init again.
        ready = false;
    }

    /**
     * Opens the ink package of a page, named notebookId_page.iink, with the ink it kept.
     */
    public synchronized void openPackage(String name) throws IOException {
        // Must come before initEditor, since the editor takes the part only when the editor is
        // made.
        part = new ContentPart(new File(UserSession.hwrPath, name));
    }

    public synchronized void initEditor(Context context, String languageCode) {
        if (!ready) {
            // An editor made before init starts the engine with the editor's own language.
            init(context, languageCode);
        }
        Renderer renderer = new Renderer(new InkRenderTarget(this));
        renderer.addListener(new InkRendererListener(this));
        // A null language falls back to the one set by init.
        editor = new Editor(renderer, languageCode == null ? language : languageCode);
        editor.addListener(new InkEditorListener(this));
        // The view size comes from the display, as read in init.
        renderer.setViewSize(width, height);
        if (part != null) {
            editor.setPart(part);
        }
    }

    public synchronized Editor getEditor() {
        return editor;
    }

    /**
     * Drops the ink of the open page.
     */
    public synchronized void reset() {
        if (editor != null) {
            editor.clear();
        }
    }

    public synchronized void pointerDown(float x, float y, long t, float pressure, PointerType type, int pointerId) {
        // Pointer events are dropped when there is no editor.
        if (editor != null) {
            editor.pointerDown(x, y, t, pressure, type, pointerId);
        }
    }

    public synchronized void pointerMove(float x, float y, long t, float pressure, PointerType type, int pointerId) {
        if (editor != null) {
            editor.pointerMove(x, y, t, pressure, type, pointerId);
        }
    }

    public synchronized void pointerUp(float x, float y, long t, float pressure, PointerType type, int pointerId) {
        if (editor != null) {
            editor.pointerUp(x, y, t, pressure, type, pointerId);
        }
    }

    void onContentChanged(ContentBlock rootBlock) {
        // Recognised text is exported from the given block and logged before it reaches the
        // callback.
        String text = editor.export(rootBlock);
        LogUtils2.info(TAG, "recognized: " + text);
        if (recognitionCallback != null) {
            recognitionCallback.onResult(text);
        }
    }

    /**
     * Keeps the last recognised handwriting text in the app's files.
     */
    public void save(Context context, String text) {
        // Always hwr.txt in the app's files directory.
        save(new File(context.getFilesDir(), "hwr.txt").getPath(), text);
    }

    public void save(String path, String text) {
        FileIOUtils.writeFileFromString(path, text);
    }

    public void saveText(String path, String text) {
        save(path, text);
    }

    public String readText(String path) {
        return FileIOUtils.readFile2String(path);
    }

    public String loadText(String path) {
        return readText(path);
    }
}
