/*
 * Shows one switch bound to the personal recommendation value in AdRuleSettings. The value is read
 * when the page is created and written back on every toggle. launch starts the page from the SDK's
 * inner context. The enter_from and scene extras are only logged.
 */
package com.bytedance.sdk.dp.host.core.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.act.BaseActivity;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;

/**
 * Privacy settings: the personal recommendation switch, kept in AdRuleSettings (which the feed
 * requests read).
 */
public class DPPrivacySettingActivity extends BaseActivity {

    public static void launch(String enterFrom, String scene) {
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPPrivacySettingActivity.class);
        // NEW_TASK is required because the context from InnerManager need not be an Activity, and
        // starting an activity from a non-Activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("enter_from", enterFrom);
        intent.putExtra("scene", scene);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    @Override
    public Object getContentLayout() {
        return R.layout.ttdp_act_privacy_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LG.d("DPPrivacySettingActivity", "open from " + getIntent().getStringExtra("enter_from")
                + ", scene " + getIntent().getStringExtra("scene"));
        findViewById(R.id.ttdp_privacy_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CompoundButton personalRec = (CompoundButton) findViewById(R.id.ttdp_privacy_personal_rec);
        // Only a stored value of 1 shows the switch on; any other value shows it off.
        personalRec.setChecked(AdRuleSettings.getInstance().getPersonalRecommend() == 1);
        // The listener is attached after setChecked, so setting the initial state does not write
        // the value back.
        personalRec.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes 1 or 0 immediately on each toggle, with no separate save step.
                AdRuleSettings.getInstance().setPersonalRec(isChecked ? 1 : 0);
            }
        });
    }
}
