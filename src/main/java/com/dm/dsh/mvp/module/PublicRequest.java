/*
 * Gathers the app's server calls into static methods that each return the Disposable of the
 * running request and report results to a RequestBackListener. Most methods hand
 * BaseRequest.requestWithSign an anonymous RequestCallback whose request(refresh) builds the
 * ProjectApi Observable only when called; getSign and the recharge path instead pass an Observable
 * built on the spot to request, and editLnglat uses requestWithSign1. The upload calls assemble
 * multipart bodies: updateUserHead pairs a JSON "data" part from updateHead with the avatar file.
 * publish reads the draft held by PublishUtils, PublishImgUtils and PublishVoiceUtils, rewrites
 * its coordinates and saves them back, then sends the draft with image parts and an optional audio
 * part.
 */
package com.dm.dsh.mvp.module;

import com.amap.api.maps.model.LatLng;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.http.Param;
import com.dm.dsh.http.ProjectApi;
import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.http.ResponseBean;
import com.dm.dsh.http.model.SignBean;
import com.dm.dsh.mvp.module.bean.AudioBean;
import com.dm.dsh.mvp.module.bean.CancelCollectBean;
import com.dm.dsh.mvp.module.bean.ChargeManyChoiceBean;
import com.dm.dsh.mvp.module.bean.CollectOrHistoryDetailBean;
import com.dm.dsh.mvp.module.bean.CollectWatchWorksBean;
import com.dm.dsh.mvp.module.bean.DelWorksBean;
import com.dm.dsh.mvp.module.bean.EditLngLatBean;
import com.dm.dsh.mvp.module.bean.FeedbackTypeBean;
import com.dm.dsh.mvp.module.bean.GetLnglatBean;
import com.dm.dsh.mvp.module.bean.GetLocationIntervalBean;
import com.dm.dsh.mvp.module.bean.HomePageBean;
import com.dm.dsh.mvp.module.bean.MsgCateBean;
import com.dm.dsh.mvp.module.bean.MsgNumBean;
import com.dm.dsh.mvp.module.bean.NotifyBean;
import com.dm.dsh.mvp.module.bean.PublishReqBean;
import com.dm.dsh.mvp.module.bean.PublishReqImgBean;
import com.dm.dsh.mvp.module.bean.PublishReqVoiceBean;
import com.dm.dsh.mvp.module.bean.RechargeBean;
import com.dm.dsh.mvp.module.bean.RedPackageBean;
import com.dm.dsh.mvp.module.bean.RedbackageFactorBean;
import com.dm.dsh.mvp.module.bean.SwitchMsgNotifyBean;
import com.dm.dsh.mvp.module.bean.UpdateWorksLocationBean;
import com.dm.dsh.mvp.module.bean.UpdateWorksPersonalDetailBean;
import com.dm.dsh.mvp.module.bean.UploadImgBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.bean.UserWalletBean;
import com.dm.dsh.mvp.module.bean.WalletDetailBean;
import com.dm.dsh.mvp.module.bean.WatchedDetailBean;
import com.dm.dsh.mvp.module.bean.WebUrlBean;
import com.dm.dsh.mvp.module.bean.WithdrawBean;
import com.dm.dsh.mvp.module.bean.WorksDetailBean;
import com.dm.dsh.mvp.module.bean.WorksFencesBean;
import com.dm.dsh.mvp.module.bean.WorksListBean;
import com.dm.dsh.mvp.module.bean.WorksPersonalDetailBean;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.jpush.JPushHelper;
import com.dm.dsh.utils.sp.PublishImgUtils;
import com.dm.dsh.utils.sp.PublishUtils;
import com.dm.dsh.utils.sp.PublishVoiceUtils;
import com.dm.lib.utils.AppInfoUtils;
import com.dm.lib.utils.DeviceIdUtils;
import com.dm.lib.utils.LogUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import per.goweii.rxhttp.request.base.BaseBean;
import per.goweii.rxhttp.request.utils.JsonObjUtils;
import per.goweii.rxhttp.request.utils.RequestBodyUtils;

