// Stand-in for AndPermission 1.x (not served by any registry): only the members this app calls.
package com.yanzhenjie.permission;

public interface SettingService {
    void execute();

    void cancel();
}
