/*
 * Lets the user long-press an image in a WebView and save it to the gallery. bindTouchListeners
 * records the last touch point, and on a long press over an image it stores the image URL and
 * shows a small popup there. Tapping the popup loads the image through ImageLoader, and when
 * loading fails it decodes a data:image URL instead. The bitmap then passes a permission check: if
 * the permission is missing, an explanatory dialog comes first. The permission is then requested
 * through PermissionHelper, and the bitmap is saved once it is granted. The hosting activity must
 * pass permission results to onPermissionResult for that callback to fire.
 */
package oms.mmc.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import callback.ActionCallback;
import imageloader.ImageLoadListener;
import imageloader.ImageLoader;
import oms.mmc.R;
import oms.mmc.permissionshelper.PermissionHelper;
import oms.mmc.util.AppIntentUtils;
import permission.PermissionCallback;

/**
 * 支持H5页面长摁图片保存
 **/
public class WebImageHelper {
    private WebView webView;
    /**
     * Last touch position in view pixels, overwritten on every touch event and used to place the
     * popup.
     */
    private int touchX;
    private int touchY;
    /**
     * URL of the image under the most recent image long press; it is read only when the popup is
     * tapped.
     */
    private String imageUrl;
    private Context context;
    private Activity activity;
    /**
     * One helper per instance; each save request replaces its callback.
     */
    private PermissionHelper permissionHelper;

    public WebImageHelper(Activity activity, WebView webView) {
        this.webView = webView;
        this.activity = activity;
        permissionHelper = new PermissionHelper();
        context = webView.getContext();
    }

