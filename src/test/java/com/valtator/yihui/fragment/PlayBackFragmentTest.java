/*
 * Replays a page's strokes in PlayBackActivity under Robolectric and checks four things: what
 * PlaySignatureView draws, how long a replay takes, paging by swipe, and the exported video. setUp
 * clears the files under UserSession.rootPath and writes one notebook with page 292, which holds a
 * red stroke and then a blue one. Each test opens the activity through open(), which records its
 * controller for tearDown and waits for the signature view. Replay then runs on its own while the
 * test polls. screen() renders the view into a bitmap, shows() looks for a colour in one quarter
 * of it, and finished() decides when a replay is complete.
 */
package com.valtator.yihui.fragment;

import static com.valtator.yihui.activity.ScreenData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.activity.PlayBackActivity;
import com.valtator.yihui.afsdk.PlaySignatureView;
import com.valtator.yihui.afsdk.StrokeStorage;
import com.valtator.yihui.afsdk.bean.StrokesBean;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.data.model.NoteBook;
import com.valtator.yihui.data.model.PageData;
import com.valtator.yihui.manager.VideoExportManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.ConcurrentModificationException;

/**
 * Replaying a page's saved strokes, and exporting the replay as a video.
 */
@RunWith(RobolectricTestRunner.class)

public class PlayBackFragmentTest {
    /**
     * Used as the page index, the page id and the page_num extra of the opened screen.
     */
    private static final int PAGE = 292;

