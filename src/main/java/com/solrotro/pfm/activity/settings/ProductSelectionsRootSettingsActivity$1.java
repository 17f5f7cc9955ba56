/*
 * Service response callback tied to the root settings activity. Its onResponse takes no action, so
 * a response through it leaves the screen unchanged.
 */
package com.solrotro.pfm.activity.settings;

import o.ServiceResponseCallback;

public final class ProductSelectionsRootSettingsActivity$1 extends ServiceResponseCallback {
		final ProductSelectionsRootSettingsActivity activity;

		public ProductSelectionsRootSettingsActivity$1(ProductSelectionsRootSettingsActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public final void onResponse(Object unused) {
		}
	}
