/*
 * Declares a single service call for the statement preferences launch check, whose body is a plain
 * base input bean and whose result is typed as the visibility output.
 */
package com.solrotro.pfm.services.statementpreferences;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.accountsandproducts.StatementPreferencesVisibilityOutput;

import o.Body;
import o.ServiceCall;
import o.Endpoint;

public interface StatementPreferencesActivitiesService {
	@Endpoint(path = "accountsandproducts/statementpreferences/launchparamcheck.json")
	ServiceCall<StatementPreferencesVisibilityOutput> callStatementPreferencesVisibleService(@Body BaseGsonInput baseGsonInput);
}
