/*
 * Stand-in for the network speed predictor's result (only used as a type).
 */
package com.bytedance.vcloud.networkpredictor;

public class SpeedPredictorResult {
}
