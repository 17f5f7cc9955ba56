/*
 * Declares one service call for the accounts used by currency buy-sell activities, taking its own
 * accounts input bean as the body and returning a call typed to the matching accounts output.
 */
package com.solrotro.pfm.services.topup.investments.currencytransaction.buysell.activities;

import com.solrotro.pfm.input.investments.currencytransactions.buysell.activities.ExchangeBuySellActivitiesAccountsMobileInput;
import com.solrotro.pfm.output.investments.currencytransactions.buysell.activities.ExchangeBuySellActivitiesAccountsMobileOutput;

import o.Body;
import o.ServiceCall;
import o.Endpoint;

public interface ExchangeBuySellActivitiesLauncher {
	@Endpoint(path = "investments/currencytransactions/buysell/activities/accounts.json")
	ServiceCall<ExchangeBuySellActivitiesAccountsMobileOutput> list(@Body ExchangeBuySellActivitiesAccountsMobileInput exchangeBuySellActivityAccountListBean);

}
