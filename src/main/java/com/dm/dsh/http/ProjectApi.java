/*
 * Declares the app's HTTP contract for Retrofit: the versioned base URL and cache-header
 * constants, the numeric result codes the server returns, and one ApiService method per endpoint.
 * Callers get a service through api(), call a method, and subscribe to the returned RxJava
 * Observable, which emits the body parsed as a ResponseBean wrapping that endpoint's bean. Form
 * POSTs send @Field values, GETs send @Query values, and uploads use @Multipart with a @PartMap of
 * text parts plus optional file parts. Several paths are shared by more than one method, such as
 * user/update-user, works/publish, works/detail, user/jpush, user/password and user/news-upd,
 * which differ only in parameters or expected result type.
 */
package com.dm.dsh.http;

import com.dm.dsh.common.Config;
import com.dm.dsh.http.model.SignBean;
import com.dm.dsh.mvp.module.bean.AddressBean;
import com.dm.dsh.mvp.module.bean.AudioBean;
import com.dm.dsh.mvp.module.bean.CancelCollectBean;
import com.dm.dsh.mvp.module.bean.ChargeManyChoiceBean;
import com.dm.dsh.mvp.module.bean.CollectOrHistoryDetailBean;
import com.dm.dsh.mvp.module.bean.CollectWatchWorksBean;
import com.dm.dsh.mvp.module.bean.CommentBean;
import com.dm.dsh.mvp.module.bean.DelWorksBean;
import com.dm.dsh.mvp.module.bean.EditLngLatBean;
import com.dm.dsh.mvp.module.bean.FeedbackTypeBean;
import com.dm.dsh.mvp.module.bean.GetLnglatBean;
import com.dm.dsh.mvp.module.bean.GetLocationIntervalBean;
import com.dm.dsh.mvp.module.bean.HomePageBean;
import com.dm.dsh.mvp.module.bean.JPushBean;
import com.dm.dsh.mvp.module.bean.MsgCateBean;
import com.dm.dsh.mvp.module.bean.MsgNumBean;
import com.dm.dsh.mvp.module.bean.NotifyBean;
import com.dm.dsh.mvp.module.bean.OrderListBean;
import com.dm.dsh.mvp.module.bean.RechargeBean;
import com.dm.dsh.mvp.module.bean.RechargeListBean;
import com.dm.dsh.mvp.module.bean.RedPackageBean;
import com.dm.dsh.mvp.module.bean.RedbackageFactorBean;
import com.dm.dsh.mvp.module.bean.SwitchMsgNotifyBean;
import com.dm.dsh.mvp.module.bean.UpdateWorksLocationBean;
import com.dm.dsh.mvp.module.bean.UpdateWorksPersonalDetailBean;
import com.dm.dsh.mvp.module.bean.UploadImgBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.bean.UserWalletBean;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.dsh.mvp.module.bean.WalletDetailBean;
import com.dm.dsh.mvp.module.bean.WatchedDetailBean;
import com.dm.dsh.mvp.module.bean.WebUrlBean;
import com.dm.dsh.mvp.module.bean.WithdrawBean;
import com.dm.dsh.mvp.module.bean.WithdrawRecordBean;
import com.dm.dsh.mvp.module.bean.WithdrawalAccountBean;
import com.dm.dsh.mvp.module.bean.WithdrawalBean;
import com.dm.dsh.mvp.module.bean.WithdrawalInfoBean;
import com.dm.dsh.mvp.module.bean.WorksDetailBean;
import com.dm.dsh.mvp.module.bean.WorksFencesBean;
import com.dm.dsh.mvp.module.bean.WorksListBean;
import com.dm.dsh.mvp.module.bean.WorksPersonalDetailBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import per.goweii.rxhttp.request.Api;
import per.goweii.rxhttp.request.base.BaseBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public class ProjectApi extends Api {

    /**
     * Single entry point for every request declared in ApiService. With Retrofit's RxJava adapter
     * the returned Observables are cold, so calling a method only describes the request; nothing
     * is sent until the Observable is subscribed, and subscribing twice sends the request twice.
     */
    public static ApiService api() {
        // Passes the interface class so the base helper can create an implementation whose methods
        // match the annotations declared in ApiService.
        return api(ApiService.class);
    }

    /**
     * 此类用以定义一些网络常量
     */
    public interface ApiConfig {
        /**
         * Root that the relative paths in ApiService resolve against. When used as a Retrofit base
         * URL it must end in a slash, which the "v1/" suffix provides, so a path such as
         * user/get-wallet becomes HTTP_HOST followed by v1/user/get-wallet. A path written with a
         * leading slash would instead resolve from the host root and drop the v1/ segment, so new
         * endpoints should keep the relative form. The host part comes from Config.HTTP_HOST, so
         * switching servers means changing that value rather than this one.
         */
        String BASE_URL = Config.HTTP_HOST + "v1/";
        int CACHE_ALIVE_SECOND_SIGN = 0;
        int CACHE_ALIVE_SECOND_OTHER = 0;
    }

    /**
     * 此类用以定义项目接口返回码
     */
    public interface ApiCode {
        // 请求成功
        int SUCCESS = 2000;
        // 请求成功
        int SUCCESS_OLD = 104;
        // 请求成功，但是没有返回数据
        int SUCCESS_NO_DATA = 2001;

        // 请求超时
        int TIME_OUT = 1000;
        // 客户端参数异常
        int ILLEGAL_PARAMETER = 1002;
        // 请求参数错误，需要改各api
        int REQUEST_ERROR = 1001;

        // 接口出错
        int ERROR = 5000;
        // 接口网络异常
        int ERROR_NET = 5001;

        // 请求失败
        int FAILED = 3000;
        // 手机号已存在
        int PHONE_EXIST = 3001;
        // 密码错误
        int PASSWARD_ERROR = 3002;
        // 手机号错误
        int PHONE_ILLEGAL = 3003;
        // 未绑定手机号
        int PHONE_NOT_BIND = 3004;
        // 手机号未注册
        int PHONE_NOT_REGIST = 3005;
        // 注册没有绑定定位
        int REGIST_NONE_LOCATE = 3006;

        // 该账户不存在
        int ACCOUNT_NOT_EXIST = 4001;
        // 该账户异常
        int ACCOUNT_EXCEPTION = 4002;
        // 该账户冻结
        int ACCOUNT_FROZEN = 4003;
        // 该账户已删除
        int ACCOUNT_DELETED = 4004;

        // 该账户密码已经修改
        int PWD_HAD_BEEN_UPDATE = 6000;
    }

    /**
     * 此类用以定义项目接口
     */
    public interface ApiService {
        /**
         * 头像更新
         *
         * @return UploadImgBean
         */
        @POST("user/update-user")
        @Multipart
        Observable<ResponseBean<UploadImgBean>> updateUserHead(@PartMap Map<String, RequestBody> map);

        /**
         * 用户登录
         *
         * @return UserInfoBean
         */
        @FormUrlEncoded
        @POST("login/password-login")
        Observable<ResponseBean<UserInfoBean>> loginPassword(@Field("phone") String phone, @Field("password") String pwd, @Field("lnglat") String lnglat);

        /**
         * 用户登录
         *
         * @return UserInfoBean
         */
        @FormUrlEncoded
        @POST("login/code-login")
        Observable<ResponseBean<UserInfoBean>> loginCode(@Field("phone") String phone, @Field("code") String code, @Field("lnglat") String lnglat);

        /**
         * 注册/登录
         *
         * @return UserInfoBean
         */
        @FormUrlEncoded
        @POST("auth/login")
        Observable<ResponseBean<UserInfoBean>> loginWx(@Field("type") int type,
                                                       @Field("openid") String openid,
                                                       @Field("unionid") String unionid,
                                                       @Field("lnglat") String lnglat,
                                                       @Field("user_nickname") String nickname,
                                                       @Field("user_sex") String sex,
                                                       @Field("user_avatar") String avatar);

        /**
         * 绑定手机号
         *
         * @return UserInfoBean
         */
        @FormUrlEncoded
        @POST("auth/bindphone")
        Observable<ResponseBean<UserInfoBean>> bindPhone(@Field("code") String code,
                                                         @Field("phone") String phone,
                                                         @Field("user_nickname") String nickname,
                                                         @Field("user_icon") String avatar,
                                                         @Field("user_sex") int sex,
                                                         @Field("openid") String openid,
                                                         @Field("unionid") String unionid);

        /**
         * 绑定微信号
         *
         * @return UserInfoBean
         */
        @FormUrlEncoded
        @POST("auth/bindwechat")
        Observable<ResponseBean<UserInfoBean>> bindWx(@Field("phone") String phone,
                                                      @Field("openid") String openid,
                                                      @Field("unionid") String unionid,
                                                      @Field("user_nickname") String nickname,
                                                      @Field("user_icon") String avatar,
                                                      @Field("user_sex") int sex);

        /**
         * 发送验证码
         *
         * @return VerCodeBean
         */
        @FormUrlEncoded
        @POST("public/code")
        Observable<ResponseBean<VerCodeBean>> sendVerificationCode(@Field("type") int type,
                                                                   @Field("phone") String phone);

        /**
         * 校验验证码
         *
         * @return BaseBean
         */
        @FormUrlEncoded
        @POST("public/verification")
        Observable<ResponseBean<BaseBean>> checkVerificationCode(@Field("phone") String phone,
                                                                 @Field("code") String code);

        /**
         * 忘记密码
         *
         * @return List<BaseBean>
         */
        @FormUrlEncoded
        @POST("login/forget")
        Observable<ResponseBean<List<BaseBean>>> forgetPassword(@Field("type") int type,
                                                                @Field("phone") String phone,
                                                                @Field("code") String code,
                                                                @Field("password") String newPwd);

        /**
         * 文件上传
         *
         * @return UploadImgBean
         */
        @POST("public/img")
        @Multipart
        Observable<ResponseBean<UploadImgBean>> uploadImg(@PartMap Map<String, RequestBody> parts);

        /**
         * 获取签名
         *
         * @return SignBean
         */
        @GET("public/get-sign")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<SignBean>> getSign();

        // 定义关于我们部分内容开始--------------------------------------------------

        /**
         * 获取 商务合作、用户使用协议、隐私政策、关于我们地址
         *
         * @return WebUrlBean
         */
        @GET("public/aboutus")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<WebUrlBean>> getWebUrl(@Query("type") int type);

        // 定义关于我们部分内容结束--------------------------------------------------

        // 定义作品库部分内容开始--------------------------------------------------

        /**
         * 获取帖子列表
         *
         * @return WorksListBean
         */
        @GET("works/works-list")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<List<WorksListBean>>> getWroksList(@Query("page") int page, @Query("limit") int limit);

        /**
         * 获取作品/悬赏帖列表
         *
         * @return HomePageBean
         */
        @GET("works/uncollect")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<List<HomePageBean>>> getHomePage(@Query("limit") String limit,
                                                       @Query("type") String type, @Query("lnglat") String lnglat);

        /**
         * 获取作品详情
         *
         * @return WorksDetailBean
         */
        @GET("works/detail")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<WorksDetailBean>> getWorksDetail(@Query("works_id") String id, @Query("type") String type);

        /**
         * 获取个人作品详情
         *
         * @return WorksPersonalDetailBean
         */
        @GET("works/part")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<WorksPersonalDetailBean>> getPersonalDetails(@Query("works_id") String id);

        /**
         * 更新帖子作品位置
         *
         * @return UpdateWorksLocationBean
         */
        @FormUrlEncoded
        @POST("works/edit-lnglat")
        Observable<ResponseBean<UpdateWorksLocationBean>> UpdateWorksLocation(@Field("works_id") String id,
                                                                              @Field("works_lnglat") String lnglat);

        /**
         * 更新帖子作品个人详情
         *
         * @return UpdateWorksPersonalDetailBean
         */
        @FormUrlEncoded
        @POST("works/edit-works")
        Observable<ResponseBean<UpdateWorksPersonalDetailBean>> UpdatePersonalDetails(@Field("works_id") String id,
                                                                                      @Field("phone") String phone,
                                                                                      @Field("wechat") String wechat,
                                                                                      @Field("intro") String intro);

        /**
         * 更新作品收藏状态
         *
         * @return CancelCollectBean
         */
        @FormUrlEncoded
        @POST("works/collect")
        Observable<ResponseBean<CancelCollectBean>> UpdateCollection(@Field("works_id") int id, @Field("type") int type);

        /**
         * 发布悬赏/收藏
         *
         * @return List<BaseBean>
         */
        @Multipart
        @POST("works/publish")
        Observable<ResponseBean<List<BaseBean>>> Publish(@PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part cover, @Part List<MultipartBody.Part> works);

        /**
         * 发布悬赏/收藏
         *
         * @return List<BaseBean>
         */
        @Multipart
        @POST("works/publish")
        Observable<ResponseBean<List<BaseBean>>> Publish(@PartMap Map<String, RequestBody> parts, @Part List<MultipartBody.Part> works);


        /**
         * 删除悬赏/收藏
         *
         * @return DelWorksBean
         */
        @FormUrlEncoded
        @POST("works/delete")
        Observable<ResponseBean<DelWorksBean>> delWorks(@Field("works_id") String id, @Field("type") String type);

        /**
         * 音频文件获取
         *
         * @return AudioBean
         */
        @GET("works/audio")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<List<AudioBean>>> GetAudio(@Query("page") String page, @Query("limit") String limit, @Query("type") String type);

        /**
         * 红包因子获取
         *
         * @return RedbackageFactorBean
         */
        @GET("works/get-factor")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<RedbackageFactorBean>> Getfactor();

        /**
         * 观看明细获取
         *
         * @return WatchedDetailBean
         */
        @GET("works/see-details")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<WatchedDetailBean>> getWatchedDetail(@Query("page") String page,
                                                                     @Query("limit") String limit, @Query("type") String type, @Query("works_id") String worksId);

        /**
         * 地理围栏
         *
         * @return WorksFencesBean
         */
        @FormUrlEncoded
        @POST("works/works-fences")
        Observable<ResponseBean<WorksFencesBean>> WorksFences(@Field("ele_fence") String ele_fence);

        /**
         * 定位时间间隔
         *
         * @return GetLocationIntervalBean
         */
        @GET("works/get-location")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<GetLocationIntervalBean>> GetLocationInterval();

        /**
         * 领取红包
         *
         * @return RedPackageBean
         */
        @FormUrlEncoded
        @POST("works/get-red")
        Observable<ResponseBean<RedPackageBean>> getRedPacket(@Field("works_id") String worksId);

        /**
         * 笔记关注/观看
         *
         * @return CollectWatchWorksBean
         */
        @GET("works/note-collect")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<List<CollectWatchWorksBean>>> getCollectWatch(@Query("page") int page,
                                                                              @Query("limit") int limit, @Query("type") int type);

        /**
         * 收藏/历史记录详情
         *
         * @return CollectOrHistoryDetailBean
         */
        @GET("works/detail")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<CollectOrHistoryDetailBean>> getCollectHistoryDetail(@Query("works_id") String worksId, @Query("type") String type);
        // 定义作品库部分内容结束--------------------------------------------------

        // 定义我的部分内容开始--------------------------------------------------

        /**
         * 获取用户信息
         *
         * @return UserInfoBean
         */
        @GET("user/person")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<UserInfoBean>> getUserInfo();

        /**
         * 更新用户信息
         *
         * @return UserInfoBean
         */
        @FormUrlEncoded
        @POST("user/update-user")
        Observable<ResponseBean<UserInfoBean>> updateUserInfo(@Field("type") String type, @Field("value") String value);

        /**
         * 更新提现账号
         *
         * @return WithdrawalAccountBean
         */
        @FormUrlEncoded
        @POST("user/update-account")
        Observable<ResponseBean<WithdrawalAccountBean>> updateWithdrawalAccount(@Field("account") String account,
                                                                                @Field("account_name") String accountName);

        /**
         * 获取用户钱包信息
         *
         * @return UserWalletBean
         */
        @GET("user/get-wallet")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<UserWalletBean>> getUserWallet();

        /**
         * 获取用户钱包明细
         *
         * @return WalletDetailBean
         */
        @GET("user/detail")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<WalletDetailBean>> getWalletDetail(@Query("page") String page, @Query("limit") String limit);

        /**
         * 获取用户提现设置
         *
         * @return WithdrawalInfoBean
         */
        @GET("user/withdraw-set")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<WithdrawalInfoBean>> getWithdrawInfo();


        /**
         * 获取用户提现记录
         *
         * @return WithdrawRecordBean
         */
        @GET("user/withdraw-list")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<List<WithdrawRecordBean>>> getWithdrawRecordList(@Query("page") int page,
                                                                                 @Query("limit") int limit);

        /**
         * 红包提现
         *
         * @return WithdrawalBean
         */
        @FormUrlEncoded
        @POST("user/profit-withdraw")
        Observable<ResponseBean<WithdrawalBean>> withdrawal(@Field("money") String money);

        /**
         * 提现
         *
         * @return WithdrawBean
         */
        @FormUrlEncoded
        @POST("user/withdraw")
        Observable<ResponseBean<WithdrawBean>> Withdraw(@Field("money") String money, @Field("openid") String openid);

        /**
         * 获取用户充值列表
         *
         * @return RechargeListBean
         */
        @GET("pay/recharge-list")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<RechargeListBean>> getRechargeList();

        /**
         * 用户充值
         *
         * @return RechargeBean
         */
        @FormUrlEncoded
        @POST("pay/recharge1")
        Observable<ResponseBean<RechargeBean>> recharge(@Field("type") int type, @Field("recharge_id") String rechargeId, @Field("price") String price);


        /**
         * 获取已充值多选项
         *
         * @return ChargeManyChoiceBean
         */
        @GET("pay/get-app-recharge")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<ChargeManyChoiceBean>> getAppRecharge();

        /**
         * 获取用户订单列表
         *
         * @return OrderListBean
         */
        @GET("user/order-list")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<List<OrderListBean>>> getOrderList(@Query("page") int page, @Query("limit") int limit);

        /**
         * 删除订单
         *
         * @return BaseBean
         */
        @FormUrlEncoded
        @POST("user/order-del")
        Observable<ResponseBean<BaseBean>> orderDelete(@Field("order_id") String id);
        // 定义我的部分内容结束--------------------------------------------------

        // 定义消息部分内容开始--------------------------------------------------

        /**
         * 上传经纬度
         *
         * @return EditLngLatBean
         */
        @FormUrlEncoded
        @POST("user/edit-lnglat")
        Observable<ResponseBean<EditLngLatBean>> EditLnglat(@Field("user_lnglat") String user_lnglat);

        /**
         * 获取经纬度
         *
         * @return GetLnglatBean
         */
        @GET("user/get-lnglat")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<GetLnglatBean>> GetLnglat();

        /**
         * 获取消息标题数量
         *
         * @return MsgNumBean
         */
        @GET("user/getmes")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<MsgNumBean>> getMsgNum();

        /**
         * 获取消息类型
         *
         * @return MsgCateBean
         */
        @GET("user/news-class")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<List<MsgCateBean>>> getNewsCate();

        /**
         * 获取信息列表
         *
         * @return NotifyBean
         */
        @GET("user/news-list")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<NotifyBean>> getNewsList(@Query("type") int type, @Query("page") int page,
                                                         @Query("limit") int limit);

        /**
         * 推送设置
         *
         * @return JPushBean
         */
        @FormUrlEncoded
        @POST("user/jpush")
        Observable<ResponseBean<JPushBean>> jpushState(@Field("type") int type, @Field("is_open") int isOpen);

        /**
         * 推送开关设置
         *
         * @return SwitchMsgNotifyBean
         */
        @FormUrlEncoded
        @POST("user/jpush")
        Observable<ResponseBean<SwitchMsgNotifyBean>> SwitchMsgNotify(@Field("is_open") String status);

        /**
         * 更新用户地址
         *
         * @return AddressBean
         */
        @FormUrlEncoded
        @POST("user/update-address")
        Observable<ResponseBean<AddressBean>> updateAddress(@Field("name") String name,
                                                            @Field("phone") String phone,
                                                            @Field("province_id") String provinceId,
                                                            @Field("city_id") String cityId,
                                                            @Field("area_id") String areaId,
                                                            @Field("address") String address);

        /**
         * 修改密码
         *
         * @return List<BaseBean>
         */
        @FormUrlEncoded
        @POST("user/password")
        Observable<ResponseBean<List<BaseBean>>> updatePassword(@Field("type") int type,
                                                                @Field("old_password") String oldPwd,
                                                                @Field("new_password") String newPwd);

        /**
         * 修改密码
         *
         * @return List<BaseBean>
         */
        @FormUrlEncoded
        @POST("user/password")
        Observable<ResponseBean<List<BaseBean>>> updatePassword2(@Field("type") int type,
                                                                 @Field("old_password") String oldPwd,
                                                                 @Field("new_password") String newPwd);

        /**
         * 消息列表--已读
         *
         * @return BaseBean
         */
        @FormUrlEncoded
        @POST("user/news-upd")
        Observable<ResponseBean<BaseBean>> updateMsgRead(@Field("id") String msgId, @Field("type") String type, @Field("is_sing") String isSing);

        /**
         * 所有信息--已读
         *
         * @return List<BaseBean>
         */
        @FormUrlEncoded
        @POST("user/news-upd")
        Observable<ResponseBean<List<BaseBean>>> updateAllMsgRead(@Field("id") String msgId, @Field("type") String type, @Field("is_sing") String isSing);

        // 定义消息部分内容结束--------------------------------------------------

        // 定义设置部分内容开始--------------------------------------------------

        /**
         * 修改手机号
         *
         * @return List<BaseBean>
         */
        @FormUrlEncoded
        @POST("user/update-phone")
        Observable<ResponseBean<List<BaseBean>>> updatePhone(@Field("phone") String phone,
                                                             @Field("code") String code);

        /**
         * 获取意见反馈类型
         *
         * @return List<FeedbackTypeBean>
         */
        @GET("user/feedback-cate")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<List<FeedbackTypeBean>>> getFeedbackType();

        /**
         * 意见反馈
         *
         * @return List<BaseBean>
         */
        @FormUrlEncoded
        @POST("user/feedback")
        Observable<ResponseBean<List<BaseBean>>> feedback(@Field("cate") String cate,
                                                          @Field("content") String content);

        /**
         * 退出登录
         *
         * @return List<BaseBean>
         */
        @POST("user/logout")
        Observable<ResponseBean<List<BaseBean>>> logout();

        // 定义设置部分内容结束--------------------------------------------------

        // 定义学习部分内容开始--------------------------------------------------

        /**
         * 记录学习/收藏
         *
         * @return BaseBean
         */
        @FormUrlEncoded
        @POST("lesson/add-record")
        Observable<ResponseBean<BaseBean>> AddRecord(@Field("type") int type, @Field("course_id") String courseId,
                                                     @Field("chapter_id") String chapterId, @Field("phase") int phase,
                                                     @Field("duration") int duration, @Field("is_end") int isEnd);

        /**
         * 获取评论列表
         *
         * @return List<CommentBean>
         */
        @GET("lesson/comment-list")
        @Headers("RxHttp-Cache-Alive-Second:" + ApiConfig.CACHE_ALIVE_SECOND_OTHER)
        Observable<ResponseBean<List<CommentBean>>> getCommentList(@Query("type") String type, @Query("course_id") String courseId,
                                                                   @Query("chapter_id") String chapterId, @Query("page") int page,
                                                                   @Query("limit") int limit);
        // 定义学习部分内容结束--------------------------------------------------
    }
}
