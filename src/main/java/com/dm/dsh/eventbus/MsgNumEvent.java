package com.dm.dsh.eventbus;

import com.dm.dsh.mvp.module.bean.MsgNumBean;

/**
 * Carries the user's message count; a null count means it could not be had.
 */
public class MsgNumEvent extends BaseEvent {
    private MsgNumBean msgNumBean;

    public MsgNumEvent(MsgNumBean msgNumBean) {
        this.msgNumBean = msgNumBean;
    }

    public MsgNumBean getMsgNumBean() {
        return msgNumBean;
    }
}
