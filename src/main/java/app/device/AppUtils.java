package app.device;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.app.port.LuckyBag;
import com.google.gson.Gson;
import com.norrilio.base.App;
import com.norrilio.base.bean.AppConfigBean;
import com.norrilio.base.bean.StringJson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    public static AppConfigBean appConfig;
    private static StringJson strings;

    /** The app's strings table, read from the native library; needs neither App.instance nor MMKV. */
    public static StringJson getStrings() {
        if (strings == null) {
            StringJson parsed = null;
            try {
                parsed = new Gson().fromJson(LuckyBag.json(), StringJson.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            strings = parsed != null ? parsed : new StringJson();
        }
        return strings;
    }

    public static boolean isPackageInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            App.instance.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens an installed app; with newTask the app is started in a fresh task of its own. */
    public static void launchApp(String packageName, boolean newTask) {
        Intent intent = App.instance.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(newTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_NEW_TASK);
        App.instance.startActivity(intent);
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static CharSequence toHtmlSpanned(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static void setHtmlText(TextView textView, String html) {
        textView.setText(toHtmlSpanned(html));
    }

    public static double parseDoubleOr(String value, double defaultValue) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int parseIntOrZero(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Joins a QQ group by its key through the QQ app. */
    public static void openServiceQq(Context context, String key) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            device.ToastUtils.showToast("未安装QQ", Toast.LENGTH_SHORT);
        }
    }

    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Package names of risky apps, from the config's video_banners list. */
    public static List<String> getVideoBanners() {
        List<String> names = new ArrayList<>();
        if (appConfig != null && !TextUtils.isEmpty(appConfig.getVideo_banners())) {
            for (String name : appConfig.getVideo_banners().split(",")) {
                if (!TextUtils.isEmpty(name.trim())) {
                    names.add(name.trim());
                }
            }
        }
        return names;
    }
}
