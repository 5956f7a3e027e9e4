/*
 * Runs the drawing page on page 292 of a fresh notebook with the pen connected and authorised, and
 * checks what pen strokes leave behind: ink on the fragment's signature view bitmap, strokes in
 * the page's strokes file, the page row in the database, and the files handed to sharing and
 * playback. setUp clears the storage root, connects the pen and inserts the notebook before any
 * page opens; open() registers each controller so tearDown can destroy what a test left running.
 * write() sends one stroke and returns only after the strokes file has grown, so assertions after
 * it read settled state.
 */
package com.valtator.yihui.fragment;

import static com.valtator.yihui.activity.ScreenData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.blankj.utilcode.util.FileUtils;
import com.galvero.device.StandInPen;
import com.lowagie.text.pdf.PdfReader;
import com.valtator.yihui.R;
import com.valtator.yihui.ScreenRule;
import com.valtator.yihui.activity.DrawPageActivity;
import com.valtator.yihui.activity.MainActivity;
import com.valtator.yihui.activity.PlayBackActivity;
import com.valtator.yihui.activity.ScreenData;
import com.valtator.yihui.afsdk.PAGE_OPEN_STATUS;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.afsdk.StrokesCacheReader;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.afsdk.bean.StrokesBean;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.data.model.NoteBook;
import com.valtator.yihui.data.model.NoteTable;
import com.valtator.yihui.data.model.PageData;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The drawing page with the stand-in pen linked and authorised (the test sets sp_key_init_pen).
 */
@RunWith(RobolectricTestRunner.class)

public class DrawPageFragmentTest {
    /**
     * Every pen dot in the tests names this page; dots on PAGE + 1 test page turning.
     */
    private static final int PAGE = 292;

    private Application app;
    private StandInPen pen;
    private PenManager manager;
    private String notebookId;
    /**
     * Every controller open() created, so tearDown can close those a test left running.
     */
    private final List<ActivityController<DrawPageActivity>> opened = new ArrayList<>();

    @Rule
    public final ScreenRule screens = new ScreenRule();

    @Before
    public void setUp() throws Exception {
        pen = ScreenData.penInReach("com.valtator.yihui.manager.PenSettingsManager");
        app = RuntimeEnvironment.getApplication();
        // Clearing the storage root keeps stroke files from earlier tests out of the counts
        // savedStrokes gives.
        FileUtils.deleteAllInDir(UserSession.rootPath);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        manager = PenManager.getInstance();
        manager.init(app);
        // Sync is off and the pen is marked as set up before connecting, so dots on the page are
        // accepted.
        PreferenceUtils.put(app, "sp_key_sync", false);
        PreferenceUtils.putInt(app, "sp_key_init_pen", 1);

        NoteBook noteBook = new NoteBook();
        noteBook.name = "Notes";
        noteBook.createUser = UserSession.getUserId();
        // insert returns the new row id, which becomes the notebook id passed in every intent.
        notebookId = String.valueOf(noteBook.insert());
        ScreenData.connect(manager, pen);
    }