/**
 * Declares no fields. Each method builds its request from its arguments, and on the upload paths
 * also from values read from singletons at the moment the callback runs.
 */
public class PublicRequest extends BaseRequest {

    /**
     * Calls request directly rather than requestWithSign, so the Observable is created here when
     * getSign is invoked, not later inside a callback.
     */
    public static Disposable getSign(RequestBackListener<SignBean> listener) {
        return request(ProjectApi.api().getSign(), listener);
    }
    public static Disposable getFeedbackType(RequestBackListener<List<FeedbackTypeBean>> listener) {
        // Wraps the API call in a RequestCallback, as most methods below do, so the Observable is
        // built only when requestWithSign calls request(refresh). The refresh flag is ignored
        // here, so both cases produce the same call.
        return requestWithSign(new RequestCallback<List<FeedbackTypeBean>>() {
            @Override
            public Observable<ResponseBean<List<FeedbackTypeBean>>> request(boolean refresh) {
                return ProjectApi.api().getFeedbackType();
            }
        },listener);
    }

    /**
     * 获取网络地址
     *
     * @param type    1.隐私政策 2服务协议
     * @param listener 1.成功，2.失败
     */
    public static Disposable getWebUrl(int type, RequestBackListener<WebUrlBean> listener) {
        return requestWithSign(new RequestCallback<WebUrlBean>() {
            @Override
            public Observable<ResponseBean<WebUrlBean>> request(boolean refresh) {
                // type is forwarded unchanged. The values listed in the doc comment are not
                // checked here, so any int reaches the API.
                return ProjectApi.api().getWebUrl(type);
            }
        },listener);
    }

    /**
     * 意见反馈
     *
     * @param cate     反馈分类
     * @param content  内容
     * @param listener 1.成功，2.失败
     */
    public static Disposable feedback(String cate, String content,
                                      RequestBackListener<List<BaseBean>> listener) {
        return requestWithSign(new RequestCallback<List<BaseBean>>() {
            @Override
            public Observable<ResponseBean<List<BaseBean>>> request(boolean refresh) {
                // cate and content are forwarded as given. The listener expects a list of
                // BaseBean, the same response shape logout and publish use.
                return ProjectApi.api().feedback(cate, content);
            }
        },listener);
    }
    /**
     * 钱包明细
     */
    public static Disposable getWalletDetail(String page,String limit,
                                      RequestBackListener<WalletDetailBean> listener) {
        return requestWithSign(new RequestCallback<WalletDetailBean>() {
            @Override
            public Observable<ResponseBean<WalletDetailBean>> request(boolean refresh) {
                // page and limit travel as strings here, unlike getNewsList and getCollectWatch,
                // which take ints.
                return ProjectApi.api().getWalletDetail(page,limit);
            }
        },listener);
    }
    /**
     * 获取用户钱包
     *
     * @param listener 1.成功，2.失败
     */
    public static Disposable getUserWallet(RequestBackListener<UserWalletBean> listener) {
        return requestWithSign(new RequestCallback<UserWalletBean>() {
            @Override
            public Observable<ResponseBean<UserWalletBean>> request(boolean refresh) {
                return ProjectApi.api().getUserWallet();
            }
        },listener);
    }
    /**
     * 获取新闻分类
     *
     * @param listener 1.成功，2.失败
     */
    public static Disposable getNewsCate(RequestBackListener<List<MsgCateBean>> listener) {
        return requestWithSign(new RequestCallback<List<MsgCateBean>>() {
            @Override
            public Observable<ResponseBean<List<MsgCateBean>>> request(boolean refresh) {
                return ProjectApi.api().getNewsCate();
            }
        },listener);
    }
    /**
     * 获取新闻列表
     *
     * @param type     分类
     * @param page     页
     * @param listener 1.成功，2.失败
     */
    public static Disposable getNewsList(int type, int page, int limit,
                                         RequestBackListener<NotifyBean> listener) {
        return requestWithSign(new RequestCallback<NotifyBean>() {
            @Override
            public Observable<ResponseBean<NotifyBean>> request(boolean refresh) {
                return ProjectApi.api().getNewsList(type, page, limit);
            }
        },listener);
    }
    /**
     * 收藏或观看列表
     *
     * @param page     页
     * @param limit     limit
     * @param type     1=播放  2=收藏
     * @param listener 1.成功，2.失败
     */
    public static Disposable getCollectWatch(int page, int limit, int type,
                                         RequestBackListener<List<CollectWatchWorksBean>> listener) {
        return requestWithSign(new RequestCallback<List<CollectWatchWorksBean>>() {
            @Override
            public Observable<ResponseBean<List<CollectWatchWorksBean>>> request(boolean refresh) {
                // The arguments reach the API in the order page, limit, type, matching this
                // method's parameter order.
                return ProjectApi.api().getCollectWatch(page, limit, type);
            }
        },listener);
    }

