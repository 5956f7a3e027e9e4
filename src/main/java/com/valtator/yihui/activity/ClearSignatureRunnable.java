/*
 * Runnable posted to the UI thread when the last selected page is unchecked: it wipes and repaints
 * the signature view, then refreshes the page list even when no signature view exists.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.afsdk.SignatureView;

class ClearSignatureRunnable implements Runnable {
    final PageItemCheckListener page;

    ClearSignatureRunnable(final PageItemCheckListener argPage) {
        page = argPage;
    }

	@Override
    public void run() {
        final SignatureView signatureView = page.activity.signatureView;
        if (signatureView != null) {
            signatureView.clearStrokes();
            page.activity.signatureView.invalidate();
        }

        page.activity.adapter.refresh();
    }
}
