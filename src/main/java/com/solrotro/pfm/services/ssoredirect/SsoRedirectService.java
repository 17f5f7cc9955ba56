/*
 * Declares SSO redirect endpoints, one method per target flow, grouped by path prefixes such as
 * investments, accountsandproducts, cards, payments and applications. Nearly every method sends a
 * BaseGsonInput body and expects a DummyOutput response. The two exceptions are callDynamicUrlSSO,
 * which takes a DynamicSSOInput and declares an empty path, and callCreateHash, which sends an
 * SSOHashServiceInput and returns SSOHashServiceOutput. The interface holds no fields, so the
 * methods share no state and impose no call order on one another.
 */
package com.solrotro.pfm.services.ssoredirect;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.DummyOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.corporate.dynamicmenu.input.DynamicSSOInput;
import com.solrotro.pfm.input.ssocreatehash.SSOHashServiceInput;
import com.solrotro.pfm.output.ssocreatehash.SSOHashServiceOutput;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

public interface SsoRedirectService {

    /**
     * Suitability-test redirect, alone under investments/suitability rather than in one of the
     * grouped investment families below.
     */
    @ServiceEndpoint(path = "investments/suitability/suitabilitytestssoredirect.json")
    ServiceCall<DummyOutput> callSuitabilityTestSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Commission transactions redirect, the sole endpoint under
     * investments/commissiontransactions.
     */
    @ServiceEndpoint(path = "investments/commissiontransactions/commissiontransactionsssoredirect.json")
    ServiceCall<DummyOutput> callCommissionTransactionaSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Eurobond trio of activities, purchase and sales redirects; the three have identical
     * signatures, so only the annotated path tells them apart.
     */
    @ServiceEndpoint(path = "investments/eurobond/eurobondactivitiesssoredirect.json")
    ServiceCall<DummyOutput> callEurobondActivitiesSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/eurobond/eurobondpurchasessoredirect.json")
    ServiceCall<DummyOutput> callEurobondPurchaseSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/eurobond/eurobondsalesssoredirect.json")
    ServiceCall<DummyOutput> callEurobondSalesSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Repo family of orders, activity and buy redirects; the buy call maps to
     * investments/repo/repossoredirect.json, whose file name has no buy segment, so match methods
     * by annotation rather than path wording.
     */
    @ServiceEndpoint(path = "investments/repo/repoordersssoredirect.json")
    ServiceCall<DummyOutput> callRepoOrdersSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/repo/repoactivityssoredirect.json")
    ServiceCall<DummyOutput> callRepoActivitySSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/repo/repossoredirect.json")
    ServiceCall<DummyOutput> callRepoBuySSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Fund family: orders, portfolio and the smart savings account redirect all sit under
     * investments/fund.
     */
    @ServiceEndpoint(path = "investments/fund/fundordersssoredirect.json")
    ServiceCall<DummyOutput> callFundOrdersSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/fund/fundportfoliossoredirect.json")
    ServiceCall<DummyOutput> callFundPortfolioSSO(@ServiceBody BaseGsonInput baseInput);
    
