/*
 * Click handler for RecordDetailDialog that calls the dialog's listener when one is set and then
 * dismisses the dialog, so the dialog closes even when there is no listener.
 */
package com.valtator.yihui.fragment;

import android.view.View;

class PageCallbackClickListener implements View.OnClickListener{
        final RecordDetailDialog fragment;

        PageCallbackClickListener(RecordDetailDialog fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            if (fragment.listener != null) {
                fragment.listener.onRecordAction();
            }
            fragment.dismiss();
        }
    }
