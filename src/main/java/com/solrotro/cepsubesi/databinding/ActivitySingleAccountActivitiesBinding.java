package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.android.widget.DropDown;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_single_account_activities.
 */
public final class ActivitySingleAccountActivitiesBinding {
    private final LinearLayout rootView;

    public final TextView bankNameText;
    public final TextView accountInfoText;
    public final DropDown tagSpinner;
    public final DropDown periodSpinner;
    public final LinearLayout listContainer;
    public final RecyclerView transactionsRecycler;

    private ActivitySingleAccountActivitiesBinding(LinearLayout rootView, TextView bankNameText,
            TextView accountInfoText, DropDown tagSpinner, DropDown periodSpinner, LinearLayout listContainer,
            RecyclerView transactionsRecycler) {
        this.rootView = rootView;
        this.bankNameText = bankNameText;
        this.accountInfoText = accountInfoText;
        this.tagSpinner = tagSpinner;
        this.periodSpinner = periodSpinner;
        this.listContainer = listContainer;
        this.transactionsRecycler = transactionsRecycler;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySingleAccountActivitiesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_single_account_activities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySingleAccountActivitiesBinding bind(View rootView) {
        return new ActivitySingleAccountActivitiesBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.bankNameText),
                (TextView) rootView.findViewById(R.id.accountInfoText),
                (DropDown) rootView.findViewById(R.id.tagSpinner),
                (DropDown) rootView.findViewById(R.id.periodSpinner),
                (LinearLayout) rootView.findViewById(R.id.listContainer),
                (RecyclerView) rootView.findViewById(R.id.transactionsRecycler));
    }
}
