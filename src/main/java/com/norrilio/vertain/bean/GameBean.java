/*
 * Holds a list of game entries, each a ListBean with package, icon, name, subtitle, download and
 * video-count fields. The outer list is null until setList is called. getList returns the stored
 * list itself, so changes made through it change this object. ListBean is also the type of
 * top_game in IndexInfo and RewardCoin, so all three share one entry shape.
 */
package com.norrilio.vertain.bean;

import java.util.List;

public class GameBean {


    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so entries can be created on their own without a GameBean, which IndexInfo and
     * RewardCoin rely on for their top_game field.
     */
    public static class ListBean {

        private String package_name;
        /**
         * Both video counts are ints that read 0 until set; nothing here keeps play_video_num at
         * or below max_video_num.
         */
        private int play_video_num;
        private int max_video_num;
        private String icon;
        private String subscript;
        private String app_name;

        private String down_path;
        private String subtitle;

        public String getApp_name() {
            return app_name;
        }

        public String getDown_path() {
            return down_path;
        }

        public String getIcon() {
            return icon;
        }

        public int getMax_video_num() {
            return max_video_num;
        }

        public String getPackage_name() {
            return package_name;
        }

        public int getPlay_video_num() {
            return play_video_num;
        }

        public String getSubscript() {
            return subscript;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setDown_path(String down_path) {
            this.down_path = down_path;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setMax_video_num(int max_video_num) {
            this.max_video_num = max_video_num;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setPlay_video_num(int play_video_num) {
            this.play_video_num = play_video_num;
        }

        public void setSubscript(String subscript) {
            this.subscript = subscript;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }


}
