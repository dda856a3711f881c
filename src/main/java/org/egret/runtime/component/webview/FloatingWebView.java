/*
 * Overlay FrameLayout that attaches itself full-size to the given parent. It holds a full-size
 * WebView that loads a decoded URL and a draggable rounded button that toggles the WebView's
 * visibility. Navigation requested by the page is swallowed by the WebViewClient. Scripts sent to
 * evaluateScript are queued until a page finishes loading, then loaded as a URL made of a decoded
 * prefix, the Base64 script and a decoded suffix. The button is placed by layout margins,
 * positioned bottom-right after construction and pulled back inside on each layout. After destroy
 * the WebView is null and loadScript does nothing.
 */
package org.egret.runtime.component.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.build.config.StringCipher;

import java.util.ArrayList;
import java.util.List;

public final class FloatingWebView extends FrameLayout {
    private final TextView button;
    private WebView webView;
    private boolean visible = false;
    /**
     * Scripts held until the first page finish. It is replaced by a new list after flushing and is
     * accessed only inside synchronized methods.
     */
    private List<String> pendingScripts = new ArrayList();
    /**
     * Becomes true at the first onPageFinished and is never reset.
     */
    private boolean pageLoaded = false;

    private static String encodeBase64(String input) {
        // Encodes the platform-default-charset bytes; Base64.DEFAULT inserts line breaks into long
        // output.
        return Base64.encodeToString(input.getBytes(), Base64.DEFAULT);
    }

    /**
     * Checks only the right and bottom edges. For example, with parent width 720, button width 200
     * and leftMargin 600, the margin becomes 520.
     */
    private void clampButton(int parentWidth, int parentHeight) {
        FrameLayout.LayoutParams lp = (LayoutParams) button.getLayoutParams();
        int childWidth = button.getWidth();
        int childHeight = button.getHeight();

        boolean needUpdate = false;

        // 检测右边是否超出
        if (lp.leftMargin + childWidth > parentWidth) {
            lp.leftMargin = parentWidth - childWidth;
            needUpdate = true;
        }

        // 检测底部是否超出
        if (lp.topMargin + childHeight > parentHeight) {
            lp.topMargin = parentHeight - childHeight;
            needUpdate = true;
        }

        if (needUpdate) {
            button.setLayoutParams(lp);
        }
    }

    public final class DraggableButton extends Button {
        private int downX;
        private int downY;
        private boolean dragging;

        private int originLeft;
        private int originTop;

        public DraggableButton(Context context) {
            super(context);

        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            int parentWidth = FloatingWebView.this.getWidth();
            int parentHeight = FloatingWebView.this.getHeight();
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    // Stops the parent from intercepting the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);

                    LayoutParams lp = (LayoutParams) getLayoutParams();
                    originLeft = lp.leftMargin;
                    originTop = lp.topMargin;
                    downX = x;
                    downY = y;

                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Moves by the raw-coordinate offset from the down point, applied to the
                    // margins recorded at down, and clamps the result inside the parent.
                    int offsetX = x - downX;
                    int offsetY = y - downY;
                    int newLeft = originLeft + offsetX;
                    int newTop = originTop + offsetY;

                    int childWidth = getWidth();
                    int childHeight = getHeight();

                    int maxLeft = parentWidth - childWidth;
                    int maxTop = parentHeight - childHeight;

                    if (newLeft < 0) newLeft = 0;
                    else if (newLeft > maxLeft) newLeft = maxLeft;

                    if (newTop < 0) newTop = 0;
                    else if (newTop > maxTop) newTop = maxTop;

                    // 移动超过 40 像素才算拖动
                    double distance = Math.pow(x - downX, 2) + Math.pow(y - downY, 2);
                    if (distance > Math.pow(40, 2)) {
                        dragging = true;

                        LayoutParams lp = (LayoutParams) getLayoutParams();
                        lp.leftMargin = newLeft;
                        lp.topMargin = newTop;
                        setLayoutParams(lp);
                    }

                    break;
                }
                case MotionEvent.ACTION_UP:
                    // A drag ends without a click; otherwise callOnClick fires the toggle
                    // listener. Every event returns true and super is never called, so the
                    // Button's own press handling is skipped.
                    if (dragging) {
                        this.dragging = false;
                        return true;
                    } else {
                        this.callOnClick();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int width = right - left;
        int height = bottom - top;
        Log.d(StringCipher.decode(""), String.format(StringCipher.decode(""), width, height));
        // The clamp is posted so it runs after this layout pass, using the new width and height.
        post(new Runnable() {
            @Override
            public void run() {
                clampButton(width, height);
            }
        });
    }

