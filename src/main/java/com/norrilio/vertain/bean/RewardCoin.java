/*
 * Holds reward state carried by Reward next to a Tips. It covers coin and money balances, a
 * reward_coin value, total earned coins, video play counts, an ad wait value, ad filter and type
 * lists, a top game entry with popup text, and a click_verify value. Many of its field names and
 * types match IndexInfo, such as max_video_num, filter_ad and top_game. All members are plain
 * fields with no checks; lists and objects are null and ints are 0 until set.
 */
package com.norrilio.vertain.bean;

import java.util.List;

public class RewardCoin {

    private String ad_wait_time;
    private int max_video_num;
    /**
     * The balances are strings, so adding reward_coin to my_coin means parsing both; nothing here
     * updates one from the other.
     */
    private String my_coin;
    private String my_money;
    private int play_video_num;
    /**
     * Not the same as Reward.reward_coin, which holds this whole object; here it is a single
     * string value.
     */
    private String reward_coin;
    private String show_video_ad;
    /**
     * The same GameBean.ListBean entry type as IndexInfo.top_game; null when not set.
     */
    private GameBean.ListBean top_game;
    private String top_game_popup_txt;
    private String total_earn_coin;

    /**
     * Stored as a string, and no set of allowed values is checked here.
     */
    private String click_verify;
    /**
     * The lists are returned as stored, not copied, and are null until set, so callers should
     * check before iterating.
     */
    private List<String> filter_ad;
    private List<String> filter_insert_ad;
    private List<String> play_ad_type;

    public String getAd_wait_time() {
        return ad_wait_time;
    }

    public String getClick_verify() {
        return click_verify;
    }

    public List<String> getFilter_ad() {
        return filter_ad;
    }

    public List<String> getFilter_insert_ad() {
        return filter_insert_ad;
    }

    public int getMax_video_num() {
        return max_video_num;
    }

    public String getMy_coin() {
        return my_coin;
    }

    public String getMy_money() {
        return my_money;
    }

    public List<String> getPlay_ad_type() {
        return play_ad_type;
    }

    public int getPlay_video_num() {
        return play_video_num;
    }

    public String getReward_coin() {
        return reward_coin;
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

    public String getTotal_earn_coin() {
        return total_earn_coin;
    }

    public void setAd_wait_time(String ad_wait_time) {
        this.ad_wait_time = ad_wait_time;
    }

    public void setClick_verify(String click_verify) {
        this.click_verify = click_verify;
    }

    public void setFilter_ad(List<String> filter_ad) {
        this.filter_ad = filter_ad;
    }

    public void setFilter_insert_ad(List<String> filter_insert_ad) {
        this.filter_insert_ad = filter_insert_ad;
    }

    public void setMax_video_num(int max_video_num) {
        this.max_video_num = max_video_num;
    }

    public void setMy_coin(String my_coin) {
        this.my_coin = my_coin;
    }

    public void setMy_money(String my_money) {
        this.my_money = my_money;
    }

    public void setPlay_ad_type(List<String> play_ad_type) {
        this.play_ad_type = play_ad_type;
    }

    public void setPlay_video_num(int play_video_num) {
        this.play_video_num = play_video_num;
    }

    public void setReward_coin(String reward_coin) {
        this.reward_coin = reward_coin;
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

    public void setTotal_earn_coin(String total_earn_coin) {
        this.total_earn_coin = total_earn_coin;
    }
}
