/*
 * Shows the user agreement text screen: it sets its layout, puts the full agreement title in the
 * header, and closes on the back icon.
 */
package com.valtator.yihui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valtator.yihui.R;
import com.valtator.yihui.base.ui.BaseActivity;

/**
 * The terms of service and privacy policy as text.
 */
public class UserAgreement extends BaseActivity {

    @BindView(R.id.tv_user)
    TextView textView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_user_agreement);
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.user_agreement_title_all);
    }

    /**
     * Only the view with id iv_back closes the screen. Any other view passed in is ignored.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