    /**
     * Starts visible, adds the WebView, and adds itself to webUIView before configuring the page
     * and button.
     */
    @SuppressLint({"SetJavaScriptEnabled", ""})
    public FloatingWebView(Context context, FrameLayout webUIView) {
        super(context);
        visible = true;
        Resources r = context.getResources();
        DisplayMetrics m = r.getDisplayMetrics();

        webView = new WebView(context);
        addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webUIView.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        WebSettings s = webView.getSettings();
        s.setAppCacheEnabled(false);
        s.setDomStorageEnabled(true);
        s.setJavaScriptEnabled(true);
        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true from both overloads keeps the WebView from following links or
                // redirects; the constructor's own loadUrl still loads.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every page finish, so later finishes also flush anything queued.
                flushPending();
            }
        });
        this.button = new DraggableButton(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF006AB2);
        background.setCornerRadius(15 * m.density);
        background.setStroke(1, Color.BLACK);
        // Padding is in raw pixels, while the corner radius is scaled by density.
        button.setPadding(30, 7, 30, 7);
        button.setText(StringCipher.decode(""));
        button.setTextSize(15);
        button.setBackground(background);
        button.setTextColor(Color.WHITE);
        addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // Deferred rather than run in the constructor, where widths are still 0.
        post(new Runnable() {
            @Override
            public void run() {
                positionButton();
            }
        });
        // Toggles only the WebView; the button itself stays shown.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visible) {
                    hide();
                } else {
                    show();
                }
            }
        });
        webView.loadUrl(StringCipher.decode(""));
    }

    private void positionButton() {
        LayoutParams lp = (LayoutParams) button.getLayoutParams();
        int childWidth = button.getWidth();
        int childHeight = button.getHeight();

        // For example, a 1080x1920 parent and a 200x80 button give leftMargin 830 and topMargin
        // 1810.
        int rightMargin = 50;
        int bottomMargin = 30;

        // 将 button 放在右下角
        lp.leftMargin = getWidth() - childWidth - rightMargin;
        lp.topMargin = getHeight() - childHeight - bottomMargin;

        button.setLayoutParams(lp);
    }

    private void loadScript(String script) {
        // Does nothing after destroy has set webView to null.
        if (webView != null) {
            webView.loadUrl(StringCipher.decode("") + encodeBase64(script) + StringCipher.decode(""));
        }
    }

    /**
     * Called from onPageFinished on the UI thread, so it loads directly. It is synchronized with
     * evaluateScript, so no script can be queued between the flag change and the list swap.
     */
    private synchronized void flushPending() {
        pageLoaded = true;
        if (!pendingScripts.isEmpty()) {
            for (String script : pendingScripts) {
                loadScript(script);
            }
            pendingScripts = new ArrayList<String>();
        }
    }

    public void show() {
        this.visible = true;
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Before load, scripts are queued in call order; afterwards each is posted to the UI thread.
     */
    public synchronized void evaluateScript(final String script) {
        if (!pageLoaded) {
            pendingScripts.add(script);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                loadScript(script);
            }
        });
    }

    public void hide() {
        visible = false;
        // INVISIBLE hides the WebView but keeps its layout space.
        webView.setVisibility(View.INVISIBLE);
    }

    public void toggleVisibility() {
        if (visible) {
            hide();
        } else {
            show();
        }
    }

    public void destroy() {
        // Removes the WebView and button from the overlay, but the overlay itself stays in its
        // parent and pendingScripts is kept.
        this.removeAllViews();
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
