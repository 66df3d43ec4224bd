package com.bytedance.sdk.dp.example;

/** The example host's what the draw feed opens: comments, episode dialog, browser, search, report (issue 5); each static method is a job. */
final class PageJobs {

    private PageJobs() {
    }
}
