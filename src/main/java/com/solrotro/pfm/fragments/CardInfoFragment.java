/*
 * Inflates the card_info layout and keeps references to its available limit, limit, product name
 * and card number text views and to its operation button. onAttach stores the host activity as
 * callback when the host implements the empty CardInfoCallback interface. If it does not, the cast
 * failure is swallowed and callback stays null.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

public class CardInfoFragment extends BasePFMFragment {

    private TransCardMobileOutput card;
    private GBTextView		      availableLimitView;
    private GBTextView		      limitView;
    private GBButton		       operationButton;
    private GBTextView		      productNameView;
    private GBTextView		      cardNumberView;
    /**
     * A marker interface with no methods. A host activity that implements it is kept in callback.
     */
    public interface CardInfoCallback {};
    CardInfoCallback callback;
    View cardView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent. The fragment framework attaches it once onCreateView returns
        // it.
        cardView = layoutInflater.inflate(R.layout.card_info, null);
        availableLimitView = (GBTextView) cardView.findViewById(R.id.credit_cards_available_limit);
        limitView = (GBTextView) cardView.findViewById(R.id.credit_card_limit);
        operationButton = (GBButton) cardView.findViewById(R.id.buttonOperation);
        productNameView = (GBTextView) cardView.findViewById(R.id.credit_card_prduct_name);
        cardNumberView = (GBTextView) cardView.findViewById(R.id.card_number);
        operationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (card != null) {
                }
            }
        });

        // The base class's onCreateView runs, but its returned view is discarded. The fragment's
        // view is cardView.
        super.onCreateView(layoutInflater, container, savedInstanceState);
        return cardView;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            callback = (CardInfoCallback) activity;
        } catch (final Exception e) {
        }
    }
}
