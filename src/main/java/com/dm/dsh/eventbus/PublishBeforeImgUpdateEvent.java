package com.dm.dsh.eventbus;

/**
 * Sent after the draft's pictures before editing were replaced.
 */
public class PublishBeforeImgUpdateEvent extends BaseEvent {
}
