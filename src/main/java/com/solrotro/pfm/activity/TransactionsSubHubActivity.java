/*
 * Hub page variant that keeps the base initialisation and layout but turns on the header back
 * button once the base bundle setup has run.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.view.View;

public class TransactionsSubHubActivity extends TransactionsHubActivity {	 
	@Override
	public final void initFromBundle(Bundle savedInstanceState) {
		super.initFromBundle(savedInstanceState);
		headerBackButtonEnabled = true;
	}	
	
	@Override
	public final View createContentView() {
		return super.createContentView();
	}
}
