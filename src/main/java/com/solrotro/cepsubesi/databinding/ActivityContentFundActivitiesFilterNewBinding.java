package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_content_fund_activities_filter_new (the fund activities list
 * with its account and period drop-downs).
 */
public final class ActivityContentFundActivitiesFilterNewBinding {
    private final LinearLayout rootView;

    /** The content (id contentLayout): the drop-downs, the list and the no-data container. */
    public final LinearLayout contentLayout;

    private ActivityContentFundActivitiesFilterNewBinding(LinearLayout rootView, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityContentFundActivitiesFilterNewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_content_fund_activities_filter_new, null, false));
    }

    public static ActivityContentFundActivitiesFilterNewBinding bind(View rootView) {
        return new ActivityContentFundActivitiesFilterNewBinding((LinearLayout) rootView,
                (LinearLayout) rootView.findViewById(R.id.contentLayout));
    }
}
