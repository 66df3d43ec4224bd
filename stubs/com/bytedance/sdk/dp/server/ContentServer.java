/*
 * Stand-in for the SDK's content backend: the token, feed, item action, relation, comment,
 * profile, report and log service behind ApiUrls, plus the images and pages its answers point
 * at. A small HTTP server on a free local port (com.sun.net.httpserver from the JDK); its items
 * come from content_server.json beside this class, and what the user does (digg, favour, follow,
 * block, comment, dislike, report, log upload) is kept in memory while it runs.
 */
package com.bytedance.sdk.dp.server;

import com.bytedance.sdk.dp.utils.AesUtils;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Start it with {@link #start()}, point the SDK at {@link #getBaseUrl()}
 * (LogConfig.INSTANCE.setHost) and {@link #stop()} it at the end.
 */
public final class ContentServer {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /** Keys of the data file's items and users that are not part of the wire form. */
    private static final String[] DATA_ONLY_KEYS = {"user_id", "cover_colors", "comments", "content", "color", "following"};
    private static final Pattern IMAGE = Pattern.compile("/image/(\\d{1,4})x(\\d{1,4})/([0-9a-fA-F]{6})\\.png");
    private static final Pattern ARTICLE_PAGE = Pattern.compile("/article/(\\d+)/?");
    private static final Pattern COMMENT_PAGE = Pattern.compile("/a(\\d+)/comment/?");
    private static final Pattern REPLY_PAGE = Pattern.compile("/a(\\d+)/comment/(\\d+)/?");
    private static final Pattern RING_PAGE = Pattern.compile("/ring/(\\d+)/?");
    private static final Pattern SHORT_LINK = Pattern.compile("/s/([0-9a-z]+)");
    /** The draw feed, where a mix entry of the author page plays. */
    private static final String MIX_CATEGORY = "hotsoon_video_detail_draw";

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;

    private final JSONObject data;
    private final int pageSize;
    private final JSONObject viewer;
    private final List<JSONObject> items = new ArrayList<>();
    private final Map<Long, JSONObject> itemsById = new HashMap<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();

    // What the user did while the server runs.
    private final Map<Long, Integer> diggCounts = new HashMap<>();
    private final Set<Long> digged = new LinkedHashSet<>();
    private final Set<Long> favoured = new LinkedHashSet<>();
    private final Set<String> followed = new LinkedHashSet<>();
    private final Set<String> blocked = new LinkedHashSet<>();
    private final Set<Long> disliked = new LinkedHashSet<>();
    private final Map<Long, List<JSONObject>> comments = new HashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final List<Map<String, String>> logs = new ArrayList<>();
    private final Map<String, String> shortLinks = new HashMap<>();
    private final Map<String, Integer> feedPositions = new HashMap<>();
    private final Map<String, Integer> requestCounts = new HashMap<>();
    /**
     * One counter feeds request ids, token suffixes, ad group ids, comment ids and short-link
     * codes. Starting from the clock keeps the ids of one run apart from those of a run just
     * before it.
     */
    private long nextId = System.currentTimeMillis();
    private int tokenErrors;
    private final Map<String, Integer> feedErrors = new HashMap<>();

    private ContentServer(JSONObject data) throws IOException, JSONException {
        this.data = data;
        pageSize = data.optInt("page_size", 6);
        viewer = data.getJSONObject("viewer");
        JSONArray userArray = data.getJSONArray("users");
        for (int i = 0; i < userArray.length(); i++) {
            JSONObject user = userArray.getJSONObject(i);
            users.put(user.getString("user_id"), user);
        }
        JSONArray itemArray = data.getJSONArray("items");
        for (int i = 0; i < itemArray.length(); i++) {
            JSONObject item = itemArray.getJSONObject(i);
            long groupId = item.getLong("group_id");
            items.add(item);
            itemsById.put(groupId, item);
            diggCounts.put(groupId, item.optInt("digg_count"));
            List<JSONObject> list = new ArrayList<>();
            JSONArray commentArray = item.optJSONArray("comments");
            for (int j = 0; commentArray != null && j < commentArray.length(); j++) {
                list.add(commentArray.getJSONObject(j));
            }
            comments.put(groupId, list);
        }
        // The feeds hand out the newest first.
        Collections.sort(items, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.optLong("behot_time"), a.optLong("behot_time"));
            }
        });

        // Port 0 lets the system pick a free port. The daemon threads do not keep the JVM alive if
        // stop() is never called.
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "content-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (Throwable e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        String host = loopback.getHostAddress();
        baseUrl = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getAddress().getPort();
    }

    /** Loads content_server.json from the class path and starts on a free loopback port. */
    public static ContentServer start() throws IOException {
        InputStream in = ContentServer.class.getResourceAsStream("content_server.json");
        if (in == null) {
            throw new IOException("content_server.json is not on the class path");
        }
        try {
            ContentServer contentServer = new ContentServer(new JSONObject(new String(readAll(in), UTF_8)));
            contentServer.server.start();
            return contentServer;
        } catch (JSONException e) {
            throw new IOException("bad content_server.json", e);
        } finally {
            in.close();
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** E.g. http://127.0.0.1:41234, the value for LogConfig.INSTANCE.setHost. */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** The log lines that arrived on the user action log path: tag, event and json of each. */
    public synchronized List<Map<String, String>> getReceivedLogs() {
        return new ArrayList<>(logs);
    }

    /** The reports that arrived on the feedback path, with all their fields. */
    public synchronized List<Map<String, String>> getReports() {
        return new ArrayList<>(reports);
    }

    /** The comments an item has now: id, text, user_id and create_time of each, oldest first. */
    public synchronized List<JSONObject> getComments(long groupId) {
        List<JSONObject> list = comments.get(groupId);
        return list == null ? new ArrayList<JSONObject>() : new ArrayList<>(list);
    }

    /** How many requests arrived on a path (as sent, e.g. "/access_token/register/wap/v4/"). */
    public synchronized int getRequestCount(String path) {
        Integer count = requestCounts.get(path);
        return count == null ? 0 : count;
    }

    /** The next {@code times} token requests answer ret 1 (the code the SDK retries once). */
    public synchronized void failTokenRequests(int times) {
        tokenErrors = times;
    }

    /**
     * The next {@code times} feed requests (the /data/stream/ feeds) of the category answer ret 1;
     * a null category means requests of any category.
     */
    public synchronized void failFeedRequests(String category, int times) {
        feedErrors.put(category, times);
    }

    /**
     * The content API that a partner's own server calls with the string its app got from
     * getApiParams ("NN" + "00" + key + partner + time written, then the Base64 AES form). The
     * string must name the configured partner and be at most api_params_valid_seconds old. The
     * answer is the next page of the scene's items, each one encoded the same way for the app's
     * enterByApi, with from_user_id/from_user_type and an expiry time api_data_expires_in ahead.
     */
    public synchronized List<String> apiItems(String apiParams) throws JSONException {
        // The head holds "00", a 6-character key, the partner and a 10-digit time. With a
        // 6-character partner the head is 2+6+6+10 = 24 characters, so the string starts "24".
        int length = Integer.parseInt(apiParams.substring(0, 2));
        String head = apiParams.substring(2, 2 + length);
        String key = head.substring(2, 8);
        long written = Long.parseLong(head.substring(head.length() - 10));
        String form = new String(AesUtils.decrypt(Base64.getMimeDecoder().decode(apiParams.substring(2 + length)), key), UTF_8);
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            p.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        long now = System.currentTimeMillis() / 1000L;
        if (!head.substring(8, head.length() - 10).equals(p.get("partner"))
                || now - written > data.optLong("api_params_valid_seconds", 600)) {
            throw new IllegalArgumentException("api params refused: " + head);
        }
        if (!p.containsKey("category") || "null".equals(p.get("category"))) {
            p.put("category", p.get("scene"));
        }
        // The "/api/" path gives these pages their own feed position, apart from the app's own
        // feeds.
        JSONArray page = feed("/api/" + p.get("scene"), p).getJSONArray("data");
        String expiry = String.valueOf(now + data.optLong("api_data_expires_in", 3600));
        String encodedHead = "00" + key + p.get("partner") + expiry;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < page.length(); i++) {
            JSONObject item = page.getJSONObject(i).put("from_user_id", viewer.optString("user_id"))
                    .put("from_user_type", 1);
            byte[] encrypted = AesUtils.encrypt(item.toString().getBytes(UTF_8), DigestUtils.keyBytes(key));
            out.add(encodedHead.length() + encodedHead + Base64.getEncoder().encodeToString(encrypted));
        }
        return out;
    }

    // ---- dispatch ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params;
        synchronized (this) {
            Integer count = requestCounts.get(path);
            requestCounts.put(path, count == null ? 1 : count + 1);
        }
        try {
            params = readParams(exchange);
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", ("cannot decode the request: " + e).getBytes(UTF_8));
            return;
        }
        // A trailing slash is dropped only for the API lookup, so "/sdk/feature/v1/" and
        // "/sdk/feature/v1" get the same answer. requestCounts still counts them under the path as
        // sent, and the root path "/" is kept whole.
        String key = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        JSONObject answer;
        try {
            synchronized (this) {
                // All the in-memory state is read and changed only under this object's lock, by
                // the handler threads and the public getters alike.
                answer = answer(key, params);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (answer != null) {
            exchange.getResponseHeaders().set("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(UTF_8));
            return;
        }
        Matcher m;
        if ((m = IMAGE.matcher(path)).matches()) {
            int width = Integer.parseInt(m.group(1));
            int height = Integer.parseInt(m.group(2));
            if (width > 0 && height > 0) {
                send(exchange, 200, "image/png", png(width, height, Integer.parseInt(m.group(3), 16)));
                return;
            }
        } else if ((m = ARTICLE_PAGE.matcher(path)).matches() || (m = COMMENT_PAGE.matcher(path)).matches()) {
            String html;
            synchronized (this) {
                html = page(Long.parseLong(m.group(1)), m.pattern() == COMMENT_PAGE);
            }
            if (html != null) {
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(UTF_8));
                return;
            }
        } else if ((m = REPLY_PAGE.matcher(path)).matches() || path.equals("/search") || path.equals("/search/")) {
            String html;
            synchronized (this) {
                // When the search path matched, m still holds the reply matcher, which did not
                // match, so this chooses the search page.
                html = m.matches() ? replyPage(Long.parseLong(m.group(1)), Long.parseLong(m.group(2)))
                        : searchPage(params.get("keyword"));
            }
            if (html != null) {
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(UTF_8));
                return;
            }
        } else if ((m = RING_PAGE.matcher(path)).matches()) {
            String html;
            synchronized (this) {
                html = ringPage(m.group(1));
            }
            if (html != null) {
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(UTF_8));
                return;
            }
        } else if ((m = SHORT_LINK.matcher(path)).matches()) {
            String target;
            synchronized (this) {
                target = shortLinks.get(m.group(1));
            }
            if (target != null) {
                exchange.getResponseHeaders().set("Location", target);
                send(exchange, 302, "text/plain", new byte[0]);
                return;
            }
        }
        send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(UTF_8));
    }

    /** The JSON answer of an API path, or null when the path is none of them. */
    private JSONObject answer(String path, Map<String, String> p) throws JSONException {
        switch (path) {
            case "/access_token/register/wap/v4":
                return token();
            case "/sdk/feature/v1":
                return new JSONObject().put("ret", 0).put("msg", "success").put("req_id", requestId())
                        .put("update_time", System.currentTimeMillis() / 1000L)
                        .put("features", data.optJSONObject("features"));
            case "/data/stream/v3":
            case "/data/stream/non_personal/v3":
            case "/data/stream/basic/v3":
            case "/data/stream/custom_tab/v3":
                return feed(path, p);
            case "/data/stream/related/v3":
                return related(p);
            case "/data/stream/user/video/list/v3":
                return userMixes(p);
            case "/data/video/model/v1":
                return videoModel(p);
            case "/data/stream/item_action/v1":
                return itemAction(p);
            case "/relation/sdk/action/follow/v3":
                return follow(p, true);
            case "/relation/sdk/action/unfollow/v3":
                return follow(p, false);
            case "/relation/sdk/action/block/v1":
                return block(p, true);
            case "/relation/sdk/action/unblock/v1":
                return block(p, false);
            case "/relation/sdk/list/following/v1":
                return followingList(p);
            case "/comment/sdk/create/v1":
                return createComment(p);
            case "/comment/sdk/delete/v1":
                return deleteComment(p);
            case "/data/stream/user/tab/v3":
                return ok().put("avator", image(viewer.optString("color"), 64, 64))
                        .put("bg_pic", image(viewer.optString("color"), 320, 160))
                        .put("name", viewer.optString("name"))
                        .put("total_digg_count", digged.size())
                        .put("total_following_count", followed.size());
            case "/feedback/report/commit":
                reports.add(p);
                return ok();
            case "/user/action/log/sdk/v1":
                return actionLog(p);
            case "/shorten":
                return shorten(p);
            case "/data/stream/user/sdk/like/list/v3":
                return likeList(p);
            case "/data/stream/article/search_suggest_words/v2":
                return searchWords(p);
            case "/data/stream/sdk/batch_unlike/v3":
                return ok().put("data", new JSONObject().put("count", disliked.size())
                        .put("payload", new JSONArray(disliked).toString()));
            case "/data/stream/sdk/switch/v1":
                return ok().put("data", new JSONObject().put("is_fake", data.optBoolean("is_fake")));
            default:
                return null;
        }
    }

    // ---- token ----

    private JSONObject token() throws JSONException {
        if (tokenErrors > 0) {
            tokenErrors--;
            return error(1, "token service busy, try again");
        }
        return ok().put("data", new JSONObject()
                .put("access_token", "tk" + Long.toHexString(++nextId) + Long.toHexString(System.nanoTime()))
                .put("expires_in", data.optLong("token_expires_in", 2592000L))
                .put("user_id", viewer.optString("user_id"))
                .put("user_type", 1));
    }

    // ---- feeds ----

    /**
     * A page of the category's items. The page starts at offset (inner feed) or cursor (custom
     * tab) when the request has one; the plain feeds carry neither, so the server keeps each
     * device's place in each category: "open" starts over, any but "loadmore" after the end
     * starts over, the rest go on. group_ids asks for those items only.
     */
    private JSONObject feed(String path, Map<String, String> p) throws JSONException {
        String category = p.get("category");
        // The category's own count comes first. Only when it has none left does the null entry
        // apply. With failFeedRequests(null, 2), a "video" request finds no "video" entry and
        // takes the null entry, which drops to 1.
        String failing = feedErrors.containsKey(category) && feedErrors.get(category) > 0 ? category : null;
        Integer errors = feedErrors.get(failing);
        if (errors != null && errors > 0) {
            feedErrors.put(failing, errors - 1);
            return error(1, "feed service busy, try again");
        }
        JSONObject cat = category(category);
        String groupIds = p.get("group_ids");
        if (groupIds != null && groupIds.length() > 0) {
            JSONArray array = new JSONArray();
            for (String id : groupIds.split(",")) {
                JSONObject item = itemsById.get(parseLong(id.trim(), -1));
                if (item != null) {
                    array.put(wire(item, category));
                }
            }
            return feedAnswer(array, false, array.length(), 0, cat);
        }
        List<JSONObject> pool = new ArrayList<>();
        for (JSONObject item : items) {
            if (inCategory(item, cat) && !disliked.contains(item.optLong("group_id"))
                    && !blocked.contains(item.optString("user_id"))) {
                pool.add(item);
            }
        }
        // A feed opened on an episode of a mix (root_gid) is that mix in episode order; without an
        // offset it goes on after that episode.
        JSONObject root = itemsById.get(parseLong(p.get("root_gid"), -1));
        final JSONObject mix = root == null ? null : root.optJSONObject("aweme_mix_info");
        if (mix != null) {
            pool.clear();
            for (JSONObject item : items) {
                JSONObject itemMix = item.optJSONObject("aweme_mix_info");
                if (itemMix != null && itemMix.optLong("mix_id") == mix.optLong("mix_id")
                        && !disliked.contains(item.optLong("group_id"))) {
                    pool.add(item);
                }
            }
            Collections.sort(pool, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Integer.compare(a.optInt("mix_idx"), b.optInt("mix_idx"));
                }
            });
        }
        // A count that is missing, unparsable, zero or negative falls back to page_size, which is
        // 6 when the data file has none.
        int count = (int) parseLong(p.get("count"), pageSize);
        if (count <= 0) {
            count = pageSize;
        }
        // The place is per feed path, category and device uuid, and per root_gid inside a mix.
        // Each device therefore keeps its own position in each feed.
        String place = path + "|" + category + "|" + p.get("uuid") + (mix == null ? "" : "|" + p.get("root_gid"));
        int offset;
        if (p.containsKey("offset")) {
            offset = (int) parseLong(p.get("offset"), 0);
        } else if (p.containsKey("cursor")) {
            offset = (int) parseLong(p.get("cursor"), 0);
        } else {
            String requestType = p.get("request_type");
            Integer last = feedPositions.get(place);
            // With 10 items and pages of 6, the first request gives items 0 to 5 and stores 6. A
            // "refresh" then gives 6 to 9 and stores 10. The next request that is not "loadmore"
            // sees 10 >= 10 and starts over at 0. A "loadmore" at 10 gets an empty page with
            // has_more false.
            offset = last == null || "open".equals(requestType) ? (mix == null ? 0 : pool.indexOf(root) + 1) : last;
            if (offset >= pool.size() && !"loadmore".equals(requestType)) {
                offset = 0;
            }
        }
        offset = Math.max(0, Math.min(offset, pool.size()));
        int end = Math.min(offset + count, pool.size());
        // Requests that name their own offset or cursor leave the stored position as it was.
        if (!p.containsKey("offset") && !p.containsKey("cursor")) {
            feedPositions.put(place, end);
        }
        JSONArray array = new JSONArray();
        for (int i = offset; i < end; i++) {
            array.put(wire(pool.get(i), category));
        }
        // Ads go only into feeds that ask for them (union_ad_req) and whose category has ads.
        String adRequest = p.get("union_ad_req");
        if (adRequest != null && adRequest.length() > 0 && !cat.optBoolean("ad_free") && mix == null) {
            array = withAds(array, settings(cat));
        }
        return feedAnswer(array, end < pool.size(), pool.size(), end, cat);
    }

    /** The author feed: visited_uid's videos (all videos when it names no known user). */
    private JSONObject related(Map<String, String> p) throws JSONException {
        String userId = p.get("visited_uid");
        boolean known = userId != null && users.containsKey(userId);
        List<JSONObject> pool = new ArrayList<>();
        for (JSONObject item : items) {
            if (item.has("video_model") && (!known || userId.equals(item.optString("user_id")))) {
                pool.add(item);
            }
        }
        return page(pool, p.get("category"), (int) parseLong(p.get("offset"), 0), pageSize);
    }

    /**
     * A user's mixes, one entry each in mix_id order: the mix name, the feed item that opens it
     * (its first episode, with its cell type) and the draw category it plays in; paged by
     * offset/count.
     */
    private JSONObject userMixes(Map<String, String> p) throws JSONException {
        Map<Long, JSONObject> first = new TreeMap<>();
        for (JSONObject item : items) {
            JSONObject mix = item.optJSONObject("aweme_mix_info");
            if (mix != null && item.optString("user_id").equals(p.get("user_id"))
                    && (!first.containsKey(mix.optLong("mix_id")) || item.optInt("mix_idx") < first.get(mix.optLong("mix_id")).optInt("mix_idx"))) {
                first.put(mix.optLong("mix_id"), item);
            }
        }
        List<JSONObject> mixes = new ArrayList<>(first.values());
        int offset = Math.max(0, Math.min((int) parseLong(p.get("offset"), 0), mixes.size()));
        int end = Math.min(offset + Math.max((int) parseLong(p.get("count"), pageSize), 1), mixes.size());
        JSONArray array = new JSONArray();
        for (int i = offset; i < end; i++) {
            JSONObject episode = mixes.get(i);
            array.put(new JSONObject().put("title", episode.getJSONObject("aweme_mix_info").optString("mix_name"))
                    .put("feed_id", episode.optLong("group_id"))
                    .put("feed_type", wire(episode, MIX_CATEGORY).optInt("cell_type"))
                    .put("category", MIX_CATEGORY));
        }
        return ok().put("offset", end).put("total", mixes.size()).put("has_more", end < mixes.size()).put("data", array);
    }

    /** The items this user digged, the latest first, paged by cursor. */
    private JSONObject likeList(Map<String, String> p) throws JSONException {
        List<JSONObject> pool = new ArrayList<>();
        for (Long groupId : digged) {
            // Inserting at the front reverses the set's order. Set order is digg order, and a
            // re-digg after an undigg moves the item to the end, so the most recent digg comes
            // first.
            pool.add(0, itemsById.get(groupId));
        }
        return page(pool, p.get("category"), (int) parseLong(p.get("cursor"), 0), pageSize);
    }

    /** Related reading for an item: up to three others of its tag, with their search words. */
    private JSONObject searchWords(Map<String, String> p) throws JSONException {
        long groupId = parseLong(p.get("group_id"), -1);
        JSONObject source = itemsById.get(groupId);
        JSONArray array = new JSONArray();
        for (JSONObject item : items) {
            if (array.length() < 3 && item.optLong("group_id") != groupId && source != null
                    && item.optString("tag").equals(source.optString("tag"))) {
                array.put(wire(item, p.get("category")));
            }
        }
        return feedAnswer(array, false, array.length(), 0, category(p.get("category")));
    }

    private JSONObject videoModel(Map<String, String> p) throws JSONException {
        String videoId = p.get("video_id");
        for (JSONObject item : items) {
            if (videoId != null && videoId.equals(item.optString("video_id"))) {
                return ok().put("video_model", item.getJSONObject("video_model"));
            }
        }
        return error(4, "video not found");
    }

    private JSONObject page(List<JSONObject> pool, String category, int offset, int count) throws JSONException {
        offset = Math.max(0, Math.min(offset, pool.size()));
        int end = Math.min(offset + count, pool.size());
        JSONArray array = new JSONArray();
        for (int i = offset; i < end; i++) {
            // Each item names, counted from 1, the place that the page after it starts at.
            array.put(wire(pool.get(i), category).put("offset", i + 2));
        }
        return feedAnswer(array, end < pool.size(), pool.size(), end, category(category));
    }

    private JSONObject feedAnswer(JSONArray array, boolean hasMore, int total, int cursor, JSONObject cat)
            throws JSONException {
        return ok().put("has_more", hasMore).put("video_count", total).put("cursor", cursor)
                .put("data", array).put("ad_settings", settings(cat));
    }

    /** The data file's category, or kind "all" for a category it does not name. */
    private JSONObject category(String category) throws JSONException {
        JSONObject cat = category == null ? null : data.getJSONObject("categories").optJSONObject(category);
        return cat != null ? cat : new JSONObject().put("kind", "all");
    }

    private static boolean inCategory(JSONObject item, JSONObject cat) {
        String kind = cat.optString("kind", "all");
        // Live rooms go to the live feeds ("live") and to the feeds that mix them in ("live": true).
        if (item.has("live_room") || "live".equals(kind)) {
            return item.has("live_room") && ("live".equals(kind) || cat.optBoolean("live"));
        }
        boolean video = item.has("video_model");
        if ("video".equals(kind) && !video || "article".equals(kind) && video) {
            return false;
        }
        return !cat.has("tag") || cat.optString("tag").equals(item.optString("tag"));
    }

    /** The data file's ad settings with the category's own over them. */
    private JSONObject settings(JSONObject cat) throws JSONException {
        // Copying through toString keeps the category's overrides out of the data file's shared
        // object.
        JSONObject settings = new JSONObject(data.getJSONObject("ad_settings").toString());
        JSONObject own = cat.optJSONObject("ad_settings");
        if (own != null) {
            for (Iterator<String> keys = own.keys(); keys.hasNext(); ) {
                String key = keys.next();
                settings.put(key, own.get(key));
            }
        }
        return settings;
    }

    /** Puts an ad item at ad_first_pos of the page and then every ad_interval items. */
    private JSONArray withAds(JSONArray page, JSONObject settings) throws JSONException {
        JSONArray ads = data.getJSONArray("ads");
        int first = settings.optInt("ad_first_pos", 3);
        int interval = Math.max(1, settings.optInt("ad_interval", 6));
        JSONArray out = new JSONArray();
        for (int i = 0; i < page.length(); i++) {
            // With ad_first_pos 3 and ad_interval 6, a 10-item page gets an ad before items 3 and
            // 9. An ad_interval below 1 is raised to 1 so that the modulo never divides by zero.
            if (i >= first && (i - first) % interval == 0) {
                // The ad is chosen by the counter before it is incremented, so successive ads
                // cycle through the data file's list.
                JSONObject ad = ads.getJSONObject((int) (nextId % ads.length()));
                out.put(new JSONObject().put("group_id", ++nextId).put("ad_id", ad.getString("ad_id"))
                        .put("cid", ad.getString("cid")).put("adm", ad.getString("adm"))
                        .put("title", ad.optString("title")).put("ad_type", 1).put("cell_type", 49));
            }
            out.put(page.get(i));
        }
        return out;
    }

    /** An item as the feed sends it: the data file's fields plus users, urls and the live counts. */
    private JSONObject wire(JSONObject item, String category) throws JSONException {
        // The item is copied before the data-only keys are removed, so the stored item keeps its
        // comments, colours and content.
        JSONObject out = new JSONObject(item.toString());
        for (String key : DATA_ONLY_KEYS) {
            out.remove(key);
        }
        long groupId = item.getLong("group_id");
        boolean video = item.has("video_model");
        JSONObject author = users.get(item.optString("user_id"));
        out.put("item_id", groupId);
        out.put("has_video", video);
        out.put("cell_type", item.optInt("cell_type", video ? 49 : 0));
        JSONObject ring = item.optJSONObject("ring");
        if (ring != null) {
            out.put("ring", new JSONObject().put("title", ring.optString("title"))
                    .put("icon", image(ring.optString("color"), 48, 48))
                    .put("icon_link", baseUrl + "/ring/" + ring.optString("id") + "/")
                    .put("title_link", baseUrl + "/ring/" + ring.optString("id") + "/"));
        }
        out.put("category_name", category);
        out.put("digg_count", diggCounts.get(groupId));
        out.put("comment_count", comments.get(groupId).size());
        out.put("article_url", baseUrl + "/article/" + groupId + "/");
        out.put("share_url", baseUrl + "/article/" + groupId + "/");
        out.put("comment_url", baseUrl + "/a" + groupId + "/comment/");
        out.put("filter_words", data.optJSONArray("filter_words"));
        if (author != null) {
            out.put("source", author.optString("name"));
            out.put("user_info", userInfo(author));
        }
        // Covers: one tall cover for a video, one wide for a large article image, small otherwise.
        int width = video ? 180 : item.optInt("cover_mode") == 2 ? 320 : 160;
        int height = video ? 320 : item.optInt("cover_mode") == 2 ? 180 : 120;
        JSONArray covers = new JSONArray();
        JSONArray colors = item.optJSONArray("cover_colors");
        for (int i = 0; colors != null && i < colors.length(); i++) {
            String url = image(colors.getString(i), width, height);
            covers.put(new JSONObject().put("url", url).put("uri", "cover/" + groupId + "/" + i)
                    .put("width", width).put("height", height)
                    .put("url_list", new JSONArray().put(new JSONObject().put("url", url))));
        }
        out.put("cover_image_list", covers);
        if (video) {
            JSONObject model = item.getJSONObject("video_model");
            String poster = covers.length() > 0 ? covers.getJSONObject(0).getString("url") : "";
            out.put("first_frame_poster", poster);
            out.put("video_detail", new JSONObject().put("status", model.optInt("status"))
                    .put("video_id", model.optString("video_id")).put("poster_url", poster)
                    .put("video_duration", model.optDouble("video_duration", 0))
                    .put("video_list", model.optJSONArray("video_list")));
        }
        return out;
    }

    private JSONObject userInfo(JSONObject user) throws JSONException {
        JSONObject out = new JSONObject(user.toString());
        for (String key : DATA_ONLY_KEYS) {
            out.remove(key);
        }
        String userId = user.getString("user_id");
        int videos = 0;
        for (JSONObject item : items) {
            if (item.has("video_model") && userId.equals(item.optString("user_id"))) {
                videos++;
            }
        }
        boolean follows = followed.contains(userId);
        out.put("user_id", userId);
        out.put("avatar_url", image(user.optString("color"), 64, 64));
        out.put("bg_pic", image(user.optString("color"), 320, 160));
        out.put("follow", follows);
        // Following adds one to the data file's follower count. Unfollowing takes it back down.
        out.put("follower_count", user.optInt("follower_count") + (follows ? 1 : 0));
        out.put("video_count", videos);
        out.put("block", blocked.contains(userId));
        out.put("is_ban", false);
        return out;
    }

    // ---- actions ----

    /** digg / undigg (the count follows), favor / unfavor; action_exist "1" when it was so already. */
    private JSONObject itemAction(Map<String, String> p) throws JSONException {
        long groupId = parseLong(p.get("group_id"), -1);
        if (!itemsById.containsKey(groupId)) {
            return error(4, "item not found");
        }
        String action = p.get("action");
        boolean changed;
        if ("digg".equals(action)) {
            changed = digged.add(groupId);
        } else if ("undigg".equals(action)) {
            changed = digged.remove(groupId);
        } else if ("favor".equals(action)) {
            changed = favoured.add(groupId);
        } else if ("unfavor".equals(action)) {
            changed = favoured.remove(groupId);
        } else {
            return error(1, "unknown action: " + action);
        }
        // Only digg and undigg end in "digg". A favour never moves the count, and neither does a
        // repeated digg, because changed is false for it.
        if (changed && action.endsWith("digg")) {
            diggCounts.put(groupId, diggCounts.get(groupId) + ("digg".equals(action) ? 1 : -1));
        }
        return ok().put("action_exist", changed ? "0" : "1").put("digg_count", diggCounts.get(groupId))
                .put("bury_count", itemsById.get(groupId).optInt("bury_count"));
    }

    private JSONObject follow(Map<String, String> p, boolean follow) throws JSONException {
        String userId = p.get("user_id");
        // The action falls back to author_id when user_id is missing or names no known user.
        if (userId == null || !users.containsKey(userId)) {
            userId = p.get("author_id");
        }
        JSONObject user = userId == null ? null : users.get(userId);
        if (user == null) {
            return error(4, "user not found");
        }
        if (follow) {
            followed.add(userId);
        } else {
            followed.remove(userId);
        }
        return ok().put("data", new JSONObject().put("user", userInfo(user)));
    }

    private JSONObject block(Map<String, String> p, boolean block) throws JSONException {
        String userId = p.get("user_id");
        if (userId == null || !users.containsKey(userId)) {
            return error(4, "user not found");
        }
        if (block) {
            blocked.add(userId);
        } else {
            blocked.remove(userId);
        }
        return ok();
    }

    /** Whom a user follows: the data file's list for a known user id, else the viewer's follows. */
    private JSONObject followingList(Map<String, String> p) throws JSONException {
        JSONObject owner = p.get("user_id") == null ? null : users.get(p.get("user_id"));
        List<String> ids = new ArrayList<>(followed);
        if (owner != null) {
            ids.clear();
            JSONArray following = owner.optJSONArray("following");
            for (int i = 0; following != null && i < following.length(); i++) {
                ids.add(following.getString(i));
            }
        }
        int offset = Math.max(0, Math.min((int) parseLong(p.get("offset"), 0), ids.size()));
        int count = (int) parseLong(p.get("count"), pageSize);
        int end = Math.min(offset + Math.max(count, 1), ids.size());
        JSONArray array = new JSONArray();
        for (int i = offset; i < end; i++) {
            array.put(userInfo(users.get(ids.get(i))));
        }
        return ok().put("offset", end).put("total", ids.size()).put("has_more", end < ids.size())
                .put("data", array);
    }

    private JSONObject createComment(Map<String, String> p) throws JSONException {
        long groupId = parseLong(p.get("group_id"), -1);
        if (!itemsById.containsKey(groupId)) {
            return error(4, "item not found");
        }
        long id = ++nextId;
        long now = System.currentTimeMillis() / 1000L;
        comments.get(groupId).add(new JSONObject().put("id", id).put("text", p.get("text"))
                .put("user_id", viewer.optString("user_id")).put("create_time", now));
        return ok().put("data", new JSONObject().put("comment_id", id).put("comment_id_str", String.valueOf(id))
                .put("comment_text", p.get("text")).put("create_time", now)
                .put("user_name", viewer.optString("name"))
                .put("user_avatar", image(viewer.optString("color"), 64, 64)));
    }

    private JSONObject deleteComment(Map<String, String> p) throws JSONException {
        long id = parseLong(p.get("id"), -1);
        for (List<JSONObject> list : comments.values()) {
            for (Iterator<JSONObject> it = list.iterator(); it.hasNext(); ) {
                if (it.next().optLong("id") == id) {
                    it.remove();
                    return ok().put("data", new JSONObject().put("comment_id", id));
                }
            }
        }
        return error(4, "comment not found");
    }

    /** The action log path: a dislike (the item leaves this device's feeds) or an uploaded log line. */
    private JSONObject actionLog(Map<String, String> p) throws JSONException {
        if ("dislike".equals(p.get("action"))) {
            long groupId = parseLong(p.get("id"), -1);
            if (!itemsById.containsKey(groupId)) {
                groupId = parseLong(p.get("item_id"), -1);
            }
            // An id that matches no item is still added. It then stays in the batch_unlike count
            // and payload.
            disliked.add(groupId);
        } else {
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("tag", p.get("tag"));
            entry.put("event", p.get("event"));
            entry.put("json", p.get("json"));
            logs.add(entry);
        }
        return ok();
    }

    private JSONObject shorten(Map<String, String> p) throws JSONException {
        String url = p.get("url");
        if (url == null || url.length() == 0) {
            return error(1, "no url");
        }
        // Base 36 keeps the code within [0-9a-z], the characters that SHORT_LINK accepts.
        String code = Long.toString(++nextId, 36);
        shortLinks.put(code, url);
        return ok().put("data", new JSONArray().put(new JSONObject().put("url", baseUrl + "/s/" + code)));
    }

    // ---- pages and images ----

    /** The article page of an item, or its comment page; null for an unknown item. */
    private String page(long groupId, boolean commentPage) {
        JSONObject item = itemsById.get(groupId);
        if (item == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(item.optString("title"))).append("</title></head><body>");
        if (commentPage) {
            List<JSONObject> list = comments.get(groupId);
            html.append("<h3>").append(list.size()).append(" comments</h3><ul id=\"list\">");
            for (JSONObject comment : list) {
                html.append(commentRow(groupId, comment));
            }
            html.append("</ul>").append(COMMENT_SCRIPT.replace("GID", String.valueOf(groupId)));
        } else {
            JSONObject author = users.get(item.optString("user_id"));
            html.append("<h1>").append(escape(item.optString("title"))).append("</h1><p><i>")
                    .append(escape(author == null ? "" : author.optString("name"))).append("</i></p>");
            JSONArray colors = item.optJSONArray("cover_colors");
            if (colors != null && colors.length() > 0) {
                html.append("<img src=\"").append(image(colors.optString(0), 320, 180)).append("\">");
            }
            JSONArray content = item.optJSONArray("content");
            if (content == null) {
                content = new JSONArray().put(item.optString("abstract"));
            }
            for (int i = 0; i < content.length(); i++) {
                html.append("<p>").append(escape(content.optString(i))).append("</p>");
            }
        }
        return html.append("</body></html>").toString();
    }

    /**
     * The comment page's script, on the SDK's JS bridge: calls go out through
     * window.DPJsBridge.call(JSON {func, params, __callback_id}), replies come back to
     * window.DPJsBridge_onResult and events (addComment) to window.DPJsBridge_onEvent.
     */
    private static final String COMMENT_SCRIPT = "<script>"
            + "var gid='GID',seq=0,waiting={};"
            + "function call(func,params,done){var id=done?String(++seq):null;if(id){waiting[id]=done;}"
            + "if(window.DPJsBridge){window.DPJsBridge.call(JSON.stringify({func:func,params:params||{},__callback_id:id}));}}"
            + "window.DPJsBridge_onResult=function(r){var done=waiting[r.__callback_id];"
            + "if(done){delete waiting[r.__callback_id];done(r.__params||{});}};"
            + "window.DPJsBridge_onEvent=function(name,r){if(name==='addComment'){var c=r.__params,li=document.createElement('li');"
            + "li.id='c'+c.comment_id_str;li.innerHTML='<b></b>: <span></span> <a href=\"#\" onclick=\"del(\\''+c.comment_id_str+'\\');return false\">delete</a>';"
            + "li.firstChild.textContent=c.user_name||'';li.children[1].textContent=c.comment_text;"
            + "document.getElementById('list').insertBefore(li,document.getElementById('list').firstChild);}};"
            + "function del(id){call('deleteComment',{commentId:id},function(p){var li=document.getElementById('c'+p.comment_id_str);"
            + "if(li){li.parentNode.removeChild(li);}});}"
            + "function reply(id,count){call('jumpToPage',{pageName:'replyDetail',url:location.origin+'/a'+gid+'/comment/'+id+'/',"
            + "pageMeta:{replyCount:count}});}"
            + "function digg(id,el){var on=el.className!=='on';el.className=on?'on':'';var s={};s[id]=on;call('commentUpdateStatus',s);}"
            + "call('getDiggedCommentListFor',{gid:gid},function(p){(p.diggedCommentList||[]).forEach(function(id){"
            + "var li=document.getElementById('c'+id);if(li){li.querySelector('.digg').className='digg on';}});});"
            + "call('trackEvent',{event:'comment_page_show',params:{group_id:gid,comment_count:document.getElementById('list').children.length}});"
            + "</script>";

    /** One comment of a comment page: digg, reply and (the viewer's own) delete. */
    private String commentRow(long groupId, JSONObject comment) {
        JSONObject user = users.get(comment.optString("user_id"));
        String name = user != null ? user.optString("name") : viewer.optString("name");
        long id = comment.optLong("id");
        StringBuilder row = new StringBuilder("<li id=\"c").append(id).append("\"><b>").append(escape(name))
                .append("</b>: ").append(escape(comment.optString("text")))
                .append(" <a href=\"#\" class=\"digg\" onclick=\"digg('").append(id).append("',this);return false\">like</a>")
                .append(" <a href=\"#\" onclick=\"reply('").append(id).append("',0);return false\">reply</a>");
        if (viewer.optString("user_id").equals(comment.optString("user_id"))) {
            row.append(" <a href=\"#\" onclick=\"del('").append(id).append("');return false\">delete</a>");
        }
        return row.append("</li>").toString();
    }

    /** The reply page of one comment (replies are not kept: it shows the comment alone). */
    private String replyPage(long groupId, long commentId) {
        for (JSONObject comment : comments.containsKey(groupId) ? comments.get(groupId) : new ArrayList<JSONObject>()) {
            if (comment.optLong("id") == commentId) {
                JSONObject user = users.get(comment.optString("user_id"));
                String name = user != null ? user.optString("name") : viewer.optString("name");
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Replies</title></head><body><p><b>"
                        + escape(name) + "</b>: " + escape(comment.optString("text")) + "</p><h4>0 replies</h4></body></html>";
            }
        }
        return null;
    }

    /** The page of a ringtone (a video's ring): its title and the video it comes from. */
    private String ringPage(String ringId) {
        for (JSONObject item : items) {
            JSONObject ring = item.optJSONObject("ring");
            if (ring != null && ringId.equals(ring.optString("id"))) {
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(ring.optString("title"))
                        + "</title></head><body><h3>" + escape(ring.optString("title")) + "</h3><p>From <a href=\"" + baseUrl
                        + "/article/" + item.optLong("group_id") + "/\">" + escape(item.optString("title")) + "</a></p></body></html>";
            }
        }
        return null;
    }

    /** The search page: the items whose title, tag or search words hold the keyword's words. */
    private String searchPage(String keyword) {
        String query = keyword == null ? "" : keyword.trim().toLowerCase();
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(query)).append("</title></head><body><h3>Search: ").append(escape(query)).append("</h3><ul>");
        int found = 0;
        for (JSONObject item : items) {
            StringBuilder words = new StringBuilder(item.optString("title")).append(' ').append(item.optString("tag"));
            JSONArray suggested = item.optJSONArray("search_suggest_word");
            for (int i = 0; suggested != null && i < suggested.length(); i++) {
                words.append(' ').append(suggested.optJSONObject(i) == null ? "" : suggested.optJSONObject(i).optString("word"));
            }
            String text = words.toString().toLowerCase();
            // An empty keyword starts as no match, so it lists nothing rather than every item.
            boolean match = query.length() > 0;
            for (String word : query.split("\\s+")) {
                match &= text.contains(word);
            }
            if (match && !disliked.contains(item.optLong("group_id"))) {
                found++;
                html.append("<li><a href=\"").append(baseUrl).append("/article/").append(item.optLong("group_id"))
                        .append("/\">").append(escape(item.optString("title"))).append("</a></li>");
            }
        }
        return html.append("</ul><p>").append(found).append(" results</p></body></html>").toString();
    }

    private String image(String color, int width, int height) {
        return baseUrl + "/image/" + width + "x" + height + "/" + color + ".png";
    }

    /** A solid-colour RGB PNG. */
    private static byte[] png(int width, int height, int rgb) throws IOException {
        byte[] row = new byte[1 + width * 3];
        // row[0] stays 0, the PNG "None" filter byte that starts every scanline.
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(pixels);
        for (int y = 0; y < height; y++) {
            deflater.write(row);
        }
        deflater.close();
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, RGB, deflate, no filter, no interlace
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(body.length);
        byte[] name = type.getBytes(UTF_8);
        d.write(name);
        d.write(body);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        // The CRC covers the chunk type and body but not the length, as the PNG format defines it.
        d.writeInt((int) crc.getValue());
    }

    // ---- request and answer helpers ----

    /**
     * Query and form fields. A POST with a Salt header carries Base64(AES(form)), keyed the way
     * the SDK's SaltInterceptor keys it: AesUtils with DigestUtils.digest(salt).
     */
    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String salt = exchange.getRequestHeaders().getFirst("Salt");
        if (body.length > 0 && "POST".equalsIgnoreCase(exchange.getRequestMethod())
                && salt != null && salt.length() > 0) {
            body = AesUtils.decrypt(Base64.getMimeDecoder().decode(body), DigestUtils.digest(salt));
        }
        // Body fields are parsed after the query, so a body field replaces a query field of the
        // same name.
        parseForm(new String(body, UTF_8), params);
        return params;
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.length() == 0) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private JSONObject ok() throws JSONException {
        return error(0, "success");
    }

    private JSONObject error(int ret, String msg) throws JSONException {
        return new JSONObject().put("ret", ret).put("msg", msg).put("req_id", requestId());
    }

    private String requestId() {
        return Long.toHexString(++nextId);
    }

    private static long parseLong(String value, long fallback) {
        try {
            // Long.parseLong throws NumberFormatException on null as well as on bad text, so a
            // missing parameter also gets the fallback.
            return Long.parseLong(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String escape(String text) {
        // The ampersand is replaced first. Otherwise the entities added for <, > and " would be
        // escaped a second time.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // In com.sun.net.httpserver a length of -1 means no body at all, while 0 would mean a
        // chunked body. An empty body therefore has to be sent as -1.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
