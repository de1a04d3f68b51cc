/*
 * Carries home-screen settings: an ad wait value and a reward countdown, reward coin and money
 * values, video play counts, ad filter and ad type lists, a top game entry with its popup text, a
 * Tips object and an internal-testing popup. Every member is a plain field with a getter and a
 * setter and no checks. Lists and objects are null and ints are 0 until set. Values such as
 * ad_wait_time and reward_countdown_time are kept as strings, so turning them into numbers is left
 * to callers.
 */
package com.norrilio.vertain.bean;

import java.util.List;

/**
 * 首页通用
 */
public class IndexInfo {

    private String ad_wait_time;
    /**
     * The two video counts here are ints, while the reward and amount fields below are strings;
     * RewardCoin keeps the same split for its own copies of these counts.
     */
    private int max_video_num;
    private String open_ad_type;
    private int play_video_num;


    private String reward_countdown_time;
    private String reward_video_coin;
    private String reward_video_money;
    private String show_video_ad;
    /**
     * Shares GameBean.ListBean with GameBean's list, so a top game has the same fields as any
     * listed game; the field is null when none is set.
     */
    private GameBean.ListBean top_game;
    private String top_game_popup_txt;
    private String video_coin_amount;
    private String video_money_amount;

    /**
     * All three lists are returned as stored, not copied, so a caller that edits a returned list
     * edits this object. Each is null until its setter runs, so callers should check before
     * iterating.
     */
    private List<String> filter_ad;
    private List<String> filter_insert_ad;
    private List<String> play_ad_type;

    /**
     * The same Tips type that Reward carries in its own conversion_tips field.
     */
    private Tips conversion_tips;
    /**
     * Holds the nested InternalTestingBean below; null when not set.
     */
    private InternalTestingBean internal_testing_popup;

    public String getAd_wait_time() {
        return ad_wait_time;
    }

    public Tips getConversion_tips() {
        return conversion_tips;
    }

    public List<String> getFilter_ad() {
        return filter_ad;
    }

    public List<String> getFilter_insert_ad() {
        return filter_insert_ad;
    }

    public InternalTestingBean getInternal_testing_popup() {
        return internal_testing_popup;
    }

    public int getMax_video_num() {
        return max_video_num;
    }

    public String getOpen_ad_type() {
        return open_ad_type;
    }

    public List<String> getPlay_ad_type() {
        return play_ad_type;
    }

    public int getPlay_video_num() {
        return play_video_num;
    }

    public String getReward_countdown_time() {
        return reward_countdown_time;
    }

    public String getReward_video_coin() {
        return reward_video_coin;
    }

    public String getReward_video_money() {
        return reward_video_money;
    }

    public String getShow_video_ad() {
        return show_video_ad;
    }

    public GameBean.ListBean getTop_game() {
        return top_game;
    }

    public String getTop_game_popup_txt() {
        return top_game_popup_txt;
    }

    public String getVideo_coin_amount() {
        return video_coin_amount;
    }

    public String getVideo_money_amount() {
        return video_money_amount;
    }

    public void setAd_wait_time(String ad_wait_time) {
        this.ad_wait_time = ad_wait_time;
    }

    public void setConversion_tips(Tips conversion_tips) {
        this.conversion_tips = conversion_tips;
    }

    public void setFilter_ad(List<String> filter_ad) {
        this.filter_ad = filter_ad;
    }

    public void setFilter_insert_ad(List<String> filter_insert_ad) {
        this.filter_insert_ad = filter_insert_ad;
    }

    public void setInternal_testing_popup(InternalTestingBean internal_testing_popup) {
        this.internal_testing_popup = internal_testing_popup;
    }

    public void setMax_video_num(int max_video_num) {
        this.max_video_num = max_video_num;
    }

    public void setOpen_ad_type(String open_ad_type) {
        this.open_ad_type = open_ad_type;
    }

    public void setPlay_ad_type(List<String> play_ad_type) {
        this.play_ad_type = play_ad_type;
    }

    public void setPlay_video_num(int play_video_num) {
        this.play_video_num = play_video_num;
    }

    public void setReward_countdown_time(String reward_countdown_time) {
        this.reward_countdown_time = reward_countdown_time;
    }

    public void setReward_video_coin(String reward_video_coin) {
        this.reward_video_coin = reward_video_coin;
    }

    public void setReward_video_money(String reward_video_money) {
        this.reward_video_money = reward_video_money;
    }

    public void setShow_video_ad(String show_video_ad) {
        this.show_video_ad = show_video_ad;
    }

    public void setTop_game(GameBean.ListBean top_game) {
        this.top_game = top_game;
    }

    public void setTop_game_popup_txt(String top_game_popup_txt) {
        this.top_game_popup_txt = top_game_popup_txt;
    }

    public void setVideo_coin_amount(String video_coin_amount) {
        this.video_coin_amount = video_coin_amount;
    }

    public void setVideo_money_amount(String video_money_amount) {
        this.video_money_amount = video_money_amount;
    }


    /**
     * Static nested holder of four text fields for the internal-testing popup: account, title,
     * content and button text, each null until set.
     */
    public static class InternalTestingBean {

        private String account;
        private String btn_text;
        private String content;
        private String title;

        public String getAccount() {
            return account;
        }

        public String getBtn_text() {
            return btn_text;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setBtn_text(String btn_text) {
            this.btn_text = btn_text;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
