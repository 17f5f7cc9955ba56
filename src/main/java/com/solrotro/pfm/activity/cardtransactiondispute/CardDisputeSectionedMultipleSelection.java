/*
 * Sectioned selection list for card disputes that can also show an installment information
 * message. applySavedData first lets the parent apply both beans. It then overrides the selection
 * settings from CardTransactionsDisputeMultipleSelectionParameters and stores the message flag and
 * text. createContentView inflates the layout, sets up the list, and fills the message view from
 * those stored values.
 */
package com.solrotro.pfm.activity.cardtransactiondispute;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.MultipleSelectionCustomArgs;
import com.solrotro.android.common.pageinitializationparameters.CardTransactionsDisputeMultipleSelectionParameters;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.CommonSectionedSelectionListActivity;

public class CardDisputeSectionedMultipleSelection extends CommonSectionedSelectionListActivity {

    /**
     * Set in applySavedData(BaseOutputBean, BaseOutputBean), which must run before createContentView for the
     * message to be shown. When false, the message view is never looked up or changed.
     */
    private boolean installmentInfoTextVisible;
    private String installmentInfoText;
    private GBTextView installmentInfoView;

    @Override
    public final View createContentView() {
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_card_dispute_multiple_selection, (ViewGroup) null);

        setupRecyclerView(this.rootView);
        if (installmentInfoTextVisible) {
            installmentInfoView = (GBTextView) rootView.findViewById(R.id.installmentInfoMessage);
            installmentInfoView.setVisibility(View.VISIBLE);
            installmentInfoView.setText(installmentInfoText);
        }

        return this.rootView;
    }

    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        // The parent runs first, so the values set below replace anything it derived from the same
        // beans.
        super.applySavedData(baseOutputBean, baseOutputBean2);
        if (baseOutputBean2 != null && baseOutputBean2 instanceof CardTransactionsDisputeMultipleSelectionParameters) {
            final CardTransactionsDisputeMultipleSelectionParameters parameters = (CardTransactionsDisputeMultipleSelectionParameters) baseOutputBean2;
            final MultipleSelectionCustomArgs multipleSelectionCustomArgs = parameters.multipleSelectionCustomArgs;
            // Requires the parameters to carry non-null custom args.
            multipleSelection = multipleSelectionCustomArgs.multipleSelection;
            this.tickId = multipleSelectionCustomArgs.tickId;
            // A null or empty list keeps the selectedItems already in place, so it cannot clear an
            // existing selection.
            if (multipleSelectionCustomArgs.selectedItems != null && multipleSelectionCustomArgs.selectedItems.size() > 0) {
                this.selectedItems = multipleSelectionCustomArgs.selectedItems;
            }
            // With parameters of another type, both values keep their defaults of false and null,
            // so no message is shown.
            installmentInfoTextVisible = parameters.installmentInfoTextVisible;
            installmentInfoText = parameters.installmentInfoText;
        }
    }
}
