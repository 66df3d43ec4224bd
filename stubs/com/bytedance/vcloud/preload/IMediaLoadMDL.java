/*
 * Stand-in for the preload module's media data loader handle (only used as a type).
 */
package com.bytedance.vcloud.preload;

public interface IMediaLoadMDL {
}
