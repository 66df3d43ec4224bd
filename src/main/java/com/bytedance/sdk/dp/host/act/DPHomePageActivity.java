/*
 * Opens the user home page in a fragment container. launch keeps the DPWidgetDrawParams in a
 * static slot and passes a source tag and the common params as Intent extras. createFragment later
 * reads both to build a UserHomeFragment with the listener and the luck-view flag. The static slot
 * is cleared only when the page finishes.
 */
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.proguard.userprofile.UserHomeFragment;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.io.Serializable;
import java.util.Map;

public class DPHomePageActivity extends FragmentContainerActivity {

    private static DPWidgetDrawParams pendingDrawParams;

    public static void launch(Map<String, Object> params, DPWidgetDrawParams drawParams) {
        params = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(params, Map.class, "com.byted.dpsdklivesp");
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPHomePageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The fixed tag "fromDrawFragment" reaches the fragment through setFromPage in
        // createFragment.
        intent.putExtra("from", "fromDrawFragment");
        intent.putExtra("common_params", (Serializable) ZeusTransformUtils.preCheckCast(params, Serializable.class, "com.byted.dpsdklivesp"));
        pendingDrawParams = drawParams;
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writing null under the support library's saved-fragments key stops old fragments from
        // being restored, so after recreation createFragment builds a fresh one.
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static slot is kept while the page lives, so a recreated page builds its fragment
        // with the same listener and luck-view setting; it is cleared once the page closes.
        if (isFinishing()) {
            pendingDrawParams = null;
        }
    }

    @Override
    public Fragment createFragment() {
        // A null static slot gives a null listener and leaves the luck view enabled.
        DPWidgetUserProfileParam params = DPWidgetUserProfileParam.get()
                .listener(pendingDrawParams == null ? null : pendingDrawParams.mListener)
                .setDisableLuckView(pendingDrawParams != null && pendingDrawParams.mDisableLuckView);
        UserHomeFragment fragment = new UserHomeFragment();
        Intent intent = getIntent();
        Map<String, Object> commonParams = null;
        if (intent != null) {
            String from = intent.getStringExtra("from");
            // A missing or empty tag leaves the fragment's from-page unset.
            if (!TextUtils.isEmpty(from)) {
                fragment.setFromPage(from);
            }
            // A failed read or cast of the extra is ignored, and commonParams stays null.
            try {
                commonParams = (Map<String, Object>) ZeusTransformUtils.preCheckCast(intent.getSerializableExtra("common_params"), Map.class, "com.byted.dpsdklivesp");
            } catch (Throwable ignore) {
            }
        }
        fragment.setParams(params, commonParams);

        return fragment.getFragment();
    }
}
