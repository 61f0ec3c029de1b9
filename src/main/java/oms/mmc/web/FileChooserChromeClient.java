/*
 * Lets a WebView page pick an image for upload, either from the camera or from the gallery. When
 * the page asks for a file, onShowFileChooser keeps the page's callback and shows a two-item
 * dialog. The chosen intent is started through the ActivityLauncher, with request code 1323 for
 * the camera or 132 for the gallery. The host must pass activity results to onActivityResult3,
 * which hands the resulting URIs to the stored callback and then clears it. cameraImageUri is set
 * before the camera is launched and is read back when code 1323 returns.
 */
package oms.mmc.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;

import callback.ActionCallback;
import oms.mmc.util.AppIntentUtils;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FileChooserChromeClient extends WebChromeClient {
    private Activity activity;
    private ValueCallback<Uri> uploadMessage;
    private ActivityLauncher launcher;
    /**
     * Page callback stored by onShowFileChooser. handleChooserResult answers it and then sets it
     * to null, so a later result can't answer it twice.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    //图片路径
    private Uri cameraImageUri;

    public FileChooserChromeClient(Activity activity, ActivityLauncher launcher) {
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {

        // Grants a fixed 5 MiB (5 × 1024 × 1024 = 5,242,880 bytes), whatever the estimated size or
        // current quota.
        quotaUpdater.updateQuota(5 * 1024 * 1024);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("InlinedApi")
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Returning true tells the WebView that this client will answer filePathCallback. The
        // answer arrives later, either through onActivityResult3 or through the dialog's cancel
        // and permission paths.
        uploadMessageArray = filePathCallback;
        showChooserDialog();
        return true;
    }

    private static void dismissDialog(DialogInterface d, int i) {
        d.dismiss();
    }

    private static void invokeAndDismiss(ActionCallback<Void> permissionCallback, DialogInterface d, int i) {
        permissionCallback.invoke();
        d.dismiss();
    }

    /**
     * For an OK gallery result (132), multiple selections come from ClipData, but a non-null data
     * string replaces them with a single URI. An OK camera result (1323) returns cameraImageUri. A
     * non-OK result answers null in the else branch; the final check then skips, because results
     * is null and the code isn't OK, so the callback is answered only once. An OK gallery result
     * with no intent data still answers null through the final check.
     */
    private void handleChooserResult(int requestCode, int resultCode, Intent data) {
        if (uploadMessageArray == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && requestCode == 132) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1323) {
            results = new Uri[]{cameraImageUri};
        } else {
            uploadMessageArray.onReceiveValue(null);
        }
        if (results != null || resultCode == Activity.RESULT_OK) {
            uploadMessageArray.onReceiveValue(results);
        }
        uploadMessageArray = null;
    }


    /**
     * Explains the camera use before asking for it. Only the confirm button runs
     * permissionCallback, which requests the permission, and either button closes the dialog.
     */
    private void showPermissionDialog(ActionCallback<Void> permissionCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("温馨提醒").setMessage("具体功能：拍照\n" + "权限：摄像头权限\n" + "用途：获取用户的拍照图片，展示出来。").setNegativeButton("取消", (d, i) -> dismissDialog(d, i)).setPositiveButton("确定", (d, i) -> invokeAndDismiss(permissionCallback, d, i)).create().show();
    }


    /**
     * Entry point that the host activity must call from its own onActivityResult. Results with
     * other request codes, or results that arrive when no callback is pending, are ignored. For
     * example, code 132 with three gallery items gives three URIs from ClipData, unless a data
     * string is also present.
     */
    public void onActivityResult3(int requestCode, int resultCode, Intent data) {
        if (requestCode != 132 && requestCode != 1323) {
            return;
        }
        if (uploadMessage == null && uploadMessageArray == null) {
            return;
        }
        //uri类型统一采用获取到返回的intent里面的data数据
        Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
        if (uploadMessageArray != null) {
            handleChooserResult(requestCode, resultCode, data);
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }


    /**
     * With no launcher, nothing is shown. Item 0 is the camera; any other index falls to the
     * default branch and opens the gallery.
     */
    protected void showChooserDialog() {
        if (launcher == null) {
            return;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(new String[]{"相机", "图库"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            // Without camera permission, the page's callback is answered with null
                            // right away. The upload therefore ends, and the user has to pick
                            // again after granting permission in the dialog that follows.
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                showPermissionDialog(() -> requestCameraPermission());
                                if (uploadMessageArray != null) {
                                    uploadMessageArray.onReceiveValue(null);
                                }
                                if (uploadMessage != null) {
                                    uploadMessage = null;
                                }
                                break;
                            }
                            // If the file already exists, it is deleted and recreated so the
                            // camera gets a fresh target each time. An IOException is only
                            // printed, and the URI is still built.
                            File imageOutFile = new File(activity.getExternalCacheDir(), "output_image.jpg");
                            try {
                                if (imageOutFile.exists()) {
                                    imageOutFile.delete();
                                    imageOutFile.createNewFile();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            cameraImageUri = AppIntentUtils.getFileUri(activity, imageOutFile);
                            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                            launcher.startActivityForResult(intentCamera, 1323);
                            break;
                        default:
                            Intent intentAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                            intentAlbum.addCategory(Intent.CATEGORY_OPENABLE);
                            intentAlbum.setType("image/*");
                            launcher.startActivityForResult(Intent.createChooser(intentAlbum,"请选择需要上传的文件"), 132);
                            break;
                    }
                }

                private Void requestCameraPermission() {
                    // The permission result goes to the activity's own permission callback, not to
                    // onActivityResult3, so request code 110 is not handled in this class.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 110);
                    return null;
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    // Dismissing the dialog without choosing answers null, so the page's chooser
                    // is closed.
                    if (uploadMessageArray != null) {
                        uploadMessageArray.onReceiveValue(null);
                    }
                    if (uploadMessage != null) {
                        uploadMessage = null;
                    }
                }
            });
            builder.show();
        }
    }

    /**
     * Abstraction over starting an activity for a result, so the host decides where results
     * arrive. Those results must then be forwarded to onActivityResult3.
     */
    public interface ActivityLauncher {
        void startActivityForResult(Intent intent, int requestCode);
    }
}
