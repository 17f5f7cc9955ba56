package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.ProductInfoCardView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_card_applications_full_form_guaranteed1.
 */
public final class ActivityCardApplicationsFullFormGuaranteed1Binding {
    private final LinearLayout rootView;

    public final GBTextView infoHeader;
    public final GBTextView infoDesc;
    public final ProductInfoCardView productInfoCard;
    public final GBButton continueButton;
    public final GBButton cancelButton;

    private ActivityCardApplicationsFullFormGuaranteed1Binding(LinearLayout rootView, GBTextView infoHeader,
            GBTextView infoDesc, ProductInfoCardView productInfoCard, GBButton continueButton, GBButton cancelButton) {
        this.rootView = rootView;
        this.infoHeader = infoHeader;
        this.infoDesc = infoDesc;
        this.productInfoCard = productInfoCard;
        this.continueButton = continueButton;
        this.cancelButton = cancelButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCardApplicationsFullFormGuaranteed1Binding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_card_applications_full_form_guaranteed1, null, false);
        return new ActivityCardApplicationsFullFormGuaranteed1Binding((LinearLayout) root,
                (GBTextView) root.findViewById(R.id.guaranteed1InfoHeader),
                (GBTextView) root.findViewById(R.id.guaranteed1InfoDesc),
                (ProductInfoCardView) root.findViewById(R.id.guaranteed1ProductInfoCard),
                (GBButton) root.findViewById(R.id.guaranteed1ContinueButton),
                (GBButton) root.findViewById(R.id.guaranteed1CancelButton));
    }
}
