package app.core;

import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementPromotionPaymentSelectionOutput;

/**
 * Service of a salary agreement package's promotion payment choices
 * (SalaryAgreementPromotionPaymentEntryMobileInput: the package's cash and instalment promotion
 * amounts and currency): RequestType.BASE_URL + "salaryagreementpromotionpaymententry.json",
 * answered with SalaryAgreementPromotionPaymentSelectionOutput (who pays, how, how often).
 */
public final class SalaryAgreementPromotionPaymentEntryService extends ListItemFactory {
    public SalaryAgreementPromotionPaymentEntryService() {
        super(RequestType.BASE_URL + "salaryagreementpromotionpaymententry.json", SalaryAgreementPromotionPaymentSelectionOutput.class.getName());
    }
}
