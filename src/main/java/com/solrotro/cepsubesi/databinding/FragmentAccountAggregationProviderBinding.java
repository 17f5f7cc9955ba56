package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.solrotro.android.widget.GBButton;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout fragment_account_aggregation_provider.
 */
public final class FragmentAccountAggregationProviderBinding {
    private final LinearLayout rootView;

    public final ScrollView scrollView;
    public final LinearLayout providerContainer;
    public final RecyclerView providerRecycler;
    public final LinearLayout emptyStateLayout;
    public final LinearLayout contentFooter;
    public final GBButton consentButton;

    private FragmentAccountAggregationProviderBinding(LinearLayout rootView, ScrollView scrollView, LinearLayout providerContainer, RecyclerView providerRecycler, LinearLayout emptyStateLayout, LinearLayout contentFooter, GBButton consentButton) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.providerContainer = providerContainer;
        this.providerRecycler = providerRecycler;
        this.emptyStateLayout = emptyStateLayout;
        this.contentFooter = contentFooter;
        this.consentButton = consentButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAccountAggregationProviderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_account_aggregation_provider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAccountAggregationProviderBinding bind(View rootView) {
        return new FragmentAccountAggregationProviderBinding((LinearLayout) rootView,
                (ScrollView) rootView.findViewById(R.id.scrollView),
                (LinearLayout) rootView.findViewById(R.id.providerContainer),
                (RecyclerView) rootView.findViewById(R.id.providerRecycler),
                (LinearLayout) rootView.findViewById(R.id.emptyStateLayout),
                (LinearLayout) rootView.findViewById(R.id.contentFooter),
                (GBButton) rootView.findViewById(R.id.consentButton));
    }
}
