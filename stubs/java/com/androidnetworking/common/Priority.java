// Stand-in for Fast Android Networking's Priority (not served by any registry): the constants
// the app passes; the stand-in runs every request alike.
package com.androidnetworking.common;

public enum Priority {
    MEDIUM,
    HIGH
}
