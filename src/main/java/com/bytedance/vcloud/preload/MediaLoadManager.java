/*
 * Java front end for a native preload manager whose instance is named by the handle in mHandle.
 * The constructor loads the native library through PreloadJniLoader and creates the native
 * instance only if loading succeeded. Every public method then forwards its arguments, with the
 * handle, to the matching native method. If loading fails, mHandle stays 0, setters do nothing and
 * getters return fixed defaults. The MDL, media, strategy and state-supplier objects are passed
 * through ZeusTransformUtils.wrapperContextForParams before they reach native code.
 */
package com.bytedance.vcloud.preload;

import android.util.Log;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.List;

public class MediaLoadManager implements IMediaLoadManager {

	private static final String TAG = "MediaLoadManager";
	/**
	 * 0 means no native instance exists, and every method checks for it before any native call.
	 */
	private long mHandle;
	/**
	 * Tracks start and stop calls made from Java only and is never read back from native code, so
	 * it can differ from the native state.
	 */
	private boolean mDidStart;
	private native long _create(IMediaLoadMDL mdl);
	private native void _start(long handle);
	private native void _release(long handle);
	private native void _stop(long handle);
	private native void _setMDL(long handle, IMediaLoadMDL mdl);
	private native void _setProbeType(long handle, int probeType);
	private native int _getProbeType(long handle);
	private native void _setIntervalMS(long handle, int millisecond);
	private native int _getIntervalMS(long handle);
	private native void _setPlayTaskProgress(long handle, float progress);
	private native float _getPlayTaskProgress(long handle);

	private native void _addPlayTask(long handle, MediaLoadTask task);
	private native void _stopPlayTask(long handle, MediaLoadTask task);
	private native List<IMediaLoadMedia> _orderMediaArray(long handle, String playsourceId);
	private native void _addMedia(long handle, IMediaLoadMedia config, String playSourceId);
	private native void _removeMedia(long handle, IMediaLoadMedia config, String playSourceId);
	private native void _removeAllMedia(long handle, String playSourceId, int tasktype);

	private native void _setLoadStrategy(long handle, IMediaLoadStrategy strategy);
	private native IMediaLoadStrategy _getLoadStrategy(long handle);
	private native void _setStateSupplier(long handle, IMediaLoadStateSupplier supplier);
	private native IMediaLoadStateSupplier _getStateSupplier(long handle);

	private native void _playerStall(long handle);
	private native void _loadProgress(long handle,  String url, int progress);
	private native void _loadFail(long handle, String url, int errCode);
	private native void _setIntValue(long handle, int key, int value);

	private native void _updatePreloadTaskMedia(long handle, String playSourceId, String newPlaySourceId);

	private native void _createScene(long handle, String scene);
	private native void _destroyScene(long handle, String scene);
	private native void _moveToScene(long handle, String scene);
	private native void _playSource(long handle, String scene);

	public static final int MEDIALOAD_LOG_VERBOSE = 0;
	public static final int MEDIALOAD_LOG_DEBUG = 1;
	public static final int MEDIALOAD_LOG_INFO = 2;
	public static final int MEDIALOAD_LOG_WARN = 3;
	public static final int MEDIALOAD_LOG_ERROR = 4;
	public static final int MEDIALOAD_LOG_FATAL = 5;
	/**
	 * Set to MEDIALOAD_LOG_VERBOSE, the lowest of the six levels numbered 0 to 5.
	 */
	public static final int MEDIALOAD_LOG_LEVEL = MEDIALOAD_LOG_VERBOSE;

	public MediaLoadManager(IMediaLoadMDL mdl) {
		// The wrapping runs before the library check, so it happens even when the handle later
		// stays 0.
		IMediaLoadMDL wrappedMdl = (IMediaLoadMDL) ZeusTransformUtils.wrapperContextForParams(mdl, IMediaLoadMDL.class, "com.byted.dpsdklivesp");
		mHandle = 0;
		mDidStart = false;

		// The library has to be loaded before any native method, _create included, can be called;
		// on failure the early return leaves mHandle at 0, which turns every later call into a
		// no-op.
		PreloadJniLoader.loadLibrary();
		if(!PreloadJniLoader.isLibraryLoaded) {
			Log.i(TAG, "load library fail.");
			return;
		}

		mHandle = _create(wrappedMdl);
	}

	@Override
	public void start() {
		if(mHandle == 0) {
			return;
		}
		_start(mHandle);
		// Set only after _start returns, so if _start throws, isRunning stays false.
		mDidStart = true;
	}

	@Override
	public boolean isRunning() {
		// With a 0 handle start returns early, so this stays false.
		return mDidStart;
	}

	@Override
	public void stop() {
		if(mHandle == 0) {
			return;
		}
		_stop(mHandle);
		mDidStart = false;
	}

	@Override
	public void setMDL(IMediaLoadMDL mdl){
		IMediaLoadMDL wrappedMdl = (IMediaLoadMDL) ZeusTransformUtils.wrapperContextForParams(mdl, IMediaLoadMDL.class, "com.byted.dpsdklivesp");
		if(mHandle == 0) {
			return;
		}
		_setMDL(mHandle, wrappedMdl);
	}

	@Override
	public void setProbeType(int probetype) {
		if(mHandle == 0) {
			return;
		}
		_setProbeType(mHandle, probetype);
	}

	@Override
	public int getProbeType() {
		if(mHandle == 0) {
			// Returns 0 when there is no native instance, whatever type was set before.
			return 0;
		}
		return _getProbeType(mHandle);
	}

	@Override
	public void setIntervalMS (int millisecond) {
		if(mHandle == 0) {
			return;
		}
		_setIntervalMS(mHandle, millisecond);
	}