    @After
    public void tearDown() {
        for (ActivityController<DrawPageActivity> controller : opened) {
            // One test destroys its own first activity, so only still-live ones are closed here.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    private ActivityController<DrawPageActivity> open() throws InterruptedException {
        Intent intent = new Intent(app, DrawPageActivity.class).putExtra("notebook_id", notebookId)
                .putExtra("page_num", PAGE).putExtra("note_name", "Notes").putExtra("note_type", 1);
        ActivityController<DrawPageActivity> controller = Robolectric.buildActivity(DrawPageActivity.class, intent).setup();
        opened.add(controller);
        // open returns only once the fragment has built its signature view and the manager reports
        // offline mode, so dots sent afterwards meet a ready page.
        waitFor(() -> fragment(controller).signatureView != null && manager.isOfflineMode());
        return controller;
    }

    private static DrawPageFragment fragment(ActivityController<DrawPageActivity> controller) {
        return (DrawPageFragment) controller.get().getSupportFragmentManager().findFragmentByTag(DrawPageFragment.class.getName());
    }

    private File strokesFile() {
        return new File(UserSession.getStrokesPath(notebookId, PAGE));
    }

    private List<StrokesBean> savedStrokes() {
        PageStrokesCacheBean bean = StrokesCacheReader.read(strokesFile());
        // A null result becomes an empty list, so counts start from 0 before the first stroke is
        // saved.
        return bean == null ? java.util.Collections.emptyList() : bean.getStrokesBeans();
    }

    /** One stroke written with the pen; returns once it is on disk. */
    private void write(int x, int y) throws InterruptedException {
        // Counting first makes the wait relative: with one stroke already saved, it waits for two.
        int before = savedStrokes().size();
        pen.dot(0, PAGE, x, y);
        // A 0 dot, two 1 dots and a 2 dot make one stroke, which the saved count rising by one
        // confirms.
        pen.dot(1, PAGE, x + 150, y + 60);
        pen.dot(1, PAGE, x + 300, y + 90);
        pen.dot(2, PAGE, x + 450, y + 120);
        waitFor(() -> savedStrokes().size() == before + 1);
        // The pause and main-looper run let work posted after the save finish before callers read
        // the view.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int inked(Bitmap bitmap) {
        int count = 0;
        // Every second pixel in both directions is sampled and a red channel below 128 counts as
        // ink, so an all-white page gives 0.
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                if (Color.red(bitmap.getPixel(x, y)) < 128) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void penStrokesAreDrawnKeptAndShownAgainWhenThePageReopens() throws InterruptedException {
        ActivityController<DrawPageActivity> controller = open();
        // No sync runs, so the toolbar shows its title, not the sync panel.
        assertEquals(View.GONE, controller.get().findViewById(R.id.syncing_layout).getVisibility());
        write(600, 800);
        Bitmap page = fragment(controller).signatureView.getSignatureBitmap();
        assertNotNull(page);
        assertTrue(inked(page) > 0);
        // Destroying the activity first makes the following checks see only what was kept after it
        // closed.
        controller.pause().stop().destroy();

        assertEquals(1, savedStrokes().size());
        PageData row = SQLite.select().from(PageData.class).where(NoteTable.noteBookIdProperty.eq(notebookId),
                NoteTable.pageIndexProperty.eq(PAGE)).querySingle();
        assertNotNull(row);

        ActivityController<DrawPageActivity> again = open();
        // The reopened page must rebuild exactly one stroke from disk and draw it.
        waitFor(() -> fragment(again).signatureView.getStrokeAndPaints().size() == 1);
        assertTrue(inked(fragment(again).signatureView.getSignatureBitmap()) > 0);
    }

    @Test
    public void colourAndEraserApplyToTheNextStroke() throws InterruptedException {
        ActivityController<DrawPageActivity> controller = open();
        controller.get().findViewById(R.id.ll_colors_plate).performClick();
        // Measuring and laying out the palette by hand makes its view holders exist, so position 1
        // can be clicked; the test expects it to be red.
        RecyclerView colors = (RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_color_bottom_selector);
        colors.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        colors.layout(0, 0, 400, 100);
        colors.findViewHolderForAdapterPosition(1).itemView.performClick();
        int red = ContextCompat.getColor(app, R.color.colors_menu_red);
        write(600, 800);
        assertEquals(red, savedStrokes().get(0).getColor());
        assertFalse(savedStrokes().get(0).isHide());

        // With the eraser chosen the next stroke is saved hidden and white, while the stored
        // colour for the user stays red.
        controller.get().findViewById(R.id.ll_pen_erase).performClick();
        write(600, 800);
        assertTrue(savedStrokes().get(1).isHide());
        assertEquals(Color.WHITE, savedStrokes().get(1).getColor());
        assertEquals(red, PreferenceUtils.getInt(app, UserSession.getUserKey() + "_color", 0));
    }

    @Test
    public void deleteEmptiesThePageAndRemovesItsFilesAndRow() throws InterruptedException {
        ActivityController<DrawPageActivity> controller = open();
        write(600, 800);
        DrawPageFragment fragment = fragment(controller);
        // saveCurrentPage writes the page picture that the delete must later remove.
        fragment.saveCurrentPage();
        File picture = new File(UserSession.getPagePath(notebookId, PAGE, ".jpg"));
        assertTrue(picture.isFile());

        controller.get().findViewById(R.id.iv_more).performClick();
        // The more menu's clean entry opens the confirm popup, whose positive button starts the
        // delete.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_notes_clean).performClick();
        fragment.deletePopup.findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> !strokesFile().exists() && !picture.exists());
        // After the files go, the view is emptied too and the page row is gone from the database.
        waitFor(() -> fragment.signatureView.getSignatureBitmap() == null);
        assertNull(SQLite.select().from(PageData.class).where(NoteTable.noteBookIdProperty.eq(notebookId),
                NoteTable.pageIndexProperty.eq(PAGE)).querySingle());
    }

    @Test
    public void savingAsPictureOrPdfWritesFilesThatOpenAndSharesThem() throws Exception {
        ActivityController<DrawPageActivity> controller = open();
        write(600, 800);
        DrawPageFragment fragment = fragment(controller);
        // The share record is cleared so indexes 0 and 1 belong to this test's two shares.
        ShareSDK.shared.clear();

        controller.get().findViewById(R.id.iv_more).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share).performClick();
        fragment.shareFormatPopup.findViewById(R.id.ll_jpg).performClick();
        // A format is chosen in one popup and a platform in the next; the JPG share carries
        // imagePath, the PDF share filePath.
        fragment.sharePopup.findViewById(R.id.qq).performClick();
        waitFor(() -> ShareSDK.shared.size() == 1);
        Platform.ShareParams picture = ShareSDK.shared.get(0);
        // The shared file is decoded from its bytes to prove it is a readable JPEG with ink on it.
        byte[] data = Files.readAllBytes(new File((String) picture.get("imagePath")).toPath());
        Bitmap jpg = BitmapFactory.decodeByteArray(data, 0, data.length);
        assertNotNull(jpg);
        assertTrue(inked(jpg) > 0);

        fragment.shareFormatPopup.findViewById(R.id.ll_pdf).performClick();
        fragment.sharePopup.findViewById(R.id.wechat).performClick();
        waitFor(() -> ShareSDK.shared.size() == 2);
        PdfReader pdf = new PdfReader((String) ShareSDK.shared.get(1).get("filePath"));
        assertEquals(1, pdf.getNumberOfPages());
    }

