/*
 * Holds at most one static ValueInterfaceMsgNotify listener and passes strings on to it.
 * setCallBack replaces the previous listener, and doCallBackMethod is a no-op while none is set.
 */
package com.dm.dsh.utils.callback;

/**
 * 消息通知回调
 *
 */
public class CallBackMsgNotifyUtils {
    private static ValueInterfaceMsgNotify zw_valueInterface;

    /**
     *  设置callback
     * @param f_callback 回调借口
     */
    @SuppressWarnings("unused")
    public static void setCallBack(ValueInterfaceMsgNotify f_callback){
        zw_valueInterface = f_callback;
    }

    /**
     *  执行回调方法
     */
    public static void doCallBackMethod(String str){
        if(zw_valueInterface!=null){
            zw_valueInterface.Send(str);
        }
    }
}
