package com.dm.dsh.eventbus;

/**
 * Sent after the draft's edited pictures were replaced.
 */
public class PublishImgUpdateEvent extends BaseEvent {
}
