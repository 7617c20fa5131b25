package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK: a forward geocode's answer. No forward geocode is made here.
 */
public class GeocodeResult {
}
