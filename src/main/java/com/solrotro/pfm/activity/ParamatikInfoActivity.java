/*
 * Shows a one-step information screen in portrait orientation, with the same title from either
 * title hook, an info text and a button that closes it.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;

import app.core.ScreenUtils;

public class ParamatikInfoActivity extends BaseAppStepActivity
{
    private ViewGroup rootLayout;
    
    @Override
    public final void initFromBundle(final Bundle extraParameters) {
        // The orientation is set before the base class processes the bundle.
        ScreenUtils.setScreenOrientation(this, this.getResources().getInteger(R.integer.screen_orientation_portrait));
        super.initFromBundle(extraParameters);
    }
    
    @Override
    public final String getCustomTitle() {
        return this.getResources().getString(R.string.textbutton_payqr);
    }
    
    @Override
    public final String getDefaultTitle() {
        // Both title hooks return the same string, so the title does not depend on which one the
        // base class uses.
        return this.getResources().getString(R.string.textbutton_payqr);
    }
    
    @Override
    public final View createContentView() {
        this.rootLayout = new LinearLayout(this);
        // The layout is inflated into rootLayout as its parent, so findViewById on rootLayout
        // finds its views.
        View.inflate(this, R.layout.activity_qrpayment_info, this.rootLayout);
        final TextView infoTextView = (TextView)this.rootLayout.findViewById(R.id.infoTextView);
        infoTextView.setText(this.getResources().getString(R.string.qr_info));
        final Button continueButton = (Button)this.rootLayout.findViewById(R.id.confirm_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                // Confirming only finishes the activity; no result is set.
                ParamatikInfoActivity.this.finish();
            }
        });
        return this.rootLayout;
    }
}
