/*
 * A base frame for a browser view. It keeps the hosting activity and the start URL and decides
 * from that URL whether it is the root page. Back handling, loading and release are left to
 * subclasses.
 */
package app.sdk.core.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Holds the pages of an in-app browser. A browser opened for a start URL shows its pages
 * with a title bar; without one it is the root page of its host.
 */
public abstract class BaseWebView extends FrameLayout {
    protected Activity activity;
    private final String startUrl;

    public BaseWebView(Activity activity, String startUrl) {
        super(activity);
        this.activity = activity;
        this.startUrl = startUrl;
    }

    public boolean isRootPage() {
        // Null and "" both count as no start URL, so either one makes this the root page.
        return TextUtils.isEmpty(startUrl);
    }

    // A newly loaded page starts at its top.
    protected void resetWebView(WebView webView) {
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }

    public abstract boolean onBackPressed();

    public abstract void loadUrl(String url);

    public abstract void release();
}
