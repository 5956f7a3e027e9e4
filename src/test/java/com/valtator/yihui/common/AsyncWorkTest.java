package com.valtator.yihui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valtator.yihui.common.rx.AsyncJob;
import com.valtator.yihui.common.rx.RxHelper;
import com.valtator.yihui.common.thread.ThreadPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AsyncWorkTest {

    @Test
    public void threadPoolRunsSubmittedWork() throws Exception {
        CountDownLatch ran = new CountDownLatch(2);
        ThreadPool.getInstance().execute(ran::countDown);
        ThreadPool.getInstance().submit(ran::countDown).get(5, TimeUnit.SECONDS);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void jobResultArrivesOnMainLooperAfterBackgroundStep() throws Exception {
        List<String> steps = Collections.synchronizedList(new ArrayList<>());
        List<Thread> threads = new ArrayList<>();
        CountDownLatch background = new CountDownLatch(1);
        RxHelper.execute(new AsyncJob<Integer>() {
            @Override
            public Integer doInBackground() {
                threads.add(Thread.currentThread());
                steps.add("background");
                background.countDown();
                return 7;
            }

            @Override
            public void onPostExecute(Integer result) {
                threads.add(Thread.currentThread());
                steps.add("result " + result);
            }
        });
        assertTrue(background.await(5, TimeUnit.SECONDS));
        for (int i = 0; i < 50 && steps.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(List.of("background", "result 7"), steps);
        assertNotSame(Looper.getMainLooper().getThread(), threads.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(1));
    }
}
