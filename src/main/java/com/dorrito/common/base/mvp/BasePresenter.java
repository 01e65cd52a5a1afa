package com.dorrito.common.base.mvp;

/**
 * Holds the model it creates and the view that BaseMvpActivity / BaseMvpFragment attach while the
 * screen lives.
 */
public abstract class BasePresenter<M extends IBaseModel, V extends IBaseView> {
    private final M module;
    private V view;
    private boolean attached;

    public BasePresenter() {
        module = createModule();
    }

    protected abstract M createModule();

    public abstract void start();

    public void attachView(V view) {
        this.view = view;
        attached = true;
    }

    /**
     * Replies that arrive after this still reach the last view; isViewAttached tells new requests
     * apart.
     */
    public void detachView() {
        attached = false;
    }

    public boolean isViewAttached() {
        return attached && view != null;
    }

    public V getView() {
        return view;
    }

    public M getModule() {
        return module;
    }
}
