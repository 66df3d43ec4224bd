package com.bytedance.sdk.dp.example;

/** The example host's live jobs (issue 9); each static method is a job. */
final class LiveJobs {

    private LiveJobs() {
    }
}
