package com.evtanor.qiuxin.widget;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Loads a page only when it is shown: lazyLoad runs once per created view, when the view exists
 * (isViewCreated, set by the subclass at the end of onCreateView) and the page is visible to the
 * user. A pager reports visibility through setUserVisibleHint; a page added on its own is visible.
 */
public abstract class BaseFragment extends Fragment {

    protected boolean isViewCreated;

    protected abstract void lazyLoad();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfShown();
    }

    private void loadIfShown() {
        if (isViewCreated && getUserVisibleHint()) {
            isViewCreated = false;
            lazyLoad();
        }
    }
}
