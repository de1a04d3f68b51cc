/*
 * Reports whether both external storage read and write permissions are granted.
 */
package app.manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionChecker {
    /**
     * Static slot that is declared here but never assigned in this class.
     */
    public static PermissionChecker instance;

    // 检查存储权限
    public boolean hasStoragePermission(Context context) {
        boolean canWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean canRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // If either permission is missing the result is false, so a write-only grant still fails.
        return canWrite && canRead;
    }
}
