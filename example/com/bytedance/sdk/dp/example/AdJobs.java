package com.bytedance.sdk.dp.example;

/** The example host's ads in the feeds (issue 6); each static method is a job. */
final class AdJobs {

    private AdJobs() {
    }
}
