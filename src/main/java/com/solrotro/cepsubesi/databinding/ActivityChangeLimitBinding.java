package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.widget.AmountView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_change_limit.
 */
public final class ActivityChangeLimitBinding {
    private final LinearLayout rootView;

    public final AmountView limit;

    private ActivityChangeLimitBinding(LinearLayout rootView, AmountView limit) {
        this.rootView = rootView;
        this.limit = limit;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChangeLimitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChangeLimitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChangeLimitBinding bind(View rootView) {
        AmountView limit = (AmountView) rootView.findViewById(R.id.limit);
        if (limit == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.limit));
        }
        return new ActivityChangeLimitBinding((LinearLayout) rootView, limit);
    }
}
