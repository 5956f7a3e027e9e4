/*
 * Bottom sheet with two buttons: one only closes it, the other closes it and posts a TagHolder
 * with code 40001 through EventBusUtils. Its theme is set in onCreate, and onCreateView inflates
 * and binds the layout and hooks both buttons to onClick.
 */
package com.valtator.yihui.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.valtator.yihui.R;
import com.valtator.yihui.binding.LogoutBaseBinding;
import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.common.utils.EventBusUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 退出账号
 */
public class LogoutBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    private LogoutBaseBinding binding;

    /**
     * @return 新的实例
     */
    public static LogoutBottomSheet newInstance() {
        return new LogoutBottomSheet();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logout, container, false);
        // The inflated view is bound rather than inflated again, so the returned view and the
        // binding refer to the same tree.
        binding = DataBindingUtil.bind(view);
        binding.rightButton.setOnClickListener(this);
        binding.leftButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle has to run here, before the dialog is created, for the custom theme to be
        // applied.
        super.onCreate(savedInstanceState);
        // change the default style
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id; any id other than the two handled does nothing.
        switch (v.getId()) {
            case R.id.fragment_cancel:
                dismiss();
                break;

            case R.id.fragment_logout:
                dismiss();
                TagHolder tagHolder = new TagHolder();
                tagHolder.setCode(40001);
                EventBusUtils.post(tagHolder);
                break;
            default:
                break;
        }
    }
}
