/*
 * Holds the app configuration as plain getters and setters: ad code lists, banner and video-banner
 * values, conversion tips and WeChat login switches. The login switches are kept as strings and
 * read as booleans through WechatLogin. Every field stays null until its setter is called.
 */
package com.norrilio.base.bean;

import com.norrilio.vertain.bean.Tips;

public class AppConfigBean {

    /**
     * Groups the CodeBean lists by ad format.
     */
    private CodeConfigBean ad_code_config;
    private String ad_code_config_tips;
    private String banner_img;
    private String video_banners;
    private Tips conversion_tips;
    private WechatLogin wechat_login;

    /**
     * Holds the two answer switches as raw strings, exposed through the helpers below.
     */
    public static class WechatLogin {
        private String is_open_answer;
        private String is_skip_answer;

        public String getIs_open_answer() {
            return is_open_answer;
        }

        public String getIs_skip_answer() {
            return is_skip_answer;
        }

        public void setIs_open_answer(String is_open_answer) {
            this.is_open_answer = is_open_answer;
        }

        public void setIs_skip_answer(String is_skip_answer) {
            this.is_skip_answer = is_skip_answer;
        }

        public boolean isOpen() {
            // Only the exact string "1" counts as open. Null, "0", "true" or " 1" all read as
            // closed.
            return "1".equals(getIs_open_answer());
        }

        public boolean isSkip() {
            // Uses the same exact-"1" rule as isOpen, applied to the skip flag.
            return "1".equals(getIs_skip_answer());
        }
    }

    public CodeConfigBean getAd_code_config() {
        return ad_code_config;
    }

    public String getAd_code_config_tips() {
        return ad_code_config_tips;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public Tips getConversion_tips() {
        return conversion_tips;
    }

    public String getVideo_banners() {
        return video_banners;
    }

    public WechatLogin getWechat_login() {
        return wechat_login;
    }

    public void setAd_code_config(CodeConfigBean ad_code_config) {
        this.ad_code_config = ad_code_config;
    }

    public void setAd_code_config_tips(String ad_code_config_tips) {
        this.ad_code_config_tips = ad_code_config_tips;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public void setConversion_tips(Tips conversion_tips) {
        this.conversion_tips = conversion_tips;
    }

    public void setVideo_banners(String video_banners) {
        this.video_banners = video_banners;
    }

    public void setWechat_login(WechatLogin wechat_login) {
        this.wechat_login = wechat_login;
    }
}
