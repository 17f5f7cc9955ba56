package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_account_activities_detailed_search_list.
 */
public final class ActivityAccountActivitiesDetailedSearchListBinding {
    private final LinearLayout rootView;

    public final TextView bankNameText;
    public final TextView accountText;
    /** The container that holds the empty-list view (id noDataContainer). */
    public final LinearLayout setNoDataContainer;
    public final RecyclerView recyclerView;

    private ActivityAccountActivitiesDetailedSearchListBinding(LinearLayout rootView, TextView bankNameText,
            TextView accountText, LinearLayout setNoDataContainer, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.bankNameText = bankNameText;
        this.accountText = accountText;
        this.setNoDataContainer = setNoDataContainer;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAccountActivitiesDetailedSearchListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account_activities_detailed_search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAccountActivitiesDetailedSearchListBinding bind(View rootView) {
        return new ActivityAccountActivitiesDetailedSearchListBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.bankNameText),
                (TextView) rootView.findViewById(R.id.accountText),
                (LinearLayout) rootView.findViewById(R.id.noDataContainer),
                (RecyclerView) rootView.findViewById(R.id.recyclerView));
    }
}
