/*
 * Handles the share page's buttons: copy the logged-in user id, open the invited-users or
 * invite-income screen, or share a QR code of the fragment's download address. The QR bitmap is
 * built once and cached in fragment.shareBitmap, so later taps reuse it. Each share writes that
 * bitmap to a newly named picture file, asks the media scanner to index it, and opens a system
 * chooser with the image URI. Only the two detail buttons fall through to the startActivity at the
 * end; every other case returns inside the switch.
 */
package app.ui.handlers;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.device.AppUtils;
import app.device.ScreenUtils;
import app.manager.PictureFiles;
import app.manager.UserSession;
import device.ToastUtils;
import app.util.strings.StringHelper;

import com.norrilio.base.App;
import com.norrilio.versatile.fountain.R;
import com.norrilio.vertain.ui.InviteIncomeActivity;
import com.norrilio.vertain.ui.InviteUserActivity;
import com.norrilio.vertain.ui.ShareFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * @brief 分享页点击事件
 * @see ShareFragment
 */
public final class ShareClickListener implements View.OnClickListener {

    public final ShareFragment fragment;

    /**
     * @brief 回调点击事件
     * @param fragment 页面可见碎片
     */
    public ShareClickListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @brief 邀请分享点击事件
     * @param view UI控件触发器
     * @see InviteUserActivity/InviteIncomeActivity
     * @see PictureFiles
     */
    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Copying puts UserSession's loginUserId on the clipboard and returns without opening
            // any screen.
            case R.id.btn_copy:
                AppUtils.copyToClipboard(fragment.getContext(),
                        UserSession.getInstance().loginUserId);
                ToastUtils.showToast("复制成功", Toast.LENGTH_SHORT);
                return;
            case R.id.count_detail:
                intent = new Intent(fragment.getActivity(), InviteUserActivity.class);
                break;
            case R.id.income_detail:
                intent = new Intent(fragment.getActivity(), InviteIncomeActivity.class);
                break;
            case R.id.share_btn:
                // Both storage permissions must be granted. If either is missing, both are
                // requested with request code 100 and this tap ends, so the user has to tap again
                // after granting.
                final boolean hasPermissions = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                        fragment.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                        fragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                //无权限，申请权限
                if (!hasPermissions) {
                    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(fragment.getActivity(), perms, 100);
                    return;
                }
                // An empty download address stops here, before any QR work, with a prompt to
                // refresh.
                if (TextUtils.isEmpty(fragment.downloadPath)) {
                    ToastUtils.showToast("分享地址为空，请刷新后再试", Toast.LENGTH_SHORT);
                    return;
                }
                if (fragment.shareBitmap == null) {
                    // The square side is 580 dp converted to pixels. At a density of 2 this gives
                    // 1160 by 1160.
                    int QR_WIDTH = ScreenUtils.dipToPx(fragment.getContext(), 580.0F);
                    int QR_HEIGHT = QR_WIDTH;
                    Bitmap bitmap = null;
                    try {
                        BitMatrix bitMatrix = null;
                        if (fragment.downloadPath != null && !"".equals(fragment.downloadPath)) {
                            HashMap<EncodeHintType, Object> hints = new HashMap<>();
                            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                            // UTF-8 text, the highest error correction level and a quiet zone of 2
                            // modules are passed to the encoder.
                            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                            hints.put(EncodeHintType.MARGIN, 2);
                            bitMatrix = new QRCodeWriter().encode(fragment.downloadPath, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
                        }
                        if (bitMatrix != null) {
                            // The matrix is copied row by row into an ARGB array, with set bits
                            // black and others white. With a width of 1160, x=3 and y=2 land at
                            // index 2*1160+3 = 2323.
                            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
                            for (int y = 0; y < QR_HEIGHT; y++) {
                                for (int x = 0; x < QR_WIDTH; x++) {
                                    if (bitMatrix.get(x, y)) {
                                        pixels[y * QR_WIDTH + x] = Color.BLACK;
                                    } else {
                                        pixels[y * QR_WIDTH + x] = Color.WHITE;
                                    }
                                }
                            }
                            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
                            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
                        }
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                    fragment.shareBitmap = bitmap;
                }
                if (fragment.shareBitmap != null) {
                    PictureFiles pictureFiles = PictureFiles.getInstance();
                    Bitmap shareBitmap = fragment.shareBitmap;
                    // A millisecond timestamp gives each share file a distinct name.
                    String fileName = StringHelper.newBuilderFrom("share_")
                            .append(System.currentTimeMillis()).toString();
                    File file = null;
                    try {
                        File imageFile = pictureFiles.createPictureFile("jpg", fileName);
                        // The stream is closed in finally, so the file is released even if
                        // compress or flush fails. Any exception in this block leaves file null
                        // and shows the save-failure toast, and the share intent is skipped.
                        FileOutputStream stream = new FileOutputStream(imageFile);
                        try {
                            shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.flush();
                        } finally {
                            stream.close();
                        }
                        Uri scanUri = Uri.fromFile(imageFile);
                        // 通知媒体库扫描新图片
                        App.instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scanUri));
                        ToastUtils.showToast("图片保存成功", Toast.LENGTH_SHORT);
                        file = imageFile;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("图片保存失败，请稍候重试", Toast.LENGTH_SHORT);
                    }
                    if (file != null) {
                        Uri imageUri;
                        // From Android N a file URI can't be handed to another app, so a
                        // FileProvider content URI with this authority is used. Older versions use
                        // the plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(fragment.getContext(),
                                    "com.norrilio.versatile.fountain.provider",
                                    file);
                        } else {
                            imageUri = Uri.fromFile(file);
                        }
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        shareIntent.setType("image/*");
                        Intent chooser = Intent.createChooser(shareIntent, "二维码分享");
                        fragment.startActivity(chooser);
                    }
                } else {
                    ToastUtils.showToast("二维码生成失败", Toast.LENGTH_SHORT);
                }
                return;
            default:
                return;
        }
        // Reached only from the count and income detail cases, the only ones that set intent.
        fragment.startActivity(intent);
    }
}
