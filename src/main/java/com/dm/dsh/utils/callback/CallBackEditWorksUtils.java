/*
 * Holds at most one static ValueInterfaceEditWorks listener and passes strings on to it.
 * setCallBack replaces any earlier listener, and doCallBackMethod does nothing while no listener
 * is set.
 */
package com.dm.dsh.utils.callback;

/**编辑作品状态通知回调
 *
 */
public class CallBackEditWorksUtils {
    private static ValueInterfaceEditWorks zw_valueInterface;

    /**
     *  设置callback
     * @param f_callback 回调借口
     */
    @SuppressWarnings("unused")
    public static void setCallBack(ValueInterfaceEditWorks f_callback){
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
