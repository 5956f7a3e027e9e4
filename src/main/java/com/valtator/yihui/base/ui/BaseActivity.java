/*
 * Gives every activity a shared start-up and tear-down. onCreate points the context fields at the
 * activity, fetches the shared BluetoothHelper, adds the activity to ActivityStack and registers
 * it with EventBus before any hook runs, and onDestroy undoes both registrations. The public
 * navigation methods all route into one private openActivity. The dismiss methods route into
 * dismissPopup and dismissDialog.
 */
package com.valtator.yihui.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valtator.yihui.activitystack.ActivityStack;
import com.valtator.yihui.common.bluetooth.BluetoothHelper;
import com.valtator.yihui.common.bluetooth.BluetoothHelperProvider;
import com.valtator.yihui.common.utils.EventBusUtils;
import com.valtator.yihui.popup.ConfirmPopup;

import butterknife.ButterKnife;

/**
 * 基础Activity
 *
 * onCreate runs the setup hooks in this order: layout, Butter Knife binding, data, views,
 * receivers then listeners, handler. Subclasses name the steps differently and override one name
 * per step, so every name is called once and only the overridden ones do work.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * context, activity and activityContext all hold this same activity, set at the start of
     * onCreate and null before it.
     */
    public Context context;
    public Activity activity;
    public Context activityContext;
    /**
     * dismissDialog sets this back to null whether or not it was showing.
     */
    public Dialog dialog;
    /**
     * Unlike dialog, this reference is kept after dismissPopup.
     */
    public ConfirmPopup progressDialog;
    public BluetoothHelper bluetoothHelper;

    public interface ExitCallback {
        void onConfirm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        activityContext = this;
        // Fetched before the hooks run, so any hook may use bluetoothHelper.
        bluetoothHelper = BluetoothHelperProvider.getHelper();
        ActivityStack.getInstance().addActivity(this);
        EventBusUtils.register(this);

        initLayout();
        initBinding();
        setLayout();
        initContentView();
        bindLayout();
        setContentLayout();
        // Butter Knife finds views in the content view, so a subclass must set its layout in one
        // of the six hooks above, not in a later one.
        ButterKnife.bind(this);

        onInitExtra();
        initData();
        loadData();
        loadNotes();
        loadMarkedDates();
        loadNotebookData();

        initView();
        initViews();
        setupViews();

        registerListenersAndReceiver();
        initListener();
        initEvents();
        hook();

        initHandler();
        startWorker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        ActivityStack.getInstance().removeActivity(this);
    }

    protected void initLayout() {
    }

    protected void initBinding() {
    }

    protected void setLayout() {
    }

    protected void initContentView() {
    }

    protected void bindLayout() {
    }

    protected void setContentLayout() {
    }

    protected void onInitExtra() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void loadNotes() {
    }

    protected void loadMarkedDates() {
    }

    protected void loadNotebookData() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected void registerListenersAndReceiver() {
    }

    protected void initListener() {
    }

    protected void initEvents() {
    }

    protected void hook() {
    }

    protected void initHandler() {
    }

    protected void startWorker() {
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null, false);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        openActivity(cls, extras, false);
    }

    public void openActivity(Class<?> cls, boolean finishSelf) {
        openActivity(cls, null, finishSelf);
    }

    public void jumpActivity(Class<?> cls, boolean finishSelf) {
        openActivity(cls, null, finishSelf);
    }

    public void jump(Class<?> cls, boolean finishSelf) {
        openActivity(cls, null, finishSelf);
    }

    public void gotoActivity(Class<?> cls) {
        openActivity(cls, null, false);
    }

    /**
     * This overload takes a Class; the call inside openActivity passes an Intent, so it reaches
     * Activity.startActivity and does not loop back here.
     */
    public void startActivity(Class<?> cls) {
        openActivity(cls, null, false);
    }

    /**
     * Each public navigation overload ends here; a null extras bundle gives a plain intent, and
     * finish runs only after the new activity has been started.
     */
    private void openActivity(Class<?> cls, Bundle extras, boolean finishSelf) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        if (finishSelf) {
            finish();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void dismissPopup() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void dismissProgress() {
        dismissPopup();
    }

    public void dismissProgressPopup() {
        dismissPopup();
    }

    public void dismissPopups() {
        dismissPopup();
    }

    /**
     * Closes progressDialog first, then dialog; hidePopup does exactly the same.
     */
    public void dismissAllPopups() {
        dismissPopups();
        dismissDialog();
    }

    public void hidePopup() {
        dismissAllPopups();
    }

    /**
     * An empty hook for subclasses; onCreate does not call it.
     */
    public void refreshStatus() {
    }
}