    /**
     * 我的发布
     *
     * @param page     页
     * @param limit     limit
     * @param listener 1.成功，2.失败
     */
    public static Disposable getWroksList(int page, int limit,
                                             RequestBackListener<List<WorksListBean>> listener) {
        return requestWithSign(new RequestCallback<List<WorksListBean>>() {
            @Override
            public Observable<ResponseBean<List<WorksListBean>>> request(boolean refresh) {
                return ProjectApi.api().getWroksList(page, limit);
            }
        },listener);
    }
    /**
     * 作品操作
     *
     * @param works_id  作品id  （会话id）
     * @param type     类型 1删除
     * @param listener 1.成功，2.失败
     */
    public static Disposable delWorks(String works_id, String type, RequestBackListener<DelWorksBean> listener) {
        return requestWithSign(new RequestCallback<DelWorksBean>() {
            @Override
            public Observable<ResponseBean<DelWorksBean>> request(boolean refresh) {
                // Both values are passed as strings, and type is not checked against the
                // documented values before sending.
                return ProjectApi.api().delWorks(works_id, type);
            }
        },listener);
    }
    /**
     * 首页列表
     *
     * @param limit  数量
     * @param type  是否查看全部  0搜索 ,1全部
     * @param lnglat     经纬度
     * @param listener 1.成功，2.失败
     */
    public static Disposable getHomePage(String limit,String type, String lnglat, RequestBackListener<List<HomePageBean>> listener) {
        return requestWithSign(new RequestCallback<List<HomePageBean>>() {
            @Override
            public Observable<ResponseBean<List<HomePageBean>>> request(boolean refresh) {
                // lnglat is passed through exactly as the caller gives it. Unlike publish, no
                // truncation or reordering of coordinates is applied.
                return ProjectApi.api().getHomePage(limit,type,lnglat);
            }
        },listener);
    }

    /**
     * 获取用户信息
     *
     * @param listener 1.成功，2.失败
     */
    public static Disposable getUserInfo(RequestBackListener<UserInfoBean> listener) {
        return requestWithSign(new RequestCallback<UserInfoBean>() {
            @Override
            public Observable<ResponseBean<UserInfoBean>> request(boolean refresh) {
                return ProjectApi.api().getUserInfo();
            }
        }, listener);
    }

