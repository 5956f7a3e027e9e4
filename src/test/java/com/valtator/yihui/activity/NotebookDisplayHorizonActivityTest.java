/*
 * Selects one of two notebooks on the horizontal picker and confirms. It then checks that the
 * screen finishes with result code 1 and that, among the notebooks from queryNotebooks(0), only
 * the chosen one has isLock set.
 */
package com.valtator.yihui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.valtator.yihui.R;
import com.valtator.yihui.ScreenRule;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.data.model.DeviceInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotebookDisplayHorizonActivityTest {

    @Rule
    public final ScreenRule screens = new ScreenRule();

    @Test
    public void theSelectedNotebooksGoToTheFavourites() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtils.putString(app, "login_info", "{\"userUid\":\"u1\"}");
        ScreenData.notebook("picked", "0");
        ScreenData.notebook("left", "0");

        NotebookDisplayHorizonActivity activity = screens.open(NotebookDisplayHorizonActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.binding.recyclerView.getAdapter().getItemCount());
        // Tapping position 0 selects "picked" and shows its name in the header. The top menu's
        // first panel then asks for confirmation.
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("picked", activity.binding.noteNameView.getText().toString());
        activity.binding.mainTopMenu.firstPanel.performClick();
        activity.confirmPopup.findViewById(R.id.dialog_positive).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        for (DeviceInfo notebook : UserSession.queryNotebooks(0)) {
            // The notebook name is the assertion message. Each notebook's isLock must equal
            // whether it is "picked", so "left" must stay unlocked.
            assertEquals(notebook.noteName, "picked".equals(notebook.noteName), notebook.isLock);
        }
    }
}
