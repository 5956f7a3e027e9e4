/*
 * Implements DialogCallback without overriding any method; its only state is the owning
 * MainFragment.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.common.dialog.listener.DialogCallback;

class FragmentHolder implements DialogCallback {
        final MainFragment fragment;

        FragmentHolder(MainFragment fragment) {
            this.fragment = fragment;
        }
    }
