/*
 * Stand-in for com.baidu.location.LocationClient of the Baidu location SDK (a location service with a
 * native core, not served). The app only declares fields of this type and never calls it.
 */
package com.baidu.location;

/**
 * Empty here; the SDK class has start, stop and listeners.
 */
public class LocationClient {
}