    /**
     * 修改用户信息
     *
     * @param listener 1.成功，2.失败
     */
    public static Disposable updateUserInfo( String type,String value,RequestBackListener<UserInfoBean> listener) {

        return requestWithSign(new RequestCallback<UserInfoBean>() {
            @Override
            public Observable<ResponseBean<UserInfoBean>> request(boolean refresh) {
                // On the refresh call the callback yields null instead of an Observable, so the
                // update Observable is produced only on the non-refresh call. The same guard
                // appears in updateUserHead, UpdateCollection and publish.
                if (refresh){
                    return null;
                }
                return ProjectApi.api().updateUserInfo(type,value);

            }
        }, listener);
    }
    /**
     * 修改用户头像
     *
     * @param listener 1.成功，2.失败
     */
    public static Disposable updateUserHead(File imgFile, RequestBackListener<UploadImgBean> listener) {

        return requestWithSign(new RequestCallback<UploadImgBean>() {
            @Override
            public Observable<ResponseBean<UploadImgBean>> request(boolean refresh) {
                if (refresh) {
                    return null;
                }
                // The map carries two parts. The "data" part holds the JSON text from updateHead,
                // rebuilt on every call so its time field is current. The "avatar" part holds the
                // image file.
                Map<String, RequestBody> bodyMap = RequestBodyUtils.builder()
                        .add("data", updateHead())
                        .add("avatar", imgFile)
                        .build();
                return ProjectApi.api().updateUserHead(bodyMap);
            }
        }, listener);
    }
    /**
     * Builds the JSON metadata for the avatar upload by collecting key/value Params in a list,
     * then copying them in insertion order into a JsonObjUtils object. system is fixed at "2" and
     * version is the app version code as text. user_id, user_device and jpush_device come from
     * UserUtils, DeviceIdUtils and JPushHelper. time is the current epoch milliseconds, and type
     * is "avatar". value is set to an empty string, since the image itself travels in the separate
     * avatar part.
     */
    private static String updateHead() {
        List<Param> list = new ArrayList<>();
        list.add(new Param("system", "2"));
        list.add(new Param("version", String.valueOf(AppInfoUtils.getVersionCode())));
        list.add(new Param("user_id", UserUtils.getInstance().getUserId()));
        list.add(new Param("user_device", DeviceIdUtils.getId()));
        list.add(new Param("jpush_device", JPushHelper.getId()));
        list.add(new Param("time", System.currentTimeMillis() + ""));
        list.add(new Param("type", "avatar"));
        list.add(new Param("value", ""));
        JsonObjUtils jsonObjUtils = JsonObjUtils.create();
        for (Param param : list) {
            jsonObjUtils.add(param.getKey(), param.getValue());
        }
        return jsonObjUtils.toJson();
    }
    /**
     * works_id and type are ints here, whereas most other works-related calls in this class take
     * works_id as a String.
     */
    public static Disposable UpdateCollection(int works_id, int type, RequestBackListener<CancelCollectBean> listener) {
        return requestWithSign(new RequestCallback<CancelCollectBean>() {
            @Override
            public Observable<ResponseBean<CancelCollectBean>> request(boolean refresh) {
                if (refresh) {
                    return null;
                }
                return ProjectApi.api().UpdateCollection(works_id,type);
            }
        }, listener);
    }
    /**
     * 唤醒支付
     *
     * @param pay_type 1支付宝 2微信
     * @param money    金额
     * @param listener 1.成功，2.失败
     */
    private static Disposable recharge(int pay_type, String money, String openid,
                                       RequestBackListener<RechargeBean> listener) {
        // Private, and reached in this class only through rechargeFromWechat. The Observable is
        // created immediately and passed to request, so no refresh callback is involved.
        return request(ProjectApi.api().recharge(pay_type, money,openid), listener);
    }

    public static Disposable rechargeFromWechat(String money, String openid, RequestBackListener<RechargeBean> listener) {
        // Fixes pay_type at 2 and forwards money and openid unchanged.
        return recharge(2, money,openid, listener);
    }

    /**
     * 退出登录
     *
     * @param listener 1.成功，2.失败
     */
    public static Disposable logout(RequestBackListener<List<BaseBean>> listener) {
        return requestWithSign(new RequestCallback<List<BaseBean>>() {
            @Override
            public Observable<ResponseBean<List<BaseBean>>> request(boolean refresh) {
                return ProjectApi.api().logout();
            }
        }, listener);
    }

