/*
 * Extends WebChromeClient to pass a page's file-choose requests to a FileChooserListener and to
 * host pop-up windows as child WebViews. The two legacy openFileChooser overloads funnel into
 * dispatchFileChooser, while onShowFileChooser forwards the Lollipop-and-later request.
 * setFileChooserListener must be called before any request; otherwise legacy requests are dropped
 * and newer ones are declined.
 */
package app.hall.common.filechooser;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.muse.hall.activity.CommonWebActivity;

import app.hall.common.StringFogHelper;

public class HallWebChromeClient extends WebChromeClient {
  private FileChooserListener listener;
  private Context context;

  public HallWebChromeClient(Context context) {
    this.context = context;
  }

  public void openFileChooser(ValueCallback<Uri> valueCallback) {
    dispatchFileChooser(valueCallback, "");
  }

  public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
    dispatchFileChooser(valueCallback, acceptType);
  }

  /**
   * Without a listener the callback is never answered.
   */
  public void dispatchFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
    if (listener != null) {
      listener.openFileChooser(filePathCallback, acceptType);
    }
  }

  public void setFileChooserListener(FileChooserListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCloseWindow(WebView window) {
    super.onCloseWindow(window);
    // Closing is reported only when the context is a CommonWebActivity.
    if (context instanceof CommonWebActivity) {
      ((CommonWebActivity) context).onWindowClosed();
    }
  }

  @Override
  public boolean onCreateWindow(final WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
    // Returning true here claims the request even though no window is ever handed back.
    if (resultMsg == null) {
      return true;
    }
    Object msgObj = resultMsg.obj;
    if (!(msgObj instanceof WebView.WebViewTransport)) {
      return true;
    }
    WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) msgObj;
    // The child WebView fills its parent and gets JavaScript and DOM storage, with a decoded
    // suffix appended to its user agent.
    final WebView newWebView = new WebView(context);
    newWebView.setLayoutParams(new ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT));
    WebSettings webSetting = newWebView.getSettings();
    webSetting.setJavaScriptEnabled(true);
    webSetting.setDomStorageEnabled(true);
    webSetting.setAppCacheEnabled(true);
    String userAgentString = webSetting.getUserAgentString();
    String newUserAgent = userAgentString + StringFogHelper.decrypt("Bj0rODcqPRsbPT8hYAUhKzYgLSsbDhQf");
    webSetting.setUserAgentString(newUserAgent);
    webSetting.setSupportZoom(false);
    webSetting.setUseWideViewPort(true);
    webSetting.setLoadWithOverviewMode(true);
    // With wide viewport and overview mode on, a scale of 1 starts the page zoomed out to fit its
    // width.
    newWebView.setInitialScale(1);
    newWebView.setWebViewClient(new WebViewClient());
    newWebView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        // When the pop-up closes itself, the child WebView is removed from the WebView that opened
        // it.
        webView.removeView(newWebView);
      }
    });
    webView.addView(newWebView);
    // The transport must hold the new WebView before sendToTarget, since that message is what
    // delivers the window to the page.
    webViewTransport.setWebView(newWebView);
    resultMsg.sendToTarget();
    return true;
  }

  //for Android 5.0+
  @Override
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    if (listener != null) {
      listener.onShowFileChooser(filePathCallback, fileChooserParams);
    }
    // Returning true promises that the listener will answer the callback; false lets WebView treat
    // the request as declined.
    return listener != null;
  }

  public interface FileChooserListener {
    void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType);
  }
}
