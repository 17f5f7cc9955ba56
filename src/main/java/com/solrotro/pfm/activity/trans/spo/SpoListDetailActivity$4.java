/*
 * Clickable link inside the detail description built by
 * SpoListDetailActivity.buildDescriptionSpan: tapping it sends a processing fee request built from
 * the detail's rent and transfer types, and SpoListDetailActivity$4$4 opens the fee page on
 * success.
 */
package com.solrotro.pfm.activity.trans.spo;

import app.core.AccountDetailNavigator;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.input.moneytransfers.spo.SpoProcessingFeeMobileInput;

import java.lang.ref.WeakReference;

import app.core.SpoProcessingFeeRequest;

final class SpoListDetailActivity$4 extends ClickableSpan {
    /**
     * Holds the paint last passed to updateDrawState; nothing else in this class reads it.
     */
    private TextPaint textPaint;
    final SpoListDetailActivity activity;

    SpoListDetailActivity$4(SpoListDetailActivity activity) {
	this.activity = activity;
    }

	@Override
	public final void onClick(View view) {
	    SpoProcessingFeeMobileInput input = new SpoProcessingFeeMobileInput();
		input.rentType = activity.detail.rentType;
		input.transferType = activity.detail.transferType;

		new AccountDetailNavigator(new WeakReference<>(activity)).launch(input, new SpoProcessingFeeRequest(), new SpoListDetailActivity$4$4(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

	}

    @Override
    public final void updateDrawState(TextPaint ds) {
	this.textPaint = ds;
	ds.setColor(activity.getResources().getColor(R.color.turquoiseTextColor));
	// The link is drawn bold in turquoise with no underline, replacing ClickableSpan's default
	// underlined link look.
	Typeface typeface = Typeface.create("Helvetica", Typeface.BOLD);
	this.textPaint.setTypeface(typeface);
	ds.setUnderlineText(false);
    }
}
