/*
 * Click handler that only dismisses the RecordDetailDialog, without notifying the dialog's
 * listener as PageCallbackClickListener does.
 */
package com.valtator.yihui.fragment;

import android.view.View;

    class RefreshClickListener implements View.OnClickListener {
        final RecordDetailDialog fragment;

        RefreshClickListener(RecordDetailDialog fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.dismiss();
        }
    }
