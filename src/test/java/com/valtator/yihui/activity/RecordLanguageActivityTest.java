/*
 * Robolectric tests of RecordLanguageActivity. A row of its list is clicked, and the tests check
 * the language saved under sp_key_reco_language and whether the activity finishes with a result.
 * English is accepted at once. French is accepted only after a fr_FR.conf file exists under
 * UserSession.rootPath/conf, which the second test creates and removes itself.
 */
package com.valtator.yihui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtator.yihui.R;
import com.valtator.yihui.common.RecognizeLanguageEnum;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Picking a recognition language: English or a language whose pack is on the device is kept and
 * returned; a language without its pack is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordLanguageActivityTest {

    /**
     * Returns the clickable layout of a language's row, taking the list position as the enum's
     * ordinal, so the adapter must list RecognizeLanguageEnum in declaration order.
     */
    private static View row(RecordLanguageActivity activity, RecognizeLanguageEnum language) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list is laid out 100000 pixels tall so every row gets a view holder; with a
        // screen-sized layout, rows far down the list are not bound and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list.findViewHolderForAdapterPosition(language.ordinal()).itemView.findViewById(R.id.item_record_language_layout);
    }

    @Test
    public void englishIsKeptAndReturned() {
        RecordLanguageActivity activity = Robolectric.buildActivity(RecordLanguageActivity.class).setup().get();
        row(activity, RecognizeLanguageEnum.EN_US).performClick();
        assertEquals("en_US", PreferenceUtils.getString(activity, "sp_key_reco_language", ""));
        assertTrue(activity.isFinishing());
        // For English the activity returns result code 1 with tranLanguage set to 9.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(9, shadowOf(activity).getResultIntent().getIntExtra("tranLanguage", 0));
    }

    @Test
    public void aLanguageNeedsItsPack() throws Exception {
        RecordLanguageActivity activity = Robolectric.buildActivity(RecordLanguageActivity.class).setup().get();
        row(activity, RecognizeLanguageEnum.FR_FR).performClick();
        // Without its pack the click neither finishes the activity nor saves the language.
        assertFalse(activity.isFinishing());
        assertEquals("", PreferenceUtils.getString(activity, "sp_key_reco_language", ""));

        // The file is created empty, because the test only needs it to exist.
        File conf = new File(UserSession.rootPath + "/conf", "fr_FR.conf");
        conf.getParentFile().mkdirs();
        assertTrue(conf.createNewFile());
        // A new activity is built so the list is filled again with the pack present, and the row's
        // download marker is then hidden.
        activity = Robolectric.buildActivity(RecordLanguageActivity.class).setup().get();
        assertEquals(View.GONE, row(activity, RecognizeLanguageEnum.FR_FR).findViewById(R.id.item_record_language_download).getVisibility());
        row(activity, RecognizeLanguageEnum.FR_FR).performClick();
        assertEquals("fr_FR", PreferenceUtils.getString(activity, "sp_key_reco_language", ""));
        assertTrue(activity.isFinishing());
        // Removes the pack file this test made.
        conf.delete();
    }
}
