/*
 * Stand-in for the video engine's resolution choice.
 */
package com.ss.ttvideoengine;

public enum Resolution {
    SuperHigh
}
