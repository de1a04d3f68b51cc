/*
 * Holds a flat set of named text values in one mutable object, each kept in its own String field
 * and reached only through a matching public getter and setter. No method reads or combines more
 * than one field, so the fields share no state and no call order is required. A value read before
 * its setter has run is null, and each later set replaces the earlier one. All getters come first
 * and all setters after, both in the same order as the field declarations.
 */
package com.norrilio.base.bean;

/**
 * No constructor is declared, so Java supplies the public no-argument one and an instance starts
 * with every field null; code that fills it has to create it empty and then call setters. The
 * class also inherits equals, hashCode and toString from Object, so two instances holding
 * identical text still compare unequal and print only as a type name with a hash.
 */
public class StringJson {
    /**
     * Fields are declared in plain character order of their names, not grouped by meaning, and the
     * accessors below repeat that order. Keeping new fields in that order makes a missing getter
     * or setter easy to spot when scanning the two lists side by side.
     */
    private String ad_context;
    private String ad_id;
    private String box_btn;
    private String box_success;
    private String channel_def;
    private String channel_file;
    private String coin_label;
    private String coin_reward;
    private String coin_success_btn;
    private String coin_unit;
    private String dialog_title;
    private String down_backg;
    private String down_failed;
    private String down_success;
    private String downloading;
    private String feed_content;
    private String feed_hint;
    private String feed_sub1;
    private String feed_sub2;
    private String feed_submit;
    private String feed_tips1;
    private String feed_tips2;
    private String feed_tips3;
    private String feed_title;
    /**
     * host1 to host5 are five independent fields, not an array or list. Code that wants them by
     * index has to branch on the number itself, and a sixth entry needs a new field plus its own
     * getter and setter.
     */
    private String host1;
    private String host2;
    private String host3;
    private String host4;
    private String host5;
    private String host_wx;
    private String install;
    private String key_top;
    private String key_um;
    private String loading;
    private String mine_cache;
    private String mine_feedback;
    private String new_version;
    private String qq_tv1;
    private String qq_tv2;
    private String reward_player_error;
    private String risk;
    private String risk_pkg1;
    private String risk_pkg2;
    private String risk_pkg3;
    private String risk_service1;
    private String risk_service2;
    /**
     * risk_tips without a suffix is a separate field from risk_tips0, and neither one's setter
     * touches the other.
     */
    private String risk_tips;
    private String risk_tips0;
    private String risk_tips1;
    /**
     * Character ordering puts risk_tips10 right after risk_tips1 and before risk_tips2, because
     * the character 0 sorts before 2. getRisk_tips10 and setRisk_tips10 keep the same position
     * further down.
     */
    private String risk_tips10;
    private String risk_tips2;
    private String risk_tips3;
    private String risk_tips4;
    private String risk_tips5;
    private String risk_tips6;
    private String risk_tips7;
    private String risk_tips8;
    private String risk_tips9;
    private String slogan;
    private String to_jump;
    private String upgrade;
    private String withdraw_button;
    private String withdraw_copy;
    private String withdraw_empty;
    private String withdraw_subtitle1;
    private String withdraw_subtitle2;
    private String withdraw_success;
    private String withdraw_tips2;
    private String wx_btn;
    /**
     * The eight numbered wx_error fields, like the other numbered groups, are reached one by one
     * through their own accessors; nothing here maps an error number to a field.
     */
    private String wx_error1;
    private String wx_error2;
    private String wx_error3;
    private String wx_error4;
    private String wx_error5;
    private String wx_error6;
    private String wx_error7;
    private String wx_error8;
    private String wx_name;
    private String wx_tips1;
    private String wx_tips2;
    private String wx_title;

    /**
     * Each getter returns the stored reference as is, which is null until the matching setter has
     * run; since String is immutable, a caller cannot change the held value through what it gets
     * back. Despite the underscores, the standard JavaBeans naming rule still yields property
     * names equal to the field names: getAd_context drops get to leave Ad_context, and lowering
     * the first letter gives ad_context.
     */
    public String getAd_context() {
        return this.ad_context;
    }

    public String getAd_id() {
        return this.ad_id;
    }

    public String getBox_btn() {
        return this.box_btn;
    }

    public String getBox_success() {
        return this.box_success;
    }

    public String getChannel_def() {
        return this.channel_def;
    }

