package app.sdk.core.ui;

import android.view.animation.Animation;

public class PageHideListener extends WebBrowserView.EmptyAnimationListener {
    public final WebBrowserView view;
    public final WebPage page;

    public PageHideListener(WebBrowserView view, WebPage page) {
        view.super();
        this.view = view;
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        page.hide();
        WebBrowserView.setAnimating(view, false);
    }
}
