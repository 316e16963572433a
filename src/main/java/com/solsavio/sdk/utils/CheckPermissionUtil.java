/*
 * Returns a new mutable list copied from SOLSAVIO_PERMISSIONS, with every entry also found in
 * SOLSAVIO_REMOVE_PERMISSIONS removed, including duplicates; neither constant is modified.
 */
package com.solsavio.sdk.utils;

import com.solsavio.sdk.common.Constants;

import java.util.ArrayList;
import java.util.List;

public class CheckPermissionUtil {

    /**
     * The first-request permissions: SOLSAVIO_PERMISSIONS without SOLSAVIO_REMOVE_PERMISSIONS.
     */
    public static List<String> getPermissions() {
        List<String> permissions = new ArrayList<>(Constants.SOLSAVIO_PERMISSIONS);
        permissions.removeAll(Constants.SOLSAVIO_REMOVE_PERMISSIONS);
        return permissions;
    }
}
