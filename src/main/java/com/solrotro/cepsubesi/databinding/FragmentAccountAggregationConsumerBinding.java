package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.solrotro.android.widget.GBButton;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout fragment_account_aggregation_consumer.
 */
public final class FragmentAccountAggregationConsumerBinding {
    private final ScrollView rootView;

    public final ScrollView contentLayout;
    public final LinearLayout infoLayout;
    public final ImageView infoIcon;
    public final TextView infoText;
    public final TextView infoDetailButton;
    public final LinearLayout noDataGroup;
    public final TextView noDataText;
    public final RecyclerView consumerRecyclerView;
    public final GBButton editButton;
    public final GBButton consentCancelButton;
    public final GBButton addBankButton;

    private FragmentAccountAggregationConsumerBinding(ScrollView rootView, ScrollView contentLayout, LinearLayout infoLayout, ImageView infoIcon, TextView infoText, TextView infoDetailButton, LinearLayout noDataGroup, TextView noDataText, RecyclerView consumerRecyclerView, GBButton editButton, GBButton consentCancelButton, GBButton addBankButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.infoIcon = infoIcon;
        this.infoText = infoText;
        this.infoDetailButton = infoDetailButton;
        this.noDataGroup = noDataGroup;
        this.noDataText = noDataText;
        this.consumerRecyclerView = consumerRecyclerView;
        this.editButton = editButton;
        this.consentCancelButton = consentCancelButton;
        this.addBankButton = addBankButton;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentAccountAggregationConsumerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_account_aggregation_consumer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAccountAggregationConsumerBinding bind(View rootView) {
        return new FragmentAccountAggregationConsumerBinding((ScrollView) rootView,
                (ScrollView) rootView.findViewById(R.id.contentLayout),
                (LinearLayout) rootView.findViewById(R.id.infoLayout),
                (ImageView) rootView.findViewById(R.id.infoIcon),
                (TextView) rootView.findViewById(R.id.infoText),
                (TextView) rootView.findViewById(R.id.infoDetailButton),
                (LinearLayout) rootView.findViewById(R.id.noDataGroup),
                (TextView) rootView.findViewById(R.id.noDataText),
                (RecyclerView) rootView.findViewById(R.id.consumerRecyclerView),
                (GBButton) rootView.findViewById(R.id.editButton),
                (GBButton) rootView.findViewById(R.id.consentCancelButton),
                (GBButton) rootView.findViewById(R.id.addBankButton));
    }
}
