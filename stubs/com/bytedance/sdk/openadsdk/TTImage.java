// Stand-in for the Pangle/CSJ (GroMore) SDK class com.bytedance.sdk.openadsdk.TTImage: one image of an ad.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private int width;
    private int height;
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
