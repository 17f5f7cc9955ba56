/*
 * Puts the page back into its entry-form state whenever the card number text changes, so a changed
 * card needs a fresh payment-info request before any amount can be chosen again.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.view.View;

import com.solrotro.android.widget.PickerView;

final class TransportationIstanbulCardTopupEntyActivity$3 implements PickerView.OnTextChangedListener {

	final TransportationIstanbulCardTopupEntyActivity activity;

	TransportationIstanbulCardTopupEntyActivity$3(TransportationIstanbulCardTopupEntyActivity activity) {
		super();
		this.activity = activity;
	}
	
	// the card number changed, go back to the entry form
	public void onTextChanged(String s) {
		// With showingEntryForm true, onSubmit and validateForm treat the next submit as a
		// payment-info request, not a confirm.
		activity.showingEntryForm = true;
		activity.amountFromInput = false;
		
		activity.imageView.setVisibility(View.VISIBLE);
		
		activity.accountSelector.setVisibility(View.GONE);
		activity.accountSelector.clear();
		activity.amountView.setVisibility(View.GONE);
		activity.amountView.clearAmount();
		// priceView is created lazily in setupPriceView, so it stays null until payment info has
		// been shown once.
		if (activity.priceView != null) {
			for (int i = 0; i < activity.priceView.amountButtons.length; i++)
				activity.priceView.amountButtons[i].button.setSelected(false);
		}
		activity.amountContainer.setVisibility(View.GONE);
	}
}
