/*
 * Calls lazyLoad only when the view exists and the fragment is marked visible, checked from both
 * callbacks since either may come first.
 */
package com.pridenix.itravel.base;

import android.os.Bundle;
import android.view.View;

/**
 * 懒加载：视图已创建且对用户可见时调用lazyLoad
 */
public abstract class BaseLazyFragment extends BaseFragment {
    private boolean prepared;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepared = true;
        load();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs again on every later visible hint of true, so lazyLoad can fire more than once.
        load();
    }

    private void load() {
        if (prepared && getUserVisibleHint()) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
