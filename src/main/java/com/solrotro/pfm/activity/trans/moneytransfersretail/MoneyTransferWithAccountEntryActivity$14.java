/*
 * Clickable text span that takes the user from this entry screen to the "cs//mntr/withiban/entry"
 * page. A click looks up that page's definition and launches its service with no input, handing
 * the result to $14$3 under transaction-entry error handling. Drawing styles the span as bold,
 * underlined text in the theme's error text color.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;

import java.lang.ref.WeakReference;

import o.Intrinsics;
import o.PageDefinition;
import o.PageRegistry;
import o.ThemeColors;

final class MoneyTransferWithAccountEntryActivity$14 extends ClickableSpan {

	MoneyTransferWithAccountEntryActivity$14(MoneyTransferWithAccountEntryActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		PageDefinition pageDefinition = PageRegistry
				.findPage("cs//mntr/withiban/entry");
		MoneyTransferWithAccountEntryActivity activity = this.activity;
		ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));
		serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver(null, pageDefinition,
				new MoneyTransferWithAccountEntryActivity$14$3(this), null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionEntry);
	}

	public final void updateDrawState(TextPaint textPaint) {
		ThemeColors themeColors = ThemeColors.DEFAULT;
		MoneyTransferWithAccountEntryActivity activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "context");
		textPaint.setColor(ThemeColors.resolveColor(activity, R.attr.componentErrorTextColor));
		// Style 1 is Typeface.BOLD, and the text is also underlined so the span reads as a link.
		textPaint.setTypeface(Typeface.create("Helvetica", 1));
		textPaint.setUnderlineText(true);
	}

	final MoneyTransferWithAccountEntryActivity activity;
}