    public String getChannel_file() {
        return this.channel_file;
    }

    public String getCoin_label() {
        return this.coin_label;
    }

    public String getCoin_reward() {
        return this.coin_reward;
    }

    public String getCoin_success_btn() {
        return this.coin_success_btn;
    }

    public String getCoin_unit() {
        return this.coin_unit;
    }

    public String getDialog_title() {
        return this.dialog_title;
    }

    public String getDown_backg() {
        return this.down_backg;
    }

    public String getDown_failed() {
        return this.down_failed;
    }

    public String getDown_success() {
        return this.down_success;
    }

    public String getDownloading() {
        return this.downloading;
    }

    public String getFeed_content() {
        return this.feed_content;
    }

    public String getFeed_hint() {
        return this.feed_hint;
    }

    public String getFeed_sub1() {
        return this.feed_sub1;
    }

    public String getFeed_sub2() {
        return this.feed_sub2;
    }

    public String getFeed_submit() {
        return this.feed_submit;
    }

    public String getFeed_tips1() {
        return this.feed_tips1;
    }

    public String getFeed_tips2() {
        return this.feed_tips2;
    }

    public String getFeed_tips3() {
        return this.feed_tips3;
    }

    public String getFeed_title() {
        return this.feed_title;
    }

    /**
     * Renaming one of these accessors also renames the property that JavaBeans introspection
     * reports, for example getHost1 gives host1, so anything that binds by property name would no
     * longer match the old name.
     */
    public String getHost1() {
        return this.host1;
    }

    public String getHost2() {
        return this.host2;
    }

    public String getHost3() {
        return this.host3;
    }

    public String getHost4() {
        return this.host4;
    }

    public String getHost5() {
        return this.host5;
    }

    public String getHost_wx() {
        return this.host_wx;
    }

    public String getInstall() {
        return this.install;
    }

    public String getKey_top() {
        return this.key_top;
    }

    public String getKey_um() {
        return this.key_um;
    }

    public String getLoading() {
        return this.loading;
    }

    public String getMine_cache() {
        return this.mine_cache;
    }

    public String getMine_feedback() {
        return this.mine_feedback;
    }

    public String getNew_version() {
        return this.new_version;
    }

    public String getQq_tv1() {
        return this.qq_tv1;
    }

    public String getQq_tv2() {
        return this.qq_tv2;
    }

    public String getReward_player_error() {
        return this.reward_player_error;
    }

    public String getRisk() {
        return this.risk;
    }

    public String getRisk_pkg1() {
        return this.risk_pkg1;
    }

    public String getRisk_pkg2() {
        return this.risk_pkg2;
    }

    public String getRisk_pkg3() {
        return this.risk_pkg3;
    }

    public String getRisk_service1() {
        return this.risk_service1;
    }

    public String getRisk_service2() {
        return this.risk_service2;
    }

    /**
     * getRisk_tips and getRisk_tips0 differ only in the trailing digit; calling the wrong one
     * compiles without complaint and returns the other field's value.
     */
    public String getRisk_tips() {
        return this.risk_tips;
    }

    public String getRisk_tips0() {
        return this.risk_tips0;
    }

    public String getRisk_tips1() {
        return this.risk_tips1;
    }

    /**
     * Sits between getRisk_tips1 and getRisk_tips2 for the same character-order reason as the
     * field declarations.
     */
    public String getRisk_tips10() {
        return this.risk_tips10;
    }

    public String getRisk_tips2() {
        return this.risk_tips2;
    }

    public String getRisk_tips3() {
        return this.risk_tips3;
    }

    public String getRisk_tips4() {
        return this.risk_tips4;
    }

    public String getRisk_tips5() {
        return this.risk_tips5;
    }

    public String getRisk_tips6() {
        return this.risk_tips6;
    }

    public String getRisk_tips7() {
        return this.risk_tips7;
    }

    public String getRisk_tips8() {
        return this.risk_tips8;
    }

    public String getRisk_tips9() {
        return this.risk_tips9;
    }

    public String getSlogan() {
        return this.slogan;
    }

    public String getTo_jump() {
        return this.to_jump;
    }

    public String getUpgrade() {
        return this.upgrade;
    }

    public String getWithdraw_button() {
        return this.withdraw_button;
    }

    public String getWithdraw_copy() {
        return this.withdraw_copy;
    }