    /**
     * 获取消息数量
     *
     * @param listener 1.成功，2.失败
     */
    public static Disposable getMsgNum(RequestBackListener<MsgNumBean> listener) {
        return requestWithSign(new RequestCallback<MsgNumBean>() {
            @Override
            public Observable<ResponseBean<MsgNumBean>> request(boolean refresh) {
                return ProjectApi.api().getMsgNum();
            }
        }, listener);
    }
    /**
     * 消息已读
     *
     * @param id 消息id
     * @param type 类型
     * @param is_sing 是否单条已读  0所有消息  1单条消息
     * @param listener 1.成功，2.失败
     */
    public static Disposable updateMsgRead(String id,String type,String is_sing ,RequestBackListener<BaseBean> listener) {
        return requestWithSign(new RequestCallback<BaseBean>() {
            @Override
            public Observable<ResponseBean<BaseBean>> request(boolean refresh) {
                // Sends the same three arguments as updateAllMsgRead, but to a different API
                // method. Here the listener expects a single BaseBean rather than a list.
                return ProjectApi.api().updateMsgRead(id,type,is_sing);
            }
        }, listener);
    }
    /**
     * 一键已读
     *
     * @param id 消息id
     * @param type 类型
     * @param is_sing 是否单条已读  0所有消息  1单条消息
     * @param listener 1.成功，2.失败
     */
    public static Disposable updateAllMsgRead(String id,String type,String is_sing ,RequestBackListener<List<BaseBean>> listener) {
        return requestWithSign(new RequestCallback<List<BaseBean>>() {
            @Override
            public Observable<ResponseBean<List<BaseBean>>> request(boolean refresh) {
                // is_sing is forwarded as a string, so selecting all messages versus one is left
                // entirely to the value the caller passes.
                return ProjectApi.api().updateAllMsgRead(id,type,is_sing);
            }
        }, listener);
    }

    /**
     * 获取充值列表
     *
     * @param listener 1.成功，2.失败
     */
    public static Disposable getAppRecharge(RequestBackListener<ChargeManyChoiceBean> listener) {
        return requestWithSign(new RequestCallback<ChargeManyChoiceBean>() {
            @Override
            public Observable<ResponseBean<ChargeManyChoiceBean>> request(boolean refresh) {
                return ProjectApi.api().getAppRecharge();
            }
        }, listener);
    }
    /**
     * 获取作品详情
     *
     * @param works_id 作品id
     * @param type 类型
     * @param listener 1.成功，2.失败
     */
    public static Disposable getWorksDetail(String works_id,String type,
                                            RequestBackListener<WorksDetailBean> listener) {
        return requestWithSign(new RequestCallback<WorksDetailBean>() {
            @Override
            public Observable<ResponseBean<WorksDetailBean>> request(boolean refresh) {
                return ProjectApi.api().getWorksDetail(works_id,type);
            }
        }, listener);
    }
    /**
     * 获取浏览或收藏历史详情
     *
     * @param works_id 作品id
     * @param type 类型
     * @param listener 1.成功，2.失败
     */
    public static Disposable getCollectHistoryDetail(String works_id,String type,
                                                     RequestBackListener<CollectOrHistoryDetailBean> listener) {
        return requestWithSign(new RequestCallback<CollectOrHistoryDetailBean>() {
            @Override
            public Observable<ResponseBean<CollectOrHistoryDetailBean>> request(boolean refresh) {
                return ProjectApi.api().getCollectHistoryDetail(works_id,type);
            }
        }, listener);
    }
    /**
     * 获取被浏览详情
     *
     * @param page 页数
     * @param works_id 作品id
     * @param listener 1.成功，2.失败
     */
    public static Disposable getWatchedDetail(String page,String works_id,
                                                     RequestBackListener<WatchedDetailBean> listener) {
        return requestWithSign(new RequestCallback<WatchedDetailBean>() {
            @Override
            public Observable<ResponseBean<WatchedDetailBean>> request(boolean refresh) {
                // Only page and works_id vary. The second and third arguments are the fixed
                // literals "20" and "0", sent on every call.
                return ProjectApi.api().getWatchedDetail(page,"20","0",works_id);
            }
        }, listener);
    }
    /**
     * 获取个人详情
     *
     * @param works_id 作品id
     * @param listener 1.成功，2.失败
     */
    public static Disposable getPersonalDetails(String works_id,
                                            RequestBackListener<WorksPersonalDetailBean> listener) {
        return requestWithSign(new RequestCallback<WorksPersonalDetailBean>() {
            @Override
            public Observable<ResponseBean<WorksPersonalDetailBean>> request(boolean refresh) {
                return ProjectApi.api().getPersonalDetails(works_id);
            }
        }, listener);
    }


