/*
 * Checks the feed API at two levels: a live request made through HostCalls.feed against the test
 * server, and FeedApi.parseFeedItem on a hand-written JSON item. HostCalls.feed returns an array
 * whose first slot holds the parsed response and whose second holds an error code; the HTTP error
 * test reads both. That test points LogConfig's host at a bad path and restores it in finally,
 * because every later request uses the same host.
 */
package com.bytedance.sdk.dp.proguard.comment;

import com.bytedance.sdk.dp.HostCalls;
import com.bytedance.sdk.dp.TestHost;
import com.bytedance.sdk.dp.proguard.log.LogConfig;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedApiTest {

    @Test
    public void theFeedRequestGetsAPageOfTheCategory() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        // The request is built with a category, a scene and the "open" action, and the test
        // expects one full page of that category back.
        Object[] result = HostCalls.feed(RequestBuilder.create().setCategory("hotsoon_video").setScene("test").action("open"));
        FeedResponse response = (FeedResponse) result[0];
        assertEquals(6, response.getItems().size());
        assertTrue(response.hasMore());
        for (FeedItem item : response.getItems()) {
            assertTrue(item.isVideo());
            assertEquals("hotsoon_video", item.getCategoryServer());
        }
        // Besides the items, a successful request is expected to leave ad rules stored in
        // AdRuleSettings for the requested category.
        assertNotNull(AdRuleSettings.getInstance().getRules("hotsoon_video"));
    }

    @Test
    public void anHttpErrorReachesOnError() throws Exception {
        TestHost.initDp(TestHost.CONFIG);
        String host = LogConfig.INSTANCE.getHost();
        // Appending "/gone" keeps the same server but gives an unknown path, which the test
        // expects to answer with HTTP 404 rather than fail to connect.
        LogConfig.INSTANCE.setHost(host + "/gone");
        Object[] result;
        try {
            result = HostCalls.feed(RequestBuilder.create().setCategory("hotsoon_video"));
        } finally {
            LogConfig.INSTANCE.setHost(host);
        }
        // On an HTTP error the first slot is null and the second carries the status code.
        assertNull(result[0]);
        assertEquals(404, result[1]);
    }

    @Test
    public void anItemWithAVideoAUserAndImagesIsParsed() throws Exception {
        FeedItem item = FeedApi.parseFeedItem(new JSONObject("{\"group_id\":\"71\",\"title\":\"Harbour\","
                + "\"has_video\":true,\"cell_type\":49,\"category_name\":\"hotsoon_video\","
                + "\"user_info\":{\"user_id\":\"1001\",\"name\":\"Lena\",\"follow\":true,\"follower_count\":12},"
                + "\"video_model\":{\"video_id\":\"v71\",\"video_duration\":15.5},"
                + "\"video_detail\":{\"video_id\":\"v71\",\"video_list\":[{\"main_url\":\"http://v/71.mp4\",\"vwidth\":720}]},"
                + "\"cover_image_list\":[{\"url\":\"http://i/1.png\",\"width\":180,\"url_list\":[{\"url\":\"http://i/1b.png\"}]},"
                + "{\"url\":\"http://i/2.png\"}]}"));

        // group_id is a JSON string yet reads back as a long. With no item id field in the JSON,
        // the item id still reads 71, the same as the group id.
        assertEquals(71L, item.getGroupId());
        assertEquals(71L, item.getItemId());
        assertTrue(item.isVideo());
        assertTrue(item.isDrawItem());
        assertEquals("v71", item.getVideoModel().getVideoId());
        assertEquals("http://v/71.mp4", item.getVideoDetail().getUrls().get(0).getMainUrl());
        assertEquals(720, item.getVideoDetail().getUrls().get(0).getWidth());
        assertEquals("Lena", item.getAuthor().getName());
        assertEquals("1001", item.getAuthor().getUserId());
        assertTrue(item.getAuthor().isFollowed());
        assertEquals(2, item.getCoverList().size());
        // The cover URL comes from the first cover's top-level url, while the cover image's URL
        // list comes from that cover's url_list, so the two differ here: 1.png against 1b.png.
        assertEquals("http://i/1.png", item.getCoverUrl());
        assertEquals("http://i/1b.png", item.getCoverImage().getUrls().get(0));
    }
}
