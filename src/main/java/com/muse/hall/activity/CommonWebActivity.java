/*
 * Builds a WebView in code, turns on JavaScript, DOM storage and multiple windows, and wires a
 * custom chrome client to a FileChooserHandler so pages can pick files. The application context
 * goes into the shared HallInitiator map before the handler is created, and picker results come
 * back through onActivityResult to that handler.
 */
package com.muse.hall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.muse.hall.HallInitiator;

import app.hall.common.StringFogHelper;
import app.hall.common.filechooser.FileChooserHandler;
import app.hall.common.filechooser.HallWebChromeClient;

/**
 * The launcher: the hall page of its Intent's data, with file upload and pop-up windows.
 */
public class CommonWebActivity extends Activity {
  private FileChooserHandler fileChooserHandler;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // FileChooserHandler reads the application context under this key
    HallInitiator.getGlobalAssemblyCache().put(StringFogHelper.decrypt(""), getApplicationContext());
    WebView webView = new WebView(this);
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setSupportMultipleWindows(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    HallWebChromeClient chromeClient = new HallWebChromeClient(this);
    fileChooserHandler = new FileChooserHandler(this);
    chromeClient.setFileChooserListener(fileChooserHandler);
    webView.setWebChromeClient(chromeClient);
    // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
    // another app.
    webView.setWebViewClient(new WebViewClient());
    setContentView(webView);
    // Without a data URI in the Intent the view stays blank, since nothing else loads a page.
    if (getIntent().getData() != null) {
      webView.loadUrl(getIntent().getDataString());
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The handler is created in onCreate, which always runs before a result is delivered.
    fileChooserHandler.onActivityResult(requestCode, resultCode, data);
  }

  // The page closed its own window.
  public void onWindowClosed() {
    finish();
  }
}