    @Test
    public void writingWithNoPageOpenOpensThatPageAndKeepsEachStrokeOnTheDotsPage() throws InterruptedException {
        PreferenceUtils.putString(app, "login_info", "{\"userUid\":\"u1\"}");
        PreferenceUtils.put(app, "sp_key_user_agree", true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        // As on a fresh start: no page open and none written on yet.
        UserSession.setPageOpenStatus(PAGE_OPEN_STATUS.CLOSE);
        UserSession.setCurrentPage(-1);
        MainActivity main = screens.open(MainActivity.class, null);
        pen.dot(0, PAGE, 600, 800);
        pen.dot(2, PAGE, 900, 920);
        // Writing while no page is open makes the main screen start DrawPageActivity for the dots'
        // page; its notebook id then points savedStrokes at the right file.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent drawing = shadowOf(main).getNextStartedActivity();
        assertEquals(DrawPageActivity.class.getName(), drawing.getComponent().getClassName());
        assertEquals(PAGE, drawing.getIntExtra("page_num", 0));
        notebookId = drawing.getStringExtra("notebook_id");
        waitFor(() -> savedStrokes().size() == 1);

        // The next page is written on before the drawing page is up to turn to it.
        pen.dot(0, PAGE + 1, 600, 800);
        pen.dot(2, PAGE + 1, 900, 920);
        // The PAGE + 1 stroke must get its own file while page PAGE still holds its single stroke.
        waitFor(() -> new File(UserSession.getStrokesPath(notebookId, PAGE + 1)).exists());
        assertEquals(1, savedStrokes().size());
    }

    @Test
    public void playbackReplaysThePageTheDrawingPageTurnedTo() throws InterruptedException {
        ActivityController<DrawPageActivity> controller = open();
        write(600, 800);
        pen.dot(0, PAGE + 1, 600, 800);
        pen.dot(1, PAGE + 1, 750, 860);
        pen.dot(2, PAGE + 1, 900, 920);
        // The wait covers both the turn to PAGE + 1 and that page's strokes file, so playback
        // starts from the turned page.
        waitFor(() -> UserSession.getCurrentPage() == PAGE + 1 && new File(UserSession.getStrokesPath(notebookId, PAGE + 1)).exists());

        controller.get().findViewById(R.id.iv_more).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_playback).performClick();
        // The playback screen is opened with the intent the drawing page started.
        PlayBackActivity playback = screens.open(PlayBackActivity.class, shadowOf(controller.get()).getNextStartedActivity());
        PlayBackFragment replay = (PlayBackFragment) playback.getSupportFragmentManager().findFragmentByTag(PlayBackFragment.class.getName());
        // Playback must finish idle with invalidDots and paintedCount both at 3, the number of
        // dots written on PAGE + 1.
        waitFor(() -> replay.playState == PlayBackFragment.PlayState.IDLE && replay.invalidDots == 3 && replay.paintedCount == 3);
        // The page number now follows the turn, not the page the drawing screen opened on.
        assertEquals(PAGE + 1, UserSession.getPageNum());
    }
}
