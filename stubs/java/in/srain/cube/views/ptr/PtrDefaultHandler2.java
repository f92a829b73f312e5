// Load-more shim for ultra-ptr 1.0.11, which lacks it (the fork that has it is not served by any registry): only the members this app calls.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler implements PtrHandler2 {
    /** True when the content can't scroll down any further. */
    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return !content.canScrollVertically(1);
    }
}
