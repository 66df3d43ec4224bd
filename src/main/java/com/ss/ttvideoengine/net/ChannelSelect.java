/*
 * Picks a preferred host for each API version by comparing the most recently reported request cost
 * of every known host, and persists those costs in SharedPreferences. A process-wide singleton
 * must be given a Context through init before setHostCost or select do anything, though
 * setHostList can register hosts earlier. Callers report hosts with setHostList, feed timings or
 * failures through setHostCost, and ask select for the current best host. Every public method that
 * touches the host map holds the ChannelSelect.class monitor, and methods ending in Locked expect
 * the caller to already hold it.
 */
package com.ss.ttvideoengine.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.ss.ttvideoengine.utils.TTHelper;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelSelect {
    private static final String TAG = "ChannelSelect";
    private static volatile ChannelSelect sInstance = null;

    private static final String SP_NAME = "engine_channel_select_v2";
    private static final String KEY_CHANNEL_ARRAY = "channel_array";
    private static final String KEY_NET_TYPE = "netType";

    /**
     * A previously selected host keeps its cost discount only while its last cost update is
     * younger than this.
     */
    private static final long REUSE_HOST_LIFE_TIME_MILLIS = 5 * 60 * 1000L; //5min
    /**
     * Subtracted from the previously selected host's cost so that a slightly slower host is not
     * dropped for a marginally faster one.
     */
    private static final int REUSE_HOST_COST_WEIGHT_MILLIS = 80;//0.08s
    /**
     * Cost recorded for a failed request, and also the marker select uses to detect that every
     * host of a version has failed.
     */
    private static final int COST_ERROR_VALUE_MS = 30000;//30s

    private Context mContext;
    private SharedPreferences mSP;
    /**
     * Keyed by host string, so each host holds exactly one Channel whatever API version it was
     * registered with first.
     */
    private final Map<String, Channel> mChannelMap = new HashMap<>();
    /**
     * Last host returned by select, used only for the reuse discount; it is a reference into
     * mChannelMap, so later cost updates are visible through it.
     */
    private Channel mChannelSelected;
    /**
     * Network type the stored costs were measured on; a change invalidates all costs.
     */
    private int mNetType;

    private ChannelSelect() {}

    public static ChannelSelect getInstance() {
        if (sInstance == null) {
            synchronized (ChannelSelect.class) {
                if (sInstance == null) {
                    sInstance = new ChannelSelect();
                }
            }
        }
        return sInstance;
    }

    /**
     * Only the first call with a usable context takes effect, because a non-null mContext makes
     * later calls return early; it loads persisted costs for the current network type.
     */
    public void init(Context context) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        if (context == null) {
            return;
        }
        synchronized (ChannelSelect.class) {
            if (mContext != null) {
                return;
            }
            mContext = (Context) ZeusTransformUtils.wrapperContext(context.getApplicationContext(), "com.byted.dpsdklivesp");
            mSP = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            mNetType = NetUtils.getNetType(context);
            _loadFromSPLocked(mSP);
        }
    }

    /**
     * Restores channels saved by _saveToSPLocked; if the stored network type is known and differs
     * from the current one, the saved array is not loaded at all, since its costs were measured on
     * another network.
     */
    private void _loadFromSPLocked(SharedPreferences mSP) {
        mSP = (SharedPreferences) ZeusTransformUtils.wrapperContextForParams(mSP, SharedPreferences.class, "com.byted.dpsdklivesp");
        if (mSP == null) {
            return;
        }
        int netType = mSP.getInt(KEY_NET_TYPE, -1);
        if (netType != -1 && this.mNetType != -1 && netType != this.mNetType) {
            resetHostChannelMapLocked();
            return;
        }
        String arrayStr = mSP.getString(KEY_CHANNEL_ARRAY, null);
        if (TextUtils.isEmpty(arrayStr)) {
            return;
        }

        JSONArray array = null;
        try {
            array = new JSONArray(arrayStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Covers both a parse failure, where array stays null, and an empty array.
        if (TTHelper.isEmpty(array)) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            Channel channel = Channel.parse(item);
            if (channel == null) {
                continue;
            }
            // Last entry wins if the stored array contains the same host twice.
            mChannelMap.put(channel.mHost, channel);
        }
    }

    /**
     * Zeroes cost and timestamp of every channel rather than removing it, so all hosts return to
     * the untested state and cost 0 makes them preferred by select.
     */
    private void resetHostChannelMapLocked() {
        if (TTHelper.isEmpty(mChannelMap)) {
            return;
        }

        Set<Map.Entry<String, Channel>> entrySet = mChannelMap.entrySet();
        for (Map.Entry<String, Channel> _entry : entrySet) {
            Map.Entry<String, Channel> entry = (Map.Entry<String, Channel>) ZeusTransformUtils.preCheckCast(_entry, Map.Entry.class, "com.byted.dpsdklivesp");
            Channel channel = (Channel) ZeusTransformUtils.preCheckCast(entry.getValue(), Channel.class, "com.byted.dpsdklivesp");
            channel.reset();
        }
    }

    /**
     * Registers new hosts with cost 0 and leaves already known hosts untouched, so their measured
     * costs and original API version survive repeated calls.
     */
    public void setHostList(int apiVersion, JSONArray array) {
        if (TTHelper.isEmpty(array)) {
            return;
        }
        synchronized (ChannelSelect.class) {
            for (int i = 0; i < array.length(); i++) {
                String host = array.optString(i);
                Channel channel = (Channel) ZeusTransformUtils.preCheckCast(mChannelMap.get(host), Channel.class, "com.byted.dpsdklivesp");
                if (channel != null) {
                    continue;
                }
                mChannelMap.put(host, new Channel(apiVersion, host));
            }
        }
    }

    /**
     * A host not yet known is created and added here; the whole map is then written back to
     * storage on every call.
     */
    public void setHostCost(int apiVersion, String host, long cost, boolean isError) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        TTVideoEngineLog.d(TAG, String.format("setHostCost host:%s cost:%dms isError:%b", host, cost, isError));
        synchronized (ChannelSelect.class) {
            if (mContext == null) {
                return;
            }
            Channel channel = (Channel) ZeusTransformUtils.preCheckCast(mChannelMap.get(host), Channel.class, "com.byted.dpsdklivesp");
            if (channel == null) {
                channel = new Channel(apiVersion, host);
            }
            long curTime = System.currentTimeMillis();
            if (isError) {
                // Failures while the device is offline are ignored, so losing connectivity does
                // not mark every host as broken.
                if (!NetUtils.isNetAvailable(mContext)) {
                    return;
                }
                channel.setHostCost(COST_ERROR_VALUE_MS, curTime);
            } else {
                // Channel.setHostCost drops a cost of zero or less, so such a report leaves the
                // old cost but still saves the map.
                channel.setHostCost(cost, curTime);
            }
            mChannelMap.put(host, channel);
            _saveToSPLocked(mSP);
        }
    }

    /**
     * Returns null before init, when the network is unavailable, or when no host is registered for
     * apiVersion.
     */
    public String select(int apiVersion) {
        synchronized (ChannelSelect.class) {
            if (mContext == null) {
                return null;
            }
            if (!NetUtils.isNetAvailable(mContext)) {
                return null;
            }
            int netType = NetUtils.getNetType(mContext);
            // Costs measured on another network type are meaningless, so all are reset before
            // comparing.
            if (netType != mNetType) {
                TTVideoEngineLog.d(TAG, "network type change:" + netType);
                resetHostChannelMapLocked();
                mNetType = netType;
            }//reset all

            long curTime = System.currentTimeMillis();
            long minCost = -1L;
            Channel selected = null;
            List<Channel> list = groupByApiVersionLocked(apiVersion);
            for (Channel item : list) {
                Channel channel = (Channel) ZeusTransformUtils.preCheckCast(item, Channel.class, "com.byted.dpsdklivesp");
                long cost = channel.mNetCost;
                TTVideoEngineLog.d(TAG, String.format("host:%s cost:%dms", channel.mHost, cost));

                // Example: previous host cost 120ms updated two minutes ago, another host 100ms;
                // the previous host competes as 40ms and stays selected. After five minutes it
                // competes with its real cost.
                if (mChannelSelected != null && mChannelSelected.mNetCost < COST_ERROR_VALUE_MS
                        && mChannelSelected.mHost.equals(channel.mHost)) {
                    //优先使用上次选中的线路
                    if (curTime - mChannelSelected.mLastUpdateTime < REUSE_HOST_LIFE_TIME_MILLIS) {
                        cost = channel.mNetCost - REUSE_HOST_COST_WEIGHT_MILLIS;
                        if (cost < 0) {
                            cost = 0;
                        }
                    }
                }//reuse cost

                // Strict comparison means that among equal costs, such as several untested hosts
                // at 0, the first in HashMap iteration order wins.
                if (minCost == -1 || cost < minCost) {
                    minCost = cost;
                    selected = channel;
                }

            }//遍历

            // Because the error value is the largest cost normally reported, a minimum equal to it
            // means every candidate failed; resetting lets all of them be retried, while this call
            // still returns the chosen host.
            if (minCost == COST_ERROR_VALUE_MS) {
                resetHostChannelMapLocked();
            }//遍历结束 没有找到可用的线路 则还原为未知状态

            String host = null;
            if (selected != null) {
                mChannelSelected = selected;
                host = selected.mHost;
                TTVideoEngineLog.d(TAG, String.format("select host:%s cost:%dms", selected.mHost, selected.mNetCost));
            }
            return host;

        }
    }

    /**
     * Builds a fresh list of channels whose API version matches, in map iteration order; the
     * caller must hold the class lock.
     */
    private List<Channel> groupByApiVersionLocked(int apiVersion) {
        List<Channel> list = new ArrayList<>();
        Set<Map.Entry<String, Channel>> entrySet = mChannelMap.entrySet();
        for (Map.Entry<String, Channel> _entry : entrySet) {
            Map.Entry<String, Channel> entry = (Map.Entry<String, Channel>) ZeusTransformUtils.preCheckCast(_entry, Map.Entry.class, "com.byted.dpsdklivesp");
            Channel channel = (Channel) ZeusTransformUtils.preCheckCast(entry.getValue(), Channel.class, "com.byted.dpsdklivesp");
            if (channel == null) {
                continue;
            }
            if (channel.mApiVersion != apiVersion) {
                continue;
            }
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * Rewrites the full channel array and current network type each time; apply writes to disk
     * asynchronously. Last update times are not stored, so restored channels start with timestamp
     * 0.
     */
    private void _saveToSPLocked(SharedPreferences mSP) {
        mSP = (SharedPreferences) ZeusTransformUtils.wrapperContextForParams(mSP, SharedPreferences.class, "com.byted.dpsdklivesp");
        if (mSP == null) {
            return;
        }
        SharedPreferences.Editor editor = mSP.edit();
        if (editor == null) {
            return;
        }
        editor.putInt(KEY_NET_TYPE, mNetType);
        JSONArray array = new JSONArray();
        Set<Map.Entry<String, Channel>> entrySet = mChannelMap.entrySet();
        for (Map.Entry<String, Channel> _entry : entrySet) {
            Map.Entry<String, Channel> entry = (Map.Entry<String, Channel>) ZeusTransformUtils.preCheckCast(_entry, Map.Entry.class, "com.byted.dpsdklivesp");
            JSONObject item = Channel.toJson((Channel) ZeusTransformUtils.preCheckCast(entry.getValue(), Channel.class, "com.byted.dpsdklivesp"));
            if (item == null) {
                continue;
            }
            array.put(item);
        }
        editor.putString(KEY_CHANNEL_ARRAY, array.toString());
        editor.apply();
    }

    private static class Channel {
        private final int mApiVersion;//hosts are grouped by api version when selecting
        private final String mHost;
        private long mNetCost;
        private long mLastUpdateTime;

        Channel(int apiVersion, String host) {
            this.mApiVersion = apiVersion;
            this.mHost = host;
            this.mNetCost = 0;
            this.mLastUpdateTime = 0;
        }

        /**
         * Missing apiVersion reads as 0 and is accepted; only negative versions or an empty host
         * are rejected.
         */
        static Channel parse(JSONObject json) {
            if (json == null) {
                return null;
            }
            int apiVersion = json.optInt("apiVersion");
            String host = json.optString("host");
            if (apiVersion < 0 || TextUtils.isEmpty(host)) {
                return null;
            }
            Channel channel = new Channel(apiVersion, host);
            channel.mNetCost = json.optLong("netCost", 0);
            return channel;
        }

        static JSONObject toJson(Channel channel) {
            if (channel == null) {
                return null;
            }
            if (TextUtils.isEmpty(channel.mHost)) {
                return null;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("host", channel.mHost);
                json.put("apiVersion", channel.mApiVersion);
                json.put("netCost", channel.mNetCost);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return json;
        }

        /**
         * Non-positive costs are ignored, so a zero or negative timing never makes a host look
         * ideal and does not refresh its timestamp.
         */
        void setHostCost(long cost, long curTime) {
            if (cost <= 0) {
                return;
            }
            this.mNetCost = cost;
            this.mLastUpdateTime = curTime;
        }

        void reset() {
            this.mNetCost = 0;
            this.mLastUpdateTime = 0;
        }
    }
}
