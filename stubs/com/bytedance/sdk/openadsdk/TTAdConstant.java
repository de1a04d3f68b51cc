// Stand-in for the Pangle/CSJ (GroMore) SDK interface com.bytedance.sdk.openadsdk.TTAdConstant: the image-mode constants.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int IMAGE_MODE_SMALL_IMG = 2;
    int IMAGE_MODE_LARGE_IMG = 3;
    int IMAGE_MODE_GROUP_IMG = 4;
    int IMAGE_MODE_VIDEO = 5;
    int IMAGE_MODE_VIDEO_VERTICAL = 15;
    int IMAGE_MODE_VERTICAL_IMG = 16;
}
