package com.bytedance.sdk.dp.example;

/** The example host's draw video feed and player jobs (issue 4); each static method is a job. */
final class DrawJobs {

    private DrawJobs() {
    }
}
