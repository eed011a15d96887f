/*
 * Retained fragment that receives runtime permission results. It sorts each permission as granted,
 * denied, or denied with no rationale to show, then looks up a callback by request code in
 * PermissionRegistry. The callback's never-ask-again and denied handlers run for non-empty lists,
 * and onGranted runs only when both lists are empty.
 */
package com.cyrilio.supercleaner.newbase;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class KPermissionFragment extends Fragment {

    public Map<Integer, View> viewCache;

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public KPermissionFragment() {
        this.viewCache = new LinkedHashMap();
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retaining the instance keeps this fragment across configuration changes.
        setRetainInstance(true);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override // androidx.fragment.app.Fragment
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        int i = requestCode;
        int index = 0;
        ArrayList<String> neverAskAgain = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        List granted = new ArrayList();

        for (String permission : permissions) {
            int next = index + 1;
            // -1 and 0 are PackageManager's PERMISSION_DENIED and PERMISSION_GRANTED. A denial
            // with no rationale to show counts as never ask again.
            if (grantResults[index] == -1) {
                if (shouldShowRequestPermissionRationale(permission)) {
                    denied.add(permission);
                } else {
                    neverAskAgain.add(permission);
                }
            } else if (grantResults[index] == 0) {
                granted.add(permission);
            }
            index = next;
        }
        PermissionCallback callback = PermissionRegistry.INSTANCE.getCallback(i);
        if (callback != null) {
            if (!neverAskAgain.isEmpty()) {
                callback.getOnNeverAskAgain().invoke(neverAskAgain);
            }
            if (!denied.isEmpty()) {
                callback.getOnDenied().invoke(denied);
            }
            // Both lists empty means no denial, so onGranted runs. An empty permissions array also
            // leaves both lists empty and reaches this call.
            if (neverAskAgain.isEmpty() && denied.isEmpty()) {
                callback.getOnGranted().invoke();
            }
        }
    }
}
