/*
 * Retrofit endpoint declarations for the app's backend, covering withdrawals, payout account
 * binding, invite codes and invite earnings, coin rewards, ad and visit reporting, feedback,
 * login, version checks and configuration. Each method is resolved relative to the Retrofit base
 * URL of whichever client creates it, so the same interface serves any host the caller configures.
 * Every method except checkUrl returns an RxJava Observable wrapping a BaseBean, so callers choose
 * the threads with subscribeOn and observeOn and get the payload type from the generic argument.
 * Methods with @Field or @FieldMap parameters must keep @FormUrlEncoded, or Retrofit rejects the
 * interface when the method is first used.
 */
package app.api;

import com.norrilio.base.bean.AppConfigBean;
import com.norrilio.base.bean.BaseBean;
import com.norrilio.vertain.bean.GameBean;
import com.norrilio.vertain.bean.IndexInfo;
import com.norrilio.vertain.bean.InviteRevenueBean;
import com.norrilio.vertain.bean.InviteUserBean;
import com.norrilio.vertain.bean.NotesBean;
import com.norrilio.vertain.bean.Reward;
import com.norrilio.vertain.bean.SharePageBean;
import com.norrilio.vertain.bean.UserInfo;
import com.norrilio.vertain.bean.VersionBean;
import com.norrilio.vertain.bean.WithdrawalBean;
import com.norrilio.vertain.bean.WxBindBean;
import com.google.gson.JsonObject;

import retrofit2.Call;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

    //获取历史记录
    @FormUrlEncoded
    @POST("coin_video/withdrawals_record")
    Observable<BaseBean<List<NotesBean>>> getWithdrawalsRecord(@Field("data_type") String data_type);

    //绑定微信
    @FormUrlEncoded
    @POST("user/bind_weixinpay_nonephone")
    Observable<BaseBean<WxBindBean>> bindWeixinPay(@Field("auth_info") String auth_info,
                                                   @Field("rs") String rs,
                                                   @Field("source") String source);


    //绑定邀请码
    @FormUrlEncoded
    @POST("share/bind_share")
    Observable<BaseBean<JsonObject>> bindShare(@Field("share_code") String share_code);

    //获取邀请页面
    @POST("share/index_new")
    Observable<BaseBean<SharePageBean>> getShareIndex();

    //获取徒弟列表
    @FormUrlEncoded
    @POST("share/prentice_detail")
    Observable<BaseBean<InviteUserBean>> getPrenticeDetail(@Field("keyword") String keyword);

    //获取邀请收益
    @FormUrlEncoded
    @POST("share/revenue_detail")
    Observable<BaseBean<InviteRevenueBean>> getRevenueDetail(@Field("keyword") String keyword);

    /**
     * Short-video home data, posted with an empty body and parsed into IndexInfo, the same payload
     * type that reportRiskAd returns.
     */
    @POST("coin_video/short_video_index")
    Observable<BaseBean<IndexInfo>> getShortVideoIndex();

    //领取金币
    @FormUrlEncoded
    @POST("coin_video/receive_coin")
    Observable<BaseBean<Reward>> receiveCoin(@FieldMap Map<String, String> partMap);

    //提现
    @FormUrlEncoded
    @POST("coin_video/with_draw_coin")
    Observable<BaseBean<WithdrawalBean>> withdrawCoin(@Field("rs") String rs,
                                                      @Field("money_id") String money_id);

    //上报广告
    @FormUrlEncoded
    @POST("coin_video/report")
    Observable<BaseBean<AppConfigBean>> report(@FieldMap Map<String, Object> partMap);

    //上报媒体广告
    @FormUrlEncoded
    @POST("coin_video/report_media_ad")
    Observable<BaseBean<JSONObject>> reportMediaAd(@Field("ad_data") String ad_data);

    //上报广告转化数据
    @FormUrlEncoded
    @POST("coin_video/report_conversion_tip")
    Observable<BaseBean<JSONObject>> reportConversionTip(@FieldMap Map<String, String> partMap);

    //上报广告激活数据
    @FormUrlEncoded
    @POST("coin_video/report_conversion_app")
    Observable<BaseBean<JSONObject>> reportConversionApp(@FieldMap Map<String, String> partMap);

    //上报统计
    @FormUrlEncoded
    @POST("statistics/report_visit")
    Observable<BaseBean<JSONObject>> reportVisit(@Field("position") String position);

    //反馈
    @FormUrlEncoded
    @POST("user/feedback")
    Observable<BaseBean<JSONObject>> submitFeedback(@Field("content") String content,
                                                    @Field("opinion") String opinion);

    //上报应用
    @FormUrlEncoded
    @POST("user/report_package")
    Observable<BaseBean<JSONObject>> reportPackage(@Field("game_version") String game_version,
                                                   @Field("packages") String packages);

    //上报权限
    @FormUrlEncoded
    @POST("user/report_risk_permissions")
    Observable<BaseBean<JSONObject>> reportRiskPermissions(@Field("game_version") String game_version,
                                                           @Field("title") String title,
                                                           @Field("describe") String describe);

    //上报风险广告
    @FormUrlEncoded
    @POST("coin_video/report_risk_ad")
    Observable<BaseBean<IndexInfo>> reportRiskAd(@FieldMap Map<String, String> partMap);


    //登录
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseBean<UserInfo>> login(@Field("install_zhi_fu_bao") String install_zhi_fu_bao);

    //App更新
    @POST("user/version_compare")
    Observable<BaseBean<VersionBean>> compareVersion();

    //获取顶部数据
    @POST("coin_video/top_game")
    Observable<BaseBean<GameBean>> getTopGame();

    //获取配置信息
    @POST("user/get_config")
    Observable<BaseBean<AppConfigBean>> getConfig();

    /**
     * Unlike the other methods, this returns a plain Call, which the caller must execute or
     * enqueue itself, and the leading slash makes Retrofit resolve the path from the host root,
     * dropping any path segment of the base URL.
     */
    @GET("/api/url/check")
    Call<JsonObject> checkUrl();
}
