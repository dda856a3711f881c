/*
 * Builds one browser page in code: a horizontal title bar of back button, centred title and
 * refresh button, above a WebView that takes the remaining height. The WebView's clients and the
 * two buttons forward their events to three optional proxies, which are set after construction.
 * Until a proxy is set, client events fall back to the WebViewClient and WebChromeClient defaults
 * and the buttons do nothing. hide is final: it destroys the WebView, so the page cannot load
 * again afterwards.
 */
package app.sdk.core.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.Gravity;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.device.ReportPayload;

/**
 * One page of the in-app browser: a title bar (back, title, refresh) over a WebView whose
 * clients hand their events on to the proxies.
 */
public class WebPage extends LinearLayout {

    /**
     * Receives title changes and JavaScript prompts; its onJsPrompt answer replaces the default
     * prompt handling entirely.
     */
    public interface ChromeProxy {
        void onReceivedTitle(WebPage page, String title);

        boolean onJsPrompt(WebPage page, String url, String message, String defaultValue,
                           JsPromptResult result);
    }

    /**
     * Each method returns true to say it handled the event, which skips WebViewClient's default;
     * for shouldOverrideUrlLoading, true also stops the WebView from loading the URL.
     */
    public interface WebClientProxy {
        boolean onReceivedError(WebPage page, int errorCode, String description, String failingUrl);

        boolean onPageStarted(WebPage page, String url);

        boolean onReceivedSslError(WebPage page, SslErrorHandler handler, SslError error);

        boolean onPageFinished(WebPage page, String url);

        boolean shouldOverrideUrlLoading(WebPage page, String url);
    }

    /**
     * Receives clicks on the back (close) button and the refresh button.
     */
    public interface WebEventProxy {
        void onCloseRequested(WebPage page);

        void onRefresh(WebPage page);
    }

    /**
     * showTitleBar hides the whole bar with GONE, so the WebView takes its space.
     */
    public static class PageOptions {
        public final boolean showTitleBar;
        public final boolean showBackButton;

        public PageOptions(boolean showTitleBar, boolean showBackButton) {
            this.showTitleBar = showTitleBar;
            this.showBackButton = showBackButton;
        }
    }

    private final ReportPayload payload;
    private final TextView title;
    private final ImageButton backButton;
    private final ImageButton refreshButton;
    private final WebView webView;

    private ChromeProxy chromeProxy;
    private WebClientProxy webClientProxy;
    private WebEventProxy webEventProxy;

    public WebPage(Activity activity, ReportPayload payload, PageOptions options) {
        super(activity);
        this.payload = payload;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout titleBar = new LinearLayout(activity);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageButton(activity);
        backButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // INVISIBLE rather than GONE keeps the button's width, so the title stays centred.
        backButton.setVisibility(options.showBackButton ? VISIBLE : INVISIBLE);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webEventProxy != null) {
                    webEventProxy.onCloseRequested(WebPage.this);
                }
            }
        });
        title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        refreshButton = new ImageButton(activity);
        refreshButton.setImageResource(android.R.drawable.ic_menu_rotate);
        // The refresh button always starts hidden; code holding getRefreshButton can show it.
        refreshButton.setVisibility(INVISIBLE);
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webEventProxy != null) {
                    webEventProxy.onRefresh(WebPage.this);
                }
            }
        });
        titleBar.addView(backButton);
        // Width 0 with weight 1 gives the title all the space left between the two buttons.
        titleBar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(refreshButton);
        titleBar.setVisibility(options.showTitleBar ? VISIBLE : GONE);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The clients are set once here but read the proxy fields at event time, so proxies set
        // later still take effect.
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new PageChromeClient());
        // Height 0 with weight 1 lets the WebView fill all the height below the title bar.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setChromeProxy(ChromeProxy chromeProxy) {
        this.chromeProxy = chromeProxy;
    }

    public void setWebClientProxy(WebClientProxy webClientProxy) {
        this.webClientProxy = webClientProxy;
    }

    public void setWebEventProxy(WebEventProxy webEventProxy) {
        this.webEventProxy = webEventProxy;
    }

    public TextView getTitle() {
        return title;
    }

    public WebView getWebView() {
        return webView;
    }

    public View getBackButton() {
        return backButton;
    }

    public View getRefreshButton() {
        return refreshButton;
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * evaluateJavascript runs asynchronously and hands the result, as JSON text, to the callback.
     */
    public void evaluateScript(String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }

    // Takes the page off screen for good and frees its WebView.
    public void hide() {
        // Loading is stopped and the WebView is removed from this layout before destroy, since a
        // WebView should be detached from the view system before it is destroyed.
        setVisibility(GONE);
        webView.stopLoading();
        removeView(webView);
        webView.destroy();
    }

    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With no proxy this returns false, which lets the WebView load the URL itself.
            return webClientProxy != null && webClientProxy.shouldOverrideUrlLoading(WebPage.this, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The default runs only when no proxy is set or the proxy returns false; the same
            // pattern holds for the callbacks below.
            if (webClientProxy == null || !webClientProxy.onPageStarted(WebPage.this, url)) {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (webClientProxy == null || !webClientProxy.onPageFinished(WebPage.this, url)) {
                super.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This is the callback form with an int error code, so the proxy receives the code,
            // description and failing URL as separate values.
            if (webClientProxy == null
                    || !webClientProxy.onReceivedError(WebPage.this, errorCode, description, failingUrl)) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (webClientProxy == null || !webClientProxy.onReceivedSslError(WebPage.this, handler, error)) {
                // When the proxy declines, WebViewClient's default cancels the load.
                super.onReceivedSslError(view, handler, error);
            }
        }
    }

    private class PageChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Title changes are dropped when no proxy is set; the title TextView is not updated
            // here.
            if (chromeProxy != null) {
                chromeProxy.onReceivedTitle(WebPage.this, title);
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            if (chromeProxy != null) {
                // The proxy's answer is returned unchanged; returning true means the proxy must
                // confirm or cancel the JsPromptResult itself.
                return chromeProxy.onJsPrompt(WebPage.this, url, message, defaultValue, result);
            }
            // Without a proxy, the WebView's standard prompt handling applies.
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
}
