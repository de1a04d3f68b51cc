// Stand-in for the AnyThink (TopOn) SDK class com.anythink.nativead.api.ATNativePrepareInfo: the views
// of a self-rendered native ad that prepare binds (unset views are null).
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareInfo {
    protected View parentView;
    protected View titleView;
    protected View descView;
    protected View ctaView;
    protected View adLogoView;
    protected View iconView;
    protected View adFromView;
    protected View closeView;
    protected List<View> clickViewList;

    public View getParentView() {
        return parentView;
    }

    public View getTitleView() {
        return titleView;
    }

    public View getDescView() {
        return descView;
    }

    public View getCtaView() {
        return ctaView;
    }

    public View getAdLogoView() {
        return adLogoView;
    }

    public View getIconView() {
        return iconView;
    }

    public View getAdFromView() {
        return adFromView;
    }

    public View getCloseView() {
        return closeView;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }
}
