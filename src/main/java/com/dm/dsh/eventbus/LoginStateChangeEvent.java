package com.dm.dsh.eventbus;

/**
 * Sent after the user has signed in or out.
 */
public class LoginStateChangeEvent extends BaseEvent {
}
