/*
 * Checks that notebooks created from the main screen and filled by the pen appear on the other
 * notebook screens. setUp grants location, Bluetooth and storage permissions, initialises
 * PenManager, sets user u1, turns off sp_key_sync and connects a StandInPen. writtenNotebook taps
 * the new-notebook icon, opens the started drawing page and waits for offline mode. It then writes
 * a stroke on pen pages 293 and 294, waiting for each page to be stored. The test makes two such
 * notebooks and follows the first through the favourites picker, a rename in the collection, the
 * calendar and name search.
 */
package com.valtator.yihui.activity;

import static com.valtator.yihui.activity.ScreenData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvero.device.StandInPen;
import com.valtator.yihui.R;
import com.valtator.yihui.ScreenRule;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.data.model.PageData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Notebooks started on the main screen and written with the pen are the same notebooks on the
 * screens that list notebooks: offline import, favourites, calendar and note search.
 */
@RunWith(RobolectricTestRunner.class)
public class PenNotebooksTest {

    private Application app;
    private StandInPen pen;

    @Rule
    public final ScreenRule screens = new ScreenRule();

    @Before
    public void setUp() throws Exception {
        pen = ScreenData.penInReach("com.valtator.yihui.manager.PenSettingsManager");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PenManager.getInstance().init(app);
        PreferenceUtils.putString(app, "login_info", "{\"userUid\":\"u1\"}");
        PreferenceUtils.put(app, "sp_key_sync", false);
        PreferenceUtils.putInt(app, "sp_key_init_pen", 1);
        ScreenData.connect(PenManager.getInstance(), pen);
    }

    /** The main screen's new-notebook icon, then the pen writes on two pages of it. */
    private String writtenNotebook(MainActivity main) throws InterruptedException {
        // Past the icon's debounce time, which runs on the wall clock.
        Thread.sleep(1100);
        // Every call sleeps before clicking, the second included, so two notebooks can be made
        // back to back.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_create_page).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        String id = page.getStringExtra("notebook_id");
        // Built with Robolectric directly rather than through the rule, so this helper destroys it
        // itself before returning.
        ActivityController<DrawPageActivity> draw = Robolectric.buildActivity(DrawPageActivity.class, page).setup();
        waitFor(PenManager.getInstance()::isOfflineMode);
        // expected is p - 292, so 1 for page 293 and 2 for page 294. Each wait holds until that
        // many pages are stored for this notebook.
        for (int p = 293; p <= 294; p++) {
            int expected = p - 292;
            pen.dot(0, p, 600, 800);
            pen.dot(1, p, 750, 860);
            pen.dot(2, p, 900, 920);
            waitFor(() -> UserSession.getPageList(id, false).size() == expected);
        }
        draw.pause().stop().destroy();
        return id;
    }

    @Test
    public void notebooksWrittenWithThePenAreOfferedCollectedRenamedAndFound() throws InterruptedException {
        MainActivity main = screens.open(MainActivity.class, null);
        String first = writtenNotebook(main);
        writtenNotebook(main);
        // Each stored page's pageContent must be its .jpg path under UserSession.getPagePath.
        for (PageData page : UserSession.getPageList(first, false)) {
            assertEquals(UserSession.getPagePath(first, page.pageIndex, ".jpg"), page.pageContent);
        }

        // Both are offered for an offline import, and the first goes to the favourites.
        NotebookDisplayHorizonActivity picker = screens.open(NotebookDisplayHorizonActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Both written notebooks are offered, and their order is not assumed. The position of the
        // first notebook is looked up before tapping it.
        assertEquals(2, picker.devices.size());
        picker.binding.recyclerView.findViewHolderForAdapterPosition(picker.devices.get(0).notebookId.equals(first) ? 0 : 1)
                .itemView.performClick();
        picker.binding.mainTopMenu.firstPanel.performClick();
        picker.confirmPopup.findViewById(R.id.dialog_positive).performClick();

        // Renamed in the favourites, under the new name on the main screen too, and opened there.
        CollectActivity favourites = screens.open(CollectActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView collected = favourites.findViewById(R.id.recyclerView);
        // Only the first notebook was sent to the favourites, so the collection lists one row.
        assertEquals(1, favourites.collectList.size());
        collected.getChildAt(0).findViewById(R.id.main).performLongClick();
        // The long-press popup's rename item opens the label popup, which takes the new name here.
        favourites.deletePopup.findViewById(R.id.tv_note_rename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) favourites.labPopup.findViewById(R.id.dialog_label)).setText("Trip diary");
        favourites.labPopup.findViewById(R.id.dialog_positive).performClick();
        assertEquals("Trip diary", UserSession.getNoteBook(first).name);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the renamed notebook opens CollectPageShowActivity, whose pager must hold the
        // two written pages.
        collected.getChildAt(0).findViewById(R.id.main).performClick();
        CollectPageShowActivity pages = screens.open(CollectPageShowActivity.class, shadowOf(favourites).getNextStartedActivity());
        ViewPager pager = pages.findViewById(R.id.vp_note_page);
        assertEquals(2, pager.getAdapter().getCount());

        // Today's date finds both; part of a name finds the renamed one.
        CalendarSearchActivity calendar = screens.open(CalendarSearchActivity.class, null);
        // Both notebooks were written during this test, so today's date lists both.
        calendar.findViewById(R.id.calendar).findViewWithTag(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()))
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) calendar.findViewById(R.id.calendar_recycler)).getAdapter().getItemCount());
        NoteSearchActivity search = screens.open(NoteSearchActivity.class, null);
        ((EditText) search.findViewById(R.id.et_search_note_name)).setText("diar");
        search.findViewById(R.id.ll_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("Trip diary", ((TextView) found.getChildAt(0).findViewById(R.id.textViewName)).getText().toString());
        // The result's tap starts a screen carrying the first notebook's id.
        found.getChildAt(0).performClick();
        assertEquals(first, shadowOf(search).getNextStartedActivity().getStringExtra("notebook_id"));
    }
}
