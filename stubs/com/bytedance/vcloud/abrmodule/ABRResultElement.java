/*
 * Stand-in for the adaptive-bitrate module's result entry (only used as a type).
 */
package com.bytedance.vcloud.abrmodule;

public class ABRResultElement {
}
