package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkPremiumDebtDetailMobileOutput;

/**
 * The detail of one SGK premium debt (SgkPremiumDebtDetailMobileInput), answered with
 * SgkPremiumDebtDetailMobileOutput: the page cs//pymnt/sgk/payment/premiumdebtdetail.
 */
public final class SgkPremiumDebtDetailService extends ListItemFactory {
    public SgkPremiumDebtDetailService() {
        super(RequestType.BASE_URL + "sgkpremiumdebtdetail.json", SgkPremiumDebtDetailMobileOutput.class.getName());
    }
}
