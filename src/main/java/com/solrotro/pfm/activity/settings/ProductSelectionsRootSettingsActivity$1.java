package com.solrotro.pfm.activity.settings;

import o.setClickTimeServerInSeconds;

/**
 * Result callback that ignores its result and only keeps the activity reference.
 */
public final class ProductSelectionsRootSettingsActivity$1 extends setClickTimeServerInSeconds {
		final ProductSelectionsRootSettingsActivity activity;

		public ProductSelectionsRootSettingsActivity$1(ProductSelectionsRootSettingsActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public final void MediaBrowserCompat$CustomActionResultReceiver(Object unused) {
		}
	}
