package com.dm.dsh.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's events: each one is built and then sent with post() on the default bus.
 */
public abstract class BaseEvent {

    public void post() {
        EventBus.getDefault().post(this);
    }
}
