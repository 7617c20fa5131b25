/*
 * Packs WeChat Pay order fields into a PayReq and sends that request to WeChat through the Open
 * SDK. create only builds the request, and nothing is sent until pay is called. pay creates an
 * IWXAPI, registers it, and then sends the stored request.
 */
package com.dm.dsh.utils.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** 微信支付的辅助类
 *
 */

public class WeChatPayHelper {
    private final Context mContext;
    private final PayReq mReq;

    public static WeChatPayHelper create(Context context, String appid, String partnerId, String prepayId, String nonceStr, int timeStamp, String packageValue, String sign) {
        return new WeChatPayHelper(context, appid, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign);
    }

    private WeChatPayHelper(Context context, String appid, String partnerId, String prepayId, String nonceStr, int timeStamp, String packageValue, String sign) {
        mContext = context;
        mReq = new PayReq();
        mReq.appId = appid;
        mReq.partnerId = partnerId;
        mReq.prepayId = prepayId;
        mReq.nonceStr = nonceStr;
        // PayReq takes the timestamp as a string, so the int is written in decimal; for example,
        // 1700000000 becomes "1700000000".
        mReq.timeStamp = "" + timeStamp;
        mReq.packageValue = packageValue;
        mReq.sign = sign;
    }

    public void pay() {
        String wechatAppID = "YOUR_WECHAT_APP_ID";
        // The true argument asks the SDK to check the signature, and the app is registered before
        // the request is sent.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, wechatAppID, true);
        iwxapi.registerApp(wechatAppID);
        iwxapi.sendReq(mReq);
    }
}
