/*
 * Hosts a JavaScript-enabled WebView that shows either a URL or raw HTML passed in the launching
 * intent's extras, with refresh and back items in the action bar. onCreate wires the view, a
 * download listener and ActivityWebViewClient, then passes its own intent to onNewIntent, so the
 * first launch and later intents share one parsing path. The web client reads and writes this
 * activity's package-private fields (webView, failView, loadFailed, currentUrl) and calls
 * toggleProgress to switch between the page, a progress dialog and the failure view.
 */
package com.evrator.android.util;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class WebViewActivity extends SherlockActivity {
    WebView webView;
    // 用于加载失败的时候显示提示界面
    FailLoadingView failView;
    /**
     * Last URL taken from an intent; the reload listeners pass it back to loadUrl, and it stays
     * null until an intent supplies a URL.
     */
    String currentUrl;
    private ProgressDialog progressDialog;
    /**
     * Set by the web client on an error and cleared when a new page starts; onPageFinished reads
     * it to choose between the page and the failure view.
     */
    boolean loadFailed = false;

    void loadUrl(String url) {
        webView.loadUrl(url);
    }

    void toggleProgress(boolean show) {
        if (!show) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } else {
            // Dismisses any dialog still showing before creating a new one, so a second page start
            // replaces the old dialog instead of stacking another on top.
            this.toggleProgress(false);
            progressDialog = AppUtil.showProgress(this, getString(ResourceIdsB.loading));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.activityWebView);
        webView = (WebView) this.findViewById(ResourceIds.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        failView = (FailLoadingView) this.findViewById(ResourceIds.failLoadingView);

        webView.setDownloadListener(new DownloadHandler(this));

        webView.setWebViewClient(new ActivityWebViewClient(this));
        // Runs the first intent through the same parsing as later ones; it comes after
        // setWebViewClient so the first load already reports progress and errors.
        onNewIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        menu.add("刷新").setIcon(ResourceDrawables.iconRefresh)
                .setOnMenuItemClickListener(new ReloadMenuItemListener(this))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);


        menu.add("返回").setIcon(ResourceDrawables.iconBack)
                .setOnMenuItemClickListener(new BackMenuItemListener(this))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WebView webView = (WebView) findViewById(ResourceIds.webView);
        // 解析需要加载的URL地址
        if (intent != null && webView != null) {
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            String url = intent.getStringExtra("load_url");
            String title = intent.getStringExtra("title");
            ActionBar actionBar = this.getSupportActionBar();
            actionBar.setTitle(title);
            // A URL wins over HTML data; a URL equal to the page already shown is not reloaded and
            // falls through to the data branch instead.
            if (AppUtil.isNotEmpty(url) && !url.equals(webView.getUrl())) {
                currentUrl = url;
                loadUrl(url);
            } else {
                String data = intent.getStringExtra("data");
                if (AppUtil.isNotEmpty(data)) {
                    webView.loadData(data, "text/html", "utf-8");
                }
            }
        }

    }

    /**
     * Only the home (up) item finishes here; the refresh and back items use their own listeners.
     * Every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
        }
        return true;
    }
}
