/*
 * Entry screen for statement delivery preferences. applySavedData stores the entry output and
 * copies its current email address into the initial-address slot. createContentView hands that
 * same output to StatementPreferencesView, and onSubmit builds the confirm request from the
 * output's selections. applySavedData must therefore run before createContentView,
 * getContentConfig or onSubmit, all of which dereference output.
 */
package com.solrotro.pfm.activity;

import app.core.IntValued;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.StatementPreferencesOkInput;
import com.solrotro.pfm.output.accountsandproducts.StatementPreferencesEntryOutput;
import com.solrotro.widget.StatementPreferencesView;

import java.lang.ref.WeakReference;

import app.core.EmptyStateModel;
import app.core.AccountDetailNavigator;

public class StatementPreferencesActivity extends BaseTransactionEntryActivity {

	private StatementPreferencesView preferencesView;
	private StatementPreferencesEntryOutput output;


	@Override
	public final void applySavedData(final BaseOutputBean baseOutput, final BaseOutputBean previousOutput) {
		if (baseOutput instanceof StatementPreferencesEntryOutput) {
			output = (StatementPreferencesEntryOutput) baseOutput;
			// Captures the address exactly as loaded, before the view is given the output.
			output.setInitialStatementEmailAddress(output.getStatementEmailAddress());
		}
	}


	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_STATEMENT_PREFERENCES;
	}


	@Override
	public final String getSubmitButtonText() {
		return getString(R.string.statement_preference_save_button_title);
	}


	@Override
	public final View createContentView() {

		final ViewGroup root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_statement_preferences, null);
		preferencesView = (StatementPreferencesView) root.findViewById(R.id.statement_preferences_view);
		// The view receives the output object itself; onSubmit later reads the selections from
		// this same object.
		preferencesView.setData(output);
		return root;
	}


	@Override
	public final EmptyStateModel getContentConfig() {
		// The output's no-available-card flag decides whether the empty state is shown, using the
		// output's own message and a fixed image.
		final boolean hasUserAnyAvailableCard = output.isHasNoAvailableCard();
		final String text = output.getNoAvailableCardMessage();
		final int noResultImageId = R.drawable.no_data_accounts;
		return new EmptyStateModel(hasUserAnyAvailableCard, text, noResultImageId, false);
	}


	@Override
	public final void onSubmit() {
		// Nothing is sent unless the view validates. Email and SMS are always sent as false; only
		// the digital, printed and card-type values come from output, which is also passed on to
		// the confirm page.
		if (preferencesView.validate()) {

			final StatementPreferencesOkInput input = new StatementPreferencesOkInput();
			input.setDigitalStatementSelected(output.isDigitalStatementSelected());
			input.setPrintedStatementSelected(output.isPrintedStatementSelected());
			input.setEmailStatementSelected(false);
			input.setSmsStatementSelected(false);
			input.setStatementCardType(output.getStatementCardType());
			final AccountDetailNavigator screenNavigator = new AccountDetailNavigator(new WeakReference<Context>(StatementPreferencesActivity.this));
			screenNavigator
					.launchConfirmPage("cs//crds/statementpreferences/confirm", null, input, null, output, null, true);
		}
	}
}
