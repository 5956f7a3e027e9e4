package com.valtator.yihui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.ServerRule;
import com.valtator.yihui.afsdk.StrokeStorage;
import com.valtator.yihui.afsdk.bean.StrokesBean;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.lib.upgrade.utils.HttpUtils;
import com.valtator.standin.StandInServer;

import cn.sharesdk.framework.ShareSDK;
import nq.com.ahlibrary.utils.AuthManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Recognising a page's handwriting in the chosen language, and translating the result, with and
 * without the pen's authorisation.
 */
@RunWith(RobolectricTestRunner.class)
public class HwrRecognizeActivityTest {
    @Rule
    public final ServerRule standIn = new ServerRule();

    @After
    public void tearDown() {
        // The flag outlives a test because AuthManager is a singleton; one test sets it true, so
        // clearing it keeps the other tests on the unauthorised path.
        AuthManager.getInstance().setbAuthStatus(false);
    }

    /**
     * Pairs the ints as x,y dots, so (10,20,30,40,50,60) gives dots (10,20), (30,40), (50,60);
     * because the loop needs i + 1 < length, an odd trailing value is dropped. Two calls for the
     * same page give two strokes, as the first test's "2 strokes" shows.
     */
    private static void saveStroke(String notebookId, int page, int... xy) {
        StrokesBean stroke = new StrokesBean();
        for (int i = 0; i + 1 < xy.length; i += 2) {
            stroke.addDot(xy[i], xy[i + 1]);
        }
        StrokeStorage.save(stroke, UserSession.getStrokesPath(notebookId, page), notebookId);
    }

    /** Opens the screen as the draw page's recognise action does. */
    private static HwrRecognizeActivity open(String notebookId, int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HwrRecognizeActivity.class)
                .putExtra("notebook_id", notebookId).putExtra("page_num", page);
        // setup() runs create, start and resume; the idle after it runs what the screen posted
        // while starting, so the result is already set when open returns.
        HwrRecognizeActivity activity = Robolectric.buildActivity(HwrRecognizeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * A RecyclerView binds view holders only once it is laid out, so it is measured and laid out
     * at a fixed 540 x 1280 first; otherwise findViewHolderForAdapterPosition would return null
     * for the row.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 540, 1280);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String waitForText(TextView view) throws InterruptedException {
        // Empty text counts as not yet arrived, so this returns the first non-empty text the view
        // shows.
        ScreenData.waitFor(() -> view.getText().length() > 0);
        return view.getText().toString();
    }

    @Test
    public void aPageIsRecognisedInTheChosenLanguage() {
        // Dots (10,20), (30,40), (50,60) and (100,20), (130,90) span x 10 to 130 and y 20 to 90,
        // which gives the "120 x 70" in the expected result.
        saveStroke("41", 5, 10, 20, 30, 40, 50, 60);
        saveStroke("41", 5, 100, 20, 130, 90);
        HwrRecognizeActivity activity = open("41", 5);
        // With no language chosen yet, the result carries en_US.
        assertEquals("[en_US] 2 strokes, 120 x 70", activity.binding.tvResult.getText().toString());

        activity.findViewById(R.id.tv_tran_original).performClick();
        // Row 2 of the source-language list is the one that the asserts below show as ja_JP,
        // stored with language index 22.
        clickRow(activity.languagePopup.findViewById(R.id.rcv_select_language), 2);
        // Advancing 200 ms lets delayed work posted after the choice run before the stored values
        // and the new result are read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("ja_JP", PreferenceUtils.getString(activity, "sp_key_reco_language", ""));
        assertEquals(22, PreferenceUtils.getInt(activity, "sp_key_language", 0));
        assertEquals("[ja_JP] 2 strokes, 120 x 70", activity.binding.tvResult.getText().toString());

        // A fresh screen on the same page starts in ja_JP, so the choice is read back from
        // preferences.
        assertEquals("[ja_JP] 2 strokes, 120 x 70", open("41", 5).binding.tvResult.getText().toString());
    }

    @Test
    public void aPageWithoutStrokesIsNotRecognised() {
        // Nothing was saved for page 6.
        HwrRecognizeActivity activity = open("41", 6);
        assertEquals("", activity.binding.tvResult.getText().toString());
        // The flag stays false because no recognition was started.
        assertEquals(false, activity.recognizing);
    }

