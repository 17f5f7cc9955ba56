/*
 * Bound to one DashboardAccountsCardView, this callback's write hides and empties that view's
 * subtitleLayout and swallows any Throwable, such as a null layout. Its DTYDetailOutput callback
 * does nothing.
 */
package com.solrotro.widget;

import android.view.View;

import com.solrotro.pfm.output.dty.DTYDetailOutput;

import o.PackageHandler;

public final class DashboardSubtitleClearer implements PackageHandler.read {
	
	final DashboardAccountsCardView dashboardView;

	public DashboardSubtitleClearer(final DashboardAccountsCardView view) {
	    dashboardView = view;
	}
	
	@Override
	public void write() {
		try {
			dashboardView.subtitleLayout.setVisibility(View.GONE);
			dashboardView.subtitleLayout.removeAllViews();
		} catch (Throwable t) {
		    //Do nothing
		}
	}

		@Override
		public void RemoteActionCompatParcelizer(DTYDetailOutput dtyDetailOutput) {

		}
}
