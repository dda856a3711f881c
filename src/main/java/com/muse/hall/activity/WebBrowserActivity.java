/*
 * Hosts a WebBrowserView built from the payload taken from the launching Intent and from its data
 * URL, passes back presses to the view and releases it when the Activity is destroyed.
 */
package com.muse.hall.activity;

import android.app.Activity;
import android.os.Bundle;

import app.analytics.device.ReportPayload;
import app.sdk.core.ui.WebBrowserView;

/**
 * The in-app browser for the payload and URL of its Intent.
 */
public class WebBrowserActivity extends Activity {
  private WebBrowserView browser;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String url = getIntent().getDataString();
    browser = new WebBrowserView(this, ReportPayload.PayloadStore.takeFromIntent(getIntent()), url);
    setContentView(browser);
    browser.configure("", url, true);
    browser.loadUrl(url);
  }

  @Override
  public void onBackPressed() {
    // Back never reaches the default handler, so the view decides whether the screen closes.
    browser.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    browser.release();
    super.onDestroy();
  }
}
