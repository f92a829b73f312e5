// Load-more shim for ultra-ptr 1.0.11, which lacks it (the fork that has it is not served by any registry): only the members this app calls.
package in.srain.cube.views.ptr;

import android.view.View;

/** A PtrFrameLayout subclass that detects the pull-up calls these (ultra-ptr 1.0.11 itself never does). */
public interface PtrHandler2 extends PtrHandler {
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
