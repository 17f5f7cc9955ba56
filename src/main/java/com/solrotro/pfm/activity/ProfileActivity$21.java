/*
 * Binds the two buttons of the corporate-customer row in the profile list. Each time the adapter
 * binds the row, it looks up the track and become buttons in the holder's item view and gives them
 * new click listeners. Tracking opens the onboarding-tracking route from an inline listener, and
 * becoming opens the onboarding entry route through ProfileActivity$21$4. Both listeners reach the
 * activity through this binder's activity field.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;

import o.Navigator;
import o.TrackingParams;
import o.ViewBinder;

final class ProfileActivity$21 implements ViewBinder {
    ProfileActivity$21(ProfileActivity profileactivity) {
        activity = profileactivity;
    }

    @Override
    public final void bind(Context context, BaseRecyclerViewAdapter.ViewHolder viewholder) {
        // Views are found through AppConnectInternal and cast to GBTextView, but only View methods
        // are used on them.
        View trackButton = (GBTextView)AppConnectInternal.findViewById(viewholder.itemView, R.id.btn_track_corporate_customer);
        View becomeButton = (GBTextView)AppConnectInternal.findViewById(viewholder.itemView, R.id.btn_become_corporate_customer);
        // setOnClickListener replaces any earlier listener, so a recycled holder keeps only the
        // handler set by this bind.
        trackButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                Navigator.Router router = Navigator.instance;
                Navigator.Router.navigate((new TrackingParams()).screenId, "cs//corporateonboardingtracking", owner.activity);
            }

            final ProfileActivity$21 owner;

            {
                // The instance initializer captures the enclosing binder, so owner.activity
                // reaches the profile activity.
                owner = ProfileActivity$21.this;
            }
        });
        becomeButton.setOnClickListener(new ProfileActivity$21$4(this));
    }

    final ProfileActivity activity;
}
