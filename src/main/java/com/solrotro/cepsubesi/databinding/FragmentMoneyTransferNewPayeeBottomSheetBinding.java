package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout fragment_money_transfer_new_payee_bottom_sheet.
 */
public final class FragmentMoneyTransferNewPayeeBottomSheetBinding {
    private final LinearLayout rootView;

    public final RecyclerView quickActionsRecycler;

    public final RecyclerView listRecycler;

    private FragmentMoneyTransferNewPayeeBottomSheetBinding(LinearLayout rootView, RecyclerView quickActionsRecycler, RecyclerView listRecycler) {
        this.rootView = rootView;
        this.quickActionsRecycler = quickActionsRecycler;
        this.listRecycler = listRecycler;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMoneyTransferNewPayeeBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMoneyTransferNewPayeeBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_money_transfer_new_payee_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMoneyTransferNewPayeeBottomSheetBinding bind(View rootView) {
        return new FragmentMoneyTransferNewPayeeBottomSheetBinding((LinearLayout) rootView,
                (RecyclerView) rootView.findViewById(R.id.quickActionsRecycler),
                (RecyclerView) rootView.findViewById(R.id.listRecycler));
    }
}
