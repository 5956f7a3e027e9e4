package com.valtator.yihui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.valtator.yihui.R;
import com.valtator.yihui.callback.DataCallback;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.data.model.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotebookDisplayHorizonActivityTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void theSelectedNotebooksGoToTheFavourites() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtils.putString(app, "login_info", "{\"userUid\":\"u1\"}");
        for (String name : new String[]{"picked", "left"}) {
            UserSession.createNotebook(1, "0", "u1", name, new DataCallback() {
                @Override
                public void setData(DeviceInfo notebook) {
                }

                @Override
                public void reset() {
                }
            });
            Thread.sleep(2); // notebook ids are creation times in milliseconds
        }

        NotebookDisplayHorizonActivity activity = open(NotebookDisplayHorizonActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.binding.recyclerView.getAdapter().getItemCount());
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("picked", activity.binding.noteNameView.getText().toString());
        activity.binding.mainTopMenu.firstPanel.performClick();
        activity.confirmPopup.findViewById(R.id.dialog_positive).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        for (DeviceInfo notebook : UserSession.queryNotebooks(0)) {
            assertEquals(notebook.noteName, "picked".equals(notebook.noteName), notebook.isLock);
        }
    }
}
