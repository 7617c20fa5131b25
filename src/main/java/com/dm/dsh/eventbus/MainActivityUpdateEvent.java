package com.dm.dsh.eventbus;

/**
 * Sent after MainActivityUtils has stored a new main screen state.
 */
public class MainActivityUpdateEvent extends BaseEvent {
}