    public String getWithdraw_empty() {
        return this.withdraw_empty;
    }

    public String getWithdraw_subtitle1() {
        return this.withdraw_subtitle1;
    }

    public String getWithdraw_subtitle2() {
        return this.withdraw_subtitle2;
    }

    public String getWithdraw_success() {
        return this.withdraw_success;
    }

    public String getWithdraw_tips2() {
        return this.withdraw_tips2;
    }

    public String getWx_btn() {
        return this.wx_btn;
    }

    public String getWx_error1() {
        return this.wx_error1;
    }

    public String getWx_error2() {
        return this.wx_error2;
    }

    public String getWx_error3() {
        return this.wx_error3;
    }

    public String getWx_error4() {
        return this.wx_error4;
    }

    public String getWx_error5() {
        return this.wx_error5;
    }

    public String getWx_error6() {
        return this.wx_error6;
    }

    public String getWx_error7() {
        return this.wx_error7;
    }

    public String getWx_error8() {
        return this.wx_error8;
    }

    public String getWx_name() {
        return this.wx_name;
    }

    public String getWx_tips1() {
        return this.wx_tips1;
    }

    public String getWx_tips2() {
        return this.wx_tips2;
    }

    public String getWx_title() {
        return this.wx_title;
    }

    /**
     * Setters store the argument with no check, so null, an empty string or a repeat of the
     * current value are all accepted, and the last call wins. The fields are neither volatile nor
     * guarded by a lock. If one thread sets values and another reads them, the hand-off has to
     * provide its own happens-before edge, such as publishing the filled object through a
     * synchronized or concurrent structure.
     */
    public void setAd_context(String str) {
        this.ad_context = str;
    }

    public void setAd_id(String str) {
        this.ad_id = str;
    }

    public void setBox_btn(String str) {
        this.box_btn = str;
    }

    public void setBox_success(String str) {
        this.box_success = str;
    }

    public void setChannel_def(String str) {
        this.channel_def = str;
    }

    public void setChannel_file(String str) {
        this.channel_file = str;
    }

    public void setCoin_label(String str) {
        this.coin_label = str;
    }

    public void setCoin_reward(String str) {
        this.coin_reward = str;
    }

    public void setCoin_success_btn(String str) {
        this.coin_success_btn = str;
    }

    public void setCoin_unit(String str) {
        this.coin_unit = str;
    }

    public void setDialog_title(String str) {
        this.dialog_title = str;
    }

    public void setDown_backg(String str) {
        this.down_backg = str;
    }

    public void setDown_failed(String str) {
        this.down_failed = str;
    }

    public void setDown_success(String str) {
        this.down_success = str;
    }

    public void setDownloading(String str) {
        this.downloading = str;
    }

    public void setFeed_content(String str) {
        this.feed_content = str;
    }

    public void setFeed_hint(String str) {
        this.feed_hint = str;
    }

    public void setFeed_sub1(String str) {
        this.feed_sub1 = str;
    }

    public void setFeed_sub2(String str) {
        this.feed_sub2 = str;
    }

    public void setFeed_submit(String str) {
        this.feed_submit = str;
    }

    public void setFeed_tips1(String str) {
        this.feed_tips1 = str;
    }

    public void setFeed_tips2(String str) {
        this.feed_tips2 = str;
    }

    public void setFeed_tips3(String str) {
        this.feed_tips3 = str;
    }

    public void setFeed_title(String str) {
        this.feed_title = str;
    }

    /**
     * Each host setter writes only its own field; setting host1 leaves host2 through host5
     * unchanged, and nothing requires the numbered entries to be filled in order.
     */
    public void setHost1(String str) {
        this.host1 = str;
    }

    public void setHost2(String str) {
        this.host2 = str;
    }

    public void setHost3(String str) {
        this.host3 = str;
    }

    public void setHost4(String str) {
        this.host4 = str;
    }

    public void setHost5(String str) {
        this.host5 = str;
    }

    public void setHost_wx(String str) {
        this.host_wx = str;
    }

    public void setInstall(String str) {
        this.install = str;
    }

    public void setKey_top(String str) {
        this.key_top = str;
    }

    public void setKey_um(String str) {
        this.key_um = str;
    }

    public void setLoading(String str) {
        this.loading = str;
    }

