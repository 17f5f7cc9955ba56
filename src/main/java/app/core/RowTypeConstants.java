/*
 * Holds the string keys that name row and transaction types across card, account, deposit,
 * transfer, payment, tax, investment, credit, profile, insurance and corporate approval flows, one
 * public static field per key. The class has no methods, so it only supplies values, and what
 * identifies a type is the string a field holds, not the field's name. The values come in several
 * spellings: upper snake case, camel case, mixed forms, and a few slash paths. Each must be kept
 * exactly as written, since a String comparison with equals matches only when every character,
 * including case, agrees. The fields are static and not final, so each is one slot shared by the
 * whole program and none is a compile-time constant.
 */
package app.core;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java gives it a
 * public no-argument one, but an instance adds nothing because every member is static. Because the
 * fields are not final, none of them can serve as a case label in a switch. Code that picks a
 * branch by row type has to compare the values, for example with equals.
 */
public final class RowTypeConstants {

    /**
     * These are debit card operations: cancel-and-renew, PIN change, linking and unlinking
     * accounts, the limit update and the main account operation. The _NW ending on the first value
     * is part of the key. It keeps that key apart from debitCardCancel and debitCardRenew further
     * down, which are separate strings.
     */
    public static String debitCardCancelRenewNw = "DEBIT_CARD_CANCEL_RENEW_NW";
    public static String debitCardChangePinUpdate = "DEBIT_CARD_CHANGE_PIN_UPDATE";
    public static String debitCardAddAccount = "DEBIT_CARD_ADD_ACCOUNT";
    public static String debitCardRemoveAccount = "DEBIT_CARD_REMOVE_ACCOUNT";
    /**
     * Unlike its neighbours, this value is camel case with a leading capital and is not derived
     * from the field name in upper snake form. "DCardLimitUpdate" and "DCARD_LIMIT_UPDATE" are
     * different strings, so the value must stay as it is.
     */
    public static String dCardLimitUpdate = "DCardLimitUpdate";
    public static String debitCardMainAccountOperation = "DEBIT_CARD_MAIN_ACCOUNT_OPERATION";
    public static String debitCardCancel = "DEBIT_CARD_CANCEL";
    public static String debitCardRenew = "DEBIT_CARD_RENEW";
    /**
     * These are the prepaid card keys. The ATM cancel has a key of its own, distinct from the
     * plain cancel, so a comparison against prepaidCardCancel does not match it.
     */
    public static String prepaidCardCancel = "PREPAID_CARD_CANCEL";
    public static String prepaidCardCancelAtm = "PREPAID_CARD_CANCEL_ATM";
    public static String prepaidCardRenew = "PREPAID_CARD_RENEW";
    /**
     * Card application keys: the two credit card routes, the debit card application, and the
     * reference card step.
     */
    public static String creditCardApplicationWithReferenceCard = "CREDIT_CARD_APPLICATION_WITH_REFERENCE_CARD";
    public static String creditCardApplicationWithLeadForm = "CREDIT_CARD_APPLICATION_WITH_LEAD_FORM";
    public static String debitCardApplication = "DEBIT_CARD_APPLICATION";
    public static String referenceCard = "REFERENCE_CARD";
    public static String debitCardAccountSelection = "DEBIT_CARD_ACCOUNT_SELECTION";
    public static String debitCardFeeSelection = "DEBIT_CARD_FEE_SELECTION";
    /**
     * The time deposit order new, edit and cancel keys share one prefix and differ only in their
     * last word.
     */
    public static String etimeDepositOrderNew = "ETIME_DEPOSIT_ORDER_NEW";
    public static String etimeDepositOrderEdit = "ETIME_DEPOSIT_ORDER_EDIT";
    public static String etimeDepositOrderCancel = "ETIME_DEPOSIT_ORDER_CANCEL";
    public static String savingAccountRecurringEntry = "SAVING_ACCOUNT_RECURRING_ENTRY";
    public static String savingAccountRecurringCancel = "SAVING_ACCOUNT_RECURRING_CANCEL";
    public static String savingAccountImpulseSave = "SAVING_ACCOUNT_IMPULSE_SAVE";
    public static String savingAccountTransferFromSaving = "SAVING_ACCOUNT_TRANSFER_FROM_SAVING";
    /**
     * These are the per-currency account selectors and the card selector. They are separate
     * strings from the default account keys further down, even though both sets cover the same
     * four currencies and a card.
     */
    public static String tlAccountSelector = "TL_ACCOUNT_SELECTOR";
    public static String usdAccountSelector = "USD_ACCOUNT_SELECTOR";
    public static String eurAccountSelector = "EUR_ACCOUNT_SELECTOR";
    public static String gbpAccountSelector = "GBP_ACCOUNT_SELECTOR";
    public static String cardAccountSelector = "CARD_ACCOUNT_SELECTOR";
    public static String cepsifrematikApplicationOk = "CEPSIFREMATIK_APPLICATION_OK";
    /**
     * Exchange and stock keys mix their spellings. Some are camel case, "ARBITRAGE" is upper case,
     * and "Stock_Orders" joins a capitalised word and an underscore. Each value has to be matched
     * exactly as written.
     */
    public static String exchangeBuySell = "ExchangeBuySell";
    public static String arbitrage = "ARBITRAGE";
    public static String stock = "Stock";
    public static String stockOrders = "Stock_Orders";
    /**
     * The investment stock order cancel and edit keys each come in three forms: plain, with _NW
     * and with _NSDQ. Each form is its own string, so code that handles one form does not cover
     * the other two.
     */
    public static String investmentStocksOrderCancel = "INVESTMENT_STOCKS_ORDER_CANCEL";
    public static String investmentStocksOrderCancelNw = "INVESTMENT_STOCKS_ORDER_CANCEL_NW";
    public static String investmentStocksOrderCancelNsdq = "INVESTMENT_STOCKS_ORDER_CANCEL_NSDQ";
    public static String investmentStocksOrderEdit = "INVESTMENT_STOCKS_ORDER_EDIT";
    public static String investmentStocksOrderEditNw = "INVESTMENT_STOCKS_ORDER_EDIT_NW";
    public static String investmentStocksOrderEditNsdq = "INVESTMENT_STOCKS_ORDER_EDIT_NSDQ";
    /**
     * The buy and sell keys carry the same two variants as camel-case endings, Nw and Nsdq, rather
     * than the _NW and _NSDQ endings used by the order cancel and edit keys above. A variant
     * cannot be found by appending one shared suffix to both groups.
     */
    public static String stockBuy = "StockBuy";
    public static String stockSell = "StockSell";
    public static String stockBuyNw = "StockBuyNw";
    public static String stockSellNw = "StockSellNw";
    public static String stockBuyNsdq = "StockBuyNsdq";
    public static String stockSellNsdq = "StockSellNsdq";
    /**
     * There are four exchange keys, buy and sell each with a gold form. The gold keys simply add
     * Gold to the end of the plain ones.
     */
    public static String exchangeBuy = "ExchangeBuy";
    public static String exchangeBuyGold = "ExchangeBuyGold";
    public static String exchangeSell = "ExchangeSell";
    public static String exchangeSellGold = "ExchangeSellGold";
    /**
     * Money transfer keys. The receiver key for transfers between one's own accounts is a separate
     * string from the sender-side key above it.
     */
    public static String moneyTransferToAccount = "MoneyTransferToAccount";
    public static String quickMoneyTransfer = "QuickMoneyTransfer";
    public static String moneyTransferBetweenMyAccounts = "MONEY_TRANSFER_BETWEEN_MY_ACCOUNTS";
    public static String digitalGifting = "DIGITAL_GIFTING";
    public static String moneyTransferBetweenMyAccountsReceiver = "MONEY_TRANSFER_BETWEEN_MY_ACCOUNTS_RECEIVER";
    /**
     * This value begins with "VCard". It differs from virtualCardMoneyTransfer further down, whose
     * value is "VIRTUAL_CARD_MONEY_TRANSFER", so the two keys never compare equal.
     */
    public static String vCardMoneyTransfer = "VCardMoneyTransfer";
    public static String vCardLimitUpdate = "VCardLimitUpdate";
    public static String gameOfChance = "GameOfChance";
    /**
     * In this value and the next two, "of" is written in lower case, while gameOfChance above
     * keeps "Of" capitalised. A lookup that builds these keys from the field names' casing would
     * not match them.
     */
    public static String recordedNewGameOfChance = "RecordedNewGameofChance";
    public static String recordedUpdateGameOfChance = "RecordedUpdateGameofChance";
    public static String recordedDeleteGameOfChance = "RecordedDeleteGameofChance";
    public static String topUp = "TopUp";
    public static String cepBankSendMoney = "CepBankSendMoney";
    /**
     * These keys are camel case. The key with a new record differs from
     * cardDebtPaymentNewRecordBase further down, which is written in upper snake case.
     */
    public static String cardDebtPayment = "CardDebtPayment";
    public static String cardDebtPaymentWithNewRecord = "CardDebtPaymentWithNewRecord";
    public static String eftToAccount = "EFTToAccount";
    /**
     * Bill keys: a payment, a recorded payment, and adding, updating and deleting a contract.
     */
    public static String billPayment = "BillPayment";
    public static String recordedBillPayment = "RecordedBillPayment";
    public static String billAddContract = "BillAddContract";
    public static String billUpdateContract = "BillUpdateContract";
    public static String billDeleteContract = "BillDeleteContract";
    /**
     * These are tax payment keys. The offline and online groups each cover the same three kinds,
     * income tax, credit debt and fee credit, and the two groups differ only in the OFFLINE or
     * ONLINE word.
     */
    public static String mtvTax = "MTV_TAX";
    public static String paymentTaxOfflineIncomeTax = "PAYMENT_TAX_OFFLINE_INCOME_TAX";
    public static String paymentTaxOfflineCreditDebt = "PAYMENT_TAX_OFFLINE_CREDIT_DEBT";
    public static String paymentTaxOfflineFeeCredit = "PAYMENT_TAX_OFFLINE_FEE_CREDIT";
    public static String paymentTaxOnlineIncomeTax = "PAYMENT_TAX_ONLINE_INCOME_TAX";
    public static String paymentTaxOnlineCreditDebt = "PAYMENT_TAX_ONLINE_CREDIT_DEBT";
    public static String paymentTaxOnlineFeeCredit = "PAYMENT_TAX_ONLINE_FEE_CREDIT";
    /**
     * Online and offline tax keys, each with an IMEI form. The OFFLINE or ONLINE word comes last
     * here, unlike in the PAYMENT_TAX keys above, where it sits in the middle.
     */
    public static String taxOnline = "TAX_ONLINE";
    public static String taxImeiOnline = "TAX_IMEI_ONLINE";
    public static String taxOffline = "TAX_OFFLINE";
    public static String taxImeiOffline = "TAX_IMEI_OFFLINE";
    /**
     * The tpc keys come as an online and offline pair, with the mode last.
     */
    public static String tpcOnline = "TPC_ONLINE";
    public static String tpcOffline = "TPC_OFFLINE";
    /**
     * In the HGS keys the operation word follows the prefix. In the OGS keys further down the
     * order is reversed, so "HGS_PAYMENT" pairs with "PAYMENT_OGS". Code that derives one family's
     * key from the other has to swap the word order, not just the prefix.
     */
    public static String hgsPayment = "HGS_PAYMENT";
    public static String hgsUpdate = "HGS_UPDATE";
    public static String hgsApply = "HGS_APPLY";
    /**
     * SGK record keys for new, change and cancel, plus a payment key.
     */
    public static String sgkNewRecord = "SGK_NEW_RECORD";
    public static String sgkRecordChange = "SGK_RECORD_CHANGE";
    public static String sgkRecordCancel = "SGK_RECORD_CANCEL";
    public static String sgkPayment = "SGK_PAYMENT";
    /**
     * The customs payment keys name the steps first apply, query result and confirm.
     */
    public static String paymentCustomsFirstApply = "PAYMENT_CUSTOMS_FIRST_APPLY";
    public static String paymentCustomsQueryResult = "PAYMENT_CUSTOMS_QUERY_RESULT";
    public static String paymentCustomsConfirm = "PAYMENT_CUSTOMS_CONFIRM";
    /**
     * The two cash advance values are in mixed case, and "installment" is in lower case inside
     * "Cash_Advance_installment". The account choose key is fully upper case. All three are
     * matched exactly as written.
     */
    public static String cashAdvance = "Cash_Advance";
    public static String cashAdvanceInstallment = "Cash_Advance_installment";
    public static String cashAdvanceAccountChoose = "CASH_ADVANCE_ACCOUNT_CHOOSE";
    public static String moneyTransferViaName = "MoneyTransferViaName";
    /**
     * The fund buy/sell keys are camel case. fundBuySellEntry further down holds a slash path, not
     * one of these keys.
     */
    public static String fundBuySell = "FundBuySell";
    public static String fundBuy = "FundBuy";
    public static String fundSell = "FundSell";
    /**
     * The extension key is the opening key with "_EXTENTION" added, spelled as written here. Any
     * other spelling gives a different string.
     */
    public static String etimeDepositOpeningAccount = "ETIME_DEPOSIT_OPENING_ACCOUNT";
    public static String etimeDepositOpeningAccountExtention = "ETIME_DEPOSIT_OPENING_ACCOUNT_EXTENTION";
    /**
     * Quick and standby credit application keys. The Nw forms are separate keys, and the
     * calculation key ending in "GO" has an upper-case GO in its value, while the field name ends
     * in "Go".
     */
    public static String quickCreditApplication = "QuickCreditApplication";
    public static String standbyCreditApplication = "StandbyCreditApplication";
    public static String standbyCreditApplicationAmountAndCredit = "StandbyCreditApplicationAmountAndCredit";
    public static String standbyCreditApplicationNw = "StandbyCreditApplicationNw";
    public static String standbyCreditApplicationCalculationNw = "StandbyCreditApplicationCalculationNw";
    public static String standbyCreditApplicationCalculationNwGo = "StandbyCreditApplicationCalculationNwGO";
    public static String standbyCreditApplicationRenewalNw = "StandbyCreditApplicationRenewalNw";
    public static String standbyCreditApplicationAmountAndCreditNw = "StandbyCreditApplicationAmountAndCreditNw";
    /**
     * Time deposit money movement and close keys. They differ from etimeClose further down, whose
     * value is "ETIME_CLOSE".
     */
    public static String etimeDepositPullMoney = "ETIME_DEPOSIT_PULL_MONEY";
    public static String etimeDepositInvestMoney = "ETIME_DEPOSIT_INVEST_MONEY";
    public static String etimeDepositCloseAccount = "ETIME_DEPOSIT_CLOSE_ACCOUNT";
    public static String defaultReceipt = "DEFAULT_RECEIPT";
    /**
     * The transfer and request keys tied to a phone are camel case. The history confirm and cancel
     * confirm keys that follow are upper snake case.
     */
    public static String moneyTransferToPhone = "MoneyTransferToPhone";
    public static String moneyRequestFromPhone = "MoneyRequestFromPhone";
    public static String moneyRequestMobileHistoryConfirm = "MONEY_REQUEST_MOBILE_HISTORY_CONFIRM";
    public static String moneyRequestMobileHistoryCancelConfirm = "MONEY_REQUEST_MOBILE_HISTORY_CANCEL_CONFIRM";
    /**
     * Loan application keys, GPL and spot.
     */
    public static String myLoansGplApplication = "MY_LOANS_GPL_APPLICATION";
    public static String myLoansSpotApplication = "MY_LOANS_SPOT_APPLICATION";
    /**
     * These are the singular ORDER keys for EFT orders and money transfer orders. The ORDERS keys
     * further down are different strings, for example "MONEY_TRANSFER_ORDER_CANCEL_CONFIRM" and
     * "MONEY_TRANSFER_ORDERS_CANCEL_CONFIRM". The two families do not match each other.
     */
    public static String moneyTransferEftOrderCancelConfirm = "MONEY_TRANSFER_EFT_ORDER_CANCEL_CONFIRM";
    public static String moneyTransferEftOrderUpdate = "MONEY_TRANSFER_EFT_ORDER_UPDATE";
    public static String moneyTransferEftOrderCancelOk = "MONEY_TRANSFER_EFT_ORDER_CANCEL_OK";
    public static String moneyTransferOrderCancelConfirm = "MONEY_TRANSFER_ORDER_CANCEL_CONFIRM";
    public static String moneyTransferOrderUpdate = "MONEY_TRANSFER_ORDER_UPDATE";
    public static String moneyTransferOrderCancelOk = "MONEY_TRANSFER_ORDER_CANCEL_OK";
    /**
     * The open keys for current, saving and time deposit accounts. The close keys for these
     * account types appear further down.
     */
    public static String currentAccountOpen = "CURRENT_ACCOUNT_OPEN";
    public static String savingAccountOpen = "SAVING_ACCOUNT_OPEN";
    public static String etimeOpen = "ETIME_OPEN";
    /**
     * The savings keys write "MYSAVINGS" as one word with no underscore, so "MY_SAVINGS_INVEST"
     * would not match.
     */
    public static String mySavingsInvest = "MYSAVINGS_INVEST";
    public static String mySavingsPull = "MYSAVINGS_PULL";
    public static String mySavingsOrderEntry = "MYSAVINGS_ORDER_ENTRY";
    public static String mySavingsOrderEdit = "MYSAVINGS_ORDER_EDIT";
    public static String mySavingsOrderDelete = "MYSAVINGS_ORDER_DELETE";
    /**
     * The spend-and-save keys likewise write "SPENDANDSAVE" as one word.
     */
    public static String spendAndSaveEntry = "SPENDANDSAVE_ENTRY";
    public static String spendAndSaveEdit = "SPENDANDSAVE_EDIT";
    public static String spendAndSaveCancel = "SPENDANDSAVE_CANCEL";
    public static String savingsClose = "SAVINGS_CLOSE";
    public static String etimeClose = "ETIME_CLOSE";
    public static String myLoansApplicationTrackingMkd = "MY_LOANS_APPLICATION_TRACKING_MKD";
    public static String myLoansApplicationTrackingDone = "MY_LOANS_APPLICATION_TRACKING_DONE";
    public static String currentAccountClose = "CURRENT_ACCOUNT_CLOSE";
    /**
     * The card keys spell their prefix two ways. Some begin "MYCARDS_", while the debit account
     * keys and the keys from the payment info update on begin "MY_CARDS_". Each key has to be
     * matched with its own prefix.
     */
    public static String myCardsAddExistingCard = "MYCARDS_ADD_EXISTING_CARD";
    public static String myCardsChangePin = "MYCARDS_CHANGE_PIN";
    public static String myCardsDebitLimitChange = "MYCARDS_DEBIT_LIMIT_CHANGE";
    public static String myCardsDebitCancelCard = "MYCARDS_DEBIT_CANCEL_CARD";
    public static String myCardsDebitCancelAndRenewCard = "MYCARDS_DEBIT_CANCEL_AND_RENEW_CARD";
    public static String myCardsDebitAddAccount = "MY_CARDS_DEBIT_ADD_ACCOUNT";
    public static String myCardsDebitRemoveAccount = "MY_CARDS_DEBIT_REMOVE_ACCOUNT";
    public static String myCardsDebitMainAccountChange = "MY_CARDS_DEBIT_MAIN_ACCOUNT_CHANGE";
    public static String myCardsOtherCardDelete = "MYCARDS_OTHER_CARD_DELETE";
    /**
     * The card payment info key is a different string from myCardsPaymentInformationUpdate and
     * creditCardPaymentInformationUpdate further down.
     */
    public static String myCardsPaymentInfoUpdate = "MY_CARDS_PAYMENT_INFO_UPDATE";
    public static String myCardsRewardTransfer = "MY_CARDS_REWARD_TRANSFER";
    /**
     * The statement definition key keeps "DEFINITON" as spelled here. The cancel key that follows
     * is a different string from cardStatementCancel further down.
     */
    public static String myCardsExtreDefinitonUpdate = "MY_CARDS_EXTRE_DEFINITON_UPDATE";
    public static String myCardsExtreCancel = "MY_CARDS_EXTRE_CANCEL";
    public static String preferenceUpdate = "PREFERENCE_UPDATE";
    public static String myCardsApplyForDebitCard = "MY_CARDS_APPLY_FOR_DEBIT_CARD";
    public static String myCardsApplyForCardLeadForm = "MY_CARDS_APPLY_FOR_CARD_LEAD_FORM";
    public static String myCardsApplyForCardNewCardToCard = "MY_CARDS_APPLY_FOR_CARD_NEW_CARD_TO_CARD";
    public static String myLoanCreditAccountConfirm = "MY_LOAN_CREDIT_ACCOUNT_CONFIRM";
    /**
     * The withdrawal key has a public counterpart further down, whose value adds a "PUBLIC_"
     * prefix. They are two separate keys.
     */
    public static String paramatikWithdrawMoney = "PARAMATIK_WITHDRAW_MONEY";
    public static String cardSecurityStatusUpdate = "CARD_SECURITY_STATUS_UPDATE";
    public static String creditCardRewardTransfer = "CREDIT_CARD_REWARD_TRANSFER";
    public static String creditCardPaymentInformationUpdate = "CREDIT_CARD_PAYMENT_INFORMATION_UPDATE";
    public static String itunesCode = "ITUNES_CODE";
    /**
     * Conformity test and consent letter keys. The consent letter keys cover accept, cancel and an
     * OK step.
     */
    public static String conformityTest = "CONFORMITY_TEST";
    public static String conformityTestCancel = "CONFORMITY_TEST_CANCEL";
    public static String consentLetterAccept = "CONSENT_LETTER_ACCEPT";
    public static String consentLetterCancel = "CONSENT_LETTER_CANCEL";
    public static String consentLetterOk = "CONSENT_LETTER_OK";
    /**
     * The Nw form of the credit account confirm adds "_NW" to the key two entries above.
     */
    public static String myLoanCreditAccountConfirmNw = "MY_LOAN_CREDIT_ACCOUNT_CONFIRM_NW";
    public static String defaultAccountConfirm = "DEFAULT_ACCOUNT_CONFIRM";
    /** The default account settings' selectors: the TL, USD, EUR and GBP accounts and the credit card. */
    public static String defaultAccountTL = "DEFAULT_ACCOUNT_TL";
    public static String defaultAccountUSD = "DEFAULT_ACCOUNT_USD";
    public static String defaultAccountEUR = "DEFAULT_ACCOUNT_EUR";
    public static String defaultAccountGBP = "DEFAULT_ACCOUNT_GBP";
    public static String defaultAccountCard = "DEFAULT_ACCOUNT_CARD";
    /**
     * The profile keys for address, mail and phone each follow one pattern: add, add from another
     * transaction, update and delete. The address family has one more key, profileAddressAddPca,
     * further down.
     */
    public static String profileAddressAdd = "PROFILE_ADDRESS_ADD";
    public static String profileAddressAddFromOtherTrans = "PROFILE_ADDRESS_ADD_FROM_OTHER_TRANS";
    public static String profileAddressUpdate = "PROFILE_ADDRESS_UPDATE";
    public static String profileAddressDelete = "PROFILE_ADDRESS_DELETE";
    public static String profileMailAdd = "PROFILE_MAIL_ADD";
    public static String profileMailAddFromOtherTrans = "PROFILE_MAIL_ADD_FROM_OTHER_TRANS";
    public static String profileMailUpdate = "PROFILE_MAIL_UPDATE";
    public static String profileMailDelete = "PROFILE_MAIL_DELETE";
    public static String profilePhoneAdd = "PROFILE_PHONE_ADD";
    public static String profilePhoneAddFromOtherTrans = "PROFILE_PHONE_ADD_FROM_OTHER_TRANS";
    public static String profilePhoneUpdate = "PROFILE_PHONE_UPDATE";
    public static String profilePhoneDelete = "PROFILE_PHONE_DELETE";
    public static String profileEducationConfirm = "PROFILE_EDUCATION_CONFIRM";
    /**
     * Special network delete keys for a PP card, a phone and an account.
     */
    public static String specialNetworkDeletePpCard = "SPECIAL_NETWORK_DELETE_PP_CARD";
    public static String specialNetworkDeletePhone = "SPECIAL_NETWORK_DELETE_PHONE";
    public static String specialNetworkDeleteAccount = "SPECIAL_NETWORK_DELETE_ACCOUNT";
    public static String moneyRequestSendMoneyHistoryCancelConfirm = "MONEY_REQUEST_SEND_MONEY_HISTORY_CANCEL_CONFIRM";
    public static String moneyTransferRecordTransfer = "MONEY_TRANSFER_RECORD_TRANSFER";
    /**
     * The exchange keys here begin "MY_EXCHANGE_". They are separate strings from the camel-case
     * exchange keys earlier in the class.
     */
    public static String myExchangeBuy = "MY_EXCHANGE_BUY";
    public static String myExchangeSell = "MY_EXCHANGE_SELL";
    public static String myExchangeGoldBuy = "MY_EXCHANGE_GOLD_BUY";
    public static String myExchangeGoldSell = "MY_EXCHANGE_GOLD_SELL";
    /**
     * These keys cover the promissory notes entry, their account and related firm selections, and
     * the checkbook account selection.
     */
    public static String myPromissoryNotesEntry = "MY_PROMISSORY_NOTES_ENTRY";
    public static String myPromissoryNotesAccountSelection = "MY_PROMISSORY_NOTES_ACCOUNT_SELECTION";
    public static String myPromissoryNotesRelatedFirmsSelection = "MY_PROMISSORY_NOTES_RELATED_FIRMS_SELECTION";
    public static String myCheckbooksAccountSelection = "MY_CHECKBOOKS_ACCOUNT_SELECTION";
    /**
     * The salary payment keys are camel case.
     */
    public static String salaryPaymentTransfer = "SalaryPaymentTransfer";
    public static String salaryPaymentNewRecord = "SalaryPaymentNewRecord";
    /**
     * Corporate money transfer record and approval keys. Their Nw forms further down are separate
     * strings.
     */
    public static String corporateMoneyTransfersRecordCancellation = "CORPORATE_MONEY_TRANSFERS_RECORD_CANCELLATION";
    public static String corporateMoneyTransfersApprovalCancellation = "CORPORATE_MONEY_TRANSFERS_APPROVAL_CANCELLATION";
    public static String corporateMoneyTransfersApproval = "CORPORATE_MONEY_TRANSFERS_APPROVAL";
    public static String corporateMoneyTransfersRecordsAdvanceSearch = "CORPORATE_MONEY_TRANSFERS_RECORDS_ADVANCE_SEARCH";
    /**
     * These are the corporate cash management approval keys. The payroll and DTS quick approvals
     * and the DTS record approval each have a key of their own.
     */
    public static String corporateCashManagementApprovalCancellation = "CORPORATE_CASH_MANAGEMENT_APPROVAL_CANCELLATION";
    public static String corporateCashManagementApproval = "CORPORATE_CASH_MANAGEMENT_APPROVAL";
    public static String corporateCashManagementPayrollQuickApproval = "CORPORATE_CASH_MANAGEMENT_PAYROLL_QUICK_APPROVAL";
    public static String corporateCashManagementDtsQuickApproval = "CORPORATE_CASH_MANAGEMENT_DTS_QUICK_APPROVAL";
    public static String corporateCashManagementDtsRecordApproval = "CORPORATE_CASH_MANAGEMENT_DTS_RECORD_APPROVAL";
    /**
     * The CM approval keys come in SFS and TFS forms, each with a mass approval and a record
     * approval.
     */
    public static String corporateApprovalsCmSfsMassApproval = "CORPORATE_APPROVALS_CM_SFS_MASS_APPROVAL";
    public static String corporateApprovalsCmTfsMassApproval = "CORPORATE_APPROVALS_CM_TFS_MASS_APPROVAL";
    public static String corporateApprovalsCmSfsRecordApproval = "CORPORATE_APPROVALS_CM_SFS_RECORD_APPROVAL";
    public static String corporateApprovalsCmTfsRecordApproval = "CORPORATE_APPROVALS_CM_TFS_RECORD_APPROVAL";
    /**
     * There are four approval keys, for a THE file, a SWIFT file, a THE record and a SWIFT record.
     * The four lines after them add the cancel keys, which are the same values with "_CANCEL"
     * appended.
     */
    public static String corporateApprovalsCmTheFileApproval = "CORPORATE_APPROVALS_CM_THE_FILE_APPROVAL";
    public static String corporateApprovalsCmSwiftFileApproval = "CORPORATE_APPROVALS_CM_SWIFT_FILE_APPROVAL";
    public static String corporateApprovalsCmTheRecordApproval = "CORPORATE_APPROVALS_CM_THE_RECORD_APPROVAL";
    public static String corporateApprovalsCmSwiftRecordApproval = "CORPORATE_APPROVALS_CM_SWIFT_RECORD_APPROVAL";
    public static String corporateApprovalsCmTheFileApprovalCancel = "CORPORATE_APPROVALS_CM_THE_FILE_APPROVAL_CANCEL";
    public static String corporateApprovalsCmSwiftFileApprovalCancel = "CORPORATE_APPROVALS_CM_SWIFT_FILE_APPROVAL_CANCEL";
    public static String corporateApprovalsCmTheRecordApprovalCancel = "CORPORATE_APPROVALS_CM_THE_RECORD_APPROVAL_CANCEL";
    public static String corporateApprovalsCmSwiftRecordApprovalCancel = "CORPORATE_APPROVALS_CM_SWIFT_RECORD_APPROVAL_CANCEL";
    /**
     * Quick transfer record keys come in three sets of four: cancel, update confirm and new record
     * confirm. Each set pairs money transfer and EFT with account and with name. The money
     * transfer cancel keys spell out "QUICK_MONEY_TRANSFER", while the update and new record keys
     * shorten it to "QUICK_MTR". The cancel set therefore cannot be built by swapping one word in
     * the other two.
     */
    public static String quickMoneyTransferCancelRecord = "QUICK_MONEY_TRANSFER_CANCEL_RECORD";
    public static String quickMoneyTransferToNameCancelRecord = "QUICK_MONEY_TRANSFER_TO_NAME_CANCEL_RECORD";
    public static String quickEftToAccountCancelRecord = "QUICK_EFT_TO_ACCOUNT_CANCEL_RECORD";
    public static String quickEftToNameCancelRecord = "QUICK_EFT_TO_NAME_CANCEL_RECORD";
    public static String quickMtrToAccountUpdateConfirmRecord = "QUICK_MTR_TO_ACCOUNT_UPDATE_CONFIRM_RECORD";
    public static String quickMtrToNameUpdateConfirmRecord = "QUICK_MTR_TO_NAME_UPDATE_CONFIRM_RECORD";
    public static String quickEftToAccountUpdateConfirmRecord = "QUICK_EFT_TO_ACCOUNT_UPDATE_CONFIRM_RECORD";
    public static String quickEftToNameUpdateConfirmRecord = "QUICK_EFT_TO_NAME_UPDATE_CONFIRM_RECORD";
    public static String quickMtrToAccountNewRecordConfirm = "QUICK_MTR_TO_ACCOUNT_NEW_RECORD_CONFIRM";
    public static String quickMtrToNameNewRecordConfirm = "QUICK_MTR_TO_NAME_NEW_RECORD_CONFIRM";
    public static String quickEftToAccountNewRecordConfirm = "QUICK_EFT_TO_ACCOUNT_NEW_RECORD_CONFIRM";
    public static String quickEftToNameNewRecordConfirm = "QUICK_EFT_TO_NAME_NEW_RECORD_CONFIRM";
    /**
     * There are two note payment keys, one for account selection and one for confirm.
     * selfNotePayment further down is a separate key.
     */
    public static String notePaymentAccountSelection = "NOTE_PAYMENT_ACCOUNT_SELECTION";
    public static String notePaymentConfirm = "NOTE_PAYMENT_CONFIRM";
    /**
     * These ORDERS keys, with an S, come in cancel and update confirms for money transfers and
     * EFT.
     */
    public static String moneyTransferOrdersCancelConfirm = "MONEY_TRANSFER_ORDERS_CANCEL_CONFIRM";
    public static String eftOrdersCancelConfirm = "EFT_ORDERS_CANCEL_CONFIRM";
    public static String moneyTransferOrdersUpdateConfirm = "MONEY_TRANSFER_ORDERS_UPDATE_CONFIRM";
    public static String eftOrdersUpdateConfirm = "EFT_ORDERS_UPDATE_CONFIRM";
    public static String paymentOgs = "PAYMENT_OGS";
    public static String updateOgs = "UPDATE_OGS";
    public static String applyOgs = "APPLY_OGS";
    public static String additionalConfirmDefine = "ADDITIONAL_CONFIRM_DEFINE";
    public static String changePassword = "CHANGE_PASSWORD";
    /**
     * These postpone values drop the underscores between words, for example
     * "POSTPONESTATEMENTOFFER". The keys postponeStatementOfferOk and postponeStatementEntry
     * further down keep their underscores, so the OK key is not this offer key with "_OK"
     * appended.
     */
    public static String postponeTransaction = "POSTPONETRANSACTION";
    public static String postponeStatement = "POSTPONESTATEMENT";
    public static String postponeStatementOffer = "POSTPONESTATEMENTOFFER";
    /**
     * The public appointment key. The cancel appointment keys and the take ticket key appear
     * further down.
     */
    public static String publicMakingAppointment = "PUBLIC_MAKING_APPOINTMENT";
    public static String postponeStatementCancel = "POSTPONESTATEMENTCANCEL";
    public static String postponeInstallmentCash = "POSTPONEINSTALLMENTCASH";
    public static String postponeInstallmentCashOffer = "POSTPONEINSTALLMENTCASHOFFER";
    public static String additionalInstallment = "ADDITIONALINSTALLMENT";
    public static String publicParamatikWithdrawMoney = "PUBLIC_PARAMATIK_WITHDRAW_MONEY";
    /**
     * The credit utilization keys cover the step itself, an insurance entry, a health declaration
     * OK and a cancel. The four Nw keys below repeat them with "_NW" appended.
     */
    public static String creditUtilization = "CREDIT_UTILIZATION";
    public static String creditUtilizationInsuranceEntryA = "CREDIT_UTILIZATION_INSURANCE_ENTRY_A";
    public static String creditUtilizationHealthDeclarationOk = "CREDIT_UTILIZATION_HEALTH_DECLARATION_OK";
    public static String creditUtilizationCancel = "CREDIT_UTILIZATION_CANCEL";
    /**
     * The KMH keys are upper snake case with SME variants for change and account close. The
     * application and limit increase keys that follow are camel case, with no underscore after
     * KMH.
     */
    public static String kmhUtilization = "KMH_UTILIZATION";
    public static String kmhChange = "KMH_CHANGE";
    public static String kmhChangeSme = "KMH_CHANGE_SME";
    public static String kmhAccountClose = "KMH_ACCOUNT_CLOSE";
    public static String kmhAccountCloseSme = "KMH_ACCOUNT_CLOSE_SME";
    /**
     * Both of these values are camel case, unlike the other KMH keys above.
     */
    public static String kmhApplication = "KMHApplication";
    public static String kmhLimitIncrease = "KMHLimitIncrease";
    public static String creditUtilizationNw = "CREDIT_UTILIZATION_NW";
    public static String creditUtilizationInsuranceEntryANw = "CREDIT_UTILIZATION_INSURANCE_ENTRY_A_NW";
    public static String creditUtilizationHealthDeclarationOkNw = "CREDIT_UTILIZATION_HEALTH_DECLARATION_OK_NW";
    /**
     * The last of the four Nw credit utilization keys. creditUtilizationHealthDeclarationNw
     * further down has no "_OK", so it is not the same key as
     * creditUtilizationHealthDeclarationOkNw.
     */
    public static String creditUtilizationCancelNw = "CREDIT_UTILIZATION_CANCEL_NW";
    /** The card dispute's cancel (from the disputes list, or from contact us). */
    public static String cardDisputeCancel = "CARD_DISPUTE_CANCEL";
    public static String cardDisputeCancelContactUs = "CARD_DISPUTE_CANCEL_CONTACT_US";
    /** The account selector's choice of a pension contract's payment instrument (an account or a card). */
    public static String pensionPaymentInstrument = "PENSION_PAYMENT_INSTRUMENT";
    /** The account selector's choice of the account or card a pension contract payment is made from. */
    public static String pensionContractPayment = "PENSION_CONTRACT_PAYMENT";
    /**
     * The standby credit change keys come in a plain form and in TL and YP forms, followed by
     * close and retract keys.
     */
    public static String standbyCreditChangeNw = "STANDBY_CREDIT_CHANGE_NW";
    public static String standbyCreditChangeNwTl = "STANDBY_CREDIT_CHANGE_NW_TL";
    public static String standbyCreditChangeNwYp = "STANDBY_CREDIT_CHANGE_NW_YP";
    public static String standbyCreditCloseNw = "STANDBY_CREDIT_CLOSE_NW";
    public static String standbyCreditRetractNw = "STANDBY_CREDIT_RETRACT_NW";
    /**
     * Promotion code redemption comes in two forms, plain and secure.
     */
    public static String redeemPromotionCode = "REDEEM_PROMOTION_CODE";
    public static String redeemPromotionCodeSecure = "REDEEM_PROMOTION_CODE_SECURE";
    public static String commission = "COMMISSION";
    public static String dashboardOpened = "DASHBOARD_OPENED";
    public static String publicCancelAppointment = "PUBLIC_CANCEL_APPOINTMENT";
    public static String publicTakeTicket = "PUBLIC_TAKE_TICKET";
    /**
     * These are the limit increase confirm keys. The variant and mobile OK keys further down are
     * separate strings.
     */
    public static String limitIncreaseConfirm = "LIMIT_INCREASE_CONFIRM";
    public static String limitIncreaseOfferConfirm = "LIMIT_INCREASE_OFFER_CONFIRM";
    public static String kmhRetract = "KMH_RETRACT";
    /**
     * Two firm list keys, one general and one used in card debt payment.
     */
    public static String poseidonFirmList = "POSEIDON_FIRM_LIST";
    public static String poseidonCardDebtPaymentFirmList = "POSEIDON_CARD_DEBT_PAYMENT_FIRM_LIST";
    /**
     * The blockage removal flow has an account selection key and a confirm key.
     */
    public static String blockageRemovalAccountSelection = "BLOCKAGE_REMOVAL_ACCOUNT_SELECTION";
    public static String blockageRemovalConfirm = "BLOCKAGE_REMOVAL_CONFIRM";
    /**
     * These saving insurance keys name list selections for address, plate, car brand, car model
     * year, car model, city and district. The offer save and entry confirm keys follow them.
     */
    public static String savingInsuranceAddressList = "SAVING_INSURANCE_ADDRESS_LIST";
    public static String savingInsurancePlateList = "SAVING_INSURANCE_PLATE_LIST";
    public static String savingInsuranceCarBrandList = "SAVING_INSURANCE_CAR_BRAND_LIST";
    public static String savingInsuranceCarModelYearList = "SAVING_INSURANCE_CAR_MODEL_YEAR_LIST";
    public static String savingInsuranceCarModelList = "SAVING_INSURANCE_CAR_MODEL_LIST";
    public static String savingInsuranceCityList = "SAVING_INSURANCE_CITY_LIST";
    public static String savingInsuranceDistrictList = "SAVING_INSURANCE_DISTRICT_LIST";
    public static String savingInsuranceSaveOfferConfirm = "SAVING_INSURANCE_SAVE_OFFER_CONFIRM";
    public static String savingInsuranceEntryConfirm = "SAVING_INSURANCE_ENTRY_CONFIRM";
    public static String travelHealthInsuranceConfirm = "TRAVEL_HEALTH_INSURANCE_CONFIRM";
    /**
     * The SWIFT transfer keys are camel case. The SWIFT request keys below are upper snake case.
     */
    public static String moneyTransferSwiftSendMoney = "MoneyTransferSwiftSendMoney";
    public static String moneyTransferSwiftCashPaymentForImport = "MoneyTransferSwiftCashPaymentForImport";
    public static String moneyTransferSwiftAgainstGoodsForImport = "MoneyTransferSwiftAgainstGoodsForImport";
    /** The SWIFT request filter's account selector, and the confirm step of cancelling SWIFT requests. */
    public static String swiftRequestList = "SWIFT_REQUEST_LIST";
    public static String swiftRequestCancel = "SWIFT_REQUEST_CANCEL";
    /**
     * These are card application keys for list and address selection, a shared city or district
     * selection, and the full-form confirm and OK steps.
     */
    public static String cardApplicationsCommonList = "CARD_APPLICATIONS_COMMON_LIST";
    public static String cardApplicationsAddressList = "CARD_APPLICATIONS_ADDRESS_LIST";
    public static String commonCityOrDistrictListSelection = "COMMON_CITY_OR_DISTRICT_LIST_SELECTION";
    public static String cardApplicationFullFormConfirm = "CARD_APPLICATION_FULL_FORM_CONFIRM";
    public static String cardApplicationFullFormOk = "CARD_APPLICATION_FULL_FORM_OK";
    public static String virtualCardApplication = "VIRTUAL_CARD_APPLICATION";
    /**
     * The biometric enroll and remove OK keys, followed by a FATCA tax info delete confirm.
     */
    public static String biometricEnrollOk = "BIOMETRIC_ENROLL_OK";
    public static String biometricRemoveOk = "BIOMETRIC_REMOVE_OK";
    public static String fatcaDeleteTaxInfoConfirm = "FATCA_DELETE_TAX_INFO_CONFIRM";
    /**
     * This field's name is in upper case like its value, unlike the camel-case names around it.
     */
    public static String CUSTOM_SELECTION = "CUSTOM_SELECTION";
    /**
     * These are generic keys for account operations, transfer operations, transaction entry and
     * the buy/sell entry.
     */
    public static String accountOperation = "ACCOUNT_OPERATION";
    public static String transferOperation = "TRANSFER_OPERATION";
    public static String transactionEntry = "TRANSACTION_ENTRY";
    public static String exchangeBuySellEntry = "EXCHANGE_BUY_SELL_ENTRY";
    /** The rate freeze buy/sell (its commission account step). */
    public static String exchangeRateFreeze = "EXCHANGE_RATE_FREEZE";
    /**
     * Card statement cancel and define keys, separate strings from the card statement keys earlier
     * in the class.
     */
    public static String cardStatementCancel = "CARD_STATEMENT_CANCEL";
    public static String cardStatementDefine = "CARD_STATEMENT_DEFINE";
    /**
     * These are generic corporate approval keys for a file or a record. They are followed by
     * operation cancel, cancel-all, confirm and update keys.
     */
    public static String corporateApprovalFile = "CORPORATE_APPROVAL_FILE";
    public static String corporateApprovalRecord = "CORPORATE_APPROVAL_RECORD";
    public static String corporateOperationCancel = "CORPORATE_OPERATION_CANCEL";
    public static String corporateOperationCancelAll = "CORPORATE_OPERATION_CANCEL_ALL";
    public static String corporateOperationConfirm = "CORPORATE_OPERATION_CONFIRM";
    public static String corporateOperationUpdate = "CORPORATE_OPERATION_UPDATE";
    /**
     * Pay installment on a credit account, plain and with "_NW" appended.
     */
    public static String creditAccountPayInstallment = "CREDIT_ACCOUNT_PAY_INSTALLMENT";
    public static String creditAccountPayInstallmentNw = "CREDIT_ACCOUNT_PAY_INSTALLMENT_NW";
    /**
     * The EFT approval keys come in file and record forms. The payroll record approval key follows
     * two lines further down.
     */
    public static String eftFileApproval = "EFT_FILE_APPROVAL";
    public static String eftRecordApproval = "EFT_RECORD_APPROVAL";
    public static String limitIncreaseVariant = "LIMIT_INCREASE_VARIANT";
    public static String payrollRecordApproval = "PAYROLL_RECORD_APPROVAL";
    public static String selfNotePayment = "SELF_NOTE_PAYMENT";
    /**
     * The standby credit Nw keys for apply and confirm.
     */
    public static String standbyCreditApplyNw = "STANDBY_CREDIT_APPLY_NW";
    public static String standbyCreditConfirmNw = "STANDBY_CREDIT_CONFIRM_NW";
    public static String virtualCardMoneyTransfer = "VIRTUAL_CARD_MONEY_TRANSFER";
    /**
     * This value is upper snake case. It differs from cardDebtPaymentWithNewRecord earlier in the
     * class, whose value is camel case.
     */
    public static String cardDebtPaymentNewRecordBase = "CARD_DEBT_PAYMENT_NEW_RECORD_BASE";
    public static String publicCancelAppointmentOk = "PUBLIC_CANCEL_APPOINTMENT_OK";
    /**
     * An extra profile address add key, separate from profileAddressAdd and its other-transaction
     * form.
     */
    public static String profileAddressAddPca = "PROFILE_ADDRESS_ADD_PCA";
    public static String postponeStatementOfferOk = "POSTPONE_STATEMENT_OFFER_OK";
    public static String ogsOperationsCommon = "OGS_OPERATIONS_COMMON";
    public static String myCardsPaymentInformationUpdate = "MY_CARDS_PAYMENT_INFORMATION_UPDATE";
    /**
     * There are two mobile OK keys for a limit increase, a plain one and a variant one.
     */
    public static String limitIncreaseOkMobileVariant = "LIMIT_INCREASE_OK_MOBILE_VARIANT";
    public static String limitIncreaseOkMobile = "LIMIT_INCREASE_OK_MOBILE";
    public static String creditUtilizationHealthDeclarationNw = "CREDIT_UTILIZATION_HEALTH_DECLARATION_NW";
    /**
     * The Nw forms of the corporate money transfer and CM THE approval keys, each with "_NW"
     * appended to its key.
     */
    public static String corporateMoneyTransfersRecordApprovalNw = "CORPORATE_MONEY_TRANSFERS_RECORD_APPROVAL_NW";
    public static String corporateMoneyTransfersApprovalNw = "CORPORATE_MONEY_TRANSFERS_APPROVAL_NW";
    public static String corporateApprovalsCmTheRecordApprovalNw = "CORPORATE_APPROVALS_CM_THE_RECORD_APPROVAL_NW";
    public static String corporateApprovalsCmTheFileApprovalNw = "CORPORATE_APPROVALS_CM_THE_FILE_APPROVAL_NW";
    /**
     * Operations AdjustTracker.getAdjustCode maps to a tracking code; each field is named by the
     * code it maps to. Which transaction types they stand for is not known here, so each keeps a
     * value of its own that no other key shares (getAdjustCode gives "" for the other types).
     */
    public static String OP_RU6GGY = "OP_RU6GGY";
    public static String OP_WH3243 = "OP_WH3243";
    public static String OP_7AM1PM = "OP_7AM1PM";
    public static String OP_VLG52V = "OP_VLG52V";
    /**
     * The _ALT fields give a second key next to the field of the same name without the suffix. The
     * two values differ by that suffix, so each key stays a separate string. Six such pairs follow
     * in this block.
     */
    public static String OP_VLG52V_ALT = "OP_VLG52V_ALT";
    public static String OP_WGVZNW = "OP_WGVZNW";
    public static String OP_AVH1LR = "OP_AVH1LR";
    public static String OP_GLICEP = "OP_GLICEP";
    public static String OP_2Z1IWK = "OP_2Z1IWK";
    public static String OP_LX0Y3B = "OP_LX0Y3B";
    public static String OP_L1HBIX = "OP_L1HBIX";
    public static String OP_L1HBIX_ALT = "OP_L1HBIX_ALT";
    public static String OP_6O804U = "OP_6O804U";
    public static String OP_6O804U_ALT = "OP_6O804U_ALT";
    public static String OP_CIVKZF = "OP_CIVKZF";
    public static String OP_CIVKZF_ALT = "OP_CIVKZF_ALT";
    public static String OP_XF698W = "OP_XF698W";
    public static String OP_TSHOWX = "OP_TSHOWX";
    public static String OP_59NXF3 = "OP_59NXF3";
    public static String OP_Z34L65 = "OP_Z34L65";
    public static String OP_BXPER1 = "OP_BXPER1";
    public static String OP_BXPER1_ALT = "OP_BXPER1_ALT";
    public static String OP_F6V8MA = "OP_F6V8MA";
    public static String OP_4G4AZS = "OP_4G4AZS";
    public static String OP_4G4AZS_ALT = "OP_4G4AZS_ALT";
    /**
     * There are two calculator entry keys, a plain one and a public one.
     */
    public static String calculatorEntry = "CALCULATOR_ENTRY";
    public static String publicCalculatorEntry = "PUBLIC_CALCULATOR_ENTRY";
    /**
     * Unlike the other keys, this value and the next are slash paths beginning "cs//". The doubled
     * slash and the lower case are part of the string, so changing the case or collapsing the
     * slash gives a key that no longer matches.
     */
    public static String insuranceApplicationEntry = "cs//appl/insurance/savinginsurance/savinginsurancestep1";
    public static String fundBuySellEntry = "cs//invst/fundbuysell/entry";
    /** The companion card application's confirm page: the card-to-card confirm, whose output it shares. */
    public static String cardToCardCompanionConfirm = "cs//appl/cardfamilylist/memberlist/memberdetail/cardtocard/confirm";
    /**
     * The statement entry key keeps underscores between its words, unlike the postpone keys
     * earlier in the class.
     */
    public static String postponeStatementEntry = "POSTPONE_STATEMENT_ENTRY";
    /**
     * Two SPO keys, a plain one and an EFT one.
     */
    public static String spo = "SPO";
    public static String spoEft = "SPO_EFT";
    /**
     * The mailbox keys cover sending and replying to a message and updating settings.
     */
    public static String mailboxSendMessage = "MAILBOX_SEND_MESSAGE";
    public static String mailboxReplyMessage = "MAILBOX_REPLY_MESSAGE";
    public static String mailboxSettingsUpdate = "MAILBOX_SETTINGS_UPDATE";
    /**
     * Monthly plan keys for adding and deleting an asset or debt.
     */
    public static String monthlyPlanAddAssetDebt = "MONTHLY_PLAN_ADD_ASSET_DEBT";
    public static String monthlyPlanDeleteAssetDebt = "MONTHLY_PLAN_DELETE_ASSET_DEBT";
    /**
     * MTI warning keys for a new entry and an update.
     */
    public static String mtiWarningNewEntry = "MTI_WARNING_NEW_ENTRY";
    public static String mtiWarningUpdate = "MTI_WARNING_UPDATE";
    // Payments: the transaction types of the confirm steps that the files brought in last open.
    public static String transportationCardDeleteCardRecord = "TRANSPORTATION_CARD_DELETE_CARD_RECORD";
    /**
     * This transportation card family is split across the block. It has delete, top-up, card info
     * change and standing order change and setup here, and add card and standing order cancel at
     * the end.
     */
    public static String transportationCardTopup = "TRANSPORTATION_CARD_TOPUP";
    public static String transportationCardChangeCardInfo = "TRANSPORTATION_CARD_CHANGE_CARD_INFO";
    public static String transportationCardChangeStandingOrder = "TRANSPORTATION_CARD_CHANGE_STANDING_ORDER";
    public static String transportationCardSetupStandingOrder = "TRANSPORTATION_CARD_SETUP_STANDING_ORDER";
    /**
     * Payment keys for university fees, donations and title deed tax.
     */
    public static String universityPayment = "UNIVERSITY_PAYMENT";
    public static String donation = "DONATION";
    public static String titleDeedTax = "TITLE_DEED_TAX";
    /**
     * These keys delete or change a recorded card. Each kind of card has its own delete and change
     * pair, and its change key is placed apart from its delete key within this block.
     */
    public static String recordedOtherBankCardDelete = "RECORDED_OTHER_BANK_CARD_DELETE";
    public static String recordedGarantiCardDelete = "RECORDED_GARANTI_CARD_DELETE";
    public static String recordedGarantiCardChange = "RECORDED_GARANTI_CARD_CHANGE";
    /**
     * The decreasing and recurring top-up keys each carry a provider name and an operation, update
     * or cancel. Two recorded top-up keys, charge and cancel, sit among them.
     */
    public static String vodafoneDecreasingTopUp = "VODAFONE_DECREASING_TOP_UP";
    public static String turkcellDecreasingTopUpUpdate = "TURKCELL_DECREASING_TOP_UP_UPDATE";
    public static String vodafoneDecreasingTopUpUpdate = "VODAFONE_DECREASING_TOP_UP_UPDATE";
    public static String recordedTopUpCharge = "RECORDED_TOP_UP_CHARGE";
    public static String recordedTopUpCancel = "RECORDED_TOP_UP_CANCEL";
    public static String turkcellRecurringTopUpUpdate = "TURKCELL_RECURRING_TOP_UP_UPDATE";
    public static String turkcellRecurringTopUpCancel = "TURKCELL_RECURRING_TOP_UP_CANCEL";
    public static String turkcellDecreasingTopUpCancel = "TURKCELL_DECREASING_TOP_UP_CANCEL";
    public static String vodafoneDecreasingTopUpCancel = "VODAFONE_DECREASING_TOP_UP_CANCEL";
    public static String recordedOtherBankCardChange = "RECORDED_OTHER_BANK_CARD_CHANGE";
    /**
     * The last two transportation card keys complete the family that begins at the top of this
     * block.
     */
    public static String transportationCardAddNewCard = "TRANSPORTATION_CARD_ADD_NEW_CARD";
    public static String transportationCardCancelStandingOrder = "TRANSPORTATION_CARD_CANCEL_STANDING_ORDER";
}
