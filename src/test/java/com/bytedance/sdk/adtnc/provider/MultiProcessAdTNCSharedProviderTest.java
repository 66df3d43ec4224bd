/*
 * A Robolectric test. It writes a string, an int and a boolean through the provider's Editor in
 * one commit, then reads them back through its Reader.
 */
package com.bytedance.sdk.adtnc.provider;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MultiProcessAdTNCSharedProviderTest {

    /** The provider declared in the manifest stores what the Editor inserts and the Reader queries. */
    @Test
    public void valuesInsertedThroughTheEditorAreReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        MultiProcessAdTNCSharedProvider.newEditor(context).put("tnc_config_1", "{\"ttl\":60}")
                .put("tnc_probe_cmd", 10000).put("tnc_enabled", true).commit();
        MultiProcessAdTNCSharedProvider.Reader reader = MultiProcessAdTNCSharedProvider.getReader(context);

        assertEquals("{\"ttl\":60}", reader.getString("tnc_config_1", "none"));
        // The Reader hands back every value as a string: the int returns as its digits and true
        // returns as "1". A key that was never written gives the default.
        assertEquals("10000", reader.getString("tnc_probe_cmd", "none"));
        assertEquals("1", reader.getString("tnc_enabled", "none"));
        assertEquals("none", reader.getString("tnc_missing", "none"));
    }
}
