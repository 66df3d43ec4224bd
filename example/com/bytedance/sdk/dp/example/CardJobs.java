package com.bytedance.sdk.dp.example;

/** The example host's card and native data jobs (issue 10); each static method is a job. */
final class CardJobs {

    private CardJobs() {
    }
}
