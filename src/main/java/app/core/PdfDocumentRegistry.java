/*
 * Maps each PDF type key from PdfTypeKeys to what PdfDocumentOpener needs: the service request to
 * launch, the names of the output fields that hold the Base64 data and the title, a fallback
 * file-name string resource, and an error message resource. The table is filled once when the
 * class initializes. Each getter returns null or 0 for an absent key, and requestPdf stops on a
 * null service before using the others.
 */
package app.core;

import com.solrotro.cepsubesi.R;

import java.util.HashMap;

public final class PdfDocumentRegistry {

    /**
     * Double-brace initialization builds an anonymous HashMap subclass. Keys are read from the
     * non-final PdfTypeKeys fields when this class initializes, so reassigning a field later does
     * not change the map. Several keys share a service type but differ in file-name resource, e.g.
     * the two saving-insurance step-4 entries. creditApplicationHelperPdf, creditUtilizationPdf
     * and OFFER_LETTER have no entry here, so requestPdf does nothing for them.
     */
    private static HashMap<String, PdfDocumentConfig> configs = new HashMap<String, PdfDocumentConfig>() {{
        // The second field name is "documentTitle" in every entry. The first varies among
        // statementPdfData, pdfData, memberAccountSummaryPdfData and policyPdfData, and it must
        // name a String field declared directly on that service's output class.
        put(PdfTypeKeys.accountStatementPdf, new PdfDocumentConfig(new AccountStatementRoute(), new StringPair("statementPdfData", "documentTitle"), R.string.account_statement_pdf_filename));
        put(PdfTypeKeys.openCreditsNwPdf, new PdfDocumentConfig(new StandbyCreditApplyPaymentPlanMapping2(), new StringPair("statementPdfData", "documentTitle"), R.string.standby_pdf));
        put(PdfTypeKeys.openCreditsNwPublicPdf, new PdfDocumentConfig(new StandbyCreditApplyPaymentPlanMapping3(), new StringPair("statementPdfData", "documentTitle"), R.string.standby_pdf));
        put(PdfTypeKeys.standbyCreditAppTrackingPdf, new PdfDocumentConfig(new PdfMobileOutputMapping2(), new StringPair("pdfData", "documentTitle"), R.string.standby_pdf));
        put(PdfTypeKeys.memberCorporationsAccountSummaryPdf, new PdfDocumentConfig(new MemberCorporationsPdfMobileMapping(), new StringPair("memberAccountSummaryPdfData", "documentTitle"), R.string.corporations_account_summary_pdf_filename));
        put(PdfTypeKeys.kmhUtilizationPdf, new PdfDocumentConfig(new PdfMobileBinding(), new StringPair("pdfData", "documentTitle"), R.string.standby_pdf));
        put(PdfTypeKeys.travelHealthInsurancePaymentPdf, new PdfDocumentConfig(new ReceiptPdfHandler(), new StringPair("policyPdfData", "documentTitle"), R.string.standby_pdf));
        put(PdfTypeKeys.savingInsuranceStep4Pdf, new PdfDocumentConfig(new InsurancePolicyPdfPage(), new StringPair("policyPdfData", "documentTitle"), R.string.saving_insurance_step4_pdf));
        put(PdfTypeKeys.savingInsuranceStep4OfferPdf, new PdfDocumentConfig(new InsurancePolicyPdfPage(), new StringPair("policyPdfData", "documentTitle"), R.string.saving_insurance_step4_offer_pdf));
        put(PdfTypeKeys.insurancePolicyPdf, new PdfDocumentConfig(new ReceiptPdfHandler(), new StringPair("policyPdfData", "documentTitle"), R.string.saving_insurance_step4_pdf));
        put(PdfTypeKeys.lifeInsurancePolicyPdf, new PdfDocumentConfig(new LifeInsurancePolicyPdfService(), new StringPair("policyPdfData", "documentTitle"), R.string.saving_insurance_step4_pdf));
        put(PdfTypeKeys.ccPaymentProtectInsuranceInfoformPdf, new PdfDocumentConfig(new CcProtectInsurancePdfService(), new StringPair("policyPdfData", "documentTitle"), R.string.saving_insurance_step4_pdf));
        put(PdfTypeKeys.creditAccountsMasterNwFragmentPdf, new PdfDocumentConfig(new CreditAccountsMasterPdfService(), new StringPair("statementPdfData","documentTitle"), R.string.credit_statement_summary_pdf));
        put(PdfTypeKeys.creditAccountPaymentPlanFlexiNwPdf, new PdfDocumentConfig(new CreditAccountPaymentPlanPdfService(), new StringPair("statementPdfData", "documentTitle"), R.string.credit_statement_summary_pdf));
        put(PdfTypeKeys.creditUtilizationPaymentPlanNwPdf, new PdfDocumentConfig(new PdfMobileOutputMapping1(), new StringPair("pdfData", "documentTitle"), R.string.standby_pdf));
        put(PdfTypeKeys.standByCreditApplicationMkdPaymentPlanNwPdf, new PdfDocumentConfig(new StandbyCreditApplyPaymentPlanMapping1(), new StringPair("statementPdfData", "documentTitle"), R.string.standby_pdf));
        put(PdfTypeKeys.fundBuySellCheckDocumentsPdf, new PdfDocumentConfig(new FundBuySellPdfDataMapping(), new StringPair("pdfData", "documentTitle"), R.string.standby_pdf));
        put(PdfTypeKeys.fatcaDeclarationFormPdf, new PdfDocumentConfig(new FatcaCrsPdfDataInfo(), new StringPair("pdfData", "documentTitle"), R.string.standby_pdf));
    }};

    public static BaseServiceRequest getService(final String requestedTypeKey) {
        final PdfDocumentConfig cfg = configs.get(requestedTypeKey);
        return cfg != null ? cfg.service : null;
    }

    /**
     * A missing key returns 0, which is not a usable string resource id.
     */
    public static int getErrorMessageResId(final String requestedTypeKey) {
        final PdfDocumentConfig cfg = configs.get(requestedTypeKey);
        return cfg != null ? cfg.errorMessageResId : 0;
    }

    public static int getFileNameResId(final String requestedTypeKey) {
        final PdfDocumentConfig cfg = configs.get(requestedTypeKey);
        return cfg != null ? cfg.fileNameResId : 0;
    }

    public static StringPair getFieldNames(final String requestedTypeKey) {
        final PdfDocumentConfig cfg = configs.get(requestedTypeKey);
        return cfg != null ? cfg.fieldNames : null;
    }

    /**
     * errorMessageResId starts as R.string.request_failed_error_message, and the constructor never
     * changes it, so every entry shares that "no viewer" message.
     */
    public static final class PdfDocumentConfig {

        BaseServiceRequest service;
        int errorMessageResId = R.string.request_failed_error_message;
        StringPair fieldNames;
        int fileNameResId;

        /**
         * The service arrives typed as ListItemFactory and is stored in a BaseServiceRequest
         * field. The fields are package-private and are read directly by the registry getters.
         */
        public PdfDocumentConfig(final ListItemFactory service, final StringPair fieldNames, final int fileNameResId) {
            this.service = service;
            this.fieldNames = fieldNames;
            this.fileNameResId = fileNameResId;
        }
    }
}
