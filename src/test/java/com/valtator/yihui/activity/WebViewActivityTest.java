/*
 * Starts WebViewActivity once for each type_key from 1 to 3 and checks, through the Robolectric
 * WebView shadow, that the page arrives as inline HTML carrying the heading for that type.
 */
package com.valtator.yihui.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.valtator.yihui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void eachTypeKeyShowsItsPageFromTheApp() {
        String[] titles = {"User guide", "Terms of Service", "Privacy Policy"};
        // Type n expects titles[n - 1], so type 2 must show <h2>Terms of Service</h2>.
        for (int type = 1; type <= 3; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("type_key", type);
            WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView1));
            // A null last URL means nothing was loaded by address; the content came through
            // loadDataWithBaseURL instead.
            assertNull(web.getLastLoadedUrl());
            assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<h2>" + titles[type - 1] + "</h2>"));
        }
    }
}
