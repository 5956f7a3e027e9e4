package com.valtator.yihui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galvero.structure.AFDot;
import com.galvero.structure.DotType;
import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.afsdk.StrokesCacheReader;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.data.model.DeviceInfo;
import com.valtator.yihui.data.model.PageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

/**
 * Pages the pen kept offline are picked and imported into a notebook.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineImportTest {

    private static void stroke(List<AFDot> dots, int page, int x) {
        for (int i = 0; i < 3; i++) {
            AFDot dot = new AFDot();
            dot.a = i < 2 ? DotType.PEN_ACTION_DOWN.getValue() : DotType.PEN_ACTION_UP.getValue();
            dot.b = x + i * 10;
            dot.c = 300;
            dot.d = page;
            dots.add(dot);
        }
    }

    private static void tap(RecyclerView pages, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        pages.getChildAt(position).performClick();
    }

    @Test
    public void pickedOfflinePagesAreImportedIntoTheNotebook() throws InterruptedException {
        DeviceInfo notebook = ScreenData.notebook("Offline", "0");
        List<AFDot> dots = PenManager.getInstance().getOfflineDots();
        dots.clear();
        stroke(dots, 3, 100);
        stroke(dots, 5, 200);
        stroke(dots, 3, 400);
        Intent intent = new Intent().putExtra("notebook_id", notebook.notebookId).putExtra("note_name", notebook.noteName);
        ActivityController<OfflinePageDisplayActivity> controller = Robolectric.buildActivity(OfflinePageDisplayActivity.class, intent).setup();
        OfflinePageDisplayActivity activity = controller.get();
        RecyclerView pages = activity.findViewById(R.id.rv_note_book);
        ScreenData.waitFor(() -> pages.getAdapter().getItemCount() == 3 && pages.getChildCount() == 3);
        // Sorted by page: 3, 3, 5.
        assertEquals(3, activity.pageItems.get(1).getPage());

        tap(pages, 0);
        tap(pages, 2);
        assertFalse("another page number is not taken", activity.pageItems.get(2).isCheck());
        tap(pages, 1);
        assertEquals(2, activity.checkedPositions.size());

        activity.findViewById(R.id.tv_right).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File strokes = new File(UserSession.getPagePath(notebook.notebookId, 3));
        assertEquals(2, StrokesCacheReader.read(strokes).getStrokesBeans().size());
        List<PageData> imported = UserSession.getPageList(notebook.notebookId, false);
        assertEquals(1, imported.size());
        assertEquals(3, imported.get(0).pageIndex);
    }
}
