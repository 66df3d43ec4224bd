/*
 * Describes one load task: the media it loads, a target byte size and a priority, set once in the
 * constructor. The public fields for loaded bytes, progress and status are mutable and are set
 * from outside, and the constants give the allowed priority and status codes. toString formats the
 * task for logging.
 */
package com.bytedance.vcloud.preload;

import com.bytedance.pangle.transform.ZeusTransformUtils;

public class MediaLoadTask {
	public static final int TASKPRIORITY_PLAY = 0;
	public static final int TASKPRIORITY_PRELOAD = 1;

    public static final int TASK_STATE_INIT = 0;
	public static final int TASK_STATE_RUNNING = 1;
	public static final int TASK_STATE_STOPED = 2;
	public static final int TASK_STATE_FAILED = 3;
    public static final int TASK_STATE_COMPLETED = 4;
		
    /**
     * Field initializers run before this body, so the values assigned here replace the defaults of
     * null and 0.
     */
    public MediaLoadTask(IMediaLoadMedia media, long size, int priority) {
        mMedia = (IMediaLoadMedia) ZeusTransformUtils.wrapperContextForParams(media, IMediaLoadMedia.class, "com.byted.dpsdklivesp");
        mTargetByteSize = size;
        mPriority = priority;
    }

    public IMediaLoadMedia mMedia = null;
	public long mLoadByteSize = 0;
	public long mTargetByteSize = 0;
	public int mPriority = 0;
	public float mLoadProgress = 0.0f;
	/**
	 * Starts at TASK_STATE_INIT, code 0, until other code changes it.
	 */
	public int mStatus = TASK_STATE_INIT;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n MediaLoadTask: \n");
        // The media lines are skipped when mMedia is null, and the urls line is skipped when
        // getUrls returns null.
        if (mMedia != null) {
            sb.append("file_key: ").append(mMedia.getFileKey()).append("\n");
            sb.append("playsourceid: ").append(mMedia.getPlaySourceId()).append("\n");
            if (mMedia.getUrls() != null) {
                sb.append("urls: ").append(mMedia.getUrls().toString()).append("\n");
            }
        }

        sb.append("mLoadByteSize: ").append(mLoadByteSize).append("\n");
        sb.append("mPriority: ").append(mPriority).append("\n");
        sb.append("mLoadProgress: ").append(mLoadProgress).append("\n");
        sb.append("mStatus: ").append(mStatus).append("\n");

        return sb.toString();
    }
}