    private Application app;
    private String notebookId;
    private int red;
    private int blue;
    /**
     * Holds every controller that open() builds, so tearDown can destroy any still alive after a
     * test.
     */
    private final List<ActivityController<PlayBackActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Starts from no files so strokes saved by an earlier test do not join this page.
        FileUtils.deleteAllInDir(UserSession.rootPath);
        NoteBook noteBook = new NoteBook();
        noteBook.name = "Notes";
        noteBook.createUser = UserSession.getUserId();
        // insert() returns the new row id, which becomes the notebook_id extra and the key of the
        // strokes path.
        notebookId = String.valueOf(noteBook.insert());
        PageData page = new PageData();
        page.noteBookId = notebookId;
        page.pageIndex = PAGE;
        page.pageId = String.valueOf(PAGE);
        page.insert();
        red = ContextCompat.getColor(app, R.color.colors_menu_red);
        blue = ContextCompat.getColor(app, R.color.colors_menu_blue);
        // A red stroke at the top left, then a blue one at the bottom right, 120 dots each.
        save(red, 300, 300);
        save(blue, 1900, 2300);
    }

    private void save(int color, int x, int y) {
        save(PAGE, color, x, y);
    }

    private void save(int page, int color, int x, int y) {
        StrokesBean stroke = new StrokesBean();
        // 120 dots stepping 8 across and 3 down: the red stroke runs from (300, 300) to (1252,
        // 657).
        for (int i = 0; i < 120; i++) {
            stroke.addDot(x + i * 8, y + i * 3);
        }
        stroke.setColor(color);
        stroke.setSize(6);
        StrokeStorage.save(stroke, UserSession.getStrokesPath(notebookId, page), notebookId);
    }

    @After
    public void tearDown() {
        for (ActivityController<PlayBackActivity> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    private ActivityController<PlayBackActivity> open() throws InterruptedException {
        Intent intent = new Intent(app, PlayBackActivity.class).putExtra("notebook_id", notebookId).putExtra("page_num", PAGE);
        ActivityController<PlayBackActivity> controller = Robolectric.buildActivity(PlayBackActivity.class, intent).setup();
        opened.add(controller);
        waitFor(() -> fragment(controller).signatureView != null, 10000);
        return controller;
    }

    private static PlayBackFragment fragment(ActivityController<PlayBackActivity> controller) {
        return (PlayBackFragment) controller.get().getSupportFragmentManager().findFragmentByTag(PlayBackFragment.class.getName());
    }

    /** What the replay shows now, as the view draws it on screen. */
    private static Bitmap screen(PlaySignatureView view) {
        // Drawing can throw ConcurrentModificationException when the replay changes the strokes
        // mid-draw. The bitmap is then recycled and the draw is tried again until one pass
        // completes.
        while (true) {
            // The view must already have a non-zero size, since createBitmap throws on a zero
            // width or height.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            try {
                view.drawSignature(new Canvas(bitmap));
                return bitmap;
            } catch (ConcurrentModificationException replayAddedAStroke) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Scans the top-left or bottom-right quarter for a pixel whose red, green and blue each differ
     * from the colour by under 40. With an odd width, e.g. 1081, w is 540 and the right quarter
     * covers columns 540 to 1079.
     */
    private static boolean shows(Bitmap bitmap, int color, boolean topLeft) {
        int w = bitmap.getWidth() / 2;
        int h = bitmap.getHeight() / 2;
        for (int x = topLeft ? 0 : w; x < (topLeft ? w : 2 * w); x++) {
            for (int y = topLeft ? 0 : h; y < (topLeft ? h : 2 * h); y++) {
                int pixel = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(pixel) - Color.red(color)) < 40 && Math.abs(Color.blue(pixel) - Color.blue(color)) < 40
                        && Math.abs(Color.green(pixel) - Color.green(color)) < 40) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean finished(PlayBackFragment fragment) {
        // Done means idle with every dot painted; invalidDots > 0 keeps a replay that has counted
        // nothing yet from passing.
        return fragment.playState == PlayBackFragment.PlayState.IDLE && fragment.paintedCount == fragment.invalidDots
                && fragment.invalidDots > 0;
    }

    @Test
    public void replayDrawsTheStrokesInTheirOrderAndColours() throws InterruptedException {
        ActivityController<PlayBackActivity> controller = open();
        PlayBackFragment fragment = fragment(controller);
        Bitmap[] first = new Bitmap[1];
        // Each polled frame is kept in first[0], so the assert below looks at the very frame where
        // red first showed.
        waitFor(() -> shows(first[0] = screen(fragment.signatureView), red, true), 10000);
        assertFalse("the second stroke waits for the first", shows(first[0], blue, false));
        waitFor(() -> finished(fragment), 10000);
        Bitmap end = screen(fragment.signatureView);
        assertTrue(shows(end, red, true));
        assertTrue(shows(end, blue, false));
        assertEquals(240, fragment.paintedCount);
    }

    @Test
    public void fourTimesSpeedReplaysFaster() throws InterruptedException {
        ActivityController<PlayBackActivity> controller = open();
        PlayBackFragment fragment = fragment(controller);
        long start = System.currentTimeMillis();
        // The replay starts on opening, so this times the 1X run.
        waitFor(() -> finished(fragment), 15000);
        long normal = System.currentTimeMillis() - start;

        TextView speed = controller.get().findViewById(R.id.tv_speed);
        speed.performClick();
        speed.performClick();
        assertEquals("4X", speed.getText().toString());
        // Without this reset, finished() would already hold, since the count still equals
        // invalidDots from the first run.
        fragment.paintedCount = 0;
        start = System.currentTimeMillis();
        controller.get().findViewById(R.id.fl_play).performClick();
        waitFor(() -> finished(fragment), 15000);
        long fast = System.currentTimeMillis() - start;
        // 4X must take under half the 1X time: e.g. 3000 ms at 1X needs under 1500 ms at 4X.
        assertTrue(normal + " ms at 1X, " + fast + " ms at 4X", fast * 2 < normal);
    }

    @Test
    public void swipingLeftReplaysTheNextPage() throws InterruptedException {
        PageData next = new PageData();
        next.noteBookId = notebookId;
        next.pageIndex = PAGE + 1;
        next.pageId = String.valueOf(PAGE + 1);
        next.insert();
        int green = ContextCompat.getColor(app, R.color.colors_menu_green);
        save(PAGE + 1, green, 300, 300);
        ActivityController<PlayBackActivity> controller = open();
        PlayBackFragment fragment = fragment(controller);
        waitFor(() -> finished(fragment), 15000);

        View board = fragment.binding.drawBoardFrame;
        long down = SystemClock.uptimeMillis();
        // A leftward drag at y 200, from x 280 through 180 to 40, all within 20 ms of the down
        // event.
        board.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 280, 200, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 180, 200, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 40, 200, 0));
        waitFor(() -> UserSession.getPageNum() == PAGE + 1, 5000);
        // invalidDots of 120 tells the one-stroke page 293 apart from page 292, whose replay
        // counted 240.
        waitFor(() -> finished(fragment) && fragment.invalidDots == 120, 15000);
        Bitmap end = screen(fragment.signatureView);
        assertTrue(shows(end, green, true));
        assertFalse(shows(end, blue, false));
    }

    @Test
    public void exportedVideoIsAnMp4ThatFfprobeReads() throws Exception {
        ActivityController<PlayBackActivity> controller = open();
        PlayBackFragment fragment = fragment(controller);
        waitFor(() -> finished(fragment), 15000);

        controller.get().findViewById(R.id.iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share button opens a popup window; tapping its qq item starts the export, which the
        // test then waits on until it reports SUCCESS.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.qq).performClick();
        waitFor(() -> VideoExportManager.getInstance().getState() == VideoExportManager.ExportState.SUCCESS, 60000);

        File video = new File(VideoExportManager.getInstance().videoPath);
        assertTrue(video.isFile());
        // Needs ffprobe on the host's PATH. It prints the codec, width and height of the first
        // video stream as one CSV line, and the merged error output shows in any failure message.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=codec_name,width,height", "-of", "csv=p=0", video.getPath())
                .redirectErrorStream(true).start();
        String out = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        // Exit code 0 means ffprobe read the file; its line must then start with h264.
        assertEquals(0, probe.waitFor());
        assertTrue(out, out.startsWith("h264,"));
    }
}
