package com.dorrito.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorrito.common.base.mvp.BasePresenter;
import com.dorrito.common.base.mvp.IBaseView;

/**
 * A screen with a presenter: created and attached before the subclass's onCreate body, detached
 * when the screen is destroyed.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        presenter.attachView((IBaseView) this);
        super.onCreate(savedInstanceState);
        presenter.start();
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
