package com.valtator.yihui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valtator.yihui.base.ui.BaseFragment;
import com.valtator.yihui.base.ui.BaseActivity;

/**
 * Base of the screens that host fragments: after the setup hooks it shows the subclass's default
 * fragment in its container, and switchFragment swaps the shown one (hide/show, added once).
 */
public class FragmentBaseActivity extends BaseActivity {

    /**
     * Handler made available to subclasses; this class never assigns or uses it.
     */
    public Handler handler;
    /**
     * The fragment last passed to switchFragment. It is updated when the transaction is committed,
     * not when it runs.
     */
    public BaseFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseFragment fragment = getDefaultFragment();
        // On a recreate the system restores the old fragments; those that the screen does not
        // show again are removed, so none is left shown under the default one.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                // Only fragments in this screen's container are removed; fragments restored into
                // other containers stay.
                if (restored != fragment && restored.getId() == getContainerId()) {
                    transaction.remove(restored);
                }
            }
            // Committed before switchFragment commits its own transaction, so the removals run
            // ahead of the add or show.
            transaction.commit();
        }
        switchFragment(fragment);
    }

    protected BaseFragment getDefaultFragment() {
        return getFragment();
    }

    protected BaseFragment getFragment() {
        return null;
    }

    protected int getContainerId() {
        return getFragmentContainerId();
    }

    protected int getFragmentContainerId() {
        return View.NO_ID;
    }

    /**
     * cls must be a BaseFragment subclass with a no-argument constructor. A reflective failure
     * becomes an IllegalArgumentException carrying the class name; a failed cast is not caught.
     */
    public BaseFragment createFragment(Class<?> cls) {
        try {
            return (BaseFragment) cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName(), e);
        }
    }

    /**
     * Returns the fragment of this class already in the fragment manager, else a new one.
     */
    public BaseFragment findFragment(Class<?> cls) {
        // The tag is the class name, the same tag switchFragment adds with, so there is at most
        // one instance per class.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(cls.getName());
        return fragment != null ? (BaseFragment) fragment : createFragment(cls);
    }

    public void switchFragment(BaseFragment fragment) {
        // A null fragment or the one already shown leaves the screen unchanged and builds no
        // transaction.
        if (fragment == null || fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // A fragment is added only once; later switches just show or hide it, so its state and
        // views are kept.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(getContainerId(), fragment, fragment.getClass().getName());
        }
        transaction.commit();
        currentFragment = fragment;
    }
}
