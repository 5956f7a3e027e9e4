/*
 * Robolectric tests of the search screens: SearchActivity's entries, the name filter of
 * NoteSearchActivity, and a label written with LabelEditActivity and then found with
 * LabelSearchActivity. Notebooks are made with ScreenData.notebook in sync state "2". The search
 * helper types into an input, clicks a button and runs the main looper, so list updates posted
 * there are done before the assertions. Screens that are opened are checked as intents started
 * through Robolectric's shadow, not by running them.
 */
package com.valtator.yihui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.data.model.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Note search by name, labelling a page and finding it by label.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    /**
     * input and button are view ids, and the looper is run after the click.
     */
    private static void search(android.app.Activity activity, int input, int button, String text) {
        ((EditText) activity.findViewById(input)).setText(text);
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String firstRowText(RecyclerView list) {
        // Reads the name text of the first laid-out row, so the list must have at least one child.
        return ((TextView) list.getChildAt(0).findViewById(R.id.textViewName)).getText().toString();
    }

    @Test
    public void theSearchHubOpensEachSearch() {
        SearchActivity hub = Robolectric.buildActivity(SearchActivity.class).setup().get();
        int[] entries = {R.id.layout_note_search, R.id.layout_label_search, R.id.layout_calendar_search};
        Class<?>[] screens = {NoteSearchActivity.class, LabelSearchActivity.class, CalendarSearchActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Butter Knife's clicks are debounced until the main looper runs.
            shadowOf(Looper.getMainLooper()).idle();
            hub.findViewById(entries[i]).performClick();
            // Each click must start the screen at the same index in the screens array.
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
        // The looper is run once more after the last click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noteSearchListsNotebooksWhoseNameHasTheText() {
        ScreenData.notebook("Maths notes", "2");
        DeviceInfo history = ScreenData.notebook("History", "2");
        NoteSearchActivity activity = Robolectric.buildActivity(NoteSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Both notebooks are listed before any search.
        assertEquals(2, list.getAdapter().getItemCount());

        // "isto" appears only inside "History", so names are matched on a part of the text.
        search(activity, R.id.et_search_note_name, R.id.ll_search, "isto");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("History", firstRowText(list));

        // An empty query lists every notebook again.
        search(activity, R.id.et_search_note_name, R.id.ll_search, "");
        assertEquals(2, list.getAdapter().getItemCount());

        search(activity, R.id.et_search_note_name, R.id.ll_search, "isto");
        // Tapping the found notebook opens LabelSearchActivity with its id and name as extras.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LabelSearchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(history.notebookId, opened.getStringExtra("notebook_id"));
        assertEquals("History", opened.getStringExtra("note_name"));
    }

    @Test
    public void aLabelGivenToAPageIsFoundByLabelSearch() {
        DeviceInfo notebook = ScreenData.notebook("Physics", "2");
        // Opens the label editor for page 4 of the notebook.
        Intent edit = new Intent().putExtra("notebook_id", notebook.notebookId).putExtra("page_num", 4);
        LabelEditActivity editor = Robolectric.buildActivity(LabelEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_name)).setText("homework");
        editor.findViewById(R.id.tv_right).performClick();
        assertTrue(editor.isFinishing());

        LabelSearchActivity activity = Robolectric.buildActivity(LabelSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lv_label);
        // "work" is only part of "homework", so labels are also matched on a part of the text.
        search(activity, R.id.label_input, R.id.btn_search, "work");
        assertEquals(1, activity.noteList.size());
        assertEquals(4, activity.noteList.get(0).pageNum);
        assertEquals("Physics", activity.noteList.get(0).name);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());
        // The main screen opens the found page for drawing.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Drains every intent MainActivity started during setup, so the next one read is the page
        // opened from the search.
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
        }
        // The click finishes the search screen, and the page is then started from MainActivity.
        list.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        Intent page = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DrawPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(notebook.notebookId, page.getStringExtra("notebook_id"));
        assertEquals(4, page.getIntExtra("page_num", 0));
        // MainActivity is closed before the last search.
        main.pause().stop().destroy();

        // No label contains "essay", so the list empties and the empty layout is shown.
        search(activity, R.id.label_input, R.id.btn_search, "essay");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
    }
}
