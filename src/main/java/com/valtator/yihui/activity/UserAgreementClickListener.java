/*
 * Butter Knife debouncing click listener for the UserAgreement screen that forwards each accepted
 * click to its onViewClick; the binding field is not used here.
 */
package com.valtator.yihui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserAgreementClickListener extends DebouncingOnClickListener {
    final UserAgreement agreement;
    final UserAgreement_ViewBinding binding;

    UserAgreementClickListener(UserAgreement_ViewBinding binding, UserAgreement agreement) {
        this.binding = binding;
        this.agreement = agreement;
    }

    @Override
    public void doClick(View view) {
        agreement.onViewClick(view);
    }
}