    @ServiceEndpoint(path = "investments/fund/smartsavingsaccountssoredirect.json")
    ServiceCall<DummyOutput> callSmartSavingsAccountSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Bond and T-bill trio mirrors the eurobond activities, purchase and sales layout under its
     * own investments/bondtbill prefix.
     */
    @ServiceEndpoint(path = "investments/bondtbill/bondtbillactivitiesssoredirect.json")
    ServiceCall<DummyOutput> callBondTbillActivitiesSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/bondtbill/bondtbillpurchasessoredirect.json")
    ServiceCall<DummyOutput> callBondTbillPurchaseSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/bondtbill/bondtbillsalesssoredirect.json")
    ServiceCall<DummyOutput> callBondTbillSalesSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Stock loan redirect, nested one level deeper than most, under investments/stock/stockloan.
     */
    @ServiceEndpoint(path = "investments/stock/stockloan/stockloanssoredirect.json")
    ServiceCall<DummyOutput> callStockLoanSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Voluntary stock sell requests split into entry and tracking redirects under one shared
     * prefix.
     */
    @ServiceEndpoint(path = "investments/voluntarystocks/voluntarystocksellrequestentryssoredirect.json")
    ServiceCall<DummyOutput> callVoluntaryStockSellRequestEntrySSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/voluntarystocks/voluntarystocksellrequesttrackingssoredirect.json")
    ServiceCall<DummyOutput> callVoluntaryStockSellRequestTrackingSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Stock public offering redirect, the sole endpoint under investments/publicoffering.
     */
    @ServiceEndpoint(path = "investments/publicoffering/stockpublicofferingssoredirect.json")
    ServiceCall<DummyOutput> callStockPublicOfferingSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Five etrader redirects follow: information update, my market data packages, buy market data
     * packages, package cancel and overdue fee payment.
     */
    @ServiceEndpoint(path = "investments/etrader/informationupdatessoredirect.json")
    ServiceCall<DummyOutput> callEtraderInformationUpdateSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/etrader/mymarketdatapackagesssoredirect.json")
    ServiceCall<DummyOutput> callMyMarketDataPackagesSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/etrader/buymarketdatapackagesssoredirect.json")
    ServiceCall<DummyOutput> callBuyMarketDataPackagesSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/etrader/mymarketdatapackagecancelssoredirect.json")
    ServiceCall<DummyOutput> callMyMarketDataPackageCancelSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/etrader/overduefeepaymentssoredirect.json")
    ServiceCall<DummyOutput> callEtraderOverdueFeePaymentSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Seven viop redirects follow, covering activity, account opening, account authorization,
     * buy/sell, collateral transactions, orders and short positions.
     */
    @ServiceEndpoint(path = "investments/viop/viopactivityssoredirect.json")
    ServiceCall<DummyOutput> callViopActivitySSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/viop/viopaccountopeningssoredirect.json")
    ServiceCall<DummyOutput> callViopAccountOpeningSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/viop/viopaccountauthorizationssoredirect.json")
    ServiceCall<DummyOutput> callViopAccountauthorizationSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/viop/viopbuysellssoredirect.json")
    ServiceCall<DummyOutput> callViopBuySellSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/viop/viopcollateraltransactionsssoredirect.json")
    ServiceCall<DummyOutput> callViopCollateralTransactionsSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/viop/viopordersssoredirect.json")
    ServiceCall<DummyOutput> callViopOrdersSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/viop/viopshortpositionsssoredirect.json")
    ServiceCall<DummyOutput> callViopShortPositionsSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Account close redirect, the sole endpoint under investments/mkkaccount.
     */
    @ServiceEndpoint(path = "investments/mkkaccount/mkkaccountclosessoredirect.json")
    ServiceCall<DummyOutput> callMKKAccountCloseSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Commercial card application redirect under cards/module; the Paracard Bonus Troy application
     * further down shares this prefix.
     */
    @ServiceEndpoint(path = "cards/module/applicationcommercialcardsssoredirect.json")
    ServiceCall<DummyOutput> callApplicationCommercialCardsSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * The installment cash and cash advance early-settlement redirects sit directly under
     * accountsandproducts and end in sso.json rather than ssoredirect.json.
     */
    @ServiceEndpoint(path = "accountsandproducts/installmentcashearlysettlementsso.json")
    ServiceCall<DummyOutput> callInstallmentCashEarlySettlementSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "accountsandproducts/cashadvanceearlysettlementsso.json")
    ServiceCall<DummyOutput> callCashAdvanceEarlySettlementSSO(@ServiceBody BaseGsonInput baseInput);
    
    /**
     * Multiple approval and payment detail redirects share accountsandproducts/creditaccounts; the
     * early-closure call further down uses the same prefix.
     */
    @ServiceEndpoint(path = "accountsandproducts/creditaccounts/multipleapprovalsso.json")
    ServiceCall<DummyOutput> callCommercialLoanMultipleApprovalSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "accountsandproducts/creditaccounts/creditaccountpaymentdetailsso.json")
    ServiceCall<DummyOutput> callPaymentDetailCommercialLoanSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Card and virtual card cancellation redirects have identical signatures and differ only by
     * path.
     */
    @ServiceEndpoint(path = "accountsandproducts/cardcancelsso.json")
    ServiceCall<DummyOutput> callCardCancelSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "accountsandproducts/virtualcardcancelsso.json")
    ServiceCall<DummyOutput> callVirtualCardCancelSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Document redirect under a top-level membermerchant prefix, while the member merchant
     * application and tracking calls below sit under accountsandproducts/membermerchant.
     */
    @ServiceEndpoint(path = "membermerchant/application/adddocumentsssoredirect.json")
    ServiceCall<DummyOutput> callCepposAddDocumentsSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "/applications/creditloanlimit.json")
    ServiceCall<DummyOutput> callCreditLimitApplicationSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "/accountsandproducts/campaignmanagement/digimarket.json")
    ServiceCall<DummyOutput> callDigiMarketSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Credit application sub-hub redirect; together with the credit loan limit and financial data
     * transfer calls it forms the applications-prefixed group.
     */
    @ServiceEndpoint(path = "applications/creditapplication/creditapplicationsubhubsso.json")
    ServiceCall<DummyOutput> callCreditApplicationSubHubSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Member merchant application redirect; its tracking counterpart further down shares
     * accountsandproducts/membermerchant.
     */
    @ServiceEndpoint(path = "accountsandproducts/membermerchant/application.json")
    ServiceCall<DummyOutput> callMemberMerchantApplicationSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "accountsandproducts/membercorporationmenusso.json")
    ServiceCall<DummyOutput> callMemberCorporationMenuSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * The only endpoint under cashmanagement, bound to the garantidiscount supplier monitoring
     * path; trace it by that path, since the method name does not contain it.
     */
    @ServiceEndpoint(path = "cashmanagement/garantidiscount/garantidiscountsuppliermonitoringsso.json")
    ServiceCall<DummyOutput> callTFSCompanyListSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "accountsandproducts/membermerchant/applicationtracking.json")
    ServiceCall<DummyOutput> callMemberMerchantApplicationTrackingSSO(@ServiceBody BaseGsonInput baseInput);
    
    /**
     * Bound to the generic cardreverseoperations/ssoredirect.json, not to a path containing
     * postpone; search by that path when tracing this call.
     */
    @ServiceEndpoint(path = "accountsandproducts/cardreverseoperations/ssoredirect.json")    
    ServiceCall<DummyOutput> callPostponeAdditionalInstallment(@ServiceBody BaseGsonInput baseInput);

    /**
     * Net account redirect and its account-list variant share accountsandproducts/netaccount.
     */
    @ServiceEndpoint(path = "accountsandproducts/netaccount/ssoredirect.json")
    ServiceCall<DummyOutput> callNetAccountSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "accountsandproducts/netaccount/accountlistssoredirect.json")
    ServiceCall<DummyOutput> callNetAccountTransactionsSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Two limit-decrease redirects follow, one under dashboard/creditsnw/kmh and one directly
     * under accountsandproducts; they are separate endpoints despite their similar names.
     */
    @ServiceEndpoint(path = "dashboard/creditsnw/kmh/limitdecreasessoredirect.json")
    ServiceCall<DummyOutput> callKmhLimitDecreaseSSO(@ServiceBody BaseGsonInput baseInput);
    
    @ServiceEndpoint(path = "accountsandproducts/limitdecreasesso.json")
    ServiceCall<DummyOutput> callLimitDecreaseSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Loan postponement redirect, the sole endpoint under the loan prefix.
     */
    @ServiceEndpoint(path = "loan/postponeloanssoredirect.json")
    ServiceCall<DummyOutput> callPostponeLoanSSO(@ServiceBody BaseGsonInput baseInput);
    
    @ServiceEndpoint(path = "cards/module/applicationparacardbonustroyssoredirect.json")
    ServiceCall<DummyOutput> callApplicationParacardBonusTroySSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Money transfer redirect, the sole endpoint under moneytransfers.
     */
    @ServiceEndpoint(path = "moneytransfers/westernunion/westernunionssoredirect.json")
    ServiceCall<DummyOutput> callWesternUnionSSO(@ServiceBody BaseGsonInput baseInput);
    
    /**
     * These three YP bond and T-bill calls reuse the investments/eurobond prefix rather than
     * investments/bondtbill, each with a yp-prefixed file name.
     */
    @ServiceEndpoint(path = "investments/eurobond/ypbondtbillactivitiesssoredirect.json")
    ServiceCall<DummyOutput> callYPBondTbillActivitiesSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/eurobond/ypbondtbillpurchasessoredirect.json")
    ServiceCall<DummyOutput> callYPBondTbillPurchaseSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "investments/eurobond/ypbondtbillsalesssoredirect.json")
    ServiceCall<DummyOutput> callYPBondTbillSalesSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Information channel preference redirect, the sole profileandsettings endpoint here.
     */
    @ServiceEndpoint(path = "profileandsettings/informationchannelpreferencesso.json")
    ServiceCall<DummyOutput> callInformationChannelPreferenceSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "applications/financialdatatransfer/application.json")
    ServiceCall<DummyOutput> callFinancialDataTransferSSO(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "")
    ServiceCall<DummyOutput> callDynamicUrlSSO(@ServiceBody DynamicSSOInput baseInput);

    @ServiceEndpoint(path = "ssohash/createhash.json")
    ServiceCall<SSOHashServiceOutput> callCreateHash(@ServiceBody SSOHashServiceInput baseInput);

    /**
     * Check search redirect under accountsandproducts/mychecksandpromissorynotes.
     */
    @ServiceEndpoint(path = "accountsandproducts/mychecksandpromissorynotes/searchcheckssso.json")
    ServiceCall<DummyOutput> callSearchChecksSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Early-closure entry redirect, alongside the other creditaccounts endpoints above.
     */
    @ServiceEndpoint(path = "accountsandproducts/creditaccounts/earlyclosure1entrysso.json")
    ServiceCall<DummyOutput> callCloseCommercialLoanSSO(@ServiceBody BaseGsonInput baseInput);
    
    /**
     * Secure sales redirect, the only payments-prefixed path; the method below posts to this same
     * path.
     */
    @ServiceEndpoint(path = "payments/securesales/securesalesredirect.json")
    ServiceCall<DummyOutput> callSecureSalesSSO(@ServiceBody BaseGsonInput baseInput);

    /**
     * Same path and body type as callSecureSalesSSO; only the errorHandlingBehaviour attribute
     * differs, set to ErrorHandlingBehaviourNoErrPopUpAction, so choose between the two by the
     * error handling wanted, not by endpoint.
     */
    @ServiceEndpoint(
	    path = "payments/securesales/securesalesredirect.json",
	    errorHandlingBehaviour = ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction
	)
	ServiceCall<DummyOutput> callSecureSalesSSOWithoutPopup(@ServiceBody BaseGsonInput input);    

}