    public void setMine_cache(String str) {
        this.mine_cache = str;
    }

    public void setMine_feedback(String str) {
        this.mine_feedback = str;
    }

    public void setNew_version(String str) {
        this.new_version = str;
    }

    public void setQq_tv1(String str) {
        this.qq_tv1 = str;
    }

    public void setQq_tv2(String str) {
        this.qq_tv2 = str;
    }

    public void setReward_player_error(String str) {
        this.reward_player_error = str;
    }

    public void setRisk(String str) {
        this.risk = str;
    }

    public void setRisk_pkg1(String str) {
        this.risk_pkg1 = str;
    }

    public void setRisk_pkg2(String str) {
        this.risk_pkg2 = str;
    }

    public void setRisk_pkg3(String str) {
        this.risk_pkg3 = str;
    }

    public void setRisk_service1(String str) {
        this.risk_service1 = str;
    }

    public void setRisk_service2(String str) {
        this.risk_service2 = str;
    }

    public void setRisk_tips(String str) {
        this.risk_tips = str;
    }

    public void setRisk_tips0(String str) {
        this.risk_tips0 = str;
    }

    public void setRisk_tips1(String str) {
        this.risk_tips1 = str;
    }

    /**
     * setRisk_tips10 writes only risk_tips10; it does not shift or clear risk_tips1, even though
     * the two names share a prefix.
     */
    public void setRisk_tips10(String str) {
        this.risk_tips10 = str;
    }

    public void setRisk_tips2(String str) {
        this.risk_tips2 = str;
    }

    public void setRisk_tips3(String str) {
        this.risk_tips3 = str;
    }

    public void setRisk_tips4(String str) {
        this.risk_tips4 = str;
    }

    public void setRisk_tips5(String str) {
        this.risk_tips5 = str;
    }

    public void setRisk_tips6(String str) {
        this.risk_tips6 = str;
    }

    public void setRisk_tips7(String str) {
        this.risk_tips7 = str;
    }

    public void setRisk_tips8(String str) {
        this.risk_tips8 = str;
    }

    public void setRisk_tips9(String str) {
        this.risk_tips9 = str;
    }

    public void setSlogan(String str) {
        this.slogan = str;
    }

    public void setTo_jump(String str) {
        this.to_jump = str;
    }

    public void setUpgrade(String str) {
        this.upgrade = str;
    }

    public void setWithdraw_button(String str) {
        this.withdraw_button = str;
    }

    public void setWithdraw_copy(String str) {
        this.withdraw_copy = str;
    }

    public void setWithdraw_empty(String str) {
        this.withdraw_empty = str;
    }

    public void setWithdraw_subtitle1(String str) {
        this.withdraw_subtitle1 = str;
    }

    public void setWithdraw_subtitle2(String str) {
        this.withdraw_subtitle2 = str;
    }

    public void setWithdraw_success(String str) {
        this.withdraw_success = str;
    }

    public void setWithdraw_tips2(String str) {
        this.withdraw_tips2 = str;
    }

    public void setWx_btn(String str) {
        this.wx_btn = str;
    }

    /**
     * Setting one wx_error value leaves the other seven unchanged, so a reused instance may still
     * hold earlier text in any of the fields not written this time.
     */
    public void setWx_error1(String str) {
        this.wx_error1 = str;
    }

    public void setWx_error2(String str) {
        this.wx_error2 = str;
    }

    public void setWx_error3(String str) {
        this.wx_error3 = str;
    }

    public void setWx_error4(String str) {
        this.wx_error4 = str;
    }

    public void setWx_error5(String str) {
        this.wx_error5 = str;
    }

    public void setWx_error6(String str) {
        this.wx_error6 = str;
    }

    public void setWx_error7(String str) {
        this.wx_error7 = str;
    }

    public void setWx_error8(String str) {
        this.wx_error8 = str;
    }

    public void setWx_name(String str) {
        this.wx_name = str;
    }

    public void setWx_tips1(String str) {
        this.wx_tips1 = str;
    }

    public void setWx_tips2(String str) {
        this.wx_tips2 = str;
    }

    /**
     * setWx_title is the last accessor and follows the same unchecked assignment as every other
     * setter; a new field that sorts after wx_title would put its setter here.
     */
    public void setWx_title(String str) {
        this.wx_title = str;
    }
}
