// Stand-in for XXPermissions 13.x (com.hjq.permissions; not served by any registry reachable here): only the members this app calls.
package com.hjq.permissions;

import java.util.List;

/** The answer to a permission request: the permissions granted and the ones denied. */
public interface OnPermissionCallback {
    /** @param all true when every requested permission was granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param never true when some denied permission may no longer be asked for (denied for good) */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
