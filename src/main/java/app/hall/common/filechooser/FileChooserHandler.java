/*
 * Answers a WebView page's file-choose requests with a bottom sheet offering album, camera and
 * cancel, then hands the chosen or captured file back to the page. HallWebChromeClient calls
 * onShowFileChooser, which uses an array callback and mode 1, or openFileChooser, which uses a
 * single-Uri callback and mode 0. showChooser records the mode and params and shows a dialog that
 * is built once and reused. The host activity must forward onActivityResult here; the request code
 * decides which callback is answered. Each callback is nulled after one delivery.
 */
package app.hall.common.filechooser;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.TextView;
import android.widget.Toast;

import com.muse.hall.HallInitiator;
import com.muse.hall.R;

import app.hall.common.StringFogHelper;

import java.io.File;

/**
 * 文件选择模块管理封装
 */

public class FileChooserHandler implements HallWebChromeClient.FileChooserListener {
  /**
   * Request codes let onActivityResult tell the album, camera and params-intent flows apart.
   */
  private static final int REQUEST_CHOOSER = 101;
  private static final int REQUEST_CAMERA = 102;
  public static final int REQUEST_GALLERY = 100;

  /**
   * Passed with the photo path to ImageCompressor.compress in handleCapturedPhoto.
   */
  public static final int CROP_MAX = 400;
  public static final int CROP_WIDTH = 675;
  public static final int CROP_HEIGHT = 900;
  private final Activity activity;
  private BottomSheetDialog bottomSheetDialog;
  private BottomSheetBehavior<View> sheetBehavior;
  private ValueCallback<Uri> filePathCallback;
  private File photoFile;

  private ValueCallback<Uri[]> multiCallback;
  /**
   * 0 for the single-Uri flow and 1 for the array flow; read by the album button at click time.
   */
  private int chooserMode;
  private WebChromeClient.FileChooserParams chooserParams;

  public FileChooserHandler(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    // An array callback still pending from an earlier request is answered with null before it is
    // replaced, so that request is not left unanswered.
    if (multiCallback != null) multiCallback.onReceiveValue(null);
    multiCallback = filePathCallback;
    showChooser(1, fileChooserParams);
  }

