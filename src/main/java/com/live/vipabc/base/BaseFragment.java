/*
 * Base class for fragments that keeps the inflated view in mRootView for subclasses. On teardown,
 * onDestroyView runs the subclass hook while the views are still bound, then unbinds and drops the
 * Unbinder, and only then lets the framework destroy the view.
 */
package com.live.vipabc.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载 getLayoutId() 的布局，绑定 ButterKnife（isNoBind 时不绑），然后调用 afterCreate
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;
    /**
     * Must be set before onCreateView runs, for example in the constructor or in onCreate, because
     * it is read only there.
     */
    protected boolean isNoBind;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        if (!isNoBind) {
            mUnbinder = ButterKnife.bind(this, mRootView);
        }
        afterCreate(savedInstanceState);
        return mRootView;
    }

    /**
     * 解绑前调用，此时绑定的 View 仍可用
     */
    protected void beforeUnBindOnDestroy() {
    }

    @Override
    public void onDestroyView() {
        beforeUnBindOnDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Cleared so that a later onCreateView on the same instance starts with a fresh
            // binding, and a second destroy does not unbind twice.
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
