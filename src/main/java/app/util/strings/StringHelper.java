package app.util.strings;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.basead.ui.SdkBannerATView;
import com.anythink.basead.ui.component.emdcardimprove.RedPacketPage;
import com.anythink.basead.ui.thirdparty.ThirdPartyBannerATView;
import com.anythink.core.common.c.q;
import com.anythink.core.common.s.j;
import com.anythink.core.d.b_2;
import com.kwad.sdk.core.d.c_2;
import com.umeng.commonsdk.debug.UMLogUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class StringHelper {
    public static StringBuilder concatToBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder joinToBuilder(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static void logHex(int hex, StringBuilder builder, String tag) {
        builder.append(Integer.toHexString(hex));
        c_2.d(tag, builder.toString());
    }

    public static void putIntValues(int v1, HashMap map, String key1, int v2, String key2, int v3, String key3, int v4, String key4) {
        map.put(key1, v1);
        map.put(key2, v2);
        map.put(key3, v3);
        map.put(key4, v4);
    }

    public static void appendLengthMod(String text, int mod, StringBuilder builder) {
        builder.append(text.length() % mod);
    }

    public static void logConcat(String a, String b, String tag) {
        c_2.d(tag, new StringBuilder(a).append(b).toString());
    }

    public static void logConcatBoolean(String a, boolean b, String tag) {
        c_2.d(tag, new StringBuilder(a).append(b).toString());
    }

    public static void appendAllParts(StringBuilder builder, int n, String s1, int m, String s2) {
        builder.append(n);
        builder.append(s1);
        builder.append(m);
        builder.append(s2);
    }

    public static View findThirdPartyView(ThirdPartyBannerATView view, String id, String type) {
        Context context = view.getContext();
        return view.findViewById(j.a(context, id, type));
    }

    public static void appendCharParts(StringBuilder builder, String a, char ch, String b) {
        builder.append(a);
        builder.append(ch);
        builder.append(b);
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static com.anythink.core.d.a_2 resolveAdInfo(b_2 info) {
        return info.b(q.a().o());
    }

    public static b_2 getCachedConfig() {
        return b_2.a(q.a().f());
    }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return builder.toString();
    }

    public static String concatIntString(String a, int n) {
        return new StringBuilder(a).append(n).toString();
    }

    public static String concatIntPlain(String a, int n) {
        return a + n;
    }

    public static float lerp(float v, float s, float k, float offset) {
        return (v - s) * k + offset;
    }

    public static int optIntOrParse(String numStr, JSONObject json, String key) {
        return json.optInt(key, new Integer(numStr).intValue());
    }

    public static String concatWithInt(String a, int n, String b) {
        return new StringBuilder(a).append(n).append(b).toString();
    }

    public static String concatIntWrapped(String a, int n, String b) {
        return a + n + b;
    }

    public static String concatTwoInts(String a, int n, String b, int m) {
        return a + n + b + m;
    }

    public static String concatLong(String a, long n) {
        return a + n;
    }

    public static String concatUri(String a, Uri uri) {
        return a + uri;
    }

    public static String concatFragment(String a, Fragment f, String b) {
        return a + f + b;
    }

    public static String concatFile(String a, File f, String b) {
        return new StringBuilder(a).append(f).append(b).toString();
    }

    public static String concatBuilderStrings(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static View findSdkBannerView(SdkBannerATView view, String id, String type) {
        Context context = view.getContext();
        return view.findViewById(j.a(context, id, type));
    }

    public static String appendUrlLog(String url, StringBuilder builder) {
        builder.append(UMLogUtils.makeUrl(url));
        return builder.toString();
    }

    public static String appendCurrentTime(StringBuilder builder) {
        builder.append(System.currentTimeMillis());
        return builder.toString();
    }

    public static String appendIntChar(StringBuilder builder, int value, char ch) {
        builder.append(value);
        builder.append(ch);
        return builder.toString();
    }

    public static String appendIntString(StringBuilder builder, int value, String str) {
        builder.append(value);
        builder.append(str);
        return builder.toString();
    }

    public static String appendCharPair(StringBuilder builder, String a, char c1, char c2) {
        builder.append(a);
        builder.append(c1);
        builder.append(c2);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static StringBuilder newBuilderFrom(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderIntWrap(String a, int n, String b) {
        return new StringBuilder(a).append(n).append(b);
    }

    public static StringBuilder newBuilderWithInt(String a, int n, String b) {
        return new StringBuilder().append(a).append(n).append(b);
    }

    public static StringBuilder newBuilderFiveParts(String a, int n, String b, int m, String d) {
        return new StringBuilder().append(a).append(n).append(b).append(m).append(d);
    }

    public static View findRedPacketView(RedPacketPage page, String id, String type) {
        Context context = page.getContext();
        return page.findViewById(j.a(context, id, type));
    }

    public static StringBuilder newBuilderLong(String a, long n, String b) {
        return new StringBuilder(a).append(n).append(b);
    }

    public static StringBuilder newBuilderPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
}
