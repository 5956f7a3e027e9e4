package com.valtator.yihui.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.valtator.yihui.activitystack.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Overrides one name of each setup step, each taken from a different screen's set.
     */
    public static class HookActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void setContentLayout() {
            calls.add("layout");
            setContentView(new FrameLayout(this));
        }

        @Override
        protected void loadNotes() {
            calls.add("data");
        }

        @Override
        protected void setupViews() {
            calls.add("views");
        }

        @Override
        protected void registerListenersAndReceiver() {
            calls.add("receiver");
        }

        @Override
        protected void initListener() {
            calls.add("listener");
        }

        @Override
        protected void startWorker() {
            calls.add("handler");
        }
    }

    @Test
    public void onCreateRunsEachHookOnceInOrder() {
        HookActivity activity = Robolectric.buildActivity(HookActivity.class).setup().get();
        assertEquals(Arrays.asList("layout", "data", "views", "receiver", "listener", "handler"), activity.calls);
    }

    @Test
    public void finishAllFinishesEveryCreatedActivity() {
        HookActivity first = Robolectric.buildActivity(HookActivity.class).setup().get();
        HookActivity second = Robolectric.buildActivity(HookActivity.class).setup().get();
        ActivityStack.getInstance().finishAll();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertNull(ActivityStack.getInstance().getTopActivity());
    }
}
