/*
 * String keys naming each kind of PDF document. PdfDocumentRegistry uses them as map keys, callers
 * pass them to PdfDocumentOpener.requestPdf, and the same key comes back through
 * PdfDocumentCallback. The fields are public static and not final, so they could be reassigned at
 * runtime; the registry has already copied the values it had when it initialized.
 */
package app.core;

public final class PdfTypeKeys {

    //Public keys
    public static String accountStatementPdf = "ACCOUNT_STATEMENT_PDF";
    public static String openCreditsNwPdf = "OPEN_CREDITS_NW_PDF";
    public static String openCreditsNwPublicPdf = "OPEN_CREDITS_NW_PUBLIC_PDF";
    public static String standbyCreditAppTrackingPdf = "STANDBY_CREDIT_APP_TRACKING_PDF";
    public static String memberCorporationsAccountSummaryPdf = "MEMBER_CORPORATIONS_ACCOUNT_SUMMARY_PDF";
    public static String kmhUtilizationPdf = "KMH_UTILIZATION_PDF";
    public static String travelHealthInsurancePaymentPdf = "TRAVEL_HEALTH_INSURANCE_PAYMENT_PDF";
    public static String savingInsuranceStep4Pdf = "SAVING_INSURANCE_STEP4_PDF";
    /**
     * The value contains a double underscore, so a caller that builds this key by hand instead of
     * using the field must match it exactly.
     */
    public static String savingInsuranceStep4OfferPdf = "SAVING_INSURANCE_STEP4__OFFER_PDF";
    public static String insurancePolicyPdf = "INSURANCE_POLICY_PDF";
    public static String lifeInsurancePolicyPdf = "LIFE_INSURANCE_POLICY_PDF";
    public static String ccPaymentProtectInsuranceInfoformPdf = "CC_PAYMENT_PROTECT_INSURANCE_INFOFORM_PDF";
    public static String creditAccountsMasterNwFragmentPdf = "CREDIT_ACCOUNTS_MASTER_NW_FRAGMENT_PDF";
    public static String creditAccountPaymentPlanFlexiNwPdf = "CREDIT_ACCOUNT_PAYMENT_PLAN_FLEXI_NW_PDF";
    /**
     * These two keys have no registry entry, so requesting them makes no service call.
     */
    public static String creditApplicationHelperPdf = "CREDIT_APPLICATION_HELPER_PDF";
    public static String creditUtilizationPdf = "CREDIT_UTILIZATION_PDF";
    public static String creditUtilizationPaymentPlanNwPdf = "CREDIT_UTILIZATION_PAYMENT_PLAN_NW_PDF";
    public static String standByCreditApplicationMkdPaymentPlanNwPdf = "STAND_BY_CREDIT_APPLICATION_MKD_PAYMENT_PLAN_NW_PDF";
    public static String fundBuySellCheckDocumentsPdf = "FUND_BUYSELL_CHECK_DOCUMENTS_PDF";
    public static String fatcaDeclarationFormPdf = "FATCA_DECLARATION_FORM_PDF";
    /** The standby credit application's offer letter (StandbyCreditApplication4SpouseEarnings ok page). */
    public static String OFFER_LETTER = "OFFER_LETTER";
}
