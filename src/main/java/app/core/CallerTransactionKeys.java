/*
 * Names caller-transaction keys used as string identifiers and maps each caller key to a
 * company-search transaction type. The map is filled once in the static block; because static
 * initializers run in source order and the block comes after every key field, each put uses the
 * key's initial value.
 */
package app.core;

import java.util.HashMap;

public final class CallerTransactionKeys {
    public static String dealerListInput = "DEALER_LIST_INPUT";
    public static String dtsCallerKey = "CALLER_TRANSACTION_DTS";
    public static String callerTransaction = "CALLER_TRANSACTION";
    public static String firmIdTab = "FIRM_ID_TAB";
    public static String firmNameTab = "FIRM_NAME_TAB";
    /**
     * Public and mutable; a lookup with a key not put below returns null.
     */
    public static final HashMap<String, String> transactionTypeByCaller;
    public static String payrollApproveCallerKey = "CALLER_TRANSACTION_PAYROLL_APPROVE";
    public static String payrollCancelCallerKey = "CALLER_TRANSACTION_PAYROLL_CANCEL";
    public static String payrollMonitorCallerKey = "CALLER_TRANSACTION_PAYROLL_MONITOR";
    public static String sfsCallerKey = "CALLER_TRANSACTION_SFS";
    public static String swiftApproveCallerKey = "CALLER_TRANSACTION_SWIFT_APPROVE";
    public static String swiftCancelCallerKey = "CALLER_TRANSACTION_SWIFT_CANCEL";
    public static String swiftMonitorCallerKey = "CALLER_TRANSACTION_SWIFT_MONITOR";
    public static String tfsCallerKey = "CALLER_TRANSACTION_TFS";
    public static String theApproveCallerKey = "CALLER_TRANSACTION_THE_APPROVE";
    public static String theCancelCallerKey = "CALLER_TRANSACTION_THE_CANCEL";
    public static String theMonitorCallerKey = "CALLER_TRANSACTION_THE_MONITOR";

    static {
        HashMap<String, String> hashMap = new HashMap<>();
        // The three theMonitor, theApprove and theCancel keys all map to the EFT type and the
        // three swift keys to the SWIFT type, while sfs, tfs, dts and each payroll key get a type
        // of their own.
        transactionTypeByCaller = hashMap;
        // Reassigning a key field later leaves the map unchanged, since it keeps the string the
        // key held at class initialisation.
        hashMap.put(sfsCallerKey, "CASH_MANAGEMENT_COMPANY_SEARCH_TRANS_TYPE_SFS");
        transactionTypeByCaller.put(tfsCallerKey, "CASH_MANAGEMENT_COMPANY_SEARCH_TRANS_TYPE_TFS");
        transactionTypeByCaller.put(dtsCallerKey, "CASH_MANAGEMENT_COMPANY_SEARCH_TRANS_TYPE_DTS");
        transactionTypeByCaller.put(payrollMonitorCallerKey, "CASH_MANAGEMENT_COMPANY_SEARCH_TRANS_TYPE_PAYROLL_MONITOR");
        transactionTypeByCaller.put(payrollApproveCallerKey, "CASH_MANAGEMENT_COMPANY_SEARCH_TRANS_TYPE_PAYROLL_APPROVE");
        transactionTypeByCaller.put(payrollCancelCallerKey, "CASH_MANAGEMENT_COMPANY_SEARCH_TRANS_TYPE_PAYROLL_CANCEL");
        transactionTypeByCaller.put(theMonitorCallerKey, "CASH_MANAGEMENT_COMPANY_SEARCH_TRANS_TYPE_EFT");
        transactionTypeByCaller.put(theApproveCallerKey, "CASH_MANAGEMENT_COMPANY_SEARCH_TRANS_TYPE_EFT");
        transactionTypeByCaller.put(theCancelCallerKey, "CASH_MANAGEMENT_COMPANY_SEARCH_TRANS_TYPE_EFT");
        transactionTypeByCaller.put(swiftMonitorCallerKey, "CASH_MANAGEMENT_COMPANY_SEARCH_TRANS_TYPE_SWIFT");
        transactionTypeByCaller.put(swiftApproveCallerKey, "CASH_MANAGEMENT_COMPANY_SEARCH_TRANS_TYPE_SWIFT");
        transactionTypeByCaller.put(swiftCancelCallerKey, "CASH_MANAGEMENT_COMPANY_SEARCH_TRANS_TYPE_SWIFT");
    }
}
