/*
 * Click action for the request payment channel row of the root settings list; a click passes the
 * owning activity to RequestPaymentChannelPreference.open.
 */
package com.solrotro.pfm.activity.settings;

import app.core.SettingsRow.ClickAction;
import app.core.RequestPaymentChannelPreference;

final class ProductSelectionsRootSettingsActivity$3 implements ClickAction {
        final ProductSelectionsRootSettingsActivity activity;

        ProductSelectionsRootSettingsActivity$3(ProductSelectionsRootSettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick() {
            RequestPaymentChannelPreference.open(activity);
        }
    }
