package com.dm.dsh.eventbus;

/**
 * Sent after the publish draft was replaced.
 */
public class PublishUpdateEvent extends BaseEvent {
}
