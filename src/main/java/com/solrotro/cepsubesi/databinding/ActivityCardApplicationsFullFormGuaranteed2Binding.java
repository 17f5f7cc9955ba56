package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.InfoCardIconWithExplView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_card_applications_full_form_guaranteed2.
 */
public final class ActivityCardApplicationsFullFormGuaranteed2Binding {
    private final LinearLayout rootView;

    public final InfoCardIconWithExplView guaranteedInfoCard;
    public final GBTextView guaranteeAmountInfo;
    public final AmountView guaranteeAmount;
    public final AmountView requestedLimitAmount;
    public final GBTextView accountInfo;
    public final AccountSelectorView accountSelector;
    public final InfoCardIconWithExplView drawingAccountInfoCard;

    private ActivityCardApplicationsFullFormGuaranteed2Binding(LinearLayout rootView) {
        this.rootView = rootView;
        this.guaranteedInfoCard = rootView.findViewById(R.id.guaranteed2InfoCard);
        this.guaranteeAmountInfo = rootView.findViewById(R.id.guaranteed2AmountInfo);
        this.guaranteeAmount = rootView.findViewById(R.id.guaranteed2Amount);
        this.requestedLimitAmount = rootView.findViewById(R.id.guaranteed2RequestedLimitAmount);
        this.accountInfo = rootView.findViewById(R.id.guaranteed2AccountInfo);
        this.accountSelector = rootView.findViewById(R.id.guaranteed2AccountSelector);
        this.drawingAccountInfoCard = rootView.findViewById(R.id.guaranteed2DrawingAccountInfoCard);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCardApplicationsFullFormGuaranteed2Binding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_card_applications_full_form_guaranteed2, null, false);
        return new ActivityCardApplicationsFullFormGuaranteed2Binding((LinearLayout) root);
    }
}
