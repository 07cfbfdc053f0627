/*
 * Shows web content in a WebView, either a remote page or an HTML string, chosen by getInstance
 * from the given text's prefix and stored in the fragment arguments. initData first configures the
 * WebView through initWeb, which sets its settings, a cache rooted in the app cache directory and
 * a pass-through resource interceptor. It then reads the arguments, sets the toolbar title when
 * one is given, and loads the URL if present or else the HTML string.
 */
package com.fentavia.v1.app.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentavia.v1.app.BuildConfig;
import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.BaseFragment;
import com.fentavia.v1.app.base.common.ToolbarViewModel;
import com.fentavia.v1.app.base.utils.StringUtils;
import com.fentavia.v1.app.base.web.WebResource;
import com.fentavia.v1.app.base.web.config.CacheConfig;
import com.fentavia.v1.app.base.web.config.DefaultMimeTypeFilter;
import com.fentavia.v1.app.base.web.config.FastCacheMode;
import com.fentavia.v1.app.base.web.offline.Chain;
import com.fentavia.v1.app.base.web.offline.ResourceInterceptor;
import com.fentavia.v1.app.databinding.FragWebBinding;
import com.fentavia.v1.app.utils.NetworkUtils;

import java.io.File;

public class WebFragment extends BaseFragment<FragWebBinding, ToolbarViewModel> {
    private String url;
    private String htmlData;
    private String title;

    /**
     * Text starting with "http" (so "https" too) is stored as a URL and anything else as HTML
     * markup, e.g. "<p>hi</p>" goes to htmlData; empty text stores neither, so initData loads an
     * empty HTML string.
     */
    public static WebFragment getInstance(String url, String title) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        if (!StringUtils.isEmpty(url)) {
            if (url.startsWith("http"))
                bundle.putString("url", url);
            else
                bundle.putString("htmlData", url);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_web;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onRetryBtnClick() {

    }

    /**
     * Applies all WebView settings, clients, caching and interceptors; initData calls it before
     * any load so they are in place for the first request.
     */
    private void initWeb() {
        WebSettings settings;
        viewDataBinding.mFastWebView.setWebChromeClient(new MonitorWebChromeClient());
        viewDataBinding.mFastWebView.setWebViewClient(new MonitorWebViewClient());
        settings = viewDataBinding.mFastWebView.getSettings();
        settings.setJavaScriptEnabled(true); //设置支持JavaScript
        settings.setSupportZoom(false); //不支持webView缩放
        settings.setTextZoom(100); //步长固定为100
        settings.setBuiltInZoomControls(false); //不显示webview缩放按钮
        settings.setUseWideViewPort(true); //支持viewport
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //排版适应屏幕
        settings.setDisplayZoomControls(true); //显示原生缩放控件
        settings.setDefaultTextEncodingName("UTF-8");//设置编码格式
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true); //开启DOM存储
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        //注意此处，使JS可调用到Android
        viewDataBinding.mFastWebView.addJavascriptInterface(this, "Android");

        // Pages loaded from file URLs cannot read other files or other origins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true); //加载图片
            // Remote debugging of page contents is on only in debug builds.
            WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        } else {
            settings.setLoadsImagesAutomatically(false); //不自动加载图片
        }
        //5.0及以上 WebView 不支持自动加载三方的 Cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTPS pages may not load HTTP sub-resources, and third-party cookies are accepted
            // for this view.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW); //5.0以后 https 页面不加载 http 资源
            CookieManager.getInstance().setAcceptThirdPartyCookies(viewDataBinding.mFastWebView, true);
        }
        //缓存模式
        settings.setCacheMode(NetworkUtils.isAvailable(getContext()) ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The FastCacheMode cache lives under a "custom" folder in the app cache directory and
        // uses CustomMimeTypeFilter as its extension filter.
        CacheConfig config = new CacheConfig.Builder(getActivity())
                .setCacheDir(getActivity().getCacheDir() + File.separator + "custom")
                .setExtensionFilter(new CustomMimeTypeFilter()) //过滤html
                .build();
        viewDataBinding.mFastWebView.setCacheMode(FastCacheMode.NORMAL, config);
        //资源拦截器
        viewDataBinding.mFastWebView.addResourceInterceptor(new ResourceInterceptor() {
            @Override
            public WebResource load(Chain chain) {
                //不做处理，继续交给拦截链处理原请求
                return chain.process(chain.getRequest());
            }
        });
        // Lets the layout background show through before and behind the page.
        viewDataBinding.mFastWebView.setBackgroundColor(Color.TRANSPARENT); //透明背景
    }

    @Override
    public void initData() {
        initWeb();
        // Missing keys read as empty strings; without arguments the fields keep their earlier
        // values.
        if (getArguments() != null) {
            url = getArguments().getString("url", "");
            title = getArguments().getString("title", "");
            htmlData = getArguments().getString("htmlData", "");
        }
        if (!StringUtils.isEmpty(title)) {
            viewModel.setTitleText(title);
        }
        if (!StringUtils.isEmpty(url)) {
            viewDataBinding.mFastWebView.loadUrl(url);
        } else {
            // With a null base URL, relative links inside the HTML have no base to resolve
            // against.
            viewDataBinding.mFastWebView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        }
    }

    /**
     * Given to CacheConfig as the extension filter, adding text/html to the default set of types.
     */
    public class CustomMimeTypeFilter extends DefaultMimeTypeFilter {
        CustomMimeTypeFilter() {
            addMimeType("text/html"); //过滤 html
        }
    }

    /**
     * Page events go to the default WebViewClient behavior, so requests are handled as usual.
     */
    public class MonitorWebViewClient extends WebViewClient {
        private boolean first = true;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (first) {
                first = false;
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * The page's own title is not copied to the toolbar; only the argument title sets it.
     */
    public class MonitorWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
}