    /**
     * 处理权限请求结果
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 授权结果
     */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // The activity must call this from its own permission-result callback, or the grant or
        // denial set in requestSavePermission never fires.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * 检查权限，保存图片
     */
    @SuppressLint("InlinedApi")
    private void checkPermissionAndSave(Bitmap bitmap) {
        String permission;
        // From API 33 the media-images permission is checked, and earlier versions check
        // write-external-storage; requestSavePermission makes the same choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = android.Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        // Both branches end in requestSavePermission, so the save itself always runs from the
        // helper's onGranted callback; the dialog only comes first when the permission is missing.
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog(()-> saveAfterPermission(bitmap));
        } else {
            requestSavePermission(bitmap);
        }

    }

    /**
     * 说明对话框确认后，请求权限并保存图片
     */
    private Void saveAfterPermission(Bitmap bitmap) {
        requestSavePermission(bitmap);
        return null;
    }


    /**
     * 请求保存图片的权限
     *
     * @param bitmap 图片
     */
    @SuppressLint("InlinedApi")
    private void requestSavePermission(Bitmap bitmap) {
        String permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = android.Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        // Uses request code 250; a denial shows a toast and nothing is saved.
        permissionHelper.setPermissionCallback(new PermissionCallback() {
            @Override
            public void onGranted() {
                saveBitmap(bitmap);
            }

            @Override
            public void onDenied(String[] deniedPermissions) {
                Toast.makeText(context, R.string.lingji_save_no_permission, Toast.LENGTH_SHORT).show();
            }
        }).bindActivity(activity).requestPermissions(activity, 250, permission);
    }

    /**
     * 保存图片到相册
     *
     * @param bitmap  图片
     */
    private void saveBitmap(final Bitmap bitmap) {
        try {
            if (bitmap == null || bitmap.equals("")) {
                Toast.makeText(context, R.string.lingji_web_photo_fail, Toast.LENGTH_SHORT).show();
            } else {
                // The file name is the current time in milliseconds plus ".jpg", so saves made at
                // different times get distinct names.
                AppIntentUtils.saveImageToGallery(context, bitmap, System.currentTimeMillis() + ".jpg");
                Toast.makeText(activity, activity.getString(R.string.lingji_save_path), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception while saving shows the same failure toast as a null bitmap.
            e.printStackTrace();
            Toast.makeText(context, R.string.lingji_web_photo_fail, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 未获得权限时，显示一个对话框，告诉用户需要哪些权限，以及为什么需要这些权限。
     */
    private void showPermissionDialog(ActionCallback<Void> callback) {
        // Cancel only dismisses the dialog; the callback does not run, so no permission is
        // requested and nothing is saved.
        new AlertDialog.Builder(context)
                .setTitle("温馨提醒")
                .setMessage("具体功能：存储截图\n权限：访问设备文件\n用途：我们需要访问您设备上的照片、媒体内容和文件，存储以上截图内容。")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    // The callback runs before the dialog is dismissed, so the permission request
                    // starts while the dialog is still showing.
                    callback.invoke();
                    dialog.dismiss();
                }).create().show();
    }


    /**
     * dp转为px
     *
     * @param dip dp
     */
    public int dpToPx(int dip) {
        float scale = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 45 dp at density 1.5 gives
        // 67.5 + 0.5 = 68, and 120 dp at density 2.75 gives 330.5 → 330.
        return (int) (dip * scale + 0.5f);
    }


    /**
     * 绑定事件
     * 屏幕触摸位置
     */
    public void bindTouchListeners() {
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                // Returning false leaves the event to the WebView, so scrolling and long-press
                // detection still work.
                return false;
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                // With no hit result or an unknown hit type the long press is not consumed and no
                // popup is built.
                if (null == result) return false;
                int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE) return false;
                // A new 120 × 45 dp popup is built on every long press, but only image hits show
                // it.
                final PopupWindow popupWindow = new PopupWindow(View.inflate(context, R.layout.alc_web_popwindow, null), dpToPx(120), dpToPx(45));
                popupWindow.setOutsideTouchable(true);
                popupWindow.getContentView().findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // imageUrl is read when the popup is tapped, so it holds the URL from the
                        // last image long press.
                        if (TextUtils.isEmpty(imageUrl)) {
                            Toast.makeText(context, R.string.lingji_web_photo_fail, Toast.LENGTH_SHORT).show();
                        } else {
                            // 监听图片返回结果
                            ImageLoader.getInstance().loadBitmap(activity, imageUrl, new ImageLoadListener() {
                                @Override
                                public void onLoadFailed() {
                                    // Only data:image URLs get the fallback decode; any other load
                                    // failure saves nothing and shows no message.
                                    if(imageUrl.startsWith("data:image")){
                                        Bitmap bitmap = decodeBase64Image(imageUrl);
                                        checkPermissionAndSave(bitmap);
                                    }
                                }

                                @Override
                                public void onLoadSuccess(Bitmap bitmap) {
                                    checkPermissionAndSave(bitmap);
                                }
                            });
                        }
                    }
                });
                // Other hit types, such as links, build the popup but never show it and leave
                // imageUrl unchanged.
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    imageUrl = result.getExtra();
                    // The popup is placed at the last touch point, 10 pixels lower, relative to
                    // the top-left of the window.
                    popupWindow.showAtLocation(v, Gravity.LEFT | Gravity.TOP, touchX, touchY + 10);
                }
                // The long press is reported as not consumed even after the popup is shown.
                return false;
            }
        });
    }


    /**
     * 将 Base64 编码的图片数据转换为 Bitmap 对象。
     *
     * @param base64Image Base64 编码的图片数据
     * @return 解码后的图片数据
     */
    public Bitmap decodeBase64Image(String base64Image) {
        // 从"data:image/..."格式中提取Base64编码数据
        String[] parts = base64Image.split(",");
        // For "data:image/png;base64,AAAA" the split gives ["data:image/png;base64", "AAAA"] and
        // parts[1] is decoded; with no comma, parts[1] throws inside the try and null is returned.
        Bitmap bitmap = null;
        try {
            // 使用Base64解码图像数据
            byte[] imageBytes = Base64.decode(parts[1], Base64.DEFAULT);

            // 将解码后的图像数据转换为Bitmap
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when decoding throws or BitmapFactory cannot decode the bytes; saveBitmap then
        // shows the failure toast.
        return bitmap;
    }
}
