/*
 * Stand-in for the preload module's player state source.
 */
package com.bytedance.vcloud.preload;

public interface IMediaLoadStateSupplier {
    String getCurrentPlaySourceId();
}
