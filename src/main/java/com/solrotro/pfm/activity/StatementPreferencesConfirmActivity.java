/*
 * Confirmation step for statement preferences. The page's entry output decides both the request
 * path and the title, and a digital selection picks the dijital variants. getRequestBody always
 * returns null.
 */
package com.solrotro.pfm.activity;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.StatementPreferencesEntryOutput;

import app.core.IntValued;

public class StatementPreferencesConfirmActivity extends AbstractTransactionConfirmActivity {

	@Override
	public final String getRequestUrl() {
		// Assumes the page's output bean is a StatementPreferencesEntryOutput; any other type
		// throws ClassCastException here and in getDefaultTitle.
		final StatementPreferencesEntryOutput transactionSuccessOutput = (StatementPreferencesEntryOutput) getOutputBean();
		if (transactionSuccessOutput.isDigitalStatementSelected()) {
			return "cs//crds/statementpreferences/dijital/ok";
		}
		return "cs//crds/statementpreferences/ok";
	}


	@Override
	public final IntValued getSubtitle() {
		return HowToType.HOW_TO_TYPE_STATEMENT_PREFERENCES;
	}


	@Override
	public final String getRequestBody() {
		return null;
	}


	@Override
	public final String getDefaultTitle() {
		final StatementPreferencesEntryOutput transactionSuccessOutput = (StatementPreferencesEntryOutput) getOutputBean();

		if (transactionSuccessOutput.isDigitalStatementSelected()) {
			return getString(R.string.page_name_statement_preference_dijital_confirm);

		} else {
			return getString(R.string.page_name_statement_preference_confirm);
		}
	}
}
