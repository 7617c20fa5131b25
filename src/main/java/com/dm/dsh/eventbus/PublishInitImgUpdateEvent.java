package com.dm.dsh.eventbus;

/**
 * Sent after the draft's first picked pictures were replaced.
 */
public class PublishInitImgUpdateEvent extends BaseEvent {
}
