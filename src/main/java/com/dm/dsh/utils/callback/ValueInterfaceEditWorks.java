/*
 * Single-method listener that CallBackEditWorksUtils calls with the string given to
 * doCallBackMethod.
 */
package com.dm.dsh.utils.callback;

public interface ValueInterfaceEditWorks {
    void Send(String str);
}