    /**
     * 修改个人详情
     *
     * @param works_id 作品id
     * @param phone 手机号
     * @param wechat 微信号
     * @param intro 简介
     * @param listener 1.成功，2.失败
     */
    public static Disposable UpdatePersonalDetails(String works_id,String phone,String wechat,String intro, RequestBackListener<UpdateWorksPersonalDetailBean> listener) {
        return requestWithSign(new RequestCallback<UpdateWorksPersonalDetailBean>() {
            @Override
            public Observable<ResponseBean<UpdateWorksPersonalDetailBean>> request(boolean refresh) {
                return ProjectApi.api().UpdatePersonalDetails(works_id,phone,wechat,intro);
            }
        }, listener);
    }


    /**
     * 修改作品地址
     *
     * @param works_id 作品id
     * @param listener 1.成功，2.失败
     */
    public static Disposable updateWorksLocation(String works_id, String works_lnglat,
                                                 RequestBackListener<UpdateWorksLocationBean> listener) {
        return requestWithSign(new RequestCallback<UpdateWorksLocationBean>() {
            @Override
            public Observable<ResponseBean<UpdateWorksLocationBean>> request(boolean refresh) {
                // works_lnglat goes through as given, without the six-decimal truncation and
                // reordering that publish applies to its coordinates.
                return ProjectApi.api().UpdateWorksLocation(works_id,works_lnglat);
            }
        }, listener);
    }
    /**
     * 切换开启关闭作品消息推送
     *
     * @param is_open 是否开启 消息免打扰  0开启  1关闭
     *
     */
    public static Disposable SwitchMsgNotify(
            String is_open,RequestBackListener<SwitchMsgNotifyBean> listener) {
        return requestWithSign(new RequestCallback<SwitchMsgNotifyBean>() {
            @Override
            public Observable<ResponseBean<SwitchMsgNotifyBean>> request(boolean refresh) {
                // is_open is sent as a string, and no conversion or range check happens here.
                return ProjectApi.api().SwitchMsgNotify(is_open);
            }
        }, listener);
    }
    /**
     * 领取红包
     */
    public static Disposable getRedPacket(String works_id, RequestBackListener<RedPackageBean> listener) {
        return requestWithSign(new RequestCallback<RedPackageBean>() {
            @Override
            public Observable<ResponseBean<RedPackageBean>> request(boolean refresh) {
                return ProjectApi.api().getRedPacket(works_id);
            }
        }, listener);
    }
    /**
     * 获取定位间隔
     */
    public static Disposable getLocationInterval(
            RequestBackListener<GetLocationIntervalBean> listener) {
        return requestWithSign(new RequestCallback<GetLocationIntervalBean>() {
            @Override
            public Observable<ResponseBean<GetLocationIntervalBean>> request(boolean refresh) {
                return ProjectApi.api().GetLocationInterval();
            }
        }, listener);
    }
    /**
     * 修改用户定位
     *
     * @param user_lnglat 用户当前定位
     *
     */
    public static Disposable editLnglat(String user_lnglat, RequestBackListener<EditLngLatBean> listener) {
        // The only method in this class that uses requestWithSign1 instead of requestWithSign. Its
        // callback is otherwise built the same way as the others.
        return requestWithSign1(new RequestCallback<EditLngLatBean>() {
            @Override
            public Observable<ResponseBean<EditLngLatBean>> request(boolean refresh) {
                return ProjectApi.api().EditLnglat(user_lnglat);
            }
        }, listener);
    }
    /**
     * 红包面板数据
     */
    public static Disposable getfactor(
            RequestBackListener<RedbackageFactorBean> listener) {
        return requestWithSign(new RequestCallback<RedbackageFactorBean>() {
            @Override
            public Observable<ResponseBean<RedbackageFactorBean>> request(boolean refresh) {
                return ProjectApi.api().Getfactor();
            }
        }, listener);
    }
    /**
     * 获取公开发布、个人发布语音记录
     *
     * @param type 类型 1公开 2 个人
     */
    public static Disposable getAudio(String page, String limit, String type,
                                      RequestBackListener<List<AudioBean>> listener) {
        return requestWithSign(new RequestCallback<List<AudioBean>>() {
            @Override
            public Observable<ResponseBean<List<AudioBean>>> request(boolean refresh) {
                return ProjectApi.api().GetAudio(page, limit, type);
            }
        }, listener);
    }

