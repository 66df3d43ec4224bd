package com.bytedance.sdk.dp.example;

/** The example host's news jobs (issue 7); each static method is a job. */
final class NewsJobs {

    private NewsJobs() {
    }
}
