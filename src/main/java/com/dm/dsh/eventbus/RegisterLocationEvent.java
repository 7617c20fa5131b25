package com.dm.dsh.eventbus;

/**
 * Sent when a sign-in needs the user's location; it carries the fix when there is one.
 */
public class RegisterLocationEvent extends BaseEvent {
    private String longitude;
    private String latitude;

    public RegisterLocationEvent() {
    }

    public RegisterLocationEvent(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
