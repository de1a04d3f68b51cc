// Stand-in for the AnyThink (TopOn) SDK interface com.anythink.china.api.CustomAdapterDownloadListener:
// the download progress of an app ad, as a custom adapter reports it.
package com.anythink.china.api;

import com.anythink.core.api.ATEventInterface;

public interface CustomAdapterDownloadListener extends ATEventInterface {
    void onDownloadStart(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadUpdate(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPause(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinish(long totalBytes, String fileName, String appName);

    void onDownloadFail(long totalBytes, long currBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
