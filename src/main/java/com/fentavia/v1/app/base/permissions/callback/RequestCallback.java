/*
 * Final result; allGranted is true exactly when deniedList, which also includes permissions never
 * requested, is empty.
 */
package com.fentavia.v1.app.base.permissions.callback;

import java.util.List;

/**
 * 申请结束时回调。deniedList 含永久拒绝的权限，permanentlyDeniedList 只含永久拒绝（不再询问）的权限。
 */
public interface RequestCallback {
    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList,
                  List<String> permanentlyDeniedList);
}
