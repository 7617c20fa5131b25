package com.dm.dsh.eventbus;

/**
 * Sent after the stored fence maximum and platform person count were replaced.
 */
public class PublishElemaxUpdateEvent extends BaseEvent {
}
