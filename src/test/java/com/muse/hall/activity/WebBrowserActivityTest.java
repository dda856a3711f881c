/*
 * Tests WebBrowserActivity, whose content is a WebBrowserView whose current WebPage holds the
 * WebView, a back button and a refresh button. Each test opens the activity on a fixed URL and
 * drives the page's WebViewClient directly. A load error shows refresh, and a click reloads once
 * and hides it. An intent link is started as an Activity, and an SSL error shows a dialog whose
 * positive button cancels the load and finishes. Back steps through WebView history or else
 * finishes the host. ValueFormatter's suffix is nulled first in two tests so its reset to the
 * default shows.
 */
package com.muse.hall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.sdk.core.ui.WebBrowserView;
import app.sdk.core.ui.WebPage;
import app.tags.config.ValueFormatter;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivityTest {
  private static final String URL = "https://hall.test/pay";

  private ActivityController<WebBrowserActivity> controller;

  /**
   * Keeps the controller so tests can drive the lifecycle later; the browser view is the first
   * child of the content frame.
   */
  private WebPage open() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class).setData(Uri.parse(URL));
    controller = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup();
    View browser = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    return WebBrowserView.getCurrentPage((WebBrowserView) browser);
  }

  @Test
  public void opensItsUrlWithTitleBarAndHandsOnBackAndRelease() {
    WebPage page = open();
    WebView webView = page.getWebView();
    assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
    assertEquals(View.VISIBLE, page.getBackButton().getVisibility());

    // a failed load shows the refresh button; refreshing reloads and hides it
    WebViewClient client = shadowOf(webView).getWebViewClient();
    // A connect error with description "offline" makes the refresh button visible.
    client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "offline", URL);
    assertEquals(View.VISIBLE, page.getRefreshButton().getVisibility());
    page.getRefreshButton().performClick();
    // A refresh click reloads the WebView exactly once.
    assertEquals(1, shadowOf(webView).getReloadInvocations());
    assertEquals(View.INVISIBLE, page.getRefreshButton().getVisibility());

    controller.get().onBackPressed();
    assertTrue(controller.get().isFinishing());
    // Destroying the activity must also destroy the WebView it held.
    controller.pause().stop().destroy();
    assertTrue(shadowOf(webView).wasDestroyCalled());
  }

  @Test
  public void anIntentLinkIsHandedToTheSystem() {
    WebPage page = open();
    // An intent URI with scheme https; parsed, it becomes a VIEW Intent whose data joins that
    // scheme to the URI's host and path.
    String link = "intent://hall.test/shop#Intent;scheme=https;action=android.intent.action.VIEW;end";
    // true means the WebView does not load the link itself.
    assertTrue(shadowOf(page.getWebView()).getWebViewClient().shouldOverrideUrlLoading(page.getWebView(), link));
    Intent sent = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, sent.getAction());
    assertEquals("https://hall.test/shop", sent.getDataString());
  }

  @Test
  public void anSslErrorAsksThenCancelsAndFinishes() {
    WebPage page = open();
    // A one-element array lets the anonymous handler record that cancel was called.
    final boolean[] cancelled = {false};
    SslErrorHandler handler = new SslErrorHandler() {
      @Override
      public void cancel() {
        cancelled[0] = true;
      }
    };
    // The certificate is null; only the error type and URL matter here.
    shadowOf(page.getWebView()).getWebViewClient().onReceivedSslError(page.getWebView(), handler,
      new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, URL));
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertTrue(dialog.isShowing());

    // Nulling the suffix first means the later equality proves the finish path restored the
    // default.
    ValueFormatter.setSuffix(null);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling the main looper lets work posted by the click run before the checks.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(cancelled[0]);
    assertTrue(controller.get().isFinishing());
    assertEquals(ValueFormatter.defaultSuffix(), ValueFormatter.getSuffix());
  }

  @Test
  public void backOnARootPageFinishesWithTheDefaultResult() {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // The view is built directly on a plain Activity, with null for both further arguments, to
    // test Back without WebBrowserActivity.
    WebBrowserView root = new WebBrowserView(host, null, null);
    // with history, Back goes back in it
    WebView webView = WebBrowserView.getCurrentPage(root).getWebView();
    // Two history entries give the WebView a page to go back to.
    shadowOf(webView).pushEntryToHistory("https://hall.test/a");
    shadowOf(webView).pushEntryToHistory("https://hall.test/b");
    root.onBackPressed();
    assertEquals(1, shadowOf(webView).getGoBackInvocations());
    assertFalse(host.isFinishing());

    // With history cleared, Back has nowhere to go and finishes the host.
    webView.clearHistory();
    ValueFormatter.setSuffix(null);
    root.onBackPressed();
    assertTrue(host.isFinishing());
    assertEquals(ValueFormatter.defaultSuffix(), ValueFormatter.getSuffix());
  }
}
