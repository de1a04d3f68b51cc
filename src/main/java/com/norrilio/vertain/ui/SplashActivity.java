/*
 * Runs the splash screen: it shows the slogan and app name, detects the first launch with a flag
 * stored in MMKV, checks runtime permissions on that first launch only, then sets up analytics and
 * starts domain resolution through SplashOaidCallback. Leaving the screen depends on three flags,
 * permissionsChecked, initDone and loginDone. requestInit and checkLogin set the last two from
 * their async callbacks, and each success calls goToNextPage, which moves on only when all three
 * are true and only once. A failed init or login opens a non-cancelable dialog whose dismiss
 * listener receives a retry step: 0 for init and 1 for login.
 */
package com.norrilio.vertain.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import device.ToastUtils;
import app.device.AppUtils;
import app.device.MmkvStore;
import app.api.ApiService;
import app.manager.UserSession;
import app.api.callback.UserInfoCallback;
import app.api.callback.AppConfigCallback;
import app.ui.handlers.SplashOaidCallback;
import app.ui.handlers.SplashNoOpClickListener;
import app.ui.handlers.SplashDismissListener;
import app.net.http.HostConfig;
import app.reward.callback.ReceiveCallback;

import com.app.port.LuckyBag;
import com.norrilio.base.App;
import com.norrilio.base.BaseActivity;
import com.norrilio.versatile.fountain.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

    /**
     * Start index for resolveDomain, which also gets the number of configured hosts.
     */
    public static final int FIRST_HOST_INDEX = 0;
    /**
     * Together with initDone and loginDone, gates goToNextPage; all three must be true before
     * navigation.
     */
    public boolean permissionsChecked;
    public boolean initDone;
    public boolean loginDone;
    public boolean navigated; // 防止重复跳转

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is in place when the base class setup runs.
        fullScreen = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        TextView slogan = findViewById(R.id.slogan_tv);
        slogan.setText(AppUtils.getStrings().getSlogan());
        TextView appname = findViewById(R.id.appname);
        appname.setText(ToastUtils.getAppName());

        MmkvStore.getInstance();
        // A missing key reads as false, so firstLaunch is true only on the first run. The key is
        // written true at once, so every later launch reads true and gets false here.
        boolean firstLaunch = !MmkvStore.instance.getMmkv().getBoolean("first_launch", false);
        if (firstLaunch) {
            MmkvStore.getInstance();
            MmkvStore.instance.getMmkv().putBoolean("first_launch", true);
        }
        // On a first launch the permission check runs; otherwise requestPermissions goes straight
        // to analytics.
        requestPermissions(firstLaunch);
    }

    public final void requestInit() {
        ReceiveCallback callback = new ReceiveCallback() {
            @Override
            public void onSuccess(Object data) {
                initDone = true;
                goToNextPage();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // Init failures pass retry step 0 to the dialog's dismiss listener.
                showErrorDialog(SplashActivity.this, String.format("初始化失败，code：%s，error：%s", errorCode, message), 0);
            }
        };

        Context ctx = App.instance.getApplicationContext();
        ApiService apiService = ToastUtils.buildRetrofit().create(ApiService.class);
        apiService.getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppConfigCallback(ctx, callback));
    }

    public final void requestPermissions(boolean firstLaunch) {
        LuckyBag.a(App.instance);

        if (!firstLaunch) {
            initAnalytics();
            return;
        }
        // If any one of these seven is missing, the whole array is requested together.
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
        };

        // Runtime permissions only exist from API 23 on
        boolean hasGranted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasGranted = true;
            // Stops at the first denied permission; one denial is enough to ask for all of them.
            for (String permission : permissions) {
                int result = ContextCompat.checkSelfPermission(this, permission);
                if (result == PackageManager.PERMISSION_DENIED) {
                    hasGranted = false;
                    break;
                }
            }
        } else {
            hasGranted = true;
        }

        if (hasGranted) {
            initAnalytics();
        } else {
            // Request code 100 goes unchecked in onRequestPermissionsResult, which reacts to any
            // result the same way.
            ActivityCompat.requestPermissions(SplashActivity.this, permissions, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Analytics init and domain resolution go ahead whatever the user granted or denied.
        initAnalytics();
    }

    public final void checkLogin() {
        ReceiveCallback callback = new ReceiveCallback() {
            @Override
            public void onSuccess(Object data) {
                loginDone = true;
                goToNextPage();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A failed login clears the session fields and the stored user id, nickname,
                // avatar and token, so stale credentials are not reused on a retry.
                UserSession.getInstance().loginUserId = "";
                UserSession.getInstance().loginToken = "";
                UserSession.getInstance().coinAmount = "";
                UserSession.getInstance().moneyAmount = "";
                UserSession.getInstance().bindWxInfo = null;
                MmkvStore.getInstance();
                MmkvStore.instance.getMmkv().putString("user_id", "");
                MmkvStore.getInstance();
                MmkvStore.instance.getMmkv().putString("nickname", "");
                MmkvStore.getInstance();
                MmkvStore.instance.getMmkv().putString("avatar", "");
                MmkvStore.getInstance();
                MmkvStore.instance.getMmkv().putString("login_token", "");
                // Login failures pass retry step 1 to the dialog's dismiss listener.
                showErrorDialog(SplashActivity.this, String.format("登录失败，code：%s，error：%s", errorCode, message), 1);
            }
        };

        // The login request sends "1" if the package with this fixed name is installed and "0" if
        // it is not.
        boolean aliInstalled = AppUtils.isPackageInstalled("com.eg.android.AlipayGphone");
        Context ctx = App.instance.getApplicationContext();
        ApiService apiService = ToastUtils.buildRetrofit().create(ApiService.class);
        apiService.login(aliInstalled ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoCallback(ctx, callback));
    }

    public final void initAnalytics() {
        // The channel name from ToastUtils.getChannel() is passed as the analytics channel, with
        // automatic page collection switched on below.
        UMConfigure.init(App.instance, "YOUR_UMENG_APP_KEY", ToastUtils.getChannel().getName(), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Resolution starts at host index 0 and covers every host in HostConfig;
        // SplashOaidCallback, bound to this activity, gets the outcome.
        ToastUtils.resolveDomain(FIRST_HOST_INDEX, HostConfig.getInstance().getHosts().length, new SplashOaidCallback(this));
    }

    public static void showErrorDialog(SplashActivity splashActivity, String error, int retryStep) {
        // No dialog is shown on an activity that is already finishing, since its window may be
        // going away.
        if (!splashActivity.isFinishing()) {
            DialogInterface.OnClickListener retryListener = new SplashNoOpClickListener(splashActivity);
            // A null negative button text adds no second button, so the positive button is the
            // only way to close the dialog.
            Dialog dialog = new AlertDialog.Builder(splashActivity.getContext())
                    .setTitle("失败")
                    .setMessage(error)
                    .setPositiveButton("重试", retryListener)
                    .setNegativeButton(null, null)
                    .create();
            // With cancel and outside-touch both off, only the button dismisses the dialog, so the
            // dismiss listener always receives retryStep.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            DialogInterface.OnDismissListener dismissListener = new SplashDismissListener(splashActivity, retryStep);
            dialog.setOnDismissListener(dismissListener);
            dialog.show();
        }
    }

    public final void goToNextPage() {
        // 防止重复跳转
        if (navigated) {
            return;
        }
        // Example: if config succeeds first, initDone is true but loginDone is still false, so it
        // returns; when login later succeeds, the same call passes, provided permissionsChecked is
        // already true.
        if (!permissionsChecked || !initDone || !loginDone) {
            return;
        }
        // Set before startActivity, so a second success callback arriving later returns at the
        // first check.
        navigated = true;

        Intent intent;
        UserSession userSession = UserSession.getInstance();
        // Users who are not bound are sent to WXBindActivity; bound users go to MainActivity.
        if (!userSession.isBound) {
            intent = new Intent(this, WXBindActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // finish removes the splash screen from the back stack.
        finish();
    }
}
