/*
 * Runs the notes tab inside MainActivity under Robolectric. Each test writes notebook rows, page
 * rows and files before the screen opens. setUp signs in as u1 through the stored login record,
 * and the notebook helper inserts rows, so each test controls which notebooks the tab should show.
 * The tests then read the grid or tap and long-press its items. They check the started intent, the
 * thumbnail drawn from strokes on disk, or what deletion leaves in the table and the file system.
 * Main-looper tasks are run by hand with idle() before the views they fill are read.
 */
package com.valtator.yihui.fragment;

import static com.valtator.yihui.activity.ScreenData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.ScreenRule;
import com.valtator.yihui.activity.DrawPageActivity;
import com.valtator.yihui.activity.MainActivity;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.afsdk.StrokeStorage;
import com.valtator.yihui.afsdk.bean.StrokesBean;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.FileUtils2;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.data.model.NoteBook;
import com.valtator.yihui.data.model.PageData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The main screen's notes tab over notebooks saved in the app's table.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private Application app;

    @Rule
    public final ScreenRule screens = new ScreenRule();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Stores a login record with userUid u1 and sets the agreement flag before any screen
        // opens; u1 is the user whose notebooks the tab is expected to list.
        PreferenceUtils.putString(app, "login_info", "{\"userUid\":\"u1\"}");
        PreferenceUtils.put(app, "sp_key_user_agree", true);
    }

    /**
     * Inserts a notebook row and returns it; callers read its id afterwards, so they rely on the
     * insert giving the object its row id.
     */
    private NoteBook notebook(String user, String name, long created) {
        NoteBook notebook = new NoteBook();
        notebook.createUser = user;
        notebook.name = name;
        // The creation time is kept as text, e.g. 2000 becomes "2000"; the first test expects the
        // list ordered by this value, highest first.
        notebook.createTime = "" + created;
        notebook.insert();
        return notebook;
    }

    @Test
    public void listsTheUsersNotebooksNewestFirstAndOpensOneOnTap() {
        notebook("u1", "older", 1000);
        NoteBook newer = notebook("u1", "newer", 2000);
        // The u2 notebook is the newest of all but belongs to another user, so the tab should show
        // 2 items: newer (2000) before older (1000).
        notebook("u2", "someone else's", 3000);

        MainActivity activity = screens.open(MainActivity.class, null);
        // Runs tasks queued on the main looper so the grid has its items before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.main_recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        assertEquals("newer", ((TextView) first.itemView.findViewById(R.id.item_page_title)).getText().toString());
        assertEquals("older", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_page_title)).getText().toString());

        first.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawPageActivity.class.getName(), opened.getComponent().getClassName());
        // The started page screen receives the notebook id as a string, the notebook's name and
        // UserSession's current page number.
        assertEquals(String.valueOf(newer.id), opened.getStringExtra("notebook_id"));
        assertEquals("newer", opened.getStringExtra("note_name"));
        assertEquals(UserSession.getPageNum(), opened.getIntExtra("page_num", 0));

        // Turned, the screen is built again with one notes tab, not the old one under a new one.
        screens.controller(0).recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity turned = (MainActivity) screens.controller(0).get();
        // A count of 2 would mean the restored tab was left visible under a newly added one.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof MainFragment && !shown.isHidden()).count());
    }

    @Test
    public void aNotebookWithoutAThumbnailGetsOneDrawnFromItsStrokes() throws InterruptedException {
        NoteBook notebook = notebook("u1", "drawn", 1000);
        String id = String.valueOf(notebook.id);
        PageData page = new PageData();
        page.noteBookId = id;
        page.pageIndex = 1;
        page.userUid = "u1";
        page.insert();
        StrokesBean stroke = new StrokesBean();
        stroke.setColor(Color.BLACK);
        stroke.setSize(8);
        // Twenty dots from (500, 800) to (1450, 1560), stepping 50 across and 40 down.
        for (int i = 0; i < 20; i++) {
            stroke.addDot(500 + 50 * i, 800 + 40 * i);
        }
        StrokeStorage.save(stroke, UserSession.getStrokesFilePath(id, 1), id);
        // Recording is switched on here; the last assert expects opening the main screen to leave
        // it off.
        PenManager.getInstance().setRecording(true);
        File thumbnail = new File(UserSession.getPageFilePath(id, 1, ".jpg"));
        assertFalse(thumbnail.exists());

        screens.open(MainActivity.class, null);
        // The thumbnail may be written after open() returns, so the test waits until the file has
        // content.
        waitFor(() -> thumbnail.length() > 0);
        Bitmap image = BitmapFactory.decodeFile(thumbnail.getPath());
        int ink = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int pixel = image.getPixel(x, y);
                // A pixel counts as ink when its red, green and blue sum to under 150: black sums
                // to 0, white to 765.
                ink += Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 150 ? 1 : 0;
            }
        }
        assertTrue("the stroke is drawn", ink > 0);
        assertFalse(PenManager.getInstance().isRecording());
    }

    @Test
    public void deletingTheSelectedNotebooksRemovesTheirRowsAndFiles() throws InterruptedException {
        NoteBook kept = notebook("u1", "kept", 1000);
        NoteBook deleted = notebook("u1", "deleted", 2000);
        String id = String.valueOf(deleted.id);
        PageData page = new PageData();
        page.noteBookId = id;
        page.pageIndex = 1;
        page.insert();
        // An empty stroke file and a blank jpg give the page both files that deletion is expected
        // to remove.
        StrokeStorage.save(new StrokesBean(), UserSession.getStrokesFilePath(id, 1), id);
        File image = new File(UserSession.getPageFilePath(id, 1, ".jpg"));
        FileUtils2.saveBitmap(FileUtils2.createEmptyBitmap(), image.getPath(), 1);

        MainActivity activity = screens.open(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        MainFragment fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        RecyclerView grid = fragment.binding.recyclerView;
        // Newest first puts "deleted" (2000) at position 0; a long press there should show the
        // selection bar moreLayout.
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.binding.moreLayout.getVisibility());
        // A tap in this mode selects the item, then the delete icon opens confirmPopup and its
        // positive button confirms.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        fragment.binding.deleteIcon.performClick();
        fragment.confirmPopup.findViewById(R.id.dialog_positive).performClick();

        // The delete_success toast marks the end of deletion, so the checks below wait for it.
        waitFor(() -> app.getString(R.string.delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserSession.getNoteBook(id));
        assertNotNull(UserSession.getNoteBook(String.valueOf(kept.id)));
        assertTrue(UserSession.getPageList(id, false).isEmpty());
        assertFalse(image.exists());
        assertFalse(new File(UserSession.getStrokesFilePath(id, 1)).exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.binding.moreLayout.getVisibility());
    }
}
