// Stand-in for the AnyThink (TopOn) SDK class com.anythink.core.api.ATCustomVideo: the video of a
// custom-rendered native ad; the SDK's player reports playback through it.
package com.anythink.core.api;

public abstract class ATCustomVideo {
    public abstract String getVideoUrl();

    public abstract void reportVideoStart();

    public abstract void reportVideoPause(long current);

    public abstract void reportVideoContinue(long current);

    public abstract void reportVideoFinish();

    public abstract void reportVideoBreak(long current);

    public abstract void reportVideoError(long current, int errorCode, int extra);
}
