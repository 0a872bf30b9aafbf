/*
 * Shows a server-hosted page in a pull-to-refresh WebView. The page loads once when the view is
 * created and again on each pull down, which first clears the WebView cache; pulling up does
 * nothing. Page start and end go to analytics as the pager shows or hides the fragment.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullRefreshListener;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshWebView;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class HotFragment extends Fragment implements PullRefreshListener {
    private static final String TAG = HotFragment.class.getSimpleName();

    private PullToRefreshWebView refreshWebView;
    private WebView webView;
    private View emptyView;
    /**
     * Set in onCreate so that visibility changes arriving before creation are not reported to
     * analytics.
     */
    private boolean created;

    public HotFragment() {
        // Required empty public constructor
    }

    private void initViews(View rootView) {
        refreshWebView = (PullToRefreshWebView) rootView.findViewById(R.id.pull_to_refresh_webview);
        refreshWebView.setMode(1);
        refreshWebView.setOnRefreshListener(this);
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        webView = refreshWebView.getRefreshableView();

        WebSettings webSettings = webView.getSettings();
        // JavaScript is on, and scripts may open windows without a user gesture. With
        // LOAD_NO_CACHE, responses are not served from the cache.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page navigation callbacks go to HotWebViewClient, which receives this fragment.
        webView.setWebViewClient(new HotWebViewClient(this));
        webView.loadUrl("http://pic.homedecor.example/api/android/0500/sumei.php");
    }

    @Override
    public void onPullDownToRefresh() {
        // Passing true also deletes the disk cache, so the reload fetches everything again.
        webView.clearCache(true);
        webView.loadUrl("http://pic.homedecor.example/api/android/0500/sumei.php");
    }

    /**
     * Pull up is part of PullRefreshListener but has no action here.
     */
    @Override
    public void onPullUpToRefresh() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_hot, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are set up and the page requested only after the layout has been inflated.
        initViews(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (created) {
            if (isVisibleToUser) {
                com.analytics.agent.AnalyticsAgent.onPageStart("HotFragment");
            } else {
                com.analytics.agent.AnalyticsAgent.onPageEnd("HotFragment");
            }
        }
    }
}
