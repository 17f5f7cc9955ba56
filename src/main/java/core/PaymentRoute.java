package core;

import com.solrotro.pfm.activity.trans.SgkNewRecordActivity;

import app.core.SgkNewRecordEntryBinding;

/** The payment pages' group (see Route). */
public final class PaymentRoute extends Route {
    public PaymentRoute() {
        routes.put("cs//pymnt/sgk/newrecord/entry", new NavigationTarget.RouteInfo(SgkNewRecordActivity.class, new SgkNewRecordEntryBinding(), 2131105010, 0));
        routes.put("cs//pymnt/cards/debt/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCreditCardPaymentActivity.class, new app.core.CardDebtPaymentEntryMapping(), 2131102438, 0));
        routes.put("cs//pymnt/mtv/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionMTVActivity.class, new app.core.MTVEntryBinding(), 2131102460, 0));
        routes.put("cs//pymnt/mtv/online/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionMTVOnlineActivity.class, null, 2131102460, 0));
        routes.put("cs//pymnt/tpc/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionTPCActivity.class, new app.core.TPCEntryBinding(), 2131102462, 0));
        routes.put("cs//pymnt/tax/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.taxpayment.TransactionTaxPaymentActivity.class, new core.TaxPaymentEntryMobileOutputSpec(), 2131102461, 0));
        routes.put("cs//pymnt/tax/imeientry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.taxpayment.TransactionTaxPaymentActivity.class, new core.TaxPaymentEntryMobileOutputSpec(), 2131102458, 0));
        routes.put("cs//pymnt/tax/incometaxentry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.taxpayment.TransactionTaxPaymentActivity.class, new core.TaxPaymentEntryMobileOutputSpec(), 2131102459, 0));
        routes.put("cs//pymnt/tax/creditdebtentry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.taxpayment.TransactionTaxPaymentActivity.class, new core.TaxPaymentEntryMobileOutputSpec(), 2131102455, 0));
        routes.put("cs//pymnt/tax/feecreditentry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.taxpayment.TransactionTaxPaymentActivity.class, new core.TaxPaymentEntryMobileOutputSpec(), 2131102456, 0));
        routes.put("cs//pymnt/tax/offline/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.taxpayment.TransactionTaxPaymentOfflineActivity.class, new app.core.ClassNamedOutputSpec(com.solrotro.pfm.output.payments.tax.TaxPaymentQueryMobileOutput.class.getName()), 2131102461, 0));
        routes.put("cs//pymnt/tax/online/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.taxpayment.TransactionTaxPaymentOnlineActivity.class, null, 2131102461, 0));
        routes.put("cs//pymnt/sgk/record", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.SgkRecordActivity.class, new app.core.SgkRecordRowModel(), 2131105010, 0));
        routes.put("cs//pymnt/sgk/recorddetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.SgkRecordDetailActivity.class, new app.core.SgkRecordDetailBinding(), 2131105010, 0));
        routes.put("cs//pymnt/sgk/payment/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.SgkPaymentActivity.class, new app.core.SgkPaymentEntryMapping(), 2131104994, 0));
        routes.put("cs//pymnt/gameofchance/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.GameOfChanceActivity.class, new app.core.GameOfChanceEntryBinding(), 2131102422, 0));
        routes.put("cs//pymnt/itunescode/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.ITunesCodeActivity.class, new app.core.ITunesCodeEntryBinding(), 2131102428, 0));
        routes.put("cs//pymnt/billpayment/mergedentry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.MergedBillPaymentTransactionActivity.class, new app.core.InvoiceFirmTypesContainerRoute(), 2131100414, 0));
        routes.put("cs//pymnt/billpaymentaddorder/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.BillPaymentAddOrderActivity.class, new app.core.InvoiceFirmTypesContainerRoute(), 2131100282, 0));
        routes.put("cs//pymnt/billhistorylist/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.BillHistoryListEntryActivity.class, new app.core.BillPaymentListMapper(), 2131104729, 0));
        routes.put("cs//pymnt/billhistorylist/list", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.BillHistoryListResultActivity.class, new app.core.BillPaymentListResultMapper(), 2131104729, 0));
        routes.put("cs//pymnt/recordedbilllist", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.RecordedBillPaymentListActivity.class, new app.core.RecordedBillPaymentEntryMapper(), 2131104729, 0));
        routes.put("cs//pymnt/billpaymentupdateorder/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.RecordedBillUpdateActivity.class, new app.core.BillContractUpdateMobileOutputSpec(), 2131100173, 0));
        routes.put("cs//pymnt/recordedbilldetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.RecordedBillPaymentListDetailsActivity.class, null, 2131104729, 0));
        routes.put("cs//payment/billaddorder/firmselection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.BillPaymentFirmTypesActivity.class, null, 2131100387, 0, false, 115));
        routes.put("cs//payment/billaddorder/firmselectiondetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.BillPaymentFirmsActivity.class, null, 2131100387, 0, false, 116));
        routes.put("cs//payment/recordedbillpayment/recordselection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.RecordedBillPaymentRecordListActivity.class, null, 2131100269, 0, false, 118));
        routes.put("cs//payment/recordedbillpayment/invoiceselection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.component.CommonSelectionListActivity.class, null, com.solrotro.cepsubesi.R.string.bill_selection_title, 0, false, 119));
        routes.put("cs//payment/billpayment/invoiceselection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.component.CommonSelectionListActivity.class, null, com.solrotro.cepsubesi.R.string.bill_selection_title, 0, false, 120));
        routes.put("cs//pymnt/topup/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TopupActivity.class, new app.core.TopUpEntryBinding(), 2131102423, 0));
        routes.put("cs//pymnt/promissorynotes/payment/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.mychecksandnotes.PromissoryNotesPaymentEntryActivity.class, new app.core.MyNotePaymentListEntryBinding(), 2131102407, 0));
        routes.put("cs//pymnt/mtv/offline/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionMTVOfflineActivity.class, new app.core.MTVOfflineEntryBinding(), 2131102460, 0));
        routes.put("cs//pymnt/tpc/offline/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionTPCOfflineActivity.class, new app.core.TrafficFinePaymentEntryMobileOutputSpec2(), 2131102462, 0));
        routes.put("cs//pymnt/tpc/online/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionTPCOnlineActivity.class, null, 2131102462, 0));
        routes.put("cs//pymnt/itunescode/entry2", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.ITunesCode2Activity.class, null, 2131102428, 0));
        routes.put("cs//pymnt/customsTax/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.CustomsTaxPaymentFirstApplyActivity.class, new app.core.CustomsTaxPaymentStartBinding(), 2131102457, 0));
        routes.put("cs//pymnt/promissorynotes/search", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.mychecksandnotes.MyPromissoryNotesListActivity.class, new app.core.MyPromissoryNotesContainer2Binding(), 2131102407, 0));
        routes.put("cs//pymnt/promissorynotes/otherperson/search", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.mychecksandnotes.MyPromissoryNotesListActivity.class, new app.core.MyPromissoryNotesContainer2Binding(), 2131102407, 0));
        routes.put("cs//payment/sgk/premiumDebtTypeSelection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.component.CommonSelectionListActivity.class, null, 2131104994, 0, false, 121));
        // The card debt payment's firm list of a firm card's packages (1900: the page reads the chosen
        // package on that result) and its postpone statement link, which hands the entry service's answer.
        routes.put("cs//cardoperations/paymentCardFinalDebtSelectFirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.component.CommonSelectionListActivity.class, 2131104364, 1900));
        routes.put("cs//cardoperations/postponeStatement", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.postponestatement.PostponeStatementEntryActivity.class, null, 2131100145, 2131100145));
        routes.put("cs//cardoperations/paymentOfCreditCardStatementDebtPickCard", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.component.CommonSelectionListActivity.class, null, 2131102438, 0, false, 101));
        routes.put("cs//pymnt/notes/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.mychecksandnotes.SelfNotePaymentActivity.class, new app.core.SelfNotePaymentEntryBinding(), 2131102407, 0));
        routes.put("cs//pymnt/notes/otherperson/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.mychecksandnotes.SelfNotePaymentActivity.class, new app.core.SelfNotePaymentEntryBinding(), 2131102407, 0));
        routes.put("cs//pymnt/customsTax/detail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.CustomsTaxPaymentDetailViewActivity.class, new app.core.CustomsTaxPaymentQueryService(), 2131102457, 0));
        routes.put("cs//pymnt/tax/online/detail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TaxAssesstmentDetailActivity.class, new core.DetailRowBinding(), 2131102461, 0));
        routes.put("cs//pymnt/sgk/recordchange/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.SgkRecordChangeActivity.class, new app.core.SgkRecordChangeEntryMapping(), 2131105010, 0));
        routes.put("cs//pymnt/sgk/payment/premiumdebtdetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.SgkPremiumDebtDetailActivity.class, new app.core.SgkPremiumDebtDetailService(), 2131104994, 0));
        routes.put("cs//payment/sgk/citySelection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCitySelectActivity.class, 2131104994, 122));
        routes.put("cs//payment/sgk/accountancySelection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.SgkAccountancySelectActivity.class, new app.core.SgkAccountancyRowModel(), 2131104994, 0, false, 122));
        routes.put("cs//payment/sgk/recordSelection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.SgkRecordSelectActivity.class, null, 2131104994, 0, false, 117));
        // The HGS/OGS pages' routes stand in NavigationTarget's own table too; their services are
        // made again here, at each start, so they ask the service root of that start.
        routes.put("cs//pymnt/hgsogs/list", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.HgsListActivity.class, new app.core.KgsogsProductListMobileBinding(), 2131100040, true, 2131103705));
        routes.put("cs//pymnt/hgs/payment/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.HgsPaymentActivity.class, new app.core.HgsPaymentEntryMobileBinding(), 2131100038, 2131103708, true, (byte) 0));
        routes.put("cs//pymnt/ogs/payment/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.OgsPaymentActivity.class, new app.core.OgsPaymentEntryMobileBinding(), 2131100115, 2131103877, true, (byte) 0));
        routes.put("cs//pymnt/ogs/update/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.OgsUpdateActivity.class, new app.core.OgsUpdateEntryBinding(), 2131100116, 2131103877, true, (byte) 0));
        routes.put("cs//pymnt/hgs/update/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.HgsUpdateActivity.class, new app.core.HgsUpdateEntryMobileBinding(), 2131100039, 2131103708, true, (byte) 0));
        routes.put("cs//pymnt/hgsogs/view/transactions", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.HgsOgsTransactionListActivity.class, new app.core.KgsogsTransactionListMobileBinding(), 2131102295, true, 2131102295));
    }
}
