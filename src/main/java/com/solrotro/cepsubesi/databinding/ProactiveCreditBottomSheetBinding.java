package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout proactive_credit_bottom_sheet.
 */
public final class ProactiveCreditBottomSheetBinding {
    private final LinearLayout rootView;

    public final RecyclerView proactiveCreditBottomItemRecyclerView;
    public final View closeButton;

    private ProactiveCreditBottomSheetBinding(LinearLayout rootView, RecyclerView proactiveCreditBottomItemRecyclerView, View closeButton) {
        this.rootView = rootView;
        this.proactiveCreditBottomItemRecyclerView = proactiveCreditBottomItemRecyclerView;
        this.closeButton = closeButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProactiveCreditBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProactiveCreditBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.proactive_credit_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProactiveCreditBottomSheetBinding bind(View rootView) {
        return new ProactiveCreditBottomSheetBinding((LinearLayout) rootView,
                (RecyclerView) rootView.findViewById(R.id.proactiveCreditBottomItemRecyclerView),
                rootView.findViewById(R.id.closeButton));
    }
}
