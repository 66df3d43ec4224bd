package com.bytedance.sdk.dp.example;

/** The example host's grid, double feed, author page, home page and profile jobs (issue 8); each static method is a job. */
final class GridJobs {

    private GridJobs() {
    }
}