    @Test
    public void withoutAPenTheResultIsTranslated() throws Exception {
        // One stroke from (0,0) to (10,10) spans 10 x 10.
        saveStroke("42", 1, 0, 0, 10, 10);
        HwrRecognizeActivity activity = open("42", 1);
        activity.findViewById(R.id.tv_tran_translation).performClick();
        // Row 0 of the target list is zh, as the stored sp_key_to_language below confirms.
        clickRow(activity.languagePopup.findViewById(R.id.rcv_select_language), 0);
        // The translation echoes the target in brackets ahead of the recognised text.
        assertEquals("[zh] [en_US] 1 strokes, 10 x 10", waitForText(activity.binding.resultText));
        assertEquals("zh", PreferenceUtils.getString(activity, "sp_key_to_language", ""));
    }

    @Test
    public void aRetryAfterATranslationFailsTranslatesTheTextThatFailedLast() throws Exception {
        saveStroke("43", 1, 0, 0, 10, 10);
        HwrRecognizeActivity activity = open("43", 1);
        // Stopping the server makes the coming translation fail, which brings up confirmPopup.
        standIn.server().stop();
        activity.findViewById(R.id.tv_tran_translation).performClick();
        clickRow(activity.languagePopup.findViewById(R.id.rcv_select_language), 0);
        ScreenData.waitFor(() -> activity.confirmPopup != null && activity.confirmPopup.isShowing());
        // The negative button declines the retry, leaving the failed text behind.
        activity.confirmPopup.findViewById(R.id.dialog_negative).performClick();

        activity.findViewById(R.id.tv_tran_original).performClick();
        // Switching the source to ja_JP changes the recognised text, so the retry below can show
        // which text it sent.
        clickRow(activity.languagePopup.findViewById(R.id.rcv_select_language), 2);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.tv_tran_translation).performClick();
        clickRow(activity.languagePopup.findViewById(R.id.rcv_select_language), 0);
        // The second attempt also fails against the stopped server, so the popup shows again.
        ScreenData.waitFor(() -> activity.confirmPopup.isShowing());
        // Port 0 lets the new server take any free port; its URL goes into the HttpUtils.SERVER
        // property so the retry's request reaches it.
        StandInServer restarted = StandInServer.start(0);
        System.setProperty(HttpUtils.SERVER, restarted.url());
        try {
            activity.confirmPopup.findViewById(R.id.dialog_positive).performClick();
            // The result carries ja_JP, so the retry sent the text from the second failure rather
            // than the first.
            assertEquals("[zh] [ja_JP] 1 strokes, 10 x 10", waitForText(activity.binding.resultText));
        } finally {
            // Stopped in finally so the server is released even when the assertion fails.
            restarted.stop();
        }
    }

    private static HwrTranslateActivity translate(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HwrTranslateActivity.class)
                .putExtra("text", text).putExtra("source_language", "en").putExtra("mac", "60WS-00:11:22:33:44:55");
        // The main looper is not idled here; callers wait for the text they expect.
        return Robolectric.buildActivity(HwrTranslateActivity.class, intent).setup().get();
    }

    @Test
    public void anUnauthorisedPenGetsNoTranslation() throws Exception {
        HwrTranslateActivity activity = translate("hello");
        String status = waitForText(activity.binding.statusText);
        // The status is passed as the assertion message so a failure shows what appeared instead.
        assertTrue(status, status.startsWith(activity.getString(R.string.authorize_fail)));
        assertEquals("", activity.binding.resultText.getText().toString());
    }

    @Test
    public void anAuthorisedPenGetsTheTranslationAndSharesIt() throws Exception {
        // Cleared again by tearDown.
        AuthManager.getInstance().setbAuthStatus(true);
        HwrTranslateActivity activity = translate("hello");
        assertEquals("[en] hello", waitForText(activity.binding.resultText));
        assertEquals("", activity.binding.statusText.getText().toString());

        // Storage permission is granted before sharing, and ShareSDK.shared is cleared so that
        // index 0 below is this share.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareSDK.shared.clear();
        activity.findViewById(R.id.iv_right).performClick();
        // iv_right opens a popup of platforms; its qq entry is taken from the latest popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.qq).performClick();
        ScreenData.waitFor(() -> !ShareSDK.shared.isEmpty());
        assertEquals("[en] hello", ShareSDK.shared.get(0).get("text"));
    }
}
