package com.dm.dsh.eventbus;

/**
 * Sent after RepErrorUtils has stored a new last response.
 */
public class ResponseErrorUpdateEvent extends BaseEvent {
}
