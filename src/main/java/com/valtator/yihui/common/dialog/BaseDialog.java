package com.valtator.yihui.common.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * 基础Dialog
 */
public class BaseDialog extends DialogFragment {
}
