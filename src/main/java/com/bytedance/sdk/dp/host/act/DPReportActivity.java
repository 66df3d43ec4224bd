/*
 * launch stores the ReportConfig statically and opens the screen. onCreate takes the config,
 * clears the slot and shows a ReportPage in the report frame, or finishes when no config is
 * waiting. The page lets the user pick a reason and sends it through ApiClient.submitReport,
 * together with the item's group id, title and article URL. It then reports the outcome to the
 * config's listener as a map of group id, category and report type.
 */
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.report.ReportConfig;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.response.ShortenResult;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The report screen: the user picks what is wrong with the item of the ReportConfig it is
 * launched with, and the report is posted to the feedback report path. The config's listener
 * hears when the page opens and closes and how the report went.
 */
public class DPReportActivity extends BaseActivity {

    // Handed from launch to onCreate like DPDrawPlayActivity's pending values: the config holds a
    // listener, which an Intent cannot carry.
    private static ReportConfig pendingConfig;

    public static void launch(ReportConfig config) {
        // Overwrites any config not yet taken, so only the latest launch's config is shown.
        pendingConfig = config;
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(context, intent, "com.byted.dpsdklivesp");
    }

    @Override
    public Object getContentLayout() {
        return ZeusTransformUtils.mapRes(R.layout.ttdp_act_report, "layout", "ttdp_act_report");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slot is null after a recreation, because it was cleared the first time it was read.
        // The screen then closes without adding a page.
        if (pendingConfig == null) {
            finish();
            return;
        }
        ReportPage page = new ReportPage();
        page.config = pendingConfig;
        // Cleared so the static does not keep the config's listener alive past this screen.
        pendingConfig = null;
        replaceFragment(ZeusTransformUtils.mapRes(R.id.ttdp_report_frame, "id", "ttdp_report_frame"), page.getFragment());
    }

    /**
     * The page of the report screen.
     */
    public static class ReportPage extends BaseFragment {
        /**
         * Set by the activity before the fragment is added. Every method below reads it without a
         * null check.
         */
        private ReportConfig config;
        private RadioGroup reasonGroup;
        private Button submitButton;

        @Override
        public Object getLayoutId() {
            return ZeusTransformUtils.mapRes(R.layout.ttdp_frag_report, "layout", "ttdp_frag_report");
        }

        @Override
        public void initViews(View root) {
            findView(ZeusTransformUtils.mapRes(R.id.ttdp_report_close, "id", "ttdp_report_close")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getHostActivity().finish();
                }
            });
            reasonGroup = findView(ZeusTransformUtils.mapRes(R.id.ttdp_report_reasons, "id", "ttdp_report_reasons"));
            submitButton = findView(ZeusTransformUtils.mapRes(R.id.ttdp_report_submit, "id", "ttdp_report_submit"));
            // Submit is enabled once a reason is chosen.
            reasonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    submitButton.setEnabled(true);
                }
            });
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
            // The listener hears onOpen once the views are wired, with this page as the argument.
            if (config.getListener() != null) {
                config.getListener().onOpen(this);
            }
        }

        private void submit() {
            // The reason sent to the server is the checked radio button's label text.
            RadioButton reason = findView(reasonGroup.getCheckedRadioButtonId());
            final FeedItem item = config.getFeedItem();
            // Disabled while the request is in flight so the report is not sent twice. onError
            // enables it again.
            submitButton.setEnabled(false);
            ApiClient.getInstance().submitReport(config.getCategory(), config.getReportType(), item.getGroupId(),
                    reason.getText().toString(), "", item.getTitle(), item.getArticleUrl(), "", new ApiCallback<ShortenResult>() {
                        @Override
                        public void onSuccess(ShortenResult data) {
                            // The listener hears the result before the screen is finished.
                            onResult(true, item);
                            // A sent report closes the screen; a failed one stays so that it can
                            // be sent again.
                            if (getHostActivity() != null) {
                                getHostActivity().finish();
                            }
                        }

                        @Override
                        public void onError(int code, String message, ShortenResult data) {
                            onResult(false, item);
                            if (submitButton != null) {
                                submitButton.setEnabled(true);
                            }
                        }
                    });
        }

        /**
         * Builds a fresh map with three keys on each call. Nothing is built when there is no
         * listener.
         */
        private void onResult(boolean success, FeedItem item) {
            if (config.getListener() == null) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("group_id", item.getGroupId());
            params.put("category_name", config.getCategory());
            params.put("report_type", config.getReportType());
            config.getListener().onReportResult(success, params);
        }

        @Override
        public void onDestroy() {
            // onClose comes after the base destroy, on every destroy, including the one that
            // follows a successful send.
            super.onDestroy();
            if (config.getListener() != null) {
                config.getListener().onClose(this);
            }
        }
    }
}