  @Override
  public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
    filePathCallback = uploadFile;
    showChooser(0, null);
  }

  private void showChooser(int mode, WebChromeClient.FileChooserParams fileChooserParams) {
    chooserMode = mode;
    chooserParams = fileChooserParams;
    // The listeners read chooserMode, chooserParams and the callback fields when clicked, not when
    // built, so the reused dialog always serves the latest request.
    if (bottomSheetDialog == null) {
      bottomSheetDialog = new BottomSheetDialog(activity, R.style.Dialog_NoTitle);
      bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
          // Only the array callback is answered on dismissal; a pending single-Uri callback is
          // left as is.
          if (multiCallback != null) {
            multiCallback.onReceiveValue(null);
            multiCallback = null;
          }
        }
      });
      View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_select_pictrue, null);
      TextView albumTv = view.findViewById(R.id.tv_select_pictrue_album);
      TextView cameraTv = view.findViewById(R.id.tv_select_pictrue_camera);
      TextView cancelTv = view.findViewById(R.id.tv_select_pictrue_cancel);
      albumTv.setOnClickListener(new View.OnClickListener() {
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void onClick(View v) {
          // Mode 0 builds its own intent from decoded strings and returns under REQUEST_CHOOSER.
          // Mode 1 uses the intent from the page's params and returns under REQUEST_GALLERY.
          if (chooserMode == 0) {
            Intent i = new Intent(StringFogHelper.decrypt(""));
            i.addCategory(StringFogHelper.decrypt(""));
            i.setType(StringFogHelper.decrypt(""));
            activity.startActivityForResult(Intent.createChooser(i, StringFogHelper.decrypt("")), REQUEST_CHOOSER);
          } else {
            try {
              Intent intent = chooserParams.createIntent();
              activity.startActivityForResult(intent, REQUEST_GALLERY);
            } catch (ActivityNotFoundException e) {
              // When no app handles the params intent, the array callback gets null at once.
              if (multiCallback != null) multiCallback.onReceiveValue(null);
              multiCallback = null;
            }
          }
        }
      });
      cameraTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          openCamera();
        }
      });
      cancelTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          bottomSheetDialog.dismiss();
        }
      });
      bottomSheetDialog.setContentView(view);
      // The behavior belongs to the sheet container, the content view's parent; expanding it shows
      // the whole sheet at once.
      sheetBehavior = BottomSheetBehavior.from((View) view.getParent());
      sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
    bottomSheetDialog.show();
  }

  /**
   * handle fragment/activity On Activity Result
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQUEST_GALLERY:
        // Below Lollipop this branch delivers nothing. parseResult gives null for a cancelled or
        // empty result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          if (multiCallback == null) return;
          multiCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
          multiCallback = null;
        }
        break;
      case REQUEST_CHOOSER:
        if (filePathCallback == null) {
          return;
        }
        // A cancel or a missing Intent yields null rather than a stale Uri.
        Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
        filePathCallback.onReceiveValue(result);
        filePathCallback = null;
        break;
      case REQUEST_CAMERA:
        handleCapturedPhoto();
        break;
    }

    // Callbacks are nulled before this dismiss, so the dismiss listener does not send a second
    // null for a request already answered.
    if (bottomSheetDialog != null) {
      bottomSheetDialog.dismiss();
    }
  }

  public void openCamera() {
    // When the feature check fails, a toast is shown and no pending callback is answered.
    if (!activity.getPackageManager().hasSystemFeature(StringFogHelper.decrypt(""))) {
      Toast.makeText(activity, StringFogHelper.decrypt(""), Toast.LENGTH_SHORT).show();
      return;
    }
    String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    // nanoTime in the name keeps successive captures from overwriting one another.
    photoFile = new File(dir, System.nanoTime() + StringFogHelper.decrypt(""));
    Intent intent = new Intent(StringFogHelper.decrypt(""));
    Uri uri;
    if (activity.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.M) { // 当targetSdkVersion大于23时，系统会检测是否用了FileProvider
      // The authority is the package name of a Context looked up in
      // HallInitiator.getGlobalAssemblyCache(), plus a decoded suffix; it must match a
      // FileProvider declared for the app.
      uri = FileProvider.getUriForFile(activity,
        ((Context) HallInitiator.getGlobalAssemblyCache().get(StringFogHelper.decrypt(""))).getPackageName() + StringFogHelper.decrypt(""),
        photoFile);
    } else {
      uri = Uri.fromFile(photoFile);
    }
    // The URI goes to the camera as an extra so it writes the photo into photoFile.
    intent.putExtra(StringFogHelper.decrypt(""), uri);
    activity.startActivityForResult(intent, REQUEST_CAMERA);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void handleCapturedPhoto() {
    // When the capture was cancelled the file usually does not exist, so nothing is delivered and
    // both callbacks stay set.
    if (photoFile != null && photoFile.exists()) {
      String photo = photoFile.getAbsolutePath();
      File file = ImageCompressor.compress(activity, photo, CROP_WIDTH, CROP_HEIGHT, CROP_MAX);
      Uri uri = Uri.fromFile(file);
      // The broadcast carries the URI of the compressed file, not the original photo.
      Intent intent = new Intent(StringFogHelper.decrypt(""), uri);
      activity.sendBroadcast(intent);

      Uri result = Uri.fromFile(file);
      // Whichever callback is pending receives the result: the single-Uri one gets it directly,
      // and the array one gets a one-element array.
      if (filePathCallback != null) {
        filePathCallback.onReceiveValue(result);
        filePathCallback = null;
      }
      if (multiCallback != null) {
        multiCallback.onReceiveValue(new Uri[]{result});
        multiCallback = null;
      }
    }
  }
}
