/*
 * Shows a titled page of HTML content passed in as ManifestInitializationParameters.
 * applySavedData copies the title into a static field and the text and link flag into instance
 * fields. createContentView then renders the text as HTML and, when the flag is set, lets its
 * links respond to taps. applySavedData must run before createContentView, or the page shows the
 * empty default text.
 */
package com.solrotro.pfm.activity.trans;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;

public class ManifestActivity extends BaseAppStepActivity {

	public static String activityTitle = "";
	public static String staticText = "";
	private GBTextView emptyTextView;
	private String contentText = "";
	/** The content's links are made tappable. */
	private boolean contentTextContainLink;
	ViewGroup contentView;

	@Override
	public final void applySavedData(BaseOutputBean baseOutput, BaseOutputBean savedData) {
		super.applySavedData(baseOutput, savedData);
		// The second argument carries the parameters. It must be a
		// ManifestInitializationParameters, or the cast throws ClassCastException.
		ManifestInitializationParameters manifestInitializationParameters = ((ManifestInitializationParameters) savedData);
		// The title is static, so it stays set for later instances until it is reassigned.
		activityTitle = manifestInitializationParameters.activityTitle;
		contentText = manifestInitializationParameters.contentText;
		contentTextContainLink = manifestInitializationParameters.contentTextContainLink;
	}

	@Override
	public final String getDefaultTitle() {
		// A null or empty title falls back to a string resource.
		if (activityTitle != null && (!activityTitle.equals(""))) {
			return activityTitle;
		}
		return getResources().getString(2131105264);

	}

	@Override
	public final View createContentView() {

		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// Inflated with no parent, so the view is returned detached for the caller to place.
		contentView = (ViewGroup) layoutInflater.inflate(R.layout.activity_content_stock_manifest, null);
		emptyTextView = (GBTextView) contentView.findViewById(R.id.information_empty_text_view);
		// Html.fromHtml turns the markup into styled text. Links in it do not respond to taps
		// unless the movement method below is set.
		emptyTextView.setText(Html.fromHtml(contentText));
		if (contentTextContainLink) {
			emptyTextView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
		}
		return contentView;
	}
}
