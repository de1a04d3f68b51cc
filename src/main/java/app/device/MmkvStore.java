package app.device;

import com.tencent.mmkv.MMKV;

public class MmkvStore {
    public static volatile MmkvStore instance;

    public static MmkvStore getInstance() {
        if (instance == null) {
            synchronized (MmkvStore.class) {
                if (instance == null) {
                    instance = new MmkvStore();
                }
            }
        }
        return instance;
    }

    public static MmkvStore ensureInstance() {
        return getInstance();
    }

    public MMKV getMmkv() {
        return MMKV.defaultMMKV();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getMmkv().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        getMmkv().putBoolean(key, value);
    }
}
