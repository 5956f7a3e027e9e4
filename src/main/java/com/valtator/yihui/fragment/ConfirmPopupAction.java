package com.valtator.yihui.fragment;

/**
 * The main screen's delete confirmation: it hands the fragment to the popup's buttons.
 */
class ConfirmPopupAction {
    /**
     * This is only a holder, so the confirm listener reaches the main fragment through it.
     */
    final MainFragment fragment;

    ConfirmPopupAction(MainFragment fragment) {
        this.fragment = fragment;
    }
}
