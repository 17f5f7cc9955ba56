package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_change_limit_kvkk.
 */
public final class ActivityChangeLimitKvkkBinding {
    private final LinearLayout rootView;

    public final CheckBoxSelectorView kvkkSelector;
    public final Button submitButton;

    private ActivityChangeLimitKvkkBinding(LinearLayout rootView, CheckBoxSelectorView kvkkSelector, Button submitButton) {
        this.rootView = rootView;
        this.kvkkSelector = kvkkSelector;
        this.submitButton = submitButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChangeLimitKvkkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChangeLimitKvkkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_limit_kvkk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChangeLimitKvkkBinding bind(View rootView) {
        CheckBoxSelectorView kvkkSelector = (CheckBoxSelectorView) rootView.findViewById(R.id.kvkkSelector);
        Button submitButton = (Button) rootView.findViewById(R.id.submitButton);
        if (kvkkSelector == null || submitButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(kvkkSelector == null ? R.id.kvkkSelector : R.id.submitButton));
        }
        return new ActivityChangeLimitKvkkBinding((LinearLayout) rootView, kvkkSelector, submitButton);
    }
}