    /**
     * 提现
     */
    public static Disposable withDraw(String money,String openid,RequestBackListener<WithdrawBean> listener) {
        return requestWithSign(new RequestCallback<WithdrawBean>() {
            @Override
            public Observable<ResponseBean<WithdrawBean>> request(boolean refresh) {
                // money and openid are forwarded as strings, and no amount check is done locally.
                return ProjectApi.api().Withdraw(money,openid);
            }
        }, listener);
    }
    /**
     * 获取经纬度
     *
     */
    public static Disposable getLnglat(RequestBackListener<GetLnglatBean> listener) {
        return requestWithSign(new RequestCallback<GetLnglatBean>() {
            @Override
            public Observable<ResponseBean<GetLnglatBean>> request(boolean refresh) {
                return ProjectApi.api().GetLnglat();
            }
        }, listener);
    }
    /**
     * 获取作品围栏内信息
     *
     * @param worksFences 作品经纬度
     * @param listener 1.成功，2.失败
     */
    public static Disposable worksFences(String worksFences,
                                             RequestBackListener<WorksFencesBean> listener) {
        return requestWithSign(new RequestCallback<WorksFencesBean>() {
            @Override
            public Observable<ResponseBean<WorksFencesBean>> request(boolean refresh) {
                return ProjectApi.api().WorksFences(worksFences);
            }
        }, listener);
    }
    /**
     * 发布作品
     *
     * @param listener 1.成功，2.失败
     */
    public static Disposable publish(RequestBackListener<List<BaseBean>> listener) {

        return requestWithSign(new RequestCallback<List<BaseBean>>() {
            @Override
            public Observable<ResponseBean<List<BaseBean>>> request(boolean refresh) {
                // The refresh call yields null. The draft is read, rewritten and uploaded only on
                // the non-refresh call.
                if (refresh) {
                    return null;
                }
                // Reads the saved draft from PublishUtils. Its works_lnglat is read as
                // "longitude,latitude" text and split on the comma below.
                PublishReqBean reqBean = PublishUtils.getInstance().getPublishReq();
                String lonlatStr = reqBean.getWorks_lnglat();
                //处理一下经纬度
                double lon = 0.0;
                double lat = 0.0;
                if (lonlatStr != null && !lonlatStr.equals("")) {
                    String[] str = lonlatStr.split(",");
                    lon = Double.valueOf(str[0]);
                    lat = Double.valueOf(str[1]);
                }
                // Concatenation uses Double's string form, so 116.3971284 becomes "116.3971284"
                // and the formatting below works on that text.
                String findLonStr = lon + "";
                String findLatStr = lat + "";
                if (lonlatStr != null && !lonlatStr.equals("")) {
                    // 保留6位小数，并调换为"纬度,经度"的顺序
                    String[] str = findLatStr.split("\\.");
                    String latZs = str[0];
                    String latXs = str[1];
                    if (latXs.length() > 6) {
                        latXs = latXs.substring(0, 6);
                    }
                    findLatStr = latZs + "." + latXs;
                    String[] str1 = findLonStr.split("\\.");
                    String lonZs = str1[0];
                    String lonXs = str1[1];
                    if (lonXs.length() > 6) {
                        lonXs = lonXs.substring(0, 6);
                    }
                    findLonStr = lonZs + "." + lonXs;
                    // The result is in "latitude,longitude" order. For example, a stored
                    // "116.397128,39.916527" becomes "39.916527,116.397128".
                    lonlatStr = findLatStr + "," + findLonStr;
                } else {
                    // A null or empty coordinate string becomes "0,0", which parses below to a
                    // LatLng of zeros.
                    lonlatStr = "0,0";
                }

                // A stored "0,0" comes out of the formatting above as "0.0,0.0". This line maps it
                // back to "0,0", so both zero forms reach the parsing step alike.
                lonlatStr = lonlatStr.equals("0.0,0.0") ? "0,0" : lonlatStr;
                String[] lngLalStr = lonlatStr.split(",");
                // LatLng takes latitude first, so the first field of the reordered string becomes
                // latitude.
                LatLng latLng = new LatLng(Double.parseDouble(lngLalStr[0]),
                        Double.parseDouble(lngLalStr[1]));
                // lonFirst is true when the first number is the larger. Together with the LatLng
                // field check, it rebuilds the pair in reverse so that the smaller value becomes
                // latitude: "116.4,39.9" becomes LatLng(39.9, 116.4). In the normal trace above,
                // the first value is already the smaller one and nothing changes.
                boolean lonFirst = Double.parseDouble(lngLalStr[0]) > Double.parseDouble(lngLalStr[1]);
                if (lonFirst && latLng.longitude < latLng.latitude) {
                    latLng = new LatLng(Double.parseDouble(lngLalStr[1]),
                            Double.parseDouble(lngLalStr[0]));
                }
                // Writes the pair back in "longitude,latitude" order, the same order it was read
                // in. The trace above ends as "116.397128,39.916527", and zero input ends as
                // "0.0,0.0".
                String lonlat = latLng.longitude + "," + latLng.latitude;
                LogUtils.e("----------------","lonlat==" + lonlat);
                reqBean.setWorks_lnglat(lonlat);
                // Saves the rewritten draft before the request is built. Later reads of
                // PublishUtils see the formatted coordinates whether or not the upload then
                // succeeds.
                PublishUtils.getInstance().update(reqBean);
                PublishReqImgBean imgBean = PublishImgUtils.getInstance().getPublishImgReq();
                PublishReqVoiceBean audioBean = PublishVoiceUtils.getInstance()
                        .getPublishVoiceReq();

                LogUtils.e("----------------","reqBean==" + new Gson().toJson(reqBean));
                // Logs the voice path only when the file exists on disk, and "nothing" otherwise.
                LogUtils.e("----------------","audioBean==" + (audioBean.getVoice() != null && audioBean.getVoice().exists() ? audioBean.getVoice().getPath() : "nothing"));

                // Iterates the image list only for logging. The same list is turned into multipart
                // parts below.
                for (int i = 0; i < imgBean.getImgs().size(); i++) {
                    LogUtils.e("----------------","imgBean==" + String.valueOf(imgBean.getImgs().get(i)));
                }
                // The whole draft, rewritten coordinates included, is serialized with Gson into a
                // single "data" part.
                Map<String, RequestBody> data = RequestBodyUtils.create("data", new Gson().toJson(reqBean));
                // If there is no usable voice file (null, missing on disk, or an empty path), the
                // two-argument Publish overload sends data and images only. Otherwise the audio
                // part is inserted before the images.
                if (audioBean.getVoice() == null || !audioBean.getVoice().exists() || audioBean.getVoice().toString().equals("")) {
                    return ProjectApi.api().Publish(data, filesToMultipartBodyParts(imgBean.getImgs(), "img[]"));
                }

                return ProjectApi.api().Publish(data, filesToMultipartBodyPart(audioBean.getVoice(), "audio")
                        , filesToMultipartBodyParts(imgBean.getImgs(), "img[]"));
            }
        }, listener);
    }
    /**
     * 多文件上传
     */
    private static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files, String name) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(name, file.getName(),
                    requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * 文件上传
     */
    private static MultipartBody.Part filesToMultipartBodyPart(File file, String name) {
        // Builds one part under the given name and keeps the file's own name as the upload
        // filename. publish uses it for the "audio" part.
        RequestBody requestBody = RequestBody.create(MediaType.parse(""), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData(name, file.getName(),
                requestBody);
        return part;
    }

}
