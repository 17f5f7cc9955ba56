package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_account_aggregation_consent_detail.
 */
public final class ActivityAccountAggregationConsentDetailBinding {
    private final LinearLayout rootView;

    public final LinearLayout infoLayout;
    public final ImageView statusIcon;
    public final TextView infoText;
    public final TextView directiveView;
    public final LinearLayout totalAccountInfoLayout;
    public final TextView totalAccountInfoText;
    public final RecyclerView recyclerView;
    public final GBButton closeButton;

    private ActivityAccountAggregationConsentDetailBinding(LinearLayout rootView, LinearLayout infoLayout, ImageView statusIcon,
            TextView infoText, TextView directiveView, LinearLayout totalAccountInfoLayout, TextView totalAccountInfoText,
            RecyclerView recyclerView, GBButton closeButton) {
        this.rootView = rootView;
        this.infoLayout = infoLayout;
        this.statusIcon = statusIcon;
        this.infoText = infoText;
        this.directiveView = directiveView;
        this.totalAccountInfoLayout = totalAccountInfoLayout;
        this.totalAccountInfoText = totalAccountInfoText;
        this.recyclerView = recyclerView;
        this.closeButton = closeButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAccountAggregationConsentDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAccountAggregationConsentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account_aggregation_consent_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAccountAggregationConsentDetailBinding bind(View rootView) {
        return new ActivityAccountAggregationConsentDetailBinding((LinearLayout) rootView,
                (LinearLayout) rootView.findViewById(R.id.infoLayout),
                (ImageView) rootView.findViewById(R.id.statusIcon),
                (TextView) rootView.findViewById(R.id.infoText),
                (TextView) rootView.findViewById(R.id.directiveView),
                (LinearLayout) rootView.findViewById(R.id.totalAccountInfoLayout),
                (TextView) rootView.findViewById(R.id.totalAccountInfoText),
                (RecyclerView) rootView.findViewById(R.id.recyclerView),
                (GBButton) rootView.findViewById(R.id.closeButton));
    }
}
