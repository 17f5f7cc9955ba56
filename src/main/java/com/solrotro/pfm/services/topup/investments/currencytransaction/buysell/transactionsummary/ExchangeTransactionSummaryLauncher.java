/*
 * Declares one service call that lists currency buy-sell transaction summaries, taking its own
 * list input bean as the body and returning a call typed to the matching list output.
 */
package com.solrotro.pfm.services.topup.investments.currencytransaction.buysell.transactionsummary;

import com.solrotro.pfm.input.investments.currencytransactions.buysell.transactionsummary.ExchangeTransactionSummaryListMobileInput;
import com.solrotro.pfm.output.investments.currencytransactions.buysell.transactionsummary.ExchangeTransactionSummaryListMobileOutput;

import o.Body;
import o.ServiceCall;
import o.Endpoint;

public interface ExchangeTransactionSummaryLauncher {
	@Endpoint(path ="investments/currencytransactions/buysell/transactionsummary/list.json")
	ServiceCall<ExchangeTransactionSummaryListMobileOutput> list(@Body ExchangeTransactionSummaryListMobileInput bean);

}
