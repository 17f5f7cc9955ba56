/*
 * Maps each transaction type string to a fixed bundle used when a transaction completes: up to two
 * handler objects, a TransactionsCompletePageInitializationParameters instance and an int resource
 * id. One static HashMap is built with a row per key, and four static getters each look the type
 * up and return one part of that row. They fall back to null or 0 when the type has no row. The
 * rows are the only shared state, and getParameters writes the requested type into the row's
 * parameters object before returning it. No call order is required, because the map is complete
 * once the class is initialized.
 */
package app.core;

import com.solrotro.cepsubesi.R;

import com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters;

import java.util.HashMap;

/**
 * All members are static, so callers use the getters without creating an instance. Adding a
 * transaction type means adding one put inside the initializer below; all four getters then see it
 * with no other change. Every handler object is created eagerly during class initialization, so an
 * exception thrown by any of those constructors fails initialization of the whole class.
 */
public final class TransactionRegistry {
	
	/**
	 * The map is filled once, by the instance initializer of this anonymous HashMap subclass, when
	 * the class is loaded. Nothing here adds or removes keys after that, so the map itself is only
	 * read afterwards. Keys are the RowTypeConstants constants. If two puts use equal keys, HashMap
	 * keeps the last value and drops the earlier one without error. A null transactionType finds
	 * nothing unless one of those constants is null.
	 */
	private static final HashMap<String, RegistryEntry> entries = new HashMap<String, RegistryEntry>() {

		{
			// Rows in this first block use the four-argument RegistryEntry constructor, so
			// getHandler and getSecondHandler both return non-null objects for them. The
			// parameters use the five-argument form, whose string literals are handed over
			// verbatim. Their exact spelling, such as "branchNumber" here versus "branchNum" in
			// later rows, must be kept when a row is copied.
			put(RowTypeConstants.moneyTransferToAccount, new RegistryEntry(new MoneyTransferToAccountOkRoute(), new MoneyTransferToAccountOkDescriptor(), new TransactionsCompletePageInitializationParameters("showStatement", "message",
					"referenceId", "branchNumber", "accountNumber"), R.string.transaction_complete_money_transfer_to_account_ok));
			// Same five strings as the row above but a different handler pair and message id. Each
			// put creates fresh objects, so no handler or parameters instance is shared between
			// two keys, even where the classes match.
			put(RowTypeConstants.moneyTransferViaName, new RegistryEntry(new MoneyTransferToNameOkRoute(), new MoneyTransferToNamePage(), new TransactionsCompletePageInitializationParameters("showStatement", "message",
					"referenceId", "branchNumber", "accountNumber"), R.string.transaction_complete_money_transfer_to_name_ok));
			// Unlike the two rows above, the third string is "documentId" and the last two are
			// "branchNum" and "accountNum". The literals vary per row and are not derived from the
			// key.
			put(RowTypeConstants.eftToAccount, new RegistryEntry(new EftToAccountOkRoute(), new EftToAccountOkConfig(),
							new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"), R.string.transaction_complete_eft_to_account_ok));
			// Only the second argument is non-null here, so this row supplies just "message" to
			// the parameters object. The two order-update rows differ in both handlers but
			// register the same message id,
			// transaction_complete_money_transfer_operations_common_ok.
			put(RowTypeConstants.moneyTransferOrdersUpdateConfirm, new RegistryEntry(new MoneyTransferEftOrderOperationsCommonOkMobileMapping2(), new EftOrderAmountRangeRule(),
					new TransactionsCompletePageInitializationParameters(null, "message", null, null, null), R.string.transaction_complete_money_transfer_operations_common_ok));
			put(RowTypeConstants.eftOrdersUpdateConfirm, new RegistryEntry(new MoneyTransferEftOrderOperationsCommonOkMobileMapping4(), new MoneyTransferEftOrderRequest(),
					new TransactionsCompletePageInitializationParameters(null, "message", null, null, null), R.string.transaction_complete_money_transfer_operations_common_ok));
			// The next three rows also use the four-argument form with "referenceId", "branchNum"
			// and "accountNum". Only the handler classes and the message id tell them apart.
			put(RowTypeConstants.gameOfChance, new RegistryEntry(new GameOfChanceOkRoute(), new GameOfChanceOkMobileRequest(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_game_of_chance_ok));
			put(RowTypeConstants.moneyTransferToPhone, new RegistryEntry(new MoneyTransferToPhoneOkMobileMapping(), new MoneyTransferToPhoneOkPage(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_money_transfers_to_phone_ok));
			put(RowTypeConstants.quickMoneyTransfer, new RegistryEntry(new QuickMoneyTransferOkMobileMapping(), new QuickMoneyTransferRequest(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_quick_money_transfer_ok));
			// cardDebtPayment and cardDebtPaymentWithNewRecord each get their own
			// CardDebtPaymentValidator as second handler and the same message id. Only the first
			// handler class, CardDebtPaymentOkRoute versus CardDebtPaymentOkRoute2, differs, along
			// with the key.
			put(RowTypeConstants.cardDebtPayment, new RegistryEntry(new CardDebtPaymentOkRoute(), new CardDebtPaymentValidator(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "instanceId", "branchNum", "accountNum"),
					R.string.transaction_complete_card_debt_payment_ok));
			put(RowTypeConstants.cardDebtPaymentWithNewRecord, new RegistryEntry(new CardDebtPaymentOkRoute2(), new CardDebtPaymentValidator(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "instanceId", "branchNum", "accountNum"),
					R.string.transaction_complete_card_debt_payment_ok));
			// This row passes "okMessage" and "documentReferenceId" where most rows pass "message"
			// and "referenceId" or "documentId".
			put(RowTypeConstants.salaryPaymentTransfer, new RegistryEntry(new SalaryPaymentOkBinding2(), new SalaryPaymentLimitConfig(), new TransactionsCompletePageInitializationParameters("showStatement", "okMessage", "documentReferenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_salary_payment_ok));
			// Three-argument form: the handler is set but secondHandler keeps its default null.
			// For example, getSecondHandler(RowTypeConstants.additionalConfirmDefine) returns
			// null, exactly as it would for a type with no row.
			put(RowTypeConstants.additionalConfirmDefine,new RegistryEntry(new AdditionalConfirmSigningConfirmationOKType(), new TransactionsCompletePageInitializationParameters(null, "okMessage", null, null, null),
					R.string.transaction_complete_enroll_confirm_ok));
			// From here on most rows use the three-argument constructor, so only getHandler
			// returns an object for them.
			put(RowTypeConstants.arbitrage, new RegistryEntry(new ArbitrageOkOutputDescriptor(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentReferenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_arbitrage_ok));
			// The three stock-order cancel rows each have a distinct handler class but share the
			// message id transaction_complete_stock_order_common_ok. The three edit rows below
			// likewise share transaction_complete_stock_order_edit_ok.
			put(RowTypeConstants.investmentStocksOrderCancel, new RegistryEntry(new StocksOrdersCancelOrderOkOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_stock_order_common_ok));
			put(RowTypeConstants.investmentStocksOrderCancelNw, new RegistryEntry(new StocksOrdersCancelOrderOkNwMobileOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_stock_order_common_ok));
			put(RowTypeConstants.investmentStocksOrderCancelNsdq, new RegistryEntry(new StocksOrdersCancelOrderOkNsdqMobileOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_stock_order_common_ok));
			put(RowTypeConstants.investmentStocksOrderEdit, new RegistryEntry(new StockOrdersCorrectOkOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_stock_order_edit_ok));
			put(RowTypeConstants.investmentStocksOrderEditNw, new RegistryEntry(new StockOrdersCorrectOkNwMobileOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_stock_order_edit_ok));
			put(RowTypeConstants.investmentStocksOrderEditNsdq, new RegistryEntry(new StockOrdersCorrectOkNsdqMobileOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_stock_order_edit_ok));
			// Buy and sell rows come in pairs that reuse one handler class, with separate
			// instances, and differ only in the message id. For example, getHandler(stockSell)
			// returns a StockBuySellOkOutputSpec just like stockBuy, while getLayoutId(stockSell)
			// gives transaction_complete_stock_sell_ok.
			put(RowTypeConstants.stockBuy, new RegistryEntry(new StockBuySellOkOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_stock_buy_ok));
			put(RowTypeConstants.stockSell, new RegistryEntry(new StockBuySellOkOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_stock_sell_ok));
			// The Nw pair follows the same buy/sell pattern with
			// StocksBuySellOkNwMobileOutputSpec. The Nsdq pair below uses
			// StocksBuySellOkNsdqMobileOutputSpec.
			put(RowTypeConstants.stockBuyNw, new RegistryEntry(new StocksBuySellOkNwMobileOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_stock_buy_ok));
			put(RowTypeConstants.stockSellNw, new RegistryEntry(new StocksBuySellOkNwMobileOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_stock_sell_ok));
			put(RowTypeConstants.stockBuyNsdq, new RegistryEntry(new StocksBuySellOkNsdqMobileOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_stock_buy_ok));
			put(RowTypeConstants.stockSellNsdq, new RegistryEntry(new StocksBuySellOkNsdqMobileOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_stock_sell_ok));
			// The gold variants reuse ExchangeBuyOkInfo and ExchangeSellOkInfo with identical
			// parameter strings. Only the registered message id separates exchangeBuy from
			// exchangeBuyGold and exchangeSell from exchangeSellGold.
			put(RowTypeConstants.exchangeBuy, new RegistryEntry(new ExchangeBuyOkInfo(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentReferenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_exchange_buy_ok));
			put(RowTypeConstants.exchangeBuyGold,
					new RegistryEntry(new ExchangeBuyOkInfo(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentReferenceId", "branchNum", "accountNum"), R.string.transaction_complete_exchange_buy_gold_ok));
			put(RowTypeConstants.exchangeSell, new RegistryEntry(new ExchangeSellOkInfo(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentReferenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_exchange_sell_ok));
			put(RowTypeConstants.exchangeSellGold,
					new RegistryEntry(new ExchangeSellOkInfo(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentReferenceId", "branchNum", "accountNum"), R.string.transaction_complete_exchange_sell_gold_ok));
			// Three-argument form with "referenceId", "branchNumber" and "accountNumber", so
			// getSecondHandler returns null for this type.
			put(RowTypeConstants.moneyTransferBetweenMyAccounts, new RegistryEntry(new MoneyTransferBetweenMyAccountsRoute(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_money_transfer_between_my_accounts_ok));
			// vCardMoneyTransfer and vCardLimitUpdate return to the four-argument form. The
			// limit-update row passes null for every string except "message".
			put(RowTypeConstants.vCardMoneyTransfer, new RegistryEntry(new VirtualCardMoneyTransferOkMobileDescriptor(), new VirtualCardMoneyTransferOkMobileRoute(), new TransactionsCompletePageInitializationParameters("showStatement", "message",
					"documentId", "branchNum", "accountNum"), R.string.transaction_complete_v_card_transfer_ok));
			put(RowTypeConstants.vCardLimitUpdate, new RegistryEntry(new VCardLimitUpdateOkRoute(), new VCardLimitUpdateOkPage(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_v_card_limit_update_ok));
			// topUp is the last four-argument row before cashAdvance. Its third string is
			// "instanceId".
			put(RowTypeConstants.topUp, new RegistryEntry(new TopUpOkRoute(), new TopUpOkMobileScreen(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "instanceId", "branchNum", "accountNum"),
					R.string.transaction_complete_operations_common_ok));
			// ogsOperationsCommon and recordedBillPayment share the message id
			// transaction_complete_new_ogs_ok. The first passes "okMessage" and the second
			// "message" as the second string.
			put(RowTypeConstants.ogsOperationsCommon,
					new RegistryEntry(new OgsOkRoute(), new TransactionsCompletePageInitializationParameters("showStatement", "okMessage", "instanceId", "branchNumber", "accountNumber"), R.string.transaction_complete_new_ogs_ok));
			put(RowTypeConstants.recordedBillPayment,
					new RegistryEntry(new RecordedBillPaymentOkRoute(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "instanceId", "branchNumber", "accountNumber"), R.string.transaction_complete_new_ogs_ok));
			// mtvTax registers the _alt message id rather than a plain one.
			put(RowTypeConstants.mtvTax, new RegistryEntry(new MtvTaxOkOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentReferenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_mtv_tax_ok_alt));
			// In the tax block every key containing Online is paired with TaxPaymentOkOutputSpec2
			// and every key containing Offline with TaxPaymentOkOutputSpec. Matching online and
			// offline keys register the same message id, so for example paymentTaxOnlineIncomeTax
			// and paymentTaxOfflineIncomeTax both give
			// transaction_complete_tax_payment_income_tax_ok.
			put(RowTypeConstants.taxOnline, new RegistryEntry(new TaxPaymentOkOutputSpec2(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentReferenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_tax_ok));
			put(RowTypeConstants.taxImeiOnline, new RegistryEntry(new TaxPaymentOkOutputSpec2(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentReferenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_tax_imei_ok));
			put(RowTypeConstants.taxOffline, new RegistryEntry(new TaxPaymentOkOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentReferenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_tax_ok));
			put(RowTypeConstants.paymentTaxOfflineIncomeTax, new RegistryEntry(new TaxPaymentOkOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentReferenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_tax_payment_income_tax_ok));
			put(RowTypeConstants.paymentTaxOfflineCreditDebt, new RegistryEntry(new TaxPaymentOkOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentReferenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_tax_payment_credit_debt_ok));
			put(RowTypeConstants.paymentTaxOfflineFeeCredit, new RegistryEntry(new TaxPaymentOkOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentReferenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_tax_payment_fee_credit_ok));
			put(RowTypeConstants.paymentTaxOnlineIncomeTax, new RegistryEntry(new TaxPaymentOkOutputSpec2(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentReferenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_tax_payment_income_tax_ok));
			put(RowTypeConstants.paymentTaxOnlineCreditDebt, new RegistryEntry(new TaxPaymentOkOutputSpec2(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentReferenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_tax_payment_credit_debt_ok));
			put(RowTypeConstants.paymentTaxOnlineFeeCredit, new RegistryEntry(new TaxPaymentOkOutputSpec2(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentReferenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_tax_payment_fee_credit_ok));
			put(RowTypeConstants.taxImeiOffline, new RegistryEntry(new TaxPaymentOkOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentReferenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_tax_imei_ok));
			// tpcOnline uses TrafficFinePaymentMobileOkOutputSpec2 and tpcOffline uses
			// TrafficFinePaymentMobileOkOutputSpec. Both register transaction_complete_tpc_ok.
			put(RowTypeConstants.tpcOnline,
					new RegistryEntry(new TrafficFinePaymentMobileOkOutputSpec2(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "instanceId", "branchNumber", "accountNumber"), R.string.transaction_complete_tpc_ok));
			put(RowTypeConstants.tpcOffline,
					new RegistryEntry(new TrafficFinePaymentMobileOkOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "instanceId", "branchNumber", "accountNumber"), R.string.transaction_complete_tpc_ok));
			// Each hgs row has its own binding class and message id. hgsApply differs further by
			// passing "explanation" and "referenceId" instead of "message" and "instanceId".
			put(RowTypeConstants.hgsPayment,
					new RegistryEntry(new HgsMobileOkBinding2(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "instanceId", "branchNumber", "accountNumber"), R.string.transaction_complete_hgs_payment_ok));
			put(RowTypeConstants.hgsUpdate,
					new RegistryEntry(new HgsMobileOkBinding3(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "instanceId", "branchNumber", "accountNumber"), R.string.transaction_complete_hgs_update_ok));
			put(RowTypeConstants.hgsApply,
					new RegistryEntry(new HgsMobileOkBinding(), new TransactionsCompletePageInitializationParameters("showStatement", "explanation", "referenceId", "branchNumber", "accountNumber"), R.string.transaction_complete_hgs_apply_ok));
			// The four sgk rows share the same five strings and differ in handler class and
			// message id.
			put(RowTypeConstants.sgkNewRecord,new RegistryEntry(new SgkNewRecordOkInfo(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_sgk_new_record_ok));
			put(RowTypeConstants.sgkRecordChange,new RegistryEntry(new SgkRecordChangeOkMapping(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_sgk_record_change_ok));
			put(RowTypeConstants.sgkRecordCancel,new RegistryEntry(new SgkRecordCancelOkMapping(),new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_sgk_record_cancel_ok));
			put(RowTypeConstants.sgkPayment,new RegistryEntry(new SgkPaymentOkMapping(),new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_sgk_payment_ok));
			// paymentCustomsFirstApply and paymentCustomsQueryResult register the same handler
			// class, identical strings and the same message id. All four getters give equivalent
			// results for either key, though each key holds its own objects.
			put(RowTypeConstants.paymentCustomsFirstApply,new RegistryEntry(new PaymentCustomsOkOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "explanation", "referenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_payment_customs_ok));
			put(RowTypeConstants.paymentCustomsQueryResult,new RegistryEntry(new PaymentCustomsOkOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "explanation", "referenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_payment_customs_ok));
			// cashAdvance and cashAdvanceInstallment are the last four-argument rows. They use the
			// same two handler classes and differ only in message id.
			put(RowTypeConstants.cashAdvance, new RegistryEntry(new CashAdvanceOkRoute(), new CashAdvanceInstallmentValidator(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_cash_advance_ok));
			put(RowTypeConstants.cashAdvanceInstallment, new RegistryEntry(new CashAdvanceOkRoute(), new CashAdvanceInstallmentValidator(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_cash_advance_installment_ok));
			// fundBuy and fundSell are the only rows whose first string is "transactionDone"
			// rather than "showStatement" or null.
			put(RowTypeConstants.fundBuy, new RegistryEntry(new FundBuySellOkOutputSpec(), new TransactionsCompletePageInitializationParameters("transactionDone", "message", "documentReferenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_fund_buy_ok));
			put(RowTypeConstants.fundSell, new RegistryEntry(new FundBuySellOkOutputSpec(), new TransactionsCompletePageInitializationParameters("transactionDone", "message", "documentReferenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_fund_sell_ok));
			put(RowTypeConstants.etimeDepositOpeningAccountExtention, new RegistryEntry(new EtimeDepositOpeningAccountOkOutputSpec(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_etime_deposit_ok));
			// The three etimeDeposit rows after the opening one switch to "referenceId",
			// "branchNumber" and "accountNumber". The opening row uses "documentId", "branchNum"
			// and "accountNum".
			put(RowTypeConstants.etimeDepositPullMoney, new RegistryEntry(new EtimeDepositPullMoneyOkEntry(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId", "branchNumber", "accountNumber"),
					R.string.transaction_complete_etime_deposit_pull_ok));
			put(RowTypeConstants.etimeDepositInvestMoney, new RegistryEntry(new EtimeDepositInvestMoneyOkEntry(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId", "branchNumber", "accountNumber"),
					R.string.transaction_complete_etime_deposit_invest_ok));
			put(RowTypeConstants.etimeDepositCloseAccount, new RegistryEntry(new EtimeDepositCloseAccountOkEntry(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId", "branchNumber", "accountNumber"),
					R.string.transaction_complete_etime_deposit_close_ok));
			// moneyRequestFromPhone and moneyRequestMobileHistoryConfirm share the message id
			// transaction_complete_money_request_from_phone_ok but have different handler classes.
			put(RowTypeConstants.moneyRequestFromPhone, new RegistryEntry(new MoneyRequestFromPhoneOkMobileMapping(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_money_request_from_phone_ok));
			put(RowTypeConstants.moneyRequestMobileHistoryConfirm,
					new RegistryEntry(new MoneyRequestConfirmOperationOkMobileMapping(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId", "branchNum", "accountNum"),
							R.string.transaction_complete_money_request_from_phone_ok));
			// Cancel confirmations supply only "message", like the other rows that pass null for
			// the first, third, fourth and fifth strings.
			put(RowTypeConstants.moneyRequestMobileHistoryCancelConfirm, new RegistryEntry(new MoneyRequestCancelOperationOkMobileMapping(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_money_request_cancel_operation_ok));
			put(RowTypeConstants.currentAccountOpen, new RegistryEntry(new CurrentAccountOpenOkBinding(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_account_opening_ok));
			// The three bill contract rows pass a single resource id, R.string.common_ok_message,
			// to the parameters constructor instead of five strings. Only the handler class and
			// the registered message id vary between them.
			put(RowTypeConstants.billAddContract, new RegistryEntry(new RecordedBillContractOkRoute(), new TransactionsCompletePageInitializationParameters(R.string.common_ok_message),
					R.string.transaction_complete_recorded_bill_contract_add_ok));
			put(RowTypeConstants.billUpdateContract, new RegistryEntry(new RecordedBillContractOkMobileOutputSpec2(), new TransactionsCompletePageInitializationParameters(
					R.string.common_ok_message), R.string.transaction_complete_recorded_bill_contract_update_ok));
			put(RowTypeConstants.billDeleteContract, new RegistryEntry(new RecordedBillContractOkMobileOutputSpec(), new TransactionsCompletePageInitializationParameters(
					R.string.common_ok_message), R.string.transaction_complete_recorded_bill_contract_delete_ok));
			// billPayment passes "okMessage" and "instanceId", unlike the recordedBillPayment row
			// above, which passes "message".
			put(RowTypeConstants.billPayment, new RegistryEntry(new BillPaymentOkRoute(), new TransactionsCompletePageInitializationParameters("showStatement", "okMessage", "instanceId", "branchNumber", "accountNumber"),
					R.string.transaction_complete_recorded_bill_payment_ok));
			put(RowTypeConstants.itunesCode, new RegistryEntry(new ITunesCodeOkBinding(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
					R.string.transaction_complete_itunes_card_ok));
			// postponeTransaction and additionalInstallment both use PostponeOkRoute, with
			// different message ids. postponeStatement and postponeStatementOffer below share
			// PostponeStatementOkRoute and one message id.
			put(RowTypeConstants.postponeTransaction, new RegistryEntry(new PostponeOkRoute(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_postpone_transaction_ok));
			put(RowTypeConstants.postponeStatement, new RegistryEntry(new PostponeStatementOkRoute(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_postpone_statement_ok));
			put(RowTypeConstants.postponeStatementOffer, new RegistryEntry(new PostponeStatementOkRoute(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_postpone_statement_ok));
			// The cancel row has its own route class yet registers the same
			// transaction_complete_postpone_statement_ok as the two rows above it.
			put(RowTypeConstants.postponeStatementCancel, new RegistryEntry(new PostponeStatementCancelOkRoute(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_postpone_statement_ok));
			// postponeInstallmentCash and postponeInstallmentCashOffer register identical classes,
			// strings and message id.
			put(RowTypeConstants.postponeInstallmentCash, new RegistryEntry(new PostponeInstallmentCashOkRoute(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId", "branchNumber",
					"accountNumber"), R.string.transaction_complete_postpone_installment_cash_ok));
			put(RowTypeConstants.postponeInstallmentCashOffer, new RegistryEntry(new PostponeInstallmentCashOkRoute(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId", "branchNumber",
					"accountNumber"), R.string.transaction_complete_postpone_installment_cash_ok));
			put(RowTypeConstants.additionalInstallment, new RegistryEntry(new PostponeOkRoute(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId", "branchNum", "accountNum"),
					R.string.transaction_complete_additional_installment_ok));
			put(RowTypeConstants.conformityTest, new RegistryEntry(new ConformityTestOkRoute(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_conformity_test_ok));
			put(RowTypeConstants.conformityTestCancel, new RegistryEntry(new ConformityTestCancelOkRoute(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_conformity_test_cancel_ok));
			// The three swift rows use the same route class and strings, and only their message
			// ids differ.
			put(RowTypeConstants.moneyTransferSwiftSendMoney, new RegistryEntry(new MoneyTransferSwiftOkRoute(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_money_transfer_swift_send_money_ok));
			put(RowTypeConstants.moneyTransferSwiftCashPaymentForImport, new RegistryEntry(new MoneyTransferSwiftOkRoute(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_money_transfer_swift_cash_payment_for_import_ok));
			put(RowTypeConstants.moneyTransferSwiftAgainstGoodsForImport, new RegistryEntry(new MoneyTransferSwiftOkRoute(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_money_transfer_swift_against_goods_for_import_ok));
			// Adding and removing a debit card account use different binding classes and different
			// message ids, the second with the _alt suffix.
			put(RowTypeConstants.myCardsDebitAddAccount, new RegistryEntry(new DebitCardAddRemoveAccountOkBinding(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_debit_card_add_remove_account_ok));
			put(RowTypeConstants.myCardsDebitRemoveAccount, new RegistryEntry(new DebitCardAddRemoveAccountOkAltBinding(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_debit_card_add_remove_account_ok_alt));
			// The card information and extre rows supply only "message".
			put(RowTypeConstants.myCardsPaymentInformationUpdate, new RegistryEntry(new CardPaymentInfoUpdateOkBinding(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_card_payment_information_update_ok));
			put(RowTypeConstants.myCardsExtreCancel, new RegistryEntry(new CardEExtreCancelOkBinding(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_card_extre_cancel_ok));
			put(RowTypeConstants.myCardsExtreDefinitonUpdate, new RegistryEntry(new CardEExtreDefineUpdateOkBinding(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_card_extre_define_update_ok));
			// modules: the investment statements' access preference update (PreferenceUpdateEntryActivity)
			put(RowTypeConstants.preferenceUpdate, new RegistryEntry(new PreferenceUpdateOkService(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_preference_update_ok));
			put(RowTypeConstants.myLoanCreditAccountConfirm, new RegistryEntry(new CreditAccountsPaymentOkEntry(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_my_loans_credit_account_confirm_ok));
			// creditCardRewardTransfer follows the same five-string pattern as
			// myLoanCreditAccountConfirm above it.
			put(RowTypeConstants.creditCardRewardTransfer, new RegistryEntry(new CreditCardRewardTransferOkEntry(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_credit_card_reward_transfer_ok));
			put(RowTypeConstants.creditCardPaymentInformationUpdate, new RegistryEntry(new CardPaymentInfoUpdateOkAltBinding(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_transaction_information_update_ok));
			// myCardsChangePin uses the single-resource-id parameters form, with
			// R.string.card_change_pin_ok_message as the value.
			put(RowTypeConstants.myCardsChangePin, new RegistryEntry(new CardChangePasswordAltBinding(), new TransactionsCompletePageInitializationParameters(R.string.card_change_pin_ok_message),
					R.string.transaction_complete_card_change_pin_ok));
			// The change-password web page ends with its own answer (ChangePasswordActivity hands a DummyOutput): no service.
			put(RowTypeConstants.changePassword, new RegistryEntry(new TransactionsCompletePageInitializationParameters(R.string.change_password_ok_message),
					R.string.transaction_complete_change_password_ok));
			// The registered int here is R.string.account_card_preference_settings, not a
			// transaction_complete_ id. getLayoutId returns it unchanged, like any other value.
			put(RowTypeConstants.defaultAccountConfirm, new RegistryEntry(new DefaultAccountOkService(), new TransactionsCompletePageInitializationParameters(R.string.default_account_saved_message),
					R.string.account_card_preference_settings));
			// Only the three FromOtherTrans rows use the six-argument parameters form ending in
			// true. Otherwise each matches its plain counterpart below in handler class, strings
			// and message id; compare profileAddressAddFromOtherTrans with profileAddressAdd.
			put(RowTypeConstants.profileAddressAddFromOtherTrans, new RegistryEntry(new NewAddressOkBinding(), new TransactionsCompletePageInitializationParameters("showStatement", "extendedMessage", "referenceId",
					"branchNumber", "accountNumber", true), R.string.transaction_complete_profile_address_ok));
			put(RowTypeConstants.profileAddressAdd, new RegistryEntry(new NewAddressOkBinding(), new TransactionsCompletePageInitializationParameters("showStatement", "extendedMessage", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_profile_address_ok));
			// Update and delete of an address have their own binding classes and message ids. The
			// delete row passes "message" where the add and update rows pass "extendedMessage".
			put(RowTypeConstants.profileAddressUpdate, new RegistryEntry(new NewAddressOkAlt2Binding(), new TransactionsCompletePageInitializationParameters("showStatement", "extendedMessage", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_profile_address_ok_alt2));
			put(RowTypeConstants.profileAddressDelete, new RegistryEntry(new NewAddressOkAltBinding(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_profile_address_ok_alt));
			// profileMailAddFromOtherTrans is the second six-argument row. Its plain counterpart
			// profileMailAdd below has the same "message" string.
			put(RowTypeConstants.profileMailAddFromOtherTrans, new RegistryEntry(new NewEmailAddressOkBinding(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId",
					"branchNumber", "accountNumber", true), R.string.transaction_complete_profile_mail_ok));
			put(RowTypeConstants.profileMailAdd, new RegistryEntry(new NewEmailAddressOkBinding(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_profile_mail_ok));
			put(RowTypeConstants.profileMailUpdate, new RegistryEntry(new ProfileMailUpdateOkMapping(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_profile_mail_update_ok));
			put(RowTypeConstants.profileMailDelete, new RegistryEntry(new ProfileMailDeleteOkMapping(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_profile_mail_delete_ok));
			// profilePhoneAddFromOtherTrans is the third six-argument row. The phone add and
			// update rows use "extendedMessage", while delete uses "message".
			put(RowTypeConstants.profilePhoneAddFromOtherTrans, new RegistryEntry(new NewPhoneNumberOkBinding(), new TransactionsCompletePageInitializationParameters("showStatement", "extendedMessage", "referenceId",
					"branchNumber", "accountNumber", true), R.string.transaction_complete_profile_phone_ok));
			put(RowTypeConstants.profilePhoneAdd, new RegistryEntry(new NewPhoneNumberOkBinding(), new TransactionsCompletePageInitializationParameters("showStatement", "extendedMessage", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_profile_phone_ok));
			put(RowTypeConstants.profilePhoneUpdate, new RegistryEntry(new ProfilePhoneUpdateOkMapping(), new TransactionsCompletePageInitializationParameters("showStatement", "extendedMessage", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_profile_phone_update_ok));
			put(RowTypeConstants.profilePhoneDelete, new RegistryEntry(new ProfilePhoneDeleteOkMapping(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_profile_phone_delete_ok));
			put(RowTypeConstants.moneyRequestSendMoneyHistoryCancelConfirm, new RegistryEntry(new MoneyRequestCancelOperationOkMobileMapping2(), new TransactionsCompletePageInitializationParameters(null, "message", null,
					null, null), R.string.transaction_complete_send_money_history_ok));
			put(RowTypeConstants.moneyTransferRecordTransfer,new RegistryEntry(new MoneyTransferRecordTransferOkMobileMapping(), new TransactionsCompletePageInitializationParameters("showStatement", "message",
					"referenceId", "branchNum", "accountNum"), R.string.transaction_complete_money_transfer_record_transfer_ok));

			// salaryPaymentNewRecord uses "okMessage" and "documentReferenceId", like
			// salaryPaymentTransfer, but only the three-argument form.
			put(RowTypeConstants.salaryPaymentNewRecord, new RegistryEntry(new SalaryPaymentOkBinding(), new TransactionsCompletePageInitializationParameters("showStatement", "okMessage", "documentReferenceId", "branchNum",
					"accountNum"), R.string.transaction_complete_salary_payment_new_record_ok));
			// The four quick update rows, for account and name and for both Mtr and Eft keys, all
			// register transaction_complete_quick_mtr_to_account_update_ok. Each still has its own
			// handler class.
			put(RowTypeConstants.quickMtrToAccountUpdateConfirmRecord, new RegistryEntry(new QuickMtrToAccountUpdateConfirmRecordOkMapping(), new TransactionsCompletePageInitializationParameters(null, "message", null, null,
					null), R.string.transaction_complete_quick_mtr_to_account_update_ok));
			put(RowTypeConstants.quickMtrToNameUpdateConfirmRecord, new RegistryEntry(new QuickMtrToNameUpdateConfirmRecordOkMapping(), new TransactionsCompletePageInitializationParameters(null, "message", null, null,
					null), R.string.transaction_complete_quick_mtr_to_account_update_ok));
			put(RowTypeConstants.quickEftToAccountUpdateConfirmRecord, new RegistryEntry(new QuickEftToAccountUpdateConfirmRecordOkMapping(), new TransactionsCompletePageInitializationParameters(null, "message", null, null,
					null), R.string.transaction_complete_quick_mtr_to_account_update_ok));
			put(RowTypeConstants.quickEftToNameUpdateConfirmRecord, new RegistryEntry(new QuickEftToNameUpdateConfirmRecordOkMapping(), new TransactionsCompletePageInitializationParameters(null, "message", null, null,
					null), R.string.transaction_complete_quick_mtr_to_account_update_ok));
			// These five rows, the four NewRecordConfirm keys and
			// quickMoneyTransferToNameCancelRecord, all register
			// transaction_complete_quick_money_transfer_cancel_record_ok, each with a distinct
			// handler class.
			put(RowTypeConstants.quickEftToAccountNewRecordConfirm, new RegistryEntry(new QuickMoneyTransferCancelRecordOkMapping10(), new TransactionsCompletePageInitializationParameters(null, "message", null, null,
					null), R.string.transaction_complete_quick_money_transfer_cancel_record_ok));
			put(RowTypeConstants.quickEftToNameNewRecordConfirm, new RegistryEntry(new QuickMoneyTransferCancelRecordOkAltBinding(), new TransactionsCompletePageInitializationParameters(null, "message", null, null,
					null), R.string.transaction_complete_quick_money_transfer_cancel_record_ok));
			put(RowTypeConstants.quickMoneyTransferToNameCancelRecord, new RegistryEntry(new QuickMoneyTransferCancelRecordOkBinding(), new TransactionsCompletePageInitializationParameters(null, "message", null, null,
					null), R.string.transaction_complete_quick_money_transfer_cancel_record_ok));
			put(RowTypeConstants.quickMtrToAccountNewRecordConfirm, new RegistryEntry(new QuickMoneyTransferCancelRecordOkMapping6(), new TransactionsCompletePageInitializationParameters(null, "message", null, null,
					null), R.string.transaction_complete_quick_money_transfer_cancel_record_ok));
			put(RowTypeConstants.quickMtrToNameNewRecordConfirm, new RegistryEntry(new QuickMoneyTransferCancelRecordOkMapping5(), new TransactionsCompletePageInitializationParameters(null, "message", null, null,
					null), R.string.transaction_complete_quick_money_transfer_cancel_record_ok));
			// notePaymentConfirm is the only row passing "docReferenceId", "debitUnitNum" and
			// "debitAccountNum" as the last three strings.
			put(RowTypeConstants.notePaymentConfirm, new RegistryEntry(new SelfNotePaymentOkPage(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "docReferenceId", "debitUnitNum",
					"debitAccountNum"), R.string.transaction_complete_self_note_payment_ok));
			// Both order cancel rows register
			// transaction_complete_money_transfer_eft_order_operations_common_ok. This is a
			// different id from the one the order update rows use.
			put(RowTypeConstants.eftOrdersCancelConfirm, new RegistryEntry(new MoneyTransferEftOrderOperationsCommonOkMobileMapping3(), new TransactionsCompletePageInitializationParameters(null, "message", null, null,
					null), R.string.transaction_complete_money_transfer_eft_order_operations_common_ok));
			put(RowTypeConstants.moneyTransferOrdersCancelConfirm, new RegistryEntry(new MoneyTransferEftOrderOperationsCommonOkMobileMapping(), new TransactionsCompletePageInitializationParameters(null, "message", null,
					null, null), R.string.transaction_complete_money_transfer_eft_order_operations_common_ok));
			// The three ogs rows pass "explanation" and "instanceId". Each has its own binding
			// class and message id.
			put(RowTypeConstants.paymentOgs, new RegistryEntry(new OgsOperationsCommonMobileBinding2(), new TransactionsCompletePageInitializationParameters("showStatement", "explanation", "instanceId",
					"branchNumber", "accountNumber"), R.string.transaction_complete_recorded_bill_payment_ok));
			put(RowTypeConstants.updateOgs,
							new RegistryEntry(new OgsOperationsCommonMobileBinding3(), new TransactionsCompletePageInitializationParameters("showStatement", "explanation", "instanceId", "branchNumber", "accountNumber"),
									R.string.transaction_complete_bill_update_ok));
			put(RowTypeConstants.applyOgs, new RegistryEntry(new OgsOperationsCommonMobileBinding(), new TransactionsCompletePageInitializationParameters("showStatement", "explanation", "instanceId", "branchNumber", "accountNumber"),
					R.string.transaction_complete_recorded_bill_contract_apply_ok));
			// The three corporate money transfer rows here are the only ones built with the
			// boolean form set to false. Rows further down use true.
			put(RowTypeConstants.corporateMoneyTransfersRecordCancellation, new RegistryEntry(new CorporateRecordCancelOkBinding3(), new TransactionsCompletePageInitializationParameters(false),
					R.string.transaction_complete_corporate_money_transfers_record_cancellation_ok));
			put(RowTypeConstants.corporateMoneyTransfersApprovalCancellation, new RegistryEntry(new CorporateRecordCancelOkBinding(), new TransactionsCompletePageInitializationParameters(false),
					R.string.transaction_complete_corporate_money_transfers_approval_cancellation_ok));
			put(RowTypeConstants.corporateMoneyTransfersApproval, new RegistryEntry(new CorporateRecordCancelOkBinding2(), new TransactionsCompletePageInitializationParameters(false),
					R.string.transaction_complete_corporate_money_transfers_approval_ok));
			// corporateCashManagementApprovalCancellation uses CorporateCashManagementOkMapping,
			// the same class and strings that the loop below registers for four more keys. The two
			// approval rows after it use CorporateCashManagementOkMapping2.
			put(RowTypeConstants.corporateCashManagementApprovalCancellation, new RegistryEntry(new CorporateCashManagementOkMapping(), new TransactionsCompletePageInitializationParameters("showStatement", "okMessage",
					"documentId", "branchNum", "accountNum"), R.string.transaction_complete_corporate_cash_management_ok));
			put(RowTypeConstants.corporateCashManagementApproval, new RegistryEntry(new CorporateCashManagementOkMapping2(), new TransactionsCompletePageInitializationParameters("showStatement", "okMessage", "documentId",
					"branchNum", "accountNum"), R.string.transaction_complete_corporate_cash_management_ok));
			put(RowTypeConstants.corporateCashManagementPayrollQuickApproval, new RegistryEntry(new CorporateCashManagementOkMapping2(), new TransactionsCompletePageInitializationParameters("showStatement", "okMessage", "documentId",
					"branchNum", "accountNum"), R.string.transaction_complete_corporate_cash_management_ok));
			// From here most corporate approval rows use the boolean form with true. Several
			// different keys share transaction_complete_corporate_approvals_ok.
			put(RowTypeConstants.corporateCashManagementDtsQuickApproval,
					new RegistryEntry(new CorporateQuickApprovalEntry(), new TransactionsCompletePageInitializationParameters(true), R.string.transaction_complete_corporate_quick_approval));
			put(RowTypeConstants.corporateCashManagementDtsRecordApproval,
					new RegistryEntry(new CorporateDtsRecordApprovalEntry(), new TransactionsCompletePageInitializationParameters(true), R.string.transaction_complete_corporate_dts_record_approval));
			put(RowTypeConstants.corporateApprovalsCmSfsMassApproval, new RegistryEntry(new CorporateApprovalsSfsMassEntry(), new TransactionsCompletePageInitializationParameters(
					true), R.string.transaction_complete_corporate_approvals_ok));
			put(RowTypeConstants.corporateApprovalsCmTfsMassApproval, new RegistryEntry(new DiscountApprovalsOkBinding(), new TransactionsCompletePageInitializationParameters(
					true), R.string.transaction_complete_corporate_approvals_ok));
			put(RowTypeConstants.corporateApprovalsCmSfsRecordApproval, new RegistryEntry(new CorporateApprovalsSfsRecordEntry(), new TransactionsCompletePageInitializationParameters(
					true), R.string.transaction_complete_corporate_approvals_ok));
			put(RowTypeConstants.corporateApprovalsCmTfsRecordApproval, new RegistryEntry(new DiscountApprovalsOkBinding2(), new TransactionsCompletePageInitializationParameters(
					true), R.string.transaction_complete_corporate_approvals_ok));
			// The file approval rows switch to the single-resource-id form with
			// R.string.common_ok_message while keeping the shared corporate approvals message id.
			put(RowTypeConstants.corporateApprovalsCmTheFileApproval, new RegistryEntry(new MoneyTransfersEftApprovalOkBinding(), new TransactionsCompletePageInitializationParameters(
					R.string.common_ok_message), R.string.transaction_complete_corporate_approvals_ok));
			put(RowTypeConstants.corporateApprovalsCmSwiftFileApproval, new RegistryEntry(new CorporateApprovalsSwiftFileEntry(), new TransactionsCompletePageInitializationParameters(
					R.string.common_ok_message), R.string.transaction_complete_corporate_approvals_ok));
			put(RowTypeConstants.corporateApprovalsCmTheRecordApproval,new RegistryEntry(new SfsApprovalsOkBinding2(), new TransactionsCompletePageInitializationParameters(true),
					R.string.transaction_complete_corporate_approvals_ok));
			put(RowTypeConstants.corporateApprovalsCmSwiftRecordApproval,
					new RegistryEntry(new CorporateApprovalsSwiftRecordEntry(), new TransactionsCompletePageInitializationParameters(true), R.string.transaction_complete_corporate_approvals_ok));
			// Each pass through this loop registers one of the four cancel keys with a new
			// CorporateCashManagementOkMapping and a new parameters object. Every key therefore
			// has its own instances, and stamping transactionType in getParameters for one key
			// leaves the other three untouched.
			for (String cancel : new String[] {RowTypeConstants.corporateApprovalsCmTheFileApprovalCancel, RowTypeConstants.corporateApprovalsCmSwiftFileApprovalCancel,
					RowTypeConstants.corporateApprovalsCmTheRecordApprovalCancel, RowTypeConstants.corporateApprovalsCmSwiftRecordApprovalCancel}) {
				// put here is the enclosing HashMap's own method, because the loop runs inside the
				// anonymous subclass's instance initializer.
				put(cancel, new RegistryEntry(new CorporateCashManagementOkMapping(), new TransactionsCompletePageInitializationParameters("showStatement", "okMessage",
						"documentId", "branchNum", "accountNum"), R.string.transaction_complete_corporate_cash_management_ok));
			}
			// The Nw approval rows mix the single-resource-id form at first with the boolean true
			// form after. Three of the four register
			// transaction_complete_corporate_approvals_nw_ok.
			put(RowTypeConstants.corporateMoneyTransfersApprovalNw,new RegistryEntry(new MoneyTransfersEftApprovalOkBinding2(), new TransactionsCompletePageInitializationParameters(R.string.common_ok_message),R.string.transaction_complete_sfs_approval_the_file));
			put(RowTypeConstants.corporateApprovalsCmTheFileApprovalNw ,new RegistryEntry(new CorporateApprovalsCmTheFileEntry(), new TransactionsCompletePageInitializationParameters(R.string.common_ok_message), R.string.transaction_complete_corporate_approvals_nw_ok));
			put(RowTypeConstants.corporateMoneyTransfersRecordApprovalNw ,
					new RegistryEntry(new SfsApprovalsOkBinding3(), new TransactionsCompletePageInitializationParameters(true), R.string.transaction_complete_corporate_approvals_nw_ok));
			put(RowTypeConstants.corporateApprovalsCmTheRecordApprovalNw ,
					new RegistryEntry(new CorporateApprovalsCmTheRecordEntry(), new TransactionsCompletePageInitializationParameters(true), R.string.transaction_complete_corporate_approvals_nw_ok));
			// The three quick cancel record rows share
			// transaction_complete_quick_cancel_record_ok. This id is separate from the
			// cancel_record_ok id used by the NewRecordConfirm rows above.
			put(RowTypeConstants.quickMoneyTransferCancelRecord,
							new RegistryEntry(new QuickMoneyTransferCancelRecordOkMapping9(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
									R.string.transaction_complete_quick_cancel_record_ok));

			put(RowTypeConstants.quickEftToAccountCancelRecord,
							new RegistryEntry(new QuickMoneyTransferCancelRecordOkMapping(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
									R.string.transaction_complete_quick_cancel_record_ok));
			put(RowTypeConstants.quickEftToNameCancelRecord,
							new RegistryEntry(new QuickMoneyTransferCancelRecordOkMapping4(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
									R.string.transaction_complete_quick_cancel_record_ok));
			// Two-argument form: no handler objects, so getHandler and getSecondHandler both
			// return null for profileAddressAddPca, while the parameters and message id are still
			// available.
			put(RowTypeConstants.profileAddressAddPca, new RegistryEntry(new TransactionsCompletePageInitializationParameters(R.string.profile_address_add_ok_message), R.string.transaction_complete_profile_address_pca_ok));

			// Accepting and cancelling the consent letter use different descriptor classes but the
			// same message id.
			put(RowTypeConstants.consentLetterAccept, new RegistryEntry(new ConsentLetterOkDescriptor(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_consent_letter));
			put(RowTypeConstants.consentLetterCancel, new RegistryEntry(new ConsentLetterCancelOkDescriptor(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_consent_letter));
			// Both credit utilization Nw rows register
			// transaction_complete_credit_utilization_ok_nw with identical strings.
			put(RowTypeConstants.creditUtilizationHealthDeclarationNw,
					new RegistryEntry(new CreditUtilizationHealthDeclarationOkNwBinding(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId", "branchNum", "accountNum"),
							R.string.transaction_complete_credit_utilization_ok_nw));
			put(RowTypeConstants.creditUtilizationCancelNw , new RegistryEntry(new CreditUtilizationCancelOkNwBinding(),new TransactionsCompletePageInitializationParameters(
					"showStatement", "message", "documentId", "branchNum", "accountNum"), R.string.transaction_complete_credit_utilization_ok_nw));
			// The two redeem rows share a message id but build their parameters differently. The
			// first passes a resource id and the second passes five arguments with only
			// "okMessage" set.
			put(RowTypeConstants.redeemPromotionCode, new RegistryEntry(new RedeemPromotionCodeOutputSpec(), new TransactionsCompletePageInitializationParameters(R.string.redeem_promotion_code_ok_message),
					R.string.transaction_complete_redeem_promotion_code_ok));
			put(RowTypeConstants.redeemPromotionCodeSecure, new RegistryEntry(new RedeemPromotionCodeOutputSpec2(), new TransactionsCompletePageInitializationParameters(
					null, "okMessage", null, null, null), R.string.transaction_complete_redeem_promotion_code_ok));
			put(RowTypeConstants.postponeStatementOfferOk, new RegistryEntry(new PostponeStatementOfferOkMapping(),new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
							R.string.transaction_complete_postpone_statement_offer_ok));
			put(RowTypeConstants.publicMakingAppointment, new RegistryEntry(new BranchAddAppointmentOkMapping(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
							R.string.transaction_complete_public_making_appointment_ok));
			put(RowTypeConstants.publicCancelAppointment, new RegistryEntry(new PublicCancelAppointmentOkMapping(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
							R.string.transaction_complete_public_cancel_appointment_ok));
			// limitIncreaseOkMobile and limitIncreaseConfirm both use LimitIncreaseOkMobileEntry
			// but register different message ids. The variant key has its own entry class and
			// shares the simple id.
			put(RowTypeConstants.limitIncreaseOkMobileVariant, new RegistryEntry(new LimitIncreaseOkMobileVariantEntry(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_limit_increase_simple_ok));
			put(RowTypeConstants.limitIncreaseOkMobile, new RegistryEntry(new LimitIncreaseOkMobileEntry(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_limit_increase_simple_ok));
			put(RowTypeConstants.limitIncreaseConfirm, new RegistryEntry(new LimitIncreaseOkMobileEntry(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_limit_increase_ok));
			// Each Sme kmh row reuses the handler class of the plain row above it and differs only
			// in message id.
			put(RowTypeConstants.kmhRetract, new RegistryEntry(new KMHRetractOkMobileBinding(),new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_kmh_retract_ok));
			put(RowTypeConstants.kmhChange, new RegistryEntry(new KmhChangeOkMobileBinding(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_kmh_change_ok));
			put(RowTypeConstants.kmhChangeSme, new RegistryEntry(new KmhChangeOkMobileBinding(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_kmh_change_sme_ok));
			put(RowTypeConstants.kmhAccountClose, new RegistryEntry(new KmhCloseOkMobileBinding(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_kmh_account_close_ok));
			put(RowTypeConstants.kmhAccountCloseSme, new RegistryEntry(new KmhCloseOkMobileBinding(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_kmh_account_close_sme_ok));
			put(RowTypeConstants.standbyCreditChangeNw, new RegistryEntry(new StandbyCreditChangeOkMapping(), new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_standby_credit_change_ok));
			put(RowTypeConstants.standbyCreditCloseNw, new RegistryEntry(new StandbyCreditCloseOkMapping(), new TransactionsCompletePageInitializationParameters("showStatement", "message", "documentId",
					"branchNum", "accountNum"), R.string.transaction_complete_standby_credit_close_ok));
			// cepsifrematikApplicationOk has no handlers, so only getParameters and getLayoutId
			// return something useful for it.
			put(RowTypeConstants.cepsifrematikApplicationOk,
					new RegistryEntry(new TransactionsCompletePageInitializationParameters(R.string.cepsifrematik_application_ok_message), R.string.transaction_complete_cepsifrematik_application_ok));
			put(RowTypeConstants.myLoanCreditAccountConfirmNw, new RegistryEntry(new MoneyRequestMobileHistoryOkMapping(),
					new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId","branchNumber", "accountNumber"), R.string.transaction_complete_my_loans_credit_account_confirm_ok));
			// Passing null as the first argument still selects the three-argument constructor, the
			// only one taking three parameters. getHandler therefore returns null for this key,
			// just as it does for the two-argument rows.
			put(RowTypeConstants.cardDebtPaymentNewRecordBase, new RegistryEntry(null, new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_card_debt_payment_new_record_base_ok));
			put(RowTypeConstants.cardDebtPaymentNewRecordBase, new RegistryEntry(null, new TransactionsCompletePageInitializationParameters(null, "message", null, null, null),
					R.string.transaction_complete_card_debt_payment_new_record_base_ok));
			put(RowTypeConstants.blockageRemovalConfirm,new RegistryEntry(new BlockageRemovalOkMapping(),
					new TransactionsCompletePageInitializationParameters(null, "message", null, null, null), R.string.transaction_complete_blockage_removal_ok));
			// Both biometric rows use the two-argument form, so they carry only a parameters
			// object built from a resource id and a message id.
			put(RowTypeConstants.biometricEnrollOk,new RegistryEntry(new TransactionsCompletePageInitializationParameters(R.string.biometric_enroll_app_inbox_ok_message), R.string.transaction_complete_biometric_enroll_ok));
			put(RowTypeConstants.biometricRemoveOk, new RegistryEntry(new TransactionsCompletePageInitializationParameters(R.string.biometric_remove_app_inbox_ok_message), R.string.transaction_complete_biometric_remove_ok));
		}

	};

	/**
	 * Returns the first handler registered for the type. The result is null both for an unknown
	 * type and for a row built without a handler, so null does not tell those cases apart.
	 */
	public static BaseServiceRequest getHandler(final String transactionType) {
		// A single HashMap lookup. The map is never modified after initialization, so every call
		// sees the same rows.
		final RegistryEntry entry = entries.get(transactionType);

		if (entry != null) {
			return entry.handler;
		}

		return null;
	}

	/**
	 * Returns the second handler. Only rows built with the four-argument constructor set it, so
	 * for example getSecondHandler(RowTypeConstants.arbitrage) is null even though arbitrage has a
	 * row.
	 */
	public static BaseServiceRequest getSecondHandler(final String transactionType) {
		final RegistryEntry entry = entries.get(transactionType);

		if (entry != null) {
			return entry.secondHandler;
		}

		return null;
	}

	
	/**
	 * Returns the row's own parameters object rather than a new one. Two calls with the same key
	 * hand back the identical instance, so changes a caller makes to it are seen by later callers.
	 */
	public static TransactionsCompletePageInitializationParameters getParameters(final String transactionType) {
		final RegistryEntry entry = entries.get(transactionType);

		if (entry != null) {
			// The parameters instance is shared, so the requested type is stamped on it before returning.
			entry.parameters.transactionType = transactionType;
			// The assignment above writes a field of a class from another package directly, so
			// transactionType must be public on TransactionsCompletePageInitializationParameters.
			return entry.parameters;
		}

		// Callers must check for null before using the result, since no default parameters object
		// exists for unknown types.
		return null;
	}

	
	/**
	 * Returns the int registered as the row's last argument, an R.string id in every row here. For
	 * example, getLayoutId(RowTypeConstants.exchangeBuyGold) gives
	 * R.string.transaction_complete_exchange_buy_gold_ok.
	 */
	public static int getLayoutId(final String transactionType) {
		final RegistryEntry entry = entries.get(transactionType);

		if (entry != null) {
			return entry.layoutId;
		}

		// 0 is returned when the type has no row. Android never uses 0 as a resource id, so a 0
		// result can be told apart from every registered value.
		return 0;
	}

	
	/**
	 * One registry row. handler and secondHandler are declared as BaseServiceRequest while the
	 * constructors accept ListItemFactory, so ListItemFactory must be assignable to BaseServiceRequest
	 * for these assignments to compile. The fields are package-private and not final, so code in
	 * app.core can still change an entry after it is registered.
	 */
	public static final class RegistryEntry {
		/**
		 * Stays null for rows built with the two-argument constructor, or with null passed as the
		 * handler.
		 */
		BaseServiceRequest handler = null;

		/**
		 * Only the four-argument constructor assigns this field. Otherwise it keeps Java's default
		 * null, which getSecondHandler passes on unchanged.
		 */
		BaseServiceRequest secondHandler;

		/**
		 * Set by every constructor. getParameters overwrites its transactionType on each
		 * successful lookup.
		 */
		TransactionsCompletePageInitializationParameters parameters;

		/**
		 * Assigned by every constructor, so the 0 initializer is replaced as soon as a row is
		 * built.
		 */
		int layoutId = 0;

		/**
		 * For rows with no handlers: both handler fields stay null and only parameters and the
		 * message id are stored.
		 */
		public RegistryEntry(final TransactionsCompletePageInitializationParameters parameters, final int layoutId) {
			this.parameters = parameters;
			this.layoutId = layoutId;
		}

		/**
		 * For rows with one handler: secondHandler is left unassigned and reads as null.
		 */
		public RegistryEntry(final ListItemFactory handler, final TransactionsCompletePageInitializationParameters parameters, final int layoutId) {
			this.handler = handler;
			this.parameters = parameters;
			this.layoutId = layoutId;
		}

		public RegistryEntry(final ListItemFactory handler, final ListItemFactory secondHandler, final TransactionsCompletePageInitializationParameters parameters, final int layoutId) {
			// None of these assignments reads another field, so their order has no effect.
			// Assigning secondHandler last yields the same object as assigning it second.
			this.handler = handler;

			this.parameters = parameters;
			this.layoutId = layoutId;

			this.secondHandler = secondHandler;
		}
	}
}
