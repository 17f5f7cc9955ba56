package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout profile_choice.
 */
public final class ProfileChoiceBinding {
    private final LinearLayout rootView;

    public final SelectorView corporateCustomerSelector;

    private ProfileChoiceBinding(LinearLayout rootView, SelectorView corporateCustomerSelector) {
        this.rootView = rootView;
        this.corporateCustomerSelector = corporateCustomerSelector;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileChoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileChoiceBinding bind(View rootView) {
        return new ProfileChoiceBinding((LinearLayout) rootView,
                (SelectorView) rootView.findViewById(R.id.corporateCustomerSelector));
    }
}
