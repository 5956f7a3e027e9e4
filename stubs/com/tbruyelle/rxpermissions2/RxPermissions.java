// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): asks through the
// activity's runtime-permission request, from a headless fragment, and answers true only when
// every permission is granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            // With no permissions the loop never runs and true is emitted, whereas RxPermissions
            // throws IllegalArgumentException and needs at least one permission.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    fragment().request(permissions, emitter);
                    return;
                }
            }
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class PermissionsFragment extends Fragment {
        private ObservableEmitter<Boolean> emitter;
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // Only one pending request is kept: a second call before the answer replaces the
            // emitter, so the first never emits. RxPermissions keeps a subject per permission for
            // each caller.
            this.emitter = emitter;
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> results) {
            if (emitter == null) {
                return;
            }
            emitter.onNext(!results.isEmpty() && !results.containsValue(false));
            emitter.onComplete();
            emitter = null;
        }
    }
}
