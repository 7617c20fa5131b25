/*
 * Listener for CallBackMsgNotifyUtils; JPushReceiver calls Send with "1" for each custom push
 * message.
 */
package com.dm.dsh.utils.callback;

public interface ValueInterfaceMsgNotify {
    void Send(String number);
}
