/*
 * Reloads the offers list when the user picks a filter entry, passing that entry's display value
 * to the owning activity's reloadOffers.
 */
package com.solrotro.activity.offers;

import android.view.View;
import android.widget.AdapterView;

final class FilterSelectionListener implements AdapterView.OnItemSelectedListener {
	final OffersListActivity offersActivity;

	FilterSelectionListener(final OffersListActivity activity) {
		super();
		this.offersActivity = activity;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
		// The position and id arguments are not used: the filter value is read from the
		// drop-down's currently selected item.
		final String displayValue = this.offersActivity.filterDropDown.getSelectedItem().getDisplayValue();
		this.offersActivity.reloadOffers(displayValue);
	}

	@Override
	public final void onNothingSelected(final AdapterView<?> adapterView) {
	}
}
