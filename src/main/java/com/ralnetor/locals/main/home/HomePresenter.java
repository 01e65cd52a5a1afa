/*
 * Passes the home screen's requests to HomeModel and hands each answer back to the attached view.
 * Every request method first checks that a view is attached. It then calls the matching model
 * method with a callback that forwards a success to a view method and a failure to onError. The
 * five list requests also stamp each call with a counter for their kind, so only the newest answer
 * of each kind reaches the view. The button, district list and yanquan requests pass every answer
 * on.
 */
package com.ralnetor.locals.main.home;

import com.ralnetor.locals.area.AreaBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeConstract.Model, HomeConstract.View> implements HomeConstract.Presenter {
    /**
     * How many of each list request have been sent. A success is only handed on for the newest
     * request of its kind: a refresh, district or tab change that asks again while an earlier
     * request is on its way drops that earlier answer, which the view would otherwise add to the
     * lists it has just cleared.
     */
    private int showGoneRequests;
    /**
     * Each kind has its own counter, so a newer request of one kind never drops an answer of
     * another kind: for example, a second getShowGone2 call leaves a pending getHomeTeHui answer
     * valid.
     */
    private int showGone2Requests;
    private int showGone3Requests;
    private int teHuiRequests;
    private int businessListRequests;

    @Override
    protected HomeConstract.Model createModule() {
        // Supplies the model that every request below is sent through via getModule().
        return new HomeModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void homeButton() {
        if (isViewAttached()){
            // There is no counter here, so every answer is passed to successHomeButton, however
            // many calls overlap.
            getModule().homeButton(new INetworkCallback<List<ButtonBean>>() {
                @Override
                public void success(List<ButtonBean> bean) {
                    getView().successHomeButton(bean);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void getShowGone(Map<String, Object> params) {
        if (isViewAttached()){
            // The counter is raised before the request goes out, and its new value is kept in
            // request. After two quick calls the counter is 2, so the first callback, holding 1,
            // is dropped and only the second, holding 2, reaches the view.
            final int request = ++showGoneRequests;
            getModule().getShowGone(params, new INetworkCallback<ShowGoneBean>() {
                @Override
                public void success(ShowGoneBean bean) {
                    // Only the success path is filtered: a failure is passed to onError whatever
                    // its request number.
                    if (request == showGoneRequests) {
                        getView().getShowGone(bean);
                    }
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void getShowGone2(Map<String, Object> params) {
        if (isViewAttached()){
            // This uses the same stamping as getShowGone, with its own counter.
            final int request = ++showGone2Requests;
            getModule().getShowGone2(params, new INetworkCallback<ShowGoneBean>() {
                @Override
                public void success(ShowGoneBean bean) {
                    if (request == showGone2Requests) {
                        getView().getShowGone2(bean);
                    }
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void getShowGone3(Map<String, Object> params) {
        if (isViewAttached()){
            final int request = ++showGone3Requests;
            getModule().getShowGone3(params, new INetworkCallback<ShowGoneBean>() {
                @Override
                public void success(ShowGoneBean bean) {
                    if (request == showGone3Requests) {
                        getView().getShowGone3(bean);
                    }
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void getHomeTeHui(Map<String, Object> map) {
        if (isViewAttached()){
            // This is stamped like getShowGone, so only the newest getHomeTeHui answer reaches
            // successHomeTeHui.
            final int request = ++teHuiRequests;
            getModule().getHomeTeHui(map, new INetworkCallback<HomeListTehuiBean>() {
                @Override
                public void success(HomeListTehuiBean bean) {
                    if (request == teHuiRequests) {
                        getView().successHomeTeHui(bean);
                    }
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void businessList(Map<String, Object> map) {
        if (isViewAttached()){
            // This is stamped the same way, so only the newest businessList answer reaches
            // successBusinessList.
            final int request = ++businessListRequests;
            getModule().businessList(map, new INetworkCallback<HomeBusinessListBean>() {
                @Override
                public void success(HomeBusinessListBean bean) {
                    if (request == businessListRequests) {
                        getView().successBusinessList(bean);
                    }
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void areaList(boolean isactivity,int isFirstCity) {
        if (isViewAttached()){
            // isactivity and isFirstCity are passed to the model unchanged, and every answer
            // reaches successAreaList.
            getModule().areaList(isactivity, isFirstCity, new INetworkCallback<List<AreaBean>>() {
                @Override
                public void success(List<AreaBean> areaBeans) {
                    getView().successAreaList(areaBeans);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void yanquan(String path) {
        if (isViewAttached()){
            // The loading indicator is shown before the request and dismissed in both success and
            // fail, so it is taken down before the answer or error is handed on.
            getView().showLoading();
            getModule().yanquan(path, new INetworkCallback<YanQuanBean>() {
                @Override
                public void success(YanQuanBean bean) {
                    getView().dismissLoading();
                    getView().successYanquan(bean);
                }

                @Override
                public void fail(String msg) {
                    getView().dismissLoading();
                    getView().onError(msg);
                }
            });
        }
    }
}
