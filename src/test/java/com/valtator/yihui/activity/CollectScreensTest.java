/*
 * Exercises the collection screen with notebooks marked collected through
 * UserSession.collectNotebooks, while ServerRule keeps a StandInServer running for each test. One
 * test logs in with a token the server knows, stores a pen record and an uncollected notebook,
 * then deletes the collected notebook through the long-press popup and its confirmation. It checks
 * the database, the page list and the server's record of deleted pen data. The other test unlocks
 * a collected notebook and checks its stored lock flag.
 */
package com.valtator.yihui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.valtator.standin.StandInServer;
import com.valtator.yihui.R;
import com.valtator.yihui.ServerRule;
import com.valtator.yihui.callback.ActionCallback;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.data.model.BluetoothData;
import com.valtator.yihui.data.model.DeviceInfo;
import com.valtator.yihui.data.model.NoteBookDataAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The collection: collected notebooks are listed, can be unlocked and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectScreensTest {
    @Rule
    public final ServerRule standIn = new ServerRule();

    /**
     * Creates the notebook through ScreenData, then marks it collected for the current user. The
     * callback's begin and finish are empty, so nothing here observes completion.
     */
    private static DeviceInfo collected(String name) {
        DeviceInfo notebook = ScreenData.notebook(name, "2");
        UserSession.collectNotebooks(UserSession.getUserId(), Collections.singletonList(notebook.notebookId), true, new ActionCallback() {
            @Override
            public void begin() {
            }

            @Override
            public void finish() {
            }
        });
        return notebook;
    }

    /**
     * Reads the notebook back by id; null means the row is gone, which is how deletion is checked.
     */
    private static DeviceInfo stored(DeviceInfo notebook) {
        return SQLite.select().from(DeviceInfo.class).where(NoteBookDataAdapter.notebookIdProperty.eq(notebook.notebookId)).querySingle();
    }

    /**
     * Idling after setup lets the list load before a test reads collectList or the RecyclerView's
     * children.
     */
    private static CollectActivity open() {
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aCollectedNotebookIsListedAndDeletedFromTheCollection() throws Exception {
        StandInServer server = standIn.server();
        // Registers token "t1" with the server under a phone number and saves it as the app's
        // login token, so the server knows the token the app holds.
        server.tokens.put("t1", "13800000001");
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "login_token", "t1");
        // This pen record for the current user supplies the bleMac that ends the deleted pen data
        // key.
        BluetoothData pen = new BluetoothData();
        pen.bleMac = "AA:BB:CC:DD:EE:01";
        pen.userUid = UserSession.getUserId();
        pen.insert();
        // This notebook is not collected, so it must stay out of the list and survive the
        // deletion.
        DeviceInfo loose = ScreenData.notebook("Loose", "2");
        DeviceInfo diary = collected("Diary");
        ScreenData.page(diary.notebookId, 1, "2024-05-01 10:00:00");

        CollectActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(1, activity.collectList.size());
        assertEquals("Diary", ((TextView) list.getChildAt(0).findViewById(R.id.textViewName)).getText().toString());

        // The long press opens the delete popup, whose delete item opens a confirmation; only the
        // positive button deletes.
        list.getChildAt(0).findViewById(R.id.main).performLongClick();
        activity.deletePopup.findViewById(R.id.tv_note_delete).performClick();
        activity.deleteConfirmPopup.findViewById(R.id.dialog_positive).performClick();
        assertTrue(activity.collectList.isEmpty());
        assertNull(stored(diary));
        assertTrue(UserSession.getPageList(diary.notebookId, false).isEmpty());
        assertNotNull(stored(loose));
        // The server is told to delete the pen data of the notebook's creation second.
        String penData = Long.parseLong(diary.createTime) / 1000 * 1000 + "_" + pen.bleMac;
        // Integer division then multiplication by 1000 drops the sub-second part. For example,
        // 1714557600123 becomes 1714557600000, giving "1714557600000_AA:BB:CC:DD:EE:01". The
        // server's set is polled because the request may arrive after the click returns.
        ScreenData.waitFor(() -> server.deletedPenData.contains(penData));
    }

    @Test
    public void unlockingTakesTheNotebookOutOfTheCollection() {
        DeviceInfo diary = collected("Diary");
        CollectActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The row's unlock button; idling lets the removal reach collectList.
        list.getChildAt(0).findViewById(R.id.tv_unlock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.collectList.isEmpty());
        assertFalse(stored(diary).isLock);
    }
}
