package app.net.http;

import android.text.TextUtils;

import com.norrilio.base.bean.StringJson;

import java.util.ArrayList;
import java.util.List;

import app.device.AppUtils;

public class HostConfig {
    private static volatile HostConfig instance;

    /** The host that answered the host check; empty until then. */
    public String host;

    public static HostConfig getInstance() {
        if (instance == null) {
            synchronized (HostConfig.class) {
                if (instance == null) {
                    instance = new HostConfig();
                }
            }
        }
        return instance;
    }

    /** The candidate hosts (bare origins), empty entries left out. */
    public String[] getHosts() {
        StringJson strings = AppUtils.getStrings();
        List<String> hosts = new ArrayList<>();
        for (String host : new String[]{strings.getHost1(), strings.getHost2(), strings.getHost3(), strings.getHost4(), strings.getHost5()}) {
            if (!TextUtils.isEmpty(host)) {
                hosts.add(host);
            }
        }
        return hosts.toArray(new String[0]);
    }
}
