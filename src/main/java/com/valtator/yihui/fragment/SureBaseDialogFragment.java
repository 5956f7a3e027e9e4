package com.valtator.yihui.fragment;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the confirm dialogs: a message with sure and cancel buttons, bound by SureBaseDialogFragment_ViewBinding.
 */
public class SureBaseDialogFragment extends DialogFragment {
    /**
     * Not private, so the generated view binding can assign these fields.
     */
    TextView fragmentMsg;
    TextView fragmentSure;
    TextView fragmentCancel;
}