	@Override
	public int getIntervalMS() {
		if(mHandle == 0) {
			// With no native instance the caller gets a fixed 500, so an interval passed to
			// setIntervalMS earlier is not seen.
			return 500;
		}
		return _getIntervalMS(mHandle);
	}

	@Override
	public void setPlayTaskProgress(float progress) {
		if(mHandle == 0) {
			return;
		}
		_setPlayTaskProgress(mHandle, progress);
	}

	@Override
	public float getPlayTaskProgress() {
		if(mHandle == 0) {
			// With no native instance the progress reported is 1.0f.
			return 1.0f;
		}
		return _getPlayTaskProgress(mHandle);
	}

	@Override
	public void addPlayTask(MediaLoadTask task) {
		if(mHandle == 0) {
			return;
		}
		_addPlayTask(mHandle, task);
	}

	@Override
	public void stopPlayTask(MediaLoadTask task) {
		if(mHandle == 0) {
			return;
		}
		_stopPlayTask(mHandle, task);
	}

	@Override
	public List<IMediaLoadMedia> orderMediaList(String playsourceId) {
		if(mHandle == 0) {
			// Returns null when there is no native instance, so callers must check before using
			// the list.
			return null;
		}
		return _orderMediaArray(mHandle, playsourceId);
	}

	@Override
	public void addMedia(IMediaLoadMedia config, String playSourceId){
		// The parameter is replaced by its wrapped form before the handle check, so the wrapping
		// is done even when nothing is forwarded.
		config = (IMediaLoadMedia) ZeusTransformUtils.wrapperContextForParams(config, IMediaLoadMedia.class, "com.byted.dpsdklivesp");
		if(mHandle == 0) {
			return;
		}
		_addMedia(mHandle, config, playSourceId);
	}

	@Override
	public void removeMedia(IMediaLoadMedia config, String playSourceId) {
		// Wrapped the same way as in addMedia, so native code gets add and remove arguments that
		// went through the same call.
		config = (IMediaLoadMedia) ZeusTransformUtils.wrapperContextForParams(config, IMediaLoadMedia.class, "com.byted.dpsdklivesp");
		if(mHandle == 0) {
			return;
		}
		_removeMedia(mHandle, config, playSourceId);
	}

	@Override
	public void removeAllMedia(String playSourceId, int tasktype) {
		if(mHandle == 0) {
			return;
		}
		// tasktype goes to native code unchanged; this method does not check its value.
		_removeAllMedia(mHandle, playSourceId, tasktype);
	}

	@Override
	public void setLoadStrategy(IMediaLoadStrategy strategy) {
		strategy = (IMediaLoadStrategy) ZeusTransformUtils.wrapperContextForParams(strategy, IMediaLoadStrategy.class, "com.byted.dpsdklivesp");
		if(mHandle == 0) {
			return;
		}

		_setLoadStrategy(mHandle, strategy);
	}

	@Override
	public IMediaLoadStrategy getLoadStrategy() {
		if(mHandle == 0) {
			// null here means there is no native instance, not only that no strategy was set.
			return null;
		}
		return _getLoadStrategy(mHandle);
	}

	@Override
	public void setStateSupplier(IMediaLoadStateSupplier supplier) {
		supplier = (IMediaLoadStateSupplier) ZeusTransformUtils.wrapperContextForParams(supplier, IMediaLoadStateSupplier.class, "com.byted.dpsdklivesp");
		if(mHandle == 0) {
			return;
		}
		_setStateSupplier(mHandle, supplier);
	}

	@Override
	public IMediaLoadStateSupplier getStateSupplier() {
		if(mHandle == 0) {
			// Like getLoadStrategy, returns null when the handle is 0.
			return null;
		}
		return _getStateSupplier(mHandle);
	}

	@Override
	public void playerStall() {
		if(mHandle == 0) {
			return;
		}
		_playerStall(mHandle);
	}

	@Override
	public void loadProgress(String key, int byte_size_progress) {
		if(mHandle == 0) {
			return;
		}
		// key is passed as the url argument of _loadProgress, and byte_size_progress as its
		// progress.
		_loadProgress(mHandle, key, byte_size_progress);
	}

	@Override
	public void loadFail(String key, int errCode) {
		if(mHandle == 0) {
			return;
		}
		// key fills the url parameter of _loadFail in the same way.
		_loadFail(mHandle, key, errCode);
	}

//	Sets an integer option identified by key.
	@Override
	public void setIntOption(int key, int value) {
		if(mHandle == 0) {
			return;
		}
		// Forwards to _setIntValue; keys and values are passed through without any check here.
		_setIntValue(mHandle, key, value);
	}

//	Replaces the key of a stored preload task with a new one.
	@Override
	public void updatePreloadTaskKey(String oldkey, String newkey) {
		if(mHandle == 0) {
			return;
		}
		// oldkey and newkey fill the playSourceId and newPlaySourceId parameters of the native
		// call.
		_updatePreloadTaskMedia(mHandle, oldkey, newkey);
	}

	@Override
	public void createScene(String scene) {
		if(mHandle == 0) {
			return;
		}
		// createScene, destroyScene, moveToScene and playSource each forward one string and return
		// nothing, so the Java side cannot tell whether the scene exists.
		_createScene(mHandle, scene);
	}

	@Override
	public void destroyScene(String scene) {
		if(mHandle == 0) {
			return;
		}
		_destroyScene(mHandle, scene);
	}

	@Override
	public void moveToScene(String scene) {
		if(mHandle == 0) {
			return;
		}
		_moveToScene(mHandle, scene);
	}

	@Override
	public void playSource(String playsource) {
		if(mHandle == 0) {
			return;
		}
		// The play-source string fills the native parameter named scene.
		_playSource(mHandle, playsource);
	}

}
