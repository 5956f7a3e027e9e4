package com.valtator.yihui.data;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.valtator.yihui.data.model.BluetoothData;
import com.valtator.yihui.data.model.BluetoothDataAdapter;
import com.valtator.yihui.data.model.DeviceInfo;
import com.valtator.yihui.data.model.ExcelModel;
import com.valtator.yihui.data.model.ExcelModelAdapter;
import com.valtator.yihui.data.model.NoteBook;
import com.valtator.yihui.data.model.NoteBookDataAdapter;
import com.valtator.yihui.data.model.NoteTable;
import com.valtator.yihui.data.model.PageAudioData;
import com.valtator.yihui.data.model.PageAudioDataAdapter;
import com.valtator.yihui.data.model.PageData;
import com.valtator.yihui.data.model.PageExtra;
import com.valtator.yihui.data.model.PageLabelData;
import com.valtator.yihui.data.model.PageLabelDataAdapter;
import com.valtator.yihui.data.model.PaintPageModelAdapter;
import com.valtator.yihui.data.model.TagModelAdapter;
import com.valtator.yihui.data.model.UserInfoData;
import com.valtator.yihui.data.model.UserInfoDataAdapter;
import com.valtator.yihui.db.entity.NotebookEntity;
import com.valtator.yihui.db.entity.PenInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {

    @Before
    public void setUp() {
        FlowManager.init(new FlowConfig.Builder(RuntimeEnvironment.getApplication())
                .addDatabaseHolder(AppDatabase.Holder.class).build());
    }

    @After
    public void tearDown() {
        FlowManager.destroy();
    }

    private static List<NoteBook> notebooksOf(String userId) {
        // MainFragment.loadNotes
        return SQLite.select().from(NoteBook.class)
                .where(PaintPageModelAdapter.CREATE_USER.eq(userId))
                .orderBy(PaintPageModelAdapter.CREATE_TIME, false).queryList();
    }

    private static NotebookEntity newNotebook(String user, String time, String name) {
        NotebookEntity notebook = new NotebookEntity();
        notebook.userUid = user;
        notebook.createTime = notebook.updateTime = time;
        notebook.notebookName = name;
        return notebook;
    }

    @Test
    public void notebookStartedByThePenIsListedNewestFirstThenUpdatedAndDeleted() {
        long older = newNotebook("u1", "100", "A").save();
        long newer = newNotebook("u1", "200", "B").save();
        newNotebook("u2", "300", "C").save();

        List<NoteBook> notes = notebooksOf("u1");
        assertEquals(2, notes.size());
        assertEquals(newer, (long) notes.get(0).id);
        assertEquals("B", notes.get(0).name);
        assertEquals(older, (long) notes.get(1).id);

        NoteBook note = notes.get(0);
        note.name = "Renamed";
        note.isLock = true;
        note.recognizeTime = 42L;
        assertTrue(note.save());
        notes = notebooksOf("u1");
        assertEquals(2, notes.size());
        assertEquals("Renamed", notes.get(0).name);
        assertTrue(notes.get(0).isLock);
        assertEquals(42L, notes.get(0).recognizeTime);

        assertTrue(note.delete());
        assertFalse(note.exists());
        assertEquals(1, notebooksOf("u1").size());
    }

    private static DeviceInfo newNoteBookData(String notebookId, String name) {
        DeviceInfo note = new DeviceInfo();
        note.notebookId = notebookId;
        note.noteName = name;
        note.userUid = "u1";
        return note;
    }

    private static List<DeviceInfo> searchNotes(String text) {
        // NoteSearchActivity.searchNotes
        return SQLite.select().from(DeviceInfo.class)
                .where(NoteBookDataAdapter.noteNameProperty.like("%" + text + "%")).queryList();
    }

    @Test
    public void noteSearchMatchesNamesAnywhereAndLoadsEachNotebooksLabels() {
        DeviceInfo math = newNoteBookData("n1", "Math notes");
        math.isLock = true;
        math.xMax = 5600;
        assertTrue(math.save());
        assertTrue(newNoteBookData("n2", "History").save());
        PageLabelData label = new PageLabelData();
        label.labelId = "l1";
        label.noteBookId = "n1";
        label.userUid = "u1";
        label.labelName = "exam";
        assertTrue(label.save());

        List<DeviceInfo> found = searchNotes("th n");
        assertEquals(1, found.size());
        assertEquals("n1", found.get(0).notebookId);
        assertTrue(found.get(0).isLock);
        assertEquals(5600, found.get(0).xMax);
        assertEquals("exam", found.get(0).loadItems().get(0).labelName);
        assertEquals(2, SQLite.select().from(DeviceInfo.class).queryList().size());

        math.noteName = "Algebra";
        assertTrue(math.save());
        assertTrue(searchNotes("th n").isEmpty());
        assertTrue(math.delete());
        assertEquals(1, SQLite.select().from(DeviceInfo.class).queryList().size());
    }

    private static PageData newPage(String notebookId, String pageId, String title, String user) {
        PageData page = new PageData();
        page.noteBookId = notebookId;
        page.pageId = pageId;
        page.pageTitle = title;
        page.userUid = user;
        assertTrue(page.save());
        return page;
    }

    @Test
    public void calendarSearchFindsOnePageOfTheDayPerNotebook() {
        newPage("n1", "p1", "2024-05-01 10:00", "u1");
        newPage("n1", "p2", "2024-05-01 11:00", "u1");
        newPage("n2", "p3", "2024-05-01 09:00", "u1");
        newPage("n1", "p4", "2024-05-02 09:00", "u1");
        newPage("n3", "p5", "2024-05-01 09:00", "u2");

        // CalendarSearchActivity.loadNotesByDate
        List<PageData> pages = SQLite.select(NoteTable.pageRowIdProperty, NoteTable.noteBookIdProperty,
                        NoteTable.modifiedProperty, NoteTable.pageTypeProperty,
                        NoteTable.pageIndexProperty, NoteTable.pageTitleProperty,
                        NoteTable.pagePathProperty, NoteTable.userUidProperty)
                .from(PageData.class)
                .where(NoteTable.pageTitleProperty.like("2024-05-01" + "%"), NoteTable.userUidProperty.eq("u1"))
                .orderBy(NoteTable.modifiedProperty, true)
                .groupBy(PageLabelDataAdapter.NOTE_BOOK_ID)
                .queryList();

        assertEquals(2, pages.size());
        assertEquals(new HashSet<>(Arrays.asList("n1", "n2")),
                new HashSet<>(Arrays.asList(pages.get(0).noteBookId, pages.get(1).noteBookId)));
        assertNull(pages.get(0).pageId);
    }

    @Test
    public void pageRowIsUpdatedInPlaceAndDeleted() {
        PageData page = newPage("n1", "p1", "2024-05-01", "u1");
        page.thumbnail = new byte[]{1, 2, 3};
        page.modified = true;
        page.pageIndex = 7;
        assertTrue(page.save());

        PageData stored = SQLite.select().from(PageData.class)
                .where(NoteTable.pageRowIdProperty.eq(page.pageRowId)).querySingle();
        assertArrayEquals(new byte[]{1, 2, 3}, stored.thumbnail);
        assertTrue(stored.modified);
        assertEquals(7, stored.pageIndex);
        assertEquals(1, SQLite.select().from(PageData.class).queryList().size());

        assertTrue(stored.delete());
        assertTrue(SQLite.select().from(PageData.class).queryList().isEmpty());
    }

    @Test
    public void pageLabelIsFoundFromItsPageRenamedAndRemoved() {
        newPage("n1", "p1", "2024-05-01", "u1");
        PageLabelData label = new PageLabelData();
        label.labelId = "l1";
        label.noteBookId = "n1";
        label.setPageId("p1");
        label.userUid = "u1";
        label.setLabelName("exam");
        assertTrue(label.save());

        PageData page = SQLite.select().from(PageData.class).querySingle();
        assertEquals("exam", page.getPageList().getLabelName());

        label.setLabelName("test");
        assertTrue(label.save());
        assertEquals(1, SQLite.select().from(PageLabelData.class).queryList().size());
        PageData reloaded = SQLite.select().from(PageData.class).querySingle();
        assertEquals("test", reloaded.getPageList().getLabelName());

        assertTrue(label.delete());
        assertNull(SQLite.select().from(PageData.class).querySingle().getPageList());
    }

    @Test
    public void tagIsAddedOnceByNameAndKeepsItsSystemFlag() {
        // TagManagerActivity, tag_save
        assertNull(SQLite.select().from(PageExtra.class).where(TagModelAdapter.NAME.eq("work")).querySingle());
        PageExtra tag = new PageExtra();
        tag.name = "work";
        tag.isSystem = false;
        long id = tag.insert();
        assertTrue(id > 0);
        assertEquals(id, (long) tag.id);
        PageExtra system = new PageExtra();
        system.name = "str_tag_important";
        system.isSystem = true;
        system.insert();

        PageExtra found = SQLite.select().from(PageExtra.class).where(TagModelAdapter.NAME.eq("work")).querySingle();
        assertEquals(tag.id, found.id);
        assertFalse(found.isSystem);
        assertTrue(SQLite.select().from(PageExtra.class).where(TagModelAdapter.ID.eq(system.id)).querySingle().isSystem);

        found.name = "job";
        assertTrue(found.update());
        assertNull(SQLite.select().from(PageExtra.class).where(TagModelAdapter.NAME.eq("work")).querySingle());
        assertTrue(found.delete());
        assertEquals(1, SQLite.select().from(PageExtra.class).queryList().size());
    }

    @Test
    public void audioRecordOfAPageIsFoundUpdatedAndDeleted() {
        PageAudioData audio = new PageAudioData();
        audio.noteBookId = "n1";
        audio.pageId = "p1";
        audio.audioUrl = "/a/1.pcm";
        audio.userUid = "u1";
        assertTrue(audio.save());

        PageAudioData found = SQLite.select().from(PageAudioData.class)
                .where(PageAudioDataAdapter.noteBookIdProperty.eq("n1"), PageAudioDataAdapter.pageIdProperty.eq("p1"))
                .querySingle();
        assertEquals(audio.audioId, found.audioId);
        assertEquals("/a/1.pcm", found.audioUrl);

        found.audioUrl = "/a/2.pcm";
        assertTrue(found.save());
        assertEquals("/a/2.pcm", SQLite.select().from(PageAudioData.class).querySingle().audioUrl);
        assertTrue(found.delete());
        assertNull(SQLite.select().from(PageAudioData.class).querySingle());
    }

    @Test
    public void boundPenIsReadBackForReconnectRebindAndUnbind() {
        BluetoothData pen = new BluetoothData();
        pen.bleName = "PEN-A1";
        pen.bleMac = "AA:BB";
        pen.userUid = "u1";
        assertTrue(pen.save());

        // ConfirmClickListener.onConfirm
        BluetoothData data = SQLite.select().from(BluetoothData.class).querySingle();
        assertEquals("AA:BB", data.bleMac);
        assertTrue(new PenInfoEntity(data).isValid());

        data.bleMac = "CC:DD";
        assertTrue(data.save());
        assertEquals(1, SQLite.select().from(BluetoothData.class).queryList().size());
        assertEquals("CC:DD", SQLite.select().from(BluetoothData.class)
                .where(BluetoothDataAdapter.USER_UID.eq("u1")).querySingle().bleMac);
        assertTrue(data.delete());
        assertNull(SQLite.select().from(BluetoothData.class).querySingle());
    }

    private static void numberPen(String mac) {
        // DeviceLinkReceiver, connected
        List<ExcelModel> models1 = SQLite.select().from(ExcelModel.class).queryList();
        ExcelModel models2 = SQLite.select().from(ExcelModel.class).where(ExcelModelAdapter.MAC.eq(mac)).querySingle();
        if (models2 == null) {
            ExcelModel bag = new ExcelModel();
            bag.numId = models1.size() + 1;
            bag.mac = mac;
            bag.save();
        }
    }

    @Test
    public void eachNewPenGetsTheNextNumberAndTheListIsCleared() {
        numberPen("AA");
        numberPen("BB");
        numberPen("AA");

        List<ExcelModel> list = SQLite.select().from(ExcelModel.class).queryList();
        assertEquals(2, list.size());
        assertEquals(1, SQLite.select().from(ExcelModel.class).where(ExcelModelAdapter.MAC.eq("AA")).querySingle().numId);
        ExcelModel second = SQLite.select().from(ExcelModel.class).where(ExcelModelAdapter.MAC.eq("BB")).querySingle();
        assertEquals(2, second.numId);
        second.numId = 9;
        assertTrue(second.update());
        assertEquals(9, SQLite.select().from(ExcelModel.class).where(ExcelModelAdapter.NUM_ID.eq(9)).querySingle().numId);

        // MineFragment, delete the pen numbers
        SQLite.delete().from(ExcelModel.class).execute();
        assertTrue(SQLite.select().from(ExcelModel.class).queryList().isEmpty());
    }

    @Test
    public void userInfoIsSavedFoundUpdatedAndDeleted() {
        UserInfoData user = new UserInfoData();
        user.userUid = "u1";
        user.userName = "Ann";
        assertTrue(user.save());

        UserInfoData found = SQLite.select().from(UserInfoData.class).where(UserInfoDataAdapter.USER_UID.eq("u1")).querySingle();
        assertEquals("Ann", found.userName);
        found.userName = "Bob";
        assertTrue(found.save());
        assertEquals("Bob", SQLite.select().from(UserInfoData.class).querySingle().userName);
        assertEquals(1, SQLite.select().from(UserInfoData.class).queryList().size());
        assertTrue(found.delete());
        assertFalse(found.exists());
    }
}
