/*
 * Builds page viewers straight from an intent carrying notebook_id, note_name and page_num. One
 * test opens PageShowActivity at page 2 of two, long-presses the shown page and confirms the
 * delete. It then checks that page 1 is what remains and is shown. The other test gives page 3 a
 * saved image and opens it in CollectPageShowActivity. It taps the image to start
 * CollectDrawActivity, then adds the label "trip" through that screen's popup.
 */
package com.valtator.yihui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valtator.yihui.R;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.FileUtils;
import com.valtator.yihui.data.model.DeviceInfo;
import com.valtator.yihui.data.model.PageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The page viewers: deleting a page, and opening a collected page alone to label it.
 */
@RunWith(RobolectricTestRunner.class)
public class PageViewerTest {

    /**
     * These are the extras every viewer in this file reads, with the notebook name travelling
     * alongside its id.
     */
    private static Intent pages(DeviceInfo notebook, int pageNum) {
        return new Intent().putExtra("notebook_id", notebook.notebookId).putExtra("note_name", notebook.noteName)
                .putExtra("page_num", pageNum);
    }

    @Test
    public void aLongPressedPageIsDeletedOnConfirm() {
        DeviceInfo notebook = ScreenData.notebook("Diary", "2");
        ScreenData.page(notebook.notebookId, 1, "2024-05-01 10:00:00");
        ScreenData.page(notebook.notebookId, 2, "2024-05-02 10:00:00");
        PageShowActivity activity = Robolectric.buildActivity(PageShowActivity.class, pages(notebook, 2)).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_note_page);
        // page_num is a page index, not a pager position: page 2 of pages 1 and 2 is pager item 1.
        assertEquals(1, pager.getCurrentItem());

        // findViewWithTag(1) matches the view tagged with Integer 1, the page currently shown.
        // Idling then runs the long press's posted work before the popup is used.
        pager.findViewWithTag(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.deletePopup.findViewById(R.id.dialog_positive).performClick();
        List<PageData> left = UserSession.getPageList(notebook.notebookId, false);
        assertEquals(1, left.size());
        assertEquals(1, left.get(0).pageIndex);
        // After the deletion the viewer shows page 1, the only page left.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_page_num)).getText().toString());
    }

    @Test
    public void aTappedCollectedPageOpensAloneAndTakesALabel() {
        DeviceInfo notebook = ScreenData.notebook("Diary", "2");
        PageData page = ScreenData.page(notebook.notebookId, 3, "2024-05-03 10:00:00");
        // An empty bitmap is saved as the page's jpg and its path stored in pageContent, so the
        // viewer has an image to show and tap.
        String image = UserSession.getPageFilePath(notebook.notebookId, 3, ".jpg");
        FileUtils.saveBitmap(FileUtils.createEmptyBitmap(), image, 1);
        page.pageContent = image;
        page.update();
        CollectPageShowActivity pager = Robolectric.buildActivity(CollectPageShowActivity.class, pages(notebook, 3)).setup().get();
        assertEquals("2024-05-03 10:00:00", ((TextView) pager.findViewById(R.id.tv_create_time)).getText().toString());

        // The click only records the started intent. Building CollectDrawActivity from it checks
        // the page number the intent carries.
        pager.findViewById(R.id.im_view).performClick();
        Intent opened = shadowOf(pager).getNextStartedActivity();
        CollectDrawActivity draw = Robolectric.buildActivity(CollectDrawActivity.class, opened).setup().get();
        assertEquals("3", ((TextView) draw.findViewById(R.id.tv_page_num)).getText().toString());
        draw.findViewById(R.id.iv_label_add).performClick();
        ((EditText) draw.labPopup.findViewById(R.id.dialog_label)).setText("trip");
        // The positive button saves the label. After idling, both UserSession and the tv_label
        // view must show it.
        draw.labPopup.findViewById(R.id.dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("trip", UserSession.getPageLabel(notebook.notebookId, 3).getLabelName());
        assertEquals("trip", ((TextView) draw.findViewById(R.id.tv_label)).getText().toString());
    }
}
