package com.dorrito.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorrito.common.base.mvp.BasePresenter;
import com.dorrito.common.base.mvp.IBaseView;

/**
 * A page with a presenter, attached before the page's view is made.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P presenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView((IBaseView) this);
        presenter.start();
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
