/*
 * Tests CommonWebActivity's WebChromeClient under Robolectric. The activity loads its Intent's
 * data URL into a WebView. A page file input opens a dialog whose album choice starts a
 * GET_CONTENT picker and whose camera choice starts a capture with an output Uri. Results come
 * back through the file-chooser callback, recorded in chosen. The class-wide @Config installs the
 * nested shadow for FileChooserParams.parseResult. A last test checks that a pop-up lives in a
 * child WebView removed on close, and that closing the main window finishes the activity.
 */
package com.muse.hall.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.muse.hall.R;

import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.hall.common.StringFogHelper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CommonWebActivityTest.ShadowFileChooserParams.class)
public class CommonWebActivityTest {
  /**
   * Page URL given as Intent data; the first test checks it is the URL the WebView loaded.
   */
  private static final String URL = "https://hall.test/";

  private CommonWebActivity activity;
  private WebView webView;
  private WebChromeClient chrome;
  /**
   * Written by the callback passed in openChooser, so it holds whatever the activity delivered for
   * the latest input.
   */
  private Uri[] chosen;

  @Before
  public void start() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class).setData(Uri.parse(URL));
    activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    // The WebView is taken as the first child of the content frame.
    webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    chrome = shadowOf(webView).getWebChromeClient();
  }

  // Robolectric has no WebView provider; this is what the platform's parseResult does for one file
  @Implements(WebChromeClient.FileChooserParams.class)
  public static class ShadowFileChooserParams {
    @Implementation
    protected static Uri[] parseResult(int resultCode, Intent data) {
      // RESULT_OK with a data Uri gives a one-element array; a cancel, a null Intent or a missing
      // Uri gives null.
      return resultCode == Activity.RESULT_OK && data != null && data.getData() != null ? new Uri[]{data.getData()} : null;
    }
  }

  // what the page's <input type=file> asks for
  private static class AcceptParams extends WebChromeClient.FileChooserParams {
    private final String type;
    AcceptParams(String type) { this.type = type; }
    @Override public int getMode() { return MODE_OPEN; }
    @Override public String[] getAcceptTypes() { return new String[]{type}; }
    @Override public boolean isCaptureEnabled() { return false; }
    @Override public CharSequence getTitle() { return null; }
    @Override public String getFilenameHint() { return null; }
    /**
     * A GET_CONTENT Intent typed with the accept type, as the page's input would ask.
     */
    @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType(type); }
  }

  private Dialog openChooser(String type) {
    // The lambda stores the Uris delivered for this input in chosen.
    chrome.onShowFileChooser(webView, uris -> chosen = uris, new AcceptParams(type));
    // The most recently shown dialog is taken to be the activity's choice sheet.
    Dialog sheet = ShadowDialog.getLatestDialog();
    assertTrue(sheet.isShowing());
    return sheet;
  }

  @Test
  public void theAlbumChoiceGoesBackToTheHallPage() {
    assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
    Dialog sheet = openChooser("image/*");
    sheet.findViewById(R.id.tv_select_pictrue_album).performClick();
    Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

    Uri picked = Uri.parse("content://media/external/images/media/7");
    // Delivering the result leaves the callback holding exactly the picked Uri and the sheet
    // dismissed.
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    assertArrayEquals(new Uri[]{picked}, chosen);
    assertFalse(sheet.isShowing());

    // a second input with other accept types gets its own picker
    openChooser("video/*").findViewById(R.id.tv_select_pictrue_album).performClick();
    assertEquals("video/*", shadowOf(activity).getNextStartedActivityForResult().intent.getType());
  }

  @Test
  public void thePhotoGoesBackCompressed() throws Exception {
    // the camera feature is named by a hidden string
    shadowOf(activity.getPackageManager()).setSystemFeature(StringFogHelper.decrypt(""), true);
    // as on a device, the public folders lie in external storage (Robolectric keeps them apart), and
    // FileProvider's static cache of roots must not outlive Robolectric's per-test folders
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((Map<?, ?>) cache.get(null)).clear();
    openChooser("image/*").findViewById(R.id.tv_select_pictrue_camera).performClick();
    ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
    // The capture Intent carries its output Uri under an extra named through StringFogHelper; the
    // photo is written to the DCIM file that the Uri's last segment names.
    Uri target = capture.intent.getParcelableExtra(StringFogHelper.decrypt(""));
    File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
      target.getLastPathSegment());
    try (FileOutputStream out = new FileOutputStream(photo)) {
      // A 2400x1800 JPEG at quality 100 exceeds both limits checked below, so the activity has to
      // scale and recompress it.
      Bitmap.createBitmap(2400, 1800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
    }

    // A null data Intent is what a capture returns when it wrote to the given output, so the
    // activity must read the file itself.
    shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
    // The delivered Uri has a file path, so it is opened directly as a file.
    File sent = new File(chosen[0].getPath());
    BitmapFactory.Options size = new BitmapFactory.Options();
    size.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(sent.getPath(), size);
    // Only the bounds are decoded; width must be 1 to 675 and height at most 900, far below the
    // 2400x1800 source.
    assertTrue(size.outWidth > 0 && size.outWidth <= 675 && size.outHeight <= 900);
    // The sent file must also be at most 409600 bytes.
    assertTrue(sent.length() <= 400 * 1024);
  }

  @Test
  public void aPopUpOpensInAChildWebViewAndCloses() {
    // The transport carries the new WebView back to the caller; the activity must fill it in
    // onCreateWindow.
    WebView.WebViewTransport transport = webView.new WebViewTransport();
    // Arguments: not a dialog, started by a user gesture, and a Message bound to the main looper.
    chrome.onCreateWindow(webView, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
    WebView popUp = transport.getWebView();
    // The pop-up is attached inside the main WebView, which is itself a ViewGroup.
    assertSame(webView, popUp.getParent());

    // The pop-up's own chrome client handles its close and detaches it.
    shadowOf(popUp).getWebChromeClient().onCloseWindow(popUp);
    assertNull(popUp.getParent());
    chrome.onCloseWindow(webView);
    // Closing the main WebView's window finishes the whole activity.
    assertTrue(activity.isFinishing());
  }
}
