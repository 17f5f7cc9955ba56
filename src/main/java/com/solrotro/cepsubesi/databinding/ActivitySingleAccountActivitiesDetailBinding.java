package com.solrotro.cepsubesi.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_single_account_activities_detail.
 */
public final class ActivitySingleAccountActivitiesDetailBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    private ActivitySingleAccountActivitiesDetailBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySingleAccountActivitiesDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_single_account_activities_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySingleAccountActivitiesDetailBinding bind(View rootView) {
        return new ActivitySingleAccountActivitiesDetailBinding((LinearLayout) rootView,
                (RecyclerView) rootView.findViewById(R.id.recyclerView));
    }
}
