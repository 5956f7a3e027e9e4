/*
 * Dialog with a text field prefilled with a name given to newInstance; pressing confirm hands the
 * edited text to an OnInputListener. The name travels in the arguments bundle: onCreate reads it
 * and onCreateView writes it into the field. Either button dismisses the dialog.
 */
package com.valtator.yihui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;

import com.valtator.yihui.R;
import com.valtator.yihui.binding.BaseInputDialogBinding;

public class InputDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {
    private BaseInputDialogBinding binding;
    private String name;
    OnInputListener listener;

    public interface OnInputListener {
        void onInputConfirmed(String title);
    }

    public static InputDialogFragment newInstance(String name) {
        InputDialogFragment fragment = new InputDialogFragment();
        Bundle args = new Bundle();
        // The framework keeps arguments when it re-creates the fragment, so onCreate can still
        // read the name.
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            name = args.getString("name");
        }
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_input_cancel:
                dismiss();
                break;
            case R.id.dialog_input_sure:
                // With no listener set, confirm only dismisses and the typed text is discarded.
                if (listener != null) {
                    listener.onInputConfirmed(binding.inputEdit.getText().toString());
                }
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_input, container, false);
        // A null name leaves the field empty.
        binding.inputEdit.setText(name);
        binding.sureButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        return binding.getRoot();
    }
}
