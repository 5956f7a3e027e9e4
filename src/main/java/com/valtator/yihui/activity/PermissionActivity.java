package com.valtator.yihui.activity;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SPUtils;
import com.valtator.yihui.R;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.binding.PermissionBaseBinding;

public class PermissionActivity extends BaseActivity {
    private PermissionBaseBinding binding;

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    public void onViewClick(View view) {
        // Only the permission button's id is handled. Clicks with any other id do nothing.
        switch (view.getId()) {
            case R.id.permission_btn: {
                SPUtils.getInstance().put("sp_key_permission",true);
                jump(MainActivity.class, true);
                break;
            }
        }
    }
}
