package app.sdk.core.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import app.device.util.AppInfoHelper;
import app.tags.config.ExtraData;
import app.tags.config.ValueFormatter;
import app.tags.config.report.diagnostics.LogFacade;
import app.analytics.device.ReportPayload;
import app.build.config.StringCipher;

import java.util.Map;

import org.json.JSONObject;

public class WebBrowserView extends BaseWebView implements WebPage.ChromeProxy,
        WebPage.WebClientProxy, WebPage.WebEventProxy {

    public static final String bridgePrefix = StringCipher.decode("");
    private static final String promptMarker = StringCipher.decode("");

    public static final String goBackPrefix = StringCipher.decode("");
    public static final String setTitleCommand = StringCipher.decode("");
    public static final String reloadCommand = StringCipher.decode("");
    public static final String backButtonCommand = StringCipher.decode("");
    public static final String finishCommand = StringCipher.decode("");
    public static final String eventCommand = StringCipher.decode("");

    public static final String jsonCommandPrefix = StringCipher.decode("");
    public static final String goBackJsonCommand = StringCipher.decode("");
    public static final String titleKey = StringCipher.decode("");
    public static final String reloadJsonCommand = StringCipher.decode("");
    public static final String backButtonJsonCommand = StringCipher.decode("");
    public static final String refreshButtonJsonCommand = StringCipher.decode("");
    public static final String finishJsonCommand = StringCipher.decode("");
    public static final String cancelCommand = StringCipher.decode("");
    public static final String pushPageJsonCommand = StringCipher.decode("");
    public static final String extraCommand = StringCipher.decode("");
    public static final String getInfoJsonCommand = StringCipher.decode("");

    private final ReportPayload bridge;

    private boolean hasError;

    private boolean finishOnBack = true;

    private String homeUrl = StringCipher.decode("");

    private boolean animating = false;

    private WebPage pageView = null;

    private PageStack pageStack = new PageStack();

    public WebBrowserView(Activity activity,
                          ReportPayload bridge,
                          String startUrl) {
        super(activity, startUrl);

        this.bridge = bridge;

        createInitialPage();
    }

    public static ReportPayload getBridge(WebBrowserView view) {
        return view.bridge;
    }

    private synchronized boolean popPage() {
        if (pageStack.isEmpty()) {
            activity.finish();
        } else {
            animating = true;

            WebPage curPage = pageView;

            pageView = pageStack.pop();
            final TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
            );
            animation.setDuration(400);
            animation.setFillAfter(false);
            animation.setAnimationListener(new PageHideListener(this, curPage));
            curPage.setAnimation(animation);

            removeView(curPage);
            addView(pageView);
        }

        return true;
    }

    private synchronized void handleBack() {
        WebView webView = pageView.getWebView();

        if (webView.canGoBack()) {
            webView.goBack();
        } else if (pageStack != null && !pageStack.isEmpty()) {
            popPage();
        } else {
            finishWithResult(false);
        }
    }

    private synchronized void handleBridgeCommand(String command) {
        Map<String, String> params = AppInfoHelper.parseQueryParams(this.bridge, command);
        if (command.startsWith(jsonCommandPrefix)) {
            handleJsonCommand(
                    params.get(StringCipher.decode("")),
                    params.get(StringCipher.decode("")),
                    params.get(StringCipher.decode("")));
        } else if (command.startsWith(goBackPrefix)) {
            handleBack();
        } else if (command.startsWith(setTitleCommand)
                && params.containsKey(titleKey)) {
            pageView.getTitle().setText(params.get(titleKey));
        } else if (command.startsWith(reloadCommand)) {
            pageView.getWebView().reload();
        } else if (command.startsWith(backButtonCommand)
                && params.containsKey(StringCipher.decode(""))) {
            boolean enabled = TextUtils.equals(StringCipher.decode(""),
                    params.get(StringCipher.decode("")));
            pageView.getBackButton().setVisibility(enabled ? VISIBLE : INVISIBLE);
        } else if (command.startsWith(finishCommand)) {
            ValueFormatter.setSuffix(params.get(StringCipher.decode("")));

            boolean success = TextUtils.equals(StringCipher.decode(""),
                    params.get(StringCipher.decode("")));
            finishWithResult(success);
        } else if (command.startsWith(eventCommand)) {
            pageView.loadUrl(StringCipher.decode(""));
        }
    }

    private synchronized void handleJsonCommand(String name, String id, String json) {
        WebPage currPage = this.pageView;
        if (currPage == null) {
            return;
        }

        JSONObject params = AppInfoHelper.parseJsonObject(json);
        if (titleKey.equals(name) && params.has(titleKey)) {
            currPage.getTitle().setText(params.optString(titleKey, ""));
        } else if (reloadJsonCommand.equals(name)) {
            currPage.getWebView().reload();
        } else if (goBackJsonCommand.equals(name)) {
            handleBack();
        } else if (finishJsonCommand.equals(name)) {
            ValueFormatter.setSuffix(params.optString(StringCipher.decode(""),
                    null));
            finishWithResult(params.optBoolean(StringCipher.decode(""), false));
        } else if (backButtonJsonCommand.equals(name)) {
            boolean visible = params.optBoolean(StringCipher.decode(""), true);
            currPage.getBackButton().setVisibility(visible ? VISIBLE : INVISIBLE);
        } else if (refreshButtonJsonCommand.equals(name)) {
            boolean visible = params.optBoolean(StringCipher.decode(""), true);
            currPage.getRefreshButton().setVisibility(visible ? VISIBLE : INVISIBLE);
        } else if (pushPageJsonCommand.equals(name)
                && params.optString(StringCipher.decode(""), null) != null) {
            pushNewPage(params.optString(StringCipher.decode("")),
                    params.optString(titleKey, ""));
        } else if (getInfoJsonCommand.equals(name)) {
            JSONObject detailData = new JSONObject();
            try {
                detailData.put(StringCipher.decode(""),
                        StringCipher.decode(""));
                detailData.put(StringCipher.decode(""),
                        bridge.getAppVersion());
                detailData.put(StringCipher.decode(""),
                        bridge.getContext());
            } catch (Throwable t) {
                LogFacade.logError(bridge,
                        StringCipher.decode(""),
                        StringCipher.decode(""),
                        t);
            }

            currPage.loadUrl(String.format(
                    StringCipher.decode(""),
                    id,
                    detailData.toString().replace(StringCipher.decode(""), "")));
        }
    }

    private synchronized void handleCloseRequest() {
        Activity currActivity = this.activity;
        WebPage currPage = this.pageView;
        if (currActivity == null || currPage == null) {
            return;
        }

        if (finishOnBack) {
            currActivity.finish();
        } else {
            currPage.loadUrl(StringCipher.decode(""));
        }
    }

    public static boolean setAnimating(WebBrowserView view, boolean animating) {
        view.animating = animating;
        return animating;
    }

    private synchronized boolean pushNewPage(String url, String pageTitle) {
        WebPage bottomPage = this.pageView;

        try {
            final WebPage.PageOptions pageOptions = new WebPage.PageOptions(!isRootPage(), !isRootPage());

            pageView = new WebPage(activity, bridge, pageOptions);
            pageView.setChromeProxy(this);
            pageView.setWebClientProxy(this);
            pageView.setWebEventProxy(this);

            if (!TextUtils.isEmpty(pageTitle)) {
                pageView.getTitle().setText(pageTitle);
            }
        } catch (Throwable t) {
            return false;
        }

        animating = true;

        pageStack.push(bottomPage);
        final TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(400);
        animation.setFillAfter(false);
        animation.setAnimationListener(new RemoveViewListener(this, bottomPage, url));
        pageView.setAnimation(animation);

        addView(pageView);
        return true;
    }

    public static WebPage getCurrentPage(WebBrowserView view) {
        return view.pageView;
    }

    public boolean hasLoadError() {
        return hasError;
    }

    private synchronized boolean createInitialPage() {
        try {
            final WebPage.PageOptions pageOptions = new WebPage.PageOptions(!isRootPage(), !isRootPage());

            pageView = new WebPage(activity, bridge, pageOptions);
            pageView.setChromeProxy(this);
            pageView.setWebClientProxy(this);
            pageView.setWebEventProxy(this);
            addView(pageView);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private synchronized void finishWithResult(boolean success) {
        ValueFormatter.setEnabled(success);
        activity.finish();
    }

    @Override
    public synchronized boolean onBackPressed() {
        Activity currActivity = this.activity;
        if (currActivity == null) {
            return true;
        } else if (isRootPage()) {
            WebPage currPage = this.pageView;
            if (currPage == null || currPage.getWebView() == null) {
                currActivity.finish();
            } else if (currPage.getWebView().canGoBack()) {
                if (hasLoadError()) {
                    ExtraData data = ExtraData.of(ExtraData.Provider.get());
                    String extra = ValueFormatter.formatEntry(
                            data.getVersion(), data.getId(), "");

                    ValueFormatter.setSuffix(extra);
                    currActivity.finish();
                } else {
                    currPage.getWebView().goBack();
                }
            } else {
                ValueFormatter.setSuffix(ValueFormatter.defaultSuffix());
                currActivity.finish();
            }
        } else if (!animating) {
            handleCloseRequest();
        }
        return true;
    }

    @Override
    public synchronized boolean onReceivedError(WebPage page,
                                                int errorCode,
                                                String description,
                                                String failingUrl) {
        this.hasError = true;

        LogFacade.logDebug(bridge,
                StringCipher.decode(""),
                StringCipher.decode(""),
                StringCipher.decode("") + failingUrl);

        page.getRefreshButton().setVisibility(VISIBLE);

        return false;
    }

    @Override
    public synchronized void loadUrl(String url) {
        if (StringCipher.decode("").equals(this.homeUrl)) {
            pageView.evaluateScript(url, null);
        } else {
            pageView.loadUrl(url);
        }

        resetWebView(pageView.getWebView());
    }

    @Override
    public synchronized boolean onPageStarted(WebPage view, String url) {
        LogFacade.logEvent(bridge,
                StringCipher.decode(""),
                StringCipher.decode(""),
                SystemClock.elapsedRealtime() + StringCipher.decode("") +
                        AppInfoHelper.formatAuthorityPath(url));

        view.loadUrl(StringCipher.decode(""));
        view.getRefreshButton().setVisibility(VISIBLE);
        return true;
    }

    @Override
    public synchronized void onReceivedTitle(WebPage view, String title) {
        if (!title.startsWith(StringCipher.decode("")) &&
                !view.getUrl().endsWith(title)) {
            pageView.getTitle().setText(title);
        }
    }

    public synchronized void configure(String pageTitle,
                                       String homePage,
                                       boolean finishOnBack) {
        this.homeUrl = homePage;
        pageView.getTitle().setText(pageTitle);
        this.finishOnBack = finishOnBack;
    }

    @Override
    public synchronized boolean onReceivedSslError(WebPage view,
                                                   final SslErrorHandler handler,
                                                   SslError error) {
        final Activity host = this.activity;
        if (host == null) {
            return true;
        }

        LogFacade.logDebug(bridge,
                StringCipher.decode(""),
                StringCipher.decode(""),
                StringCipher.decode("") + error);

        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogHelper.showDialog(
                        host,
                        StringCipher.decode(""),
                        StringCipher.decode(""),
                        StringCipher.decode(""),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                                LogFacade.logDebug(bridge,
                                        StringCipher.decode(""),
                                        StringCipher.decode(""),
                                        StringCipher.decode(""));

                                ValueFormatter.setSuffix(ValueFormatter.defaultSuffix());
                                host.finish();
                            }
                        },
                        null, null);
            }
        });

        return true;
    }

    @Override
    public synchronized void release() {
        pageView.hide();
        pageStack.closeAll();
    }

    @Override
    public synchronized boolean onPageFinished(WebPage view, String url) {
        LogFacade.logEvent(bridge,
                StringCipher.decode(""),
                StringCipher.decode(""),
                SystemClock.elapsedRealtime() + StringCipher.decode("") +
                        AppInfoHelper.formatAuthorityPath(url));
        return false;
    }

    @Override
    public synchronized boolean onJsPrompt(WebPage view,
                                           String url,
                                           String message,
                                           String defaultValue,
                                           JsPromptResult result) {
        // A marked prompt from the page closes the host activity
        if (message.startsWith(StringCipher.decode("")) &&
                message.contains(promptMarker)) {
            activity.runOnUiThread(new FinishRunnable(this));
        }
        result.cancel();
        return true;
    }

    @Override
    public synchronized void onCloseRequested(WebPage page) {
        handleCloseRequest();
    }

    @Override
    public synchronized boolean shouldOverrideUrlLoading(WebPage page, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else if (this.activity == null) {
            return true;
        } else if (AppInfoHelper.handleDeepLink(bridge, url, this.activity)) {
            return true;
        } else if (url.startsWith(bridgePrefix)) {
            handleBridgeCommand(url.substring(bridgePrefix.length()));
        } else if (TextUtils.equals(url, StringCipher.decode(""))) {
            finishWithResult(false);
        } else if (url.startsWith(StringCipher.decode("")) ||
                url.startsWith(StringCipher.decode(""))) {
            pageView.loadUrl(url);
        } else {
            // Other schemes are handed to the system
            try {
                Intent intent = new Intent();
                intent.setAction(StringCipher.decode(""));
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            } catch (Throwable t) {
                LogFacade.logWarning(bridge,
                        StringCipher.decode(""),
                        t);
            }
        }
        return true;
    }

    @Override
    public synchronized void onRefresh(WebPage page) {
        page.getWebView().reload();
        page.getRefreshButton().setVisibility(INVISIBLE);
    }

    @Override
    public synchronized boolean onInterceptTouchEvent(MotionEvent event) {
        if (animating) {
            return true;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    public abstract class EmptyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
