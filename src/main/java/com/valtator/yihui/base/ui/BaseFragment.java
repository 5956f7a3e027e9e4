package com.valtator.yihui.base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.common.dialog.BaseDialog;
import com.valtator.yihui.common.utils.EventBusUtils;
import com.valtator.yihui.common.utils.LogUtils2;

/**
 * 基础Fragment
 *
 */
public abstract class BaseFragment extends Fragment {
	private boolean activityCreated;
	private boolean userVisible;
	protected boolean initialized; // 是否初始化过
	private View rootView;
	protected boolean loading;
	// Set while the fragment is stopped; popups are left alone then.
	protected boolean isPaused;

	private static String TAG = "UI-Fragment";
	public BaseDialog dialog;

	private void initOnce() {
		// The loading flag blocks re-entry while setup runs. Data is always initialised before
		// views.
		if (!loading) {
			loading = true;
			initData();
			initViews();
			loading = false;
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		LogUtils2.debug(TAG, "onDestroy " + getClass().getName());
		unregisterEventBus(this);
	}

	@Override
	public void onDestroyView(){
		super.onDestroyView();
		// Clearing the cached view makes the next onCreateView(inflater, ...) call inflate and bind a fresh
		// layout.
		rootView = null;
		LogUtils2.debug(TAG, "onDestroyView " + getClass().getName());
	}

	@Override
	public void onDetach(){
		super.onDetach();
		LogUtils2.debug(TAG, "onDetach " + getClass().getName());
	}

	@Override
	public void onPause(){
		super.onPause();
		LogUtils2.debug(TAG, "onPause " + getClass().getName());
	}

	@Override
	public void onResume(){
		super.onResume();
		LogUtils2.debug(TAG, "onResume " + getClass().getName());
	}

	@Override
	public void onStop(){
		super.onStop();
		LogUtils2.debug(TAG, "onStop " + getClass().getName());
	}

	@Override
	public void onAttach(Context context){
		super.onAttach(context);
		LogUtils2.debug(TAG, "onAttach " + getClass().getName());
	}

	@Override
	public void onHiddenChanged(boolean hidden){
		// Logs before calling super, unlike the other overrides.
		LogUtils2.debug(TAG, "onHiddenChanged hidden=" + hidden + " " + getClass().getName());
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils2.debug(TAG, "onCreate " + getClass().getName());
		// Registration here is paired with unregisterEventBus in onDestroy(), so each instance is
		// registered at most once at a time.
		registerEventBus(this);
	}

	/**
	 * 销毁dialog
	 */
	public void dismissDialog(){
		// Nulling the field after dismiss() makes repeated calls do nothing.
		if(dialog != null){
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
		LogUtils2.debug(TAG, "onCreateView " + getClass().getName());

		// Reuses the cached root so bindViews runs once per inflated layout, not on every call.
		if (rootView == null) {
			ViewDataBinding binding = DataBindingUtil.inflate(inflater,
					getLayoutId(), container, false);
			// 控件需要绑定上看
			bindViews(binding);
			rootView = binding.getRoot();
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// activityCreated is set just before the test, so the branch depends only on userVisible,
		// which nothing here sets. Both paths run initData before initViews.
		activityCreated = true;
		if (activityCreated && userVisible) {
			initOnce();
		} else {
			initData();
			initViews();
		}

		// super is called after the subclass setup has run.
		super.onActivityCreated(savedInstanceState);
		LogUtils2.debug(TAG, "onActivityCreated " + getClass().getName());
	}

	protected void registerEventBus(Object subscriber){
		LogUtils2.debug("register :" + subscriber.getClass().getName());
		EventBusUtils.register(subscriber);
	}

	protected void unregisterEventBus(Object subscriber){
		LogUtils2.debug("unregister :" + subscriber.getClass().getName());
		EventBusUtils.unregister(subscriber);
	}

	protected abstract int getLayoutId();

	protected abstract void bindViews(ViewDataBinding binding);

	/**
	 * 初始化业务数据
	 */
	protected abstract void initData();

	/**
	 * 绑定视图
	 */
	protected abstract void initViews();

	/**
	 * Called after the data of the page is loaded; nothing by default.
	 */
	protected void onDataLoaded() {
	}

	/**
	 * Closes the popups the fragment shows; subclasses close their own.
	 */
	public void hidePopups() {
	}

	/**
	 * An app event (TagHolder) for the fragment; subclasses act on their codes.
	 */
	public void handleEvent(TagHolder event) {
	}

	/**
	 * 跳转至新的Activity
	 */
	public void startActivity(Class<?> clazz){
		startActivityOptionalFinish(clazz, false);
	}


	/**
	 * 跳转至新的Activity, 可选择是否结束当前Activity
	 */
	protected void startActivityOptionalFinish(Class<?> clazz, boolean finish){
		startActivityOptionalFinish(clazz, finish, null);
	}

	/**
	 * 跳转至新的Activity并携带数据
	 */
	public void startActivity(Class<?> clazz, Bundle bundle){
		startActivityOptionalFinish(clazz, false, bundle);
	}

	/**
	 * 跳转至新的Activity并携带数据, 可选择是否结束当前Activity
	 */
	protected void startActivityOptionalFinish(Class<?> clazz, boolean finish, Bundle bundle){
		// The same getActivity() result serves as the Intent's context and is finished afterwards when
		// finish is true.
		Intent intent = new Intent(getActivity(),
                clazz);
		if(bundle != null){
			// A null bundle starts the activity without extras.
			intent.putExtras(bundle);
		}
		startActivity(intent);
		if(finish){
			getActivity().finish();
		}
	}
}
