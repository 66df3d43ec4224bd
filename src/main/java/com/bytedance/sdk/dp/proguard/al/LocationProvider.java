/*
 * Base of the per-app-id TNC contexts: subclasses must supply b, getId, f, a and getContext, and
 * may override the members that have defaults. Storage is opt-in per subclass through
 * isStorageEnabled, which getStorage checks on every call.
 */
package com.bytedance.sdk.dp.proguard.al;

import android.content.Context;
import android.location.Address;

import com.bytedance.pangle.transform.ZeusTransformUtils;

/**
 * The TNC context of one app id. Its storage accessor getStorage() only hands out the held
 * TncStorage when isStorageEnabled() returns true, and isStorageEnabled() returns false unless a
 * subclass overrides it.
 */
abstract public class LocationProvider {

    /**
     * Created with every instance; access is gated by getStorage, not by this field being null.
     */
    TncStorage storage = new com.bytedance.sdk.adtnc.e.ProviderTncStorage();

    public abstract String b();

    public abstract int getId();

    public String d() {
        return null;
    }

    public String e() {
        return null;
    }

    public abstract String[] f();

    public boolean g() {
        return false;
    }

    public abstract boolean a();

    public abstract Context getContext();

    /**
     * A subclass overrides this to return true so that getStorage hands out storage.
     */
    public boolean isStorageEnabled() {
        return false;
    }

    public Address a(Context context) {
        Context context1 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        return null;
    }

    /**
     * Returns null whenever isStorageEnabled() is false, so callers must handle null even though
     * field storage is always set.
     */
    public final TncStorage getStorage() {
        if (!isStorageEnabled()) {
            return null;
        }
        return storage;
    }
}
