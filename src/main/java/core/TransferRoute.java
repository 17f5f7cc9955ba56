package core;

import com.solrotro.pfm.activity.corporate.payroll.PayRollFileListActivity;
import com.solrotro.pfm.activity.corporate.payroll.PayrollRecordListActivity;
import com.solrotro.pfm.activity.corporate.salarypayment.SalaryPaymentNewRecordActivity;
import com.solrotro.pfm.activity.corporate.swift.SWIFTFileListActivity;
import com.solrotro.pfm.activity.corporate.swift.SWIFTRecordListActivity;
import com.solrotro.pfm.activity.corporate.the.THERecordListActivity;

/** The transfer pages' group (see Route). */
public final class TransferRoute extends Route {
    public TransferRoute() {
        routes.put("cs//corporate/mntr/salarypayment/newrecord/entry", new NavigationTarget.RouteInfo(SalaryPaymentNewRecordActivity.class, null, 2131099955, 0));
        routes.put("cs//corporate/mntr/payroll/recordlist", new NavigationTarget.RouteInfo(PayrollRecordListActivity.class, 2131102371, -1));
        routes.put("cs//csmng/SwiftFileListView", new NavigationTarget.RouteInfo(SWIFTFileListActivity.class));
        routes.put("cs//csmng/SwiftRecordListView", new NavigationTarget.RouteInfo(SWIFTRecordListActivity.class, 2131102372, -1));
        routes.put("cs//csmng/EftRecordListView", new NavigationTarget.RouteInfo(THERecordListActivity.class, 2131102373, -1));
        routes.put("cs//csmng/SwiftFileListView2", new NavigationTarget.RouteInfo(SWIFTFileListActivity.class));
        routes.put("cs//corporate/mntr/payroll/filelist", new NavigationTarget.RouteInfo(PayRollFileListActivity.class));
        routes.put("cs//corporate/mntr/payroll/filelist2", new NavigationTarget.RouteInfo(PayRollFileListActivity.class));
        routes.put("cs//mntr/betweenaccounts/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionMoneyTransferBetweenMyAccountsActivity.class, new app.core.TransferBetweenMyAccountsEntryBinding(), 2131102429, 0));
        routes.put("cs//mntr/havale/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.MoneyTransferToAccountActivity.class, new app.core.MoneyTransferToAccountEntryBinding(), 2131102433, 0));
        routes.put("cs//mntr/corporateRecordsMoneyTransferDetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.common.CustomDetailActivity.class, new app.core.CorporateRecordTrackingDetailBinding3(), 0, 0));
        routes.put("cs//mntr/qmt/recordlist", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionQuickMoneyTransferRecordListActivity.class, new app.core.QuickMoneyTransferEntryBinding(), 2131102441, 0));
        routes.put("cs//mntr/qmt/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionQuickMoneyTransfer.class, new app.core.QuickMoneyTransferEntryBinding(), 0, 0));
        routes.put("cs//mntr/qmt/newrecord/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.QuickMoneyTransferNewRecordActivity.class, new app.core.QuickMoneyTransferEntryBinding(), 2131100154, 0));
        // The quick transfer entry's receiver choice (128: the entry reads the chosen record on that result).
        routes.put("cs//mntr/qmt/recordlist/component", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionQuickMoneyTransferRecordListActivity.class, 2131100269, 128));
        routes.put("cs//mntr/qmt/recordlist/detail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.QuickMoneyTransferTransactionSelectionActivity.class));
        routes.put("cs//mntr/eft/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionEFTToAccount.class, new app.core.EftToAccountEntryRoute(), 2131102419, 0));
        routes.put("cs//mntr/qmt/updaterecord/efttoaccount/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.QuickEFTToAccountUpdateActivity.class, new app.core.QuickEFTToAccountUpdateRequest(), 2131100156, 0));
        routes.put("cs//mntr/qmt/updaterecord/toaccount/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.QuickMoneyTransferToAccountUpdateActivity.class, new app.core.QuickMoneyTransferToAccountUpdateRequest(), 2131100156, 0));
        routes.put("cs//mntr/qmt/updaterecord/toname/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.QuickMoneyTransferToNameUpdateActivity.class, new app.core.QuickMoneyTransferToNameUpdateRequest(), 2131100156, 0));
        routes.put("cs//mntr/qmt/updaterecord/efttoname/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.QuickEFTToNameUpdateActivity.class, new app.core.QuickEFTToNameUpdateRequest(), 2131100156, 0));
        routes.put("cs//mntr/swift/entry1", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.swift.SwiftEntryActivity.class, new app.core.SwiftRequestEntryBinding(), 0, 0));
        routes.put("cs//mntr/swift/entry2", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.swift.SwiftEntry2Activity.class, new app.core.SwiftRequestPreConfirmRoute(), 0, 0));
        routes.put("cs//mntr/swift/billlist", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.swift.SwiftInvoiceListActivity.class, new app.core.InvoiceOkResponseType(), 0, 0));
        routes.put("cs//mntr/swift/billentry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.swift.SwiftInvoiceEntryActivity.class, 2131101411, 1301));
        // The cash management approvals' advanced search (CorporateApprovalsActivity's search button on
        // that tab) and the DTS, SFS and TFS results it sends (OperationRecordListActivity, as the
        // monitoring pages' results), and the EFT, SWIFT and payroll file lists its search answers open
        // (CashManagementAdvancedSearchEntryActivity$10, $12, $14; as the file lists beside them).
        routes.put("cs//mntr/cashmanagement/eft/fileListAdvanceSearch", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.the.THEFileListActivity.class));
        routes.put("cs//csmng/SwiftFileListView3", new NavigationTarget.RouteInfo(SWIFTFileListActivity.class));
        routes.put("cs//corporate/mntr/payroll/filelist3", new NavigationTarget.RouteInfo(PayRollFileListActivity.class));
        routes.put("cs//mntr/cashmanagement/advanceSearch", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.approvals.CashManagementAdvancedSearchEntryActivity.class, new app.core.CashManagementAdvanceSearchEntryBinding(), com.solrotro.cepsubesi.R.string.corporate_mntr_sent_payroll_advanced_search_title, 0));
        routes.put("cs//csmng/CorporateCashManagementDTSsearchResult", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.common.OperationRecordListActivity.class, new app.core.DtsMonitoringListTask(), 2131103399, 0));
        routes.put("cs//csmng/SFSAdvancedSearchFileList", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.common.OperationRecordListActivity.class, new app.core.SfsApprovalAllRecordsBinding(), 2131103399, 0));
        routes.put("cs//csmng/GarantiDiscountAdvanceSearchAllRecordList", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.common.OperationRecordListActivity.class, new app.core.GarantiDiscountAdvanceSearchAllRecordsBinding(), 2131103399, 0));
        routes.put("cs//mntr/advanceSearch", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.moneytransfers.CorporateRecordsSearchActivity.class, com.solrotro.cepsubesi.R.string.corporate_mntr_sent_payroll_advanced_search_title, -1));
        routes.put("cs//corporate/confirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.approvals.CorporateApprovalsActivity.class, new app.core.CorporateRecordsBinding(), 2131102317, 0));
        routes.put("cs//mntr/corporateRecordsTrack", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.moneytransfers.CorporateRecordsActivity.class, new app.core.CorporateRecordsBinding(), 2131102444, 0));
        routes.put("cs//mntr/corporateRecordsApprovalCancel", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.moneytransfers.CorporateRecordsActivity.class, new app.core.CorporateRecordsBinding(), 2131102442, 0));
        routes.put("cs//mntr/corporateRecordsTrackCancel", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.moneytransfers.CorporateRecordsActivity.class, new app.core.CorporateRecordsBinding(), 2131102443, 0));
        routes.put("cs//corporate/mntr/payroll/recordmonitor", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.payroll.PayRollRecordMonitoringEntryActivity.class, new app.core.PayrollRecordMonitorEntryMobileSpec(), 2131102387, 0));
        routes.put("cs//corporate/mntr/payroll/recordcancel", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.payroll.PayRollRecordApprovalCancellationEntryActivity.class, new app.core.PayrollRecordMonitorEntryMobileSpec(), 2131102383, 0));
        routes.put("cs//csmng/CorporateCashManagementDTSVendorEntry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.dts.DTSMonitoringEntryActivity.class, new app.core.DtsBinding(), 2131102377, 0));
        routes.put("cs//csmng/CorporateCashManagementDTSFirmEntry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.dts.DTSMonitoringEntryActivity.class, new app.core.DtsBinding(), 2131102378, 0));
        routes.put("cs//mntr/cashmanagement/swift/monitor", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.swift.SWIFTRecordMonitoringEntryActivity.class, new app.core.SwiftBinding(), 2131102382, 0));
        routes.put("cs//mntr/cashmanagement/swift/recordCancel", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.swift.SWIFTApprovalCancelEntryActivity.class, new app.core.SwiftBinding(), 2131102381, 0));
        routes.put("cs//mntr/eft/monitor", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.the.THERecordMonitoringEntryActivity.class, new app.core.MoneyTransfersEftEntryBinding(), 2131102380, 0));
        routes.put("cs//mntr/orders/mntr/cancel/confirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.the.THEApprovalCancelEntryActivity.class, new app.core.MoneyTransfersEftEntryBinding(), 2131102379, 0));
        routes.put("cs//mntr/cashmanagement/eft/fileList2", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.the.THEFileListActivity.class));
        routes.put("cs//mntr/cashmanagement/eft/fileList", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.the.THEFileListActivity.class));
        routes.put("cs//corporate/mntr/salarypayment/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.salarypayment.SalaryPaymentActivity.class, new app.core.SalaryPaymentEntryBinding(), 2131102417, 0));
        routes.put("cs//csmng/GarantiDiscountSuplier", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.tfs.TFSRecordMonitoringEntryActivity.class, new app.core.GarantiDiscountSupplierMonitoringBinding2(), 2131102395, 0));
        routes.put("cs//csmng/GarantiDiscountVendor", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.tfs.TFSRecordMonitoringEntryActivity.class, new app.core.GarantiDiscountSupplierMonitoringBinding2(), 2131102396, 0));
        routes.put("cs//csmng/CorporateCashManagementSFSSupplierEntry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.sfs.SFSRecordMonitoringEntryActivity.class, new app.core.SfsCompanyListBinding(), 2131102389, 0));
        routes.put("cs//csmng/CorporateCashManagementSFSVendorEntry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.sfs.SFSRecordMonitoringEntryActivity.class, new app.core.SfsCompanyListBinding(), 2131102390, 0));
        routes.put("cs//csmng/DTSGetRecordResult", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.common.OperationRecordListActivity.class, new app.core.DtsMonitoringListTask(), 2131102367, 0));
        routes.put("cs//csmng/DTSGetRecordResultCorp", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.common.OperationRecordListActivity.class, new app.core.DtsMonitoringListTask(), 2131102367, 0));
        routes.put("cs//csmng/GarantiDiscountSuplierMonitoringResult", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.common.OperationRecordListActivity.class, new app.core.DtsOperationListBinding(), 2131102369, 0));
        routes.put("cs//csmng/SFSReportingRecords", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.common.OperationRecordListActivity.class, new app.core.SfsReportListBinding(), 2131102368, 0));
        routes.put("cs//csmng/DTSGetRecordResultContinue", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.dts.DTSRecordListActivity.class, new DTSDetailedRecordsService(), 2131102367, 0));
        routes.put("cs//csmng/GarantiDiscountSupplierMonitoringResultContinue", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.tfs.TFSRecordListActivity.class));
        routes.put("cs//csmng/SFSRecordsEntry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.sfs.SFSRecordListActivity.class, 2131102368, -1));
        routes.put("cs//csmng/TFSRecordDetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.common.CustomDetailActivity.class, new DTSRecordDetailService(), 0, 0));
        routes.put("cs//csmng/DTSApproveRecords", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.approvals.CashManagementApprovalRecordSelectionActivity.class, new app.core.DtsAllRecordsApprovalOutput(), 0, 0));
        routes.put("cs//csmng/GarantiDiscountCorporateApproveRecords", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.approvals.CashManagementApprovalRecordSelectionActivity.class, new app.core.GarantiDiscountAllRecordsApprovalOutput(), 0, 0));
        routes.put("cs//csmng/SFSApprovalRecordList", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.approvals.CashManagementApprovalRecordSelectionActivity.class, new app.core.SfsApprovalRecordSelectOutput(), 0, 0));
        routes.put("cs//csmng/SwiftQuickApprovementRecordList", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.approvals.CashManagementApprovalRecordSelectionActivity.class, new app.core.SwiftRecordsListBinding2(), 0, 0));
        routes.put("cs//csmng/SwiftCancelApprovementRecordList", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.approvals.CashManagementApprovalRecordSelectionActivity.class, new app.core.SwiftRecordsListBinding2(), 0, 0));
        routes.put("cs//csmng/MoneyTransfersEftQuickApprovementRecordList", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.approvals.CashManagementApprovalRecordSelectionActivity.class, new app.core.MoneyTransfersEftRecordsListBinding(), 0, 0));
        routes.put("cs//csmng/moneyTransfersEftCancelApprovementRecordList", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.approvals.CashManagementApprovalRecordSelectionActivity.class, new app.core.MoneyTransfersEftRecordsListBinding(), 0, 0));
        routes.put("cs//csmng/commonApprovalCancelDetailDTS", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.common.CustomDetailActivity.class, new DTSRecordDetailService(), 0, 0));
        routes.put("cs//csmng/commonApprovalCancelDetailTFS", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.common.CustomDetailActivity.class, new DTSRecordDetailService(), 0, 0));
        routes.put("cs//csmng/SFSReportDetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.common.CustomDetailActivity.class, new SfsReportDetailService(), 0, 0));
        routes.put("cs//csmng/commonApprovalCancelDetailSwift", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.common.CustomDetailActivity.class, new app.core.CorporateRecordTrackingDetailBinding3(), 0, 0));
        routes.put("cs//csmng/commonApprovalCancelDetailThe", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.common.CustomDetailActivity.class, new app.core.CorporateRecordTrackingDetailBinding3(), 0, 0));
        routes.put("cs//csmng/swiftRecordDetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.common.CustomDetailActivity.class));
        routes.put("cs//csmng/payrollRecordDetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.corporate.common.CustomDetailActivity.class));
    }
}
