/*
 * Invisible helper activity that asks for external storage read and write access on Android 6.0
 * and later, then closes itself. It finishes at once when the OS is older or the permission is
 * already held; otherwise it waits for the system result and finishes whatever the answer.
 */
package com.norrilio.vertain.ui;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.manager.PermissionChecker;

/**
 * 无 UI 的系统弹权限 Activity
 */
public class PermStorageActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Creates the shared checker if none exists yet.
            if (PermissionChecker.instance == null) {
                PermissionChecker.instance = new PermissionChecker();
            }
            if (!PermissionChecker.instance.hasStoragePermission(this)) {
                // Request code 100 is not checked when the result arrives.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        100);
                return;
            }
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (PermissionChecker.instance == null) {
            PermissionChecker.instance = new PermissionChecker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Finishes for any request code, whether access was granted or denied.
        finish();
    }
}
