package app.sdk.core.ui;

import android.view.animation.Animation;

public class RemoveViewListener extends WebBrowserView.EmptyAnimationListener {
    public final WebBrowserView view;
    public final WebPage page;
    public final String url;

    public RemoveViewListener(WebBrowserView view, WebPage page, String url) {
        view.super();
        this.view = view;
        this.page = page;
        this.url = url;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.removeView(page);
        WebBrowserView.getCurrentPage(view).loadUrl(url);
        WebBrowserView.setAnimating(view, false);
    }
}
