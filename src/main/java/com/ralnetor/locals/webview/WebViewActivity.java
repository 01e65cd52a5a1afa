package com.ralnetor.locals.webview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnetor.locals.R;
import com.ralnetor.locals.view.TitleBar;
import com.dorrito.common.base.BaseActivity;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * Shows a page of the web host under the title the caller gives: extras "title" and "url", a
 * page relative to the host ("privacy-agreement.html", "service-info.html?areaId=..").
 */
public class WebViewActivity extends BaseActivity {
    /** The host of the app's web pages (RegisterActivity loads its privacy terms from it). */
    public static final String WEB_HOST = "https://api.app.example/";

    private TitleBar titleBar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setDarkStatusIcon(true);
        titleBar = findViewById(R.id.titleBar);
        webView = findViewById(R.id.webView);
    }

    @Override
    protected void initView() {
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setLeftLayoutClickListener(v -> ActivityUtils.finishActivity(WebViewActivity.this));

        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setDefaultTextEncodingName("UTF-8");
        // Links inside the page open here, not in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url.startsWith("http") ? url : WEB_HOST + url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
