/*
 * Runs a permission request through a fragment with no view and reports the outcome to an
 * interceptor. beginRequest stores the request code, list, interceptor and callback on a new
 * fragment and adds it to the activity. onCreate then asks the system, and
 * onRequestPermissionsResult splits the answers into granted and denied. It calls the interceptor
 * and finally removes the fragment, so each fragment serves one request.
 */
package com.solsavio.sdk.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment that requests permissions and reports the result to the interceptor.
 */
public class PermissionFragment extends Fragment {

    private int requestKey;
    private ArrayList<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;

    public static void beginRequest(Activity activity, int requestKey, ArrayList<String> permissions, IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.requestKey = requestKey;
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        // The fragment is added with no tag and no container. Committing with state loss allowed
        // lets the add go through even after the activity has saved its state.
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across activity re-creation, so the fields survive until the result arrives.
        setRetainInstance(true);
        // The stored requestKey is the request code, and it is what the result callback carries
        // back.
        requestPermissions(permissions.toArray(new String[0]), requestKey);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // never ends up true if even one denied permission has its rationale flag false. For
        // example, with two denials where only the second reports false, never is true.
        boolean never = false;
        for (int i = 0; i < requestedPermissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(requestedPermissions[i]);
            } else {
                denied.add(requestedPermissions[i]);
                never |= !shouldShowRequestPermissionRationale(requestedPermissions[i]);
            }
        }
        // All granted gives a single grantedPermissions call with true. For example, asking for A
        // and B with only A granted gives deniedPermissions with [B], then grantedPermissions with
        // [A] and false.
        if (denied.isEmpty()) {
            // The interceptor receives the original requested list next to the computed list, not
            // requestedPermissions from the system.
            interceptor.grantedPermissions(activity, requestKey, permissions, granted, true, callback);
        } else {
            interceptor.deniedPermissions(activity, requestKey, permissions, denied, never, callback);
            if (!granted.isEmpty()) {
                interceptor.grantedPermissions(activity, requestKey, permissions, granted, false, callback);
            }
        }
        // The fragment removes itself only after the interceptor has been called, so it does not
        // outlive the request.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
