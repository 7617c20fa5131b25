package com.dm.dsh.eventbus;

/**
 * Sent after the draft's voice and music were replaced.
 */
public class PublishVoiceUpdateEvent extends BaseEvent {
}
