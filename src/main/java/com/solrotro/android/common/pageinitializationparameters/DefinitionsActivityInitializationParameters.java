package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.accountsandproducts.StatementPreferencesVisibilityOutput;

public class DefinitionsActivityInitializationParameters extends NavigationCommonBasePageOutput {

	public StatementPreferencesVisibilityOutput statementPreferencesVisibilityOutput;

	public void setStatementPreferencesVisibilityOutput(StatementPreferencesVisibilityOutput p0) {
		this.statementPreferencesVisibilityOutput = p0;
	}

	public StatementPreferencesVisibilityOutput getStatementPreferencesVisibilityOutput() {
		return statementPreferencesVisibilityOutput;
	}

}
