package com.bytedance.sdk.dp.example;

/** The example host's network, token and log jobs (issue 3); each static method is a job. */
final class NetJobs {

    private NetJobs() {
    }
}
