/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface, where each method returns an
 * RxJava Observable that runs the request when subscribed. Relative paths resolve under
 * NetWorkManager's base URL, and most are prefixed with MINIBOX_VERSION. The two WeChat OAuth
 * calls carry absolute URLs, and downloadFile takes its whole URL at call time. Form-encoded POSTs
 * send each @Field argument as a named form field, and Gson parses each response body into the
 * listed model type.
 */
package com.zalterix.miniprogrambox.network.api;

import com.zalterix.miniprogrambox.model.BaseBean;
import com.zalterix.miniprogrambox.model.BaseIntBean;
import com.zalterix.miniprogrambox.model.GameMPBean;
import com.zalterix.miniprogrambox.model.GameMPInfoBean;
import com.zalterix.miniprogrambox.model.GameSearchBean;
import com.zalterix.miniprogrambox.model.LoginBean;
import com.zalterix.miniprogrambox.model.TweetsDetailInfoAllBean;
import com.zalterix.miniprogrambox.model.TweetsInfoAllBean;
import com.zalterix.miniprogrambox.model.UserFocusBean;
import com.zalterix.miniprogrambox.model.VersionBean;
import com.zalterix.miniprogrambox.model.WeChatAccessTokenBean;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

import static com.zalterix.miniprogrambox.network.NetWorkManager.MINIBOX_VERSION;

public interface MiniBoxNetApi {

    // 获取版本信息
    @GET("version_a.php?isDownHttps=1")
    Observable<VersionBean> getVersion();

    // 获取Tweets信息
    @GET(MINIBOX_VERSION + "getTweetsInfo.php")
    Observable<TweetsInfoAllBean> getTweetsInfo();

    // 获取Tweets详情信息
    @FormUrlEncoded
    @POST(MINIBOX_VERSION + "getTweetsDetialInfo.php")
    Observable<TweetsDetailInfoAllBean> getTweetsDetialInfo(@Field("programName") String programName,
                                                            @Field("type") String type);

    // 登陆接口
    @FormUrlEncoded
    @POST(MINIBOX_VERSION + "login.php")
    Observable<LoginBean> login(@Field("loginType") String loginType, @Field("phone") String phone, @Field("nickname") String nickname,
                                @Field("password") String password, @Field("wechattoken") String wechatToken);

    // 微信获取accessToken
    @POST("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WeChatAccessTokenBean> access_token(@Query("appid") String appId, @Query("secret") String secret,
                                                   @Query("code") String code, @Query("grant_type") String grant_type);

    //获取微信用户信息
    @POST("https://api.weixin.qq.com/sns/userinfo")
    Observable<WeChatAccessTokenBean> getWXUserinfo(@Query("access_token") String accessToken,
                                                    @Query("openid") String openId);

    // 获取关注/历史信息接口
    @FormUrlEncoded
    @POST(MINIBOX_VERSION + "getUserHistoryInfo.php")
    Observable<UserFocusBean> getUserHistoryInfo(@Field("userNo") String userNo, @Field("page") String page);

    /**
     * Returns the same UserFocusBean type as getUserHistoryInfo, so both list fields exist on
     * every response and callers read whichever one the server fills. userNo and page are both
     * sent as string form fields.
     */
    @FormUrlEncoded
    @POST(MINIBOX_VERSION + "getUserFocusInfo.php")
    Observable<UserFocusBean> getUserFocusInfo(@Field("userNo") String userNo, @Field("page") String page);

    // 添加关注
    @FormUrlEncoded
    @POST(MINIBOX_VERSION + "addUserFocusInfo.php")
    Observable<BaseIntBean> addUserFocusInfo(@Field("userNo") String userNo, @Field("name") String name);

    // 取消关注
    @FormUrlEncoded
    @POST(MINIBOX_VERSION + "cancelUserFocusInfo.php")
    Observable<BaseIntBean> cancelUserFocusInfo(@Field("userNo") String userNo, @Field("name") String name);

    // 搜索
    @FormUrlEncoded
    @POST(MINIBOX_VERSION + "searchMP.php")
    Observable<GameSearchBean> searchMP(@Field("searchName") String searchName);

    // 小程序详情页面信息
    @FormUrlEncoded
    @POST(MINIBOX_VERSION + "getGameMPInfo.php")
    Observable<GameMPInfoBean> getGameMPInfo(@Field("programName") String mpName, @Field("userNo") String userNo);

    // 获取小程序
    @FormUrlEncoded
    @POST(MINIBOX_VERSION + "getGameMP.php")
    Observable<GameMPBean> getGameMP(@Field("programType") String programType, @Field("rankType") String rankType);

    ////////////////////////////////账号相关////////////////////////////////
    // 注册接口
    @FormUrlEncoded
    @POST(MINIBOX_VERSION + "reg.php")
    Observable<BaseBean> reg(@Field("phone") String phoneNum, @Field("nickname") String nickName, @Field("password") String passWord, @Field("code") String code);

    // 微信注册接口
    @FormUrlEncoded
    @POST(MINIBOX_VERSION + "reg_wechat.php")
    Observable<LoginBean> regWechat(@Field("wechattoken") String wechattoken, @Field("phone") String phoneNum, @Field("code") String code, @Field("nickname") String nickName);

    // 发送短信
    @FormUrlEncoded
    @POST("common/sendSMS.php")
    Observable<BaseBean> sendSMS(@Field("phoneNum") String phoneNum);

    // 上传登录前的关注和历史记录
    @FormUrlEncoded
    @POST(MINIBOX_VERSION + "addBeforeLoginInfo.php")
    Observable<BaseBean> addBeforeLoginInfo(@Field("userNo") String userNo, @Field("focusName") String focusName, @Field("focusDatetime") String focusDatetime,
                                            @Field("historyName") String historyName, @Field("historyDatetime") String historyDatetime);

    //下载
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);
}
