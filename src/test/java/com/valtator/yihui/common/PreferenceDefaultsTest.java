package com.valtator.yihui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.valtator.yihui.common.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreferenceDefaultsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void missingKeysGiveTheCallersDefaults() {
        assertEquals(0, PreferenceUtils.getInt(context, "sp_key_init_pen", 0));
        assertTrue(PreferenceUtils.get(context, "sp_key_sync", true));
        assertFalse(PreferenceUtils.getBoolean(context, "fist_open"));
        assertEquals("", PreferenceUtils.getString(context, "login_token"));
        assertEquals("en_US", PreferenceUtils.getString(context, "sp_key_reco_language", "en_US"));
    }

    @Test
    public void valuesPutUnderOneNameAreReadUnderTheOthers() {
        PreferenceUtils.put(context, "sp_key_sync", false);
        PreferenceUtils.put(context, "sp_key_reco_language", "ja_JP");
        PreferenceUtils.putInt(context, "sp_key_init_pen", 1);
        assertFalse(PreferenceUtils.getBoolean(context, "sp_key_sync", true));
        assertEquals("ja_JP", PreferenceUtils.getString(context, "sp_key_reco_language", "en_US"));
        assertEquals(1, (int) PreferenceUtils.get(context, "sp_key_init_pen", 0));
    }

    @Test
    public void aValueOfAnotherTypeGivesTheDefault() {
        PreferenceUtils.put(context, "sp_key_language", "zh_CN");
        assertEquals(9, PreferenceUtils.getInt(context, "sp_key_language", 9));
    }
}
