/*
 * Handles taps on a plan card's examine button, which setupMyPlansView shows only for
 * spending-limit plans without skipDetail. It builds a navigation URL from the plan's category
 * code, navigates there through the container's navigator, and then reports the examine action
 * under the financial health page name.
 */
package com.solrotro.android.widget.myplans;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.input.search.URLNavigationInput;

import o.Errors;
import o.isForceStopped;
import o.performDestroy;

final class MyPlansContainer$5 implements View.OnClickListener {
    final MyPlansContainer container;

    MyPlansContainer$5(MyPlansContainer myPlansContainer) {
        this.container = myPlansContainer;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        URLNavigationInput input = new URLNavigationInput();
        // This is the same category-based URL the card click opens when skipDetail is false.
        input.navigationURL = Errors.MediaBrowserCompat$CustomActionResultReceiver.RemoteActionCompatParcelizer(this.container.planOutput.categoryCode);
        this.container.navigator.write(new isForceStopped(), input);
        performDestroy destroy = performDestroy.MediaBrowserCompat$CustomActionResultReceiver;
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver().RemoteActionCompatParcelizer(this.container.getResources().getString(R.string.page_name_financial_health), this.container.getResources().getString(R.string.financial_health_dashboard_spending_plan_examine));
    }
}
