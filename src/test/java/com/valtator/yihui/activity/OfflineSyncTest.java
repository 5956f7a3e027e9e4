/*
 * Follows the pen's stored strokes from connecting the pen to pages imported into a notebook.
 * setUp gets a StandInPen from ScreenData.penInReach, initialises PenManager, sets user u1 and the
 * init-pen preference, and clears SmartPenApp.syncStarted. It then stores strokes on pen pages 5,
 * 295 and 5. One test starts the main screen with the pen saved as bound and lets a BLE scan find
 * it. It then creates a notebook from the list, pinches the preview, selects pages and imports
 * them. The other test connects the pen while a drawing page is open and accepts the sync offer.
 */
package com.valtator.yihui.activity;

import static com.valtator.yihui.activity.ScreenData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvero.device.StandInPen;
import com.valtator.yihui.R;
import com.valtator.yihui.ScreenRule;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.afsdk.StrokesCacheReader;
import com.valtator.yihui.common.AppCommon;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.data.model.NoteBook;
import com.valtator.yihui.data.model.PageData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.File;
import java.util.List;

/**
 * The pen's offline data, from the pen's connect to pages imported into a notebook.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineSyncTest {

    private Application app;
    private StandInPen pen;

    @Rule
    public final ScreenRule screens = new ScreenRule();

    @Before
    public void setUp() throws Exception {
        pen = ScreenData.penInReach("com.valtator.yihui.manager.PenSettingsManager");
        app = RuntimeEnvironment.getApplication();
        ScreenData.grantMainScreenPermissions(app);
        PenManager.getInstance().init(app);
        PreferenceUtils.putString(app, "login_info", "{\"userUid\":\"u1\"}");
        PreferenceUtils.putInt(app, "sp_key_init_pen", 1);
        // syncStarted is a static flag on the app class; resetting it here keeps one test's sync
        // from carrying into the next.
        SmartPenApp.syncStarted = false;
        // Written away from the phone: page 5, page 295, then page 5 again.
        store(5, 100);
        store(295, 200);
        store(5, 400);
    }

    /**
     * Each call stores three dots on the given page at x, x+10 and x+20, with y from 300 to 320.
     * setUp makes three calls, nine dots in all, which is the count the drawing-page test expects.
     */
    private void store(int page, int x) {
        pen.store(0, page, x, 300);
        pen.store(1, page, x + 10, 310);
        pen.store(2, page, x + 20, 320);
    }

    /**
     * Returns the content of the latest PopupWindow and fails the test if that popup is not
     * showing.
     */
    private static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /** A touch event of the given pointers, as x, y pairs. */
    private static MotionEvent touch(int action, float... xy) {
        // There are xy.length / 2 pointers, and an odd trailing value is ignored. Pointer i gets
        // id i, so the second finger is id 1.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, as are meta and button state. Precision is 1 on both axes,
        // and device, edge flags, source and flags are 0.
        return MotionEvent.obtain(0, 0, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Idles first so pending adapter updates are bound before getChildAt picks the row.
     */
    private static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(position).performClick();
    }

    @Test
    public void onALaterStartTheBoundPenIsFoundAndItsPagesAreImportedIntoANewNotebook() throws InterruptedException {
        // The agreement flag and the bound pen are saved before the main screen opens. The test
        // waits for a scan callback to register before advertising, since an advertisement sent
        // earlier would reach no callback.
        PreferenceUtils.put(app, "sp_key_user_agree", true);
        AppCommon.savePenInfo(pen.name, "60WS-" + pen.address, "u1");
        MainActivity main = screens.open(MainActivity.class, null);
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        waitFor(() -> !scanner.getScanCallbacks().isEmpty());
        ScreenData.advertise(pen);
        // The main screen starting another activity marks the end of the offline download. By then
        // the progress preference is 100 and the started list carries fun_type 1.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(100, PreferenceUtils.getInt(app, "sp_key_outline_progress", 0));
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(NotebookDisplayVerticalActivity.class.getName(), listIntent.getComponent().getClassName());
        assertEquals(1, listIntent.getIntExtra("fun_type", 0));

        // No notebook yet: the list offers to make one, which is then picked.
        screens.controller(0).pause().stop();
        // Controller 0 was paused and stopped just above and is restarted near the end, so the
        // main screen goes through a stop and a restart around the import.
        NotebookDisplayVerticalActivity list = screens.open(NotebookDisplayVerticalActivity.class, listIntent);
        // With no notebook yet, the list shows a popup offering to make one. Accepting it adds the
        // row tapped below.
        popup().findViewById(R.id.dialog_positive).performClick();
        RecyclerView notebooks = list.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        notebooks.getChildAt(0).findViewById(R.id.main).performClick();
        // The row starts the offline page screen for a result; its notebook_id is where imported
        // pages are checked later.
        Intent pagesIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        String notebookId = pagesIntent.getStringExtra("notebook_id");

        OfflinePageDisplayActivity offline = screens.open(OfflinePageDisplayActivity.class, pagesIntent);
        RecyclerView pages = offline.findViewById(R.id.rv_note_book);
        // Waits for three items, one per stored stroke, and three bound children before any row is
        // tapped.
        waitFor(() -> pages.getAdapter().getItemCount() == 3 && pages.getChildCount() == 3);
        // Two fingers that land close together and then spread apart pinch the page.
        View board = offline.binding.llBg;
        // The pinch is only dispatched once the board has a touch listener; earlier events would
        // reach nothing.
        waitFor(() -> shadowOf(board).getOnTouchListener() != null);
        board.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The pointer index 1 is shifted into the action's index bits. The second finger lands 5
        // px from the first, then the move spreads them to 100 px apart (60 and 160).
        board.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 105, 100));
        board.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 100, 160, 100));
        board.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 100));
        // Sorted by page: 5, 5, 295; one page is imported at a time.
        tap(pages, 0);
        // Positions 0 and 1 hold page 5, and position 2 holds page 295. With position 0 selected,
        // tapping page 295 leaves it unchecked, and position 1, also page 5, is then added.
        tap(pages, 2);
        assertFalse("another page number is not taken", offline.pageItems.get(2).isCheck());
        tap(pages, 1);
        // Importing sets RESULT_OK. Page 5's cache file then holds 2 strokes, one from each
        // selected item, and the notebook gets a single page 5.
        offline.findViewById(R.id.tv_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(offline).getResultCode());
        assertEquals(2, StrokesCacheReader.read(new File(UserSession.getPagePath(notebookId, 5))).getStrokesBeans().size());
        List<PageData> imported = UserSession.getPageList(notebookId, false);
        assertEquals(1, imported.size());
        assertEquals(5, imported.get(0).pageIndex);

        // After the restart the main grid must list the one new notebook under the default
        // new-notebook name.
        screens.controller(0).restart().start().resume();
        RecyclerView grid = main.findViewById(R.id.main_recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getAdapter().getItemCount());
        NoteBook shown = UserSession.getNoteBook(notebookId);
        assertEquals(app.getString(R.string.new_notebook_name), shown.name);
    }

    @Test
    public void onTheDrawingPageOfflineDataIsOfferedAndSyncedNow() throws InterruptedException {
        PreferenceUtils.put(app, "sp_key_sync", false);
        NoteBook noteBook = new NoteBook();
        noteBook.name = "Notes";
        noteBook.createUser = "u1";
        // insert() returns the new row's id, which is passed as the notebook_id extra; page 292 is
        // the page opened.
        Intent intent = new Intent(app, DrawPageActivity.class).putExtra("notebook_id", String.valueOf(noteBook.insert()))
                .putExtra("page_num", 292).putExtra("note_name", "Notes").putExtra("note_type", 1);
        DrawPageActivity draw = screens.open(DrawPageActivity.class, intent);
        PenManager manager = PenManager.getInstance();
        // Connecting after the drawing page is open leads to the offer popup. The wait holds until
        // its positive button reads sync_right_now, while syncing_text shows the discover title
        // followed by "...".
        ScreenData.connect(manager, pen);

        View offer = popup();
        waitFor(() -> offer.isShown() && ((TextView) offer.findViewById(R.id.dialog_positive)).getText().toString()
                .equals(app.getString(R.string.sync_right_now)));
        assertEquals(app.getString(R.string.dialog_title_offline_data_discover) + "...",
                ((TextView) draw.findViewById(R.id.syncing_text)).getText().toString());
        offer.findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> shadowOf(draw).peekNextStartedActivity() != null);
        // Nine dots: three strokes of three dots each from setUp.
        assertEquals(9, manager.getOfflineDots().size());
        Intent listIntent = shadowOf(draw).getNextStartedActivity();
        assertEquals(NotebookDisplayVerticalActivity.class.getName(), listIntent.getComponent().getClassName());
        assertEquals(1, listIntent.getIntExtra("fun_type", 0));
    }
}
