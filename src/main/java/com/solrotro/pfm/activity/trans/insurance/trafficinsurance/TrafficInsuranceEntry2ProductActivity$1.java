/*
 * Listens for a policy choice in the selection view and copies the insuranceAmount of the policy
 * now held in its write field into the activity's amount text.
 */
package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import com.solrotro.android.widget.TrafficInsurancePolicySelectionView;

final class TrafficInsuranceEntry2ProductActivity$1 implements TrafficInsurancePolicySelectionView.SelectionListener {
	final TrafficInsuranceEntry2ProductActivity activity;

	TrafficInsuranceEntry2ProductActivity$1(TrafficInsuranceEntry2ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPolicySelected() {
		activity.insuranceAmountText.setText(activity.policySelectionView.write.insuranceAmount);
	}
}
