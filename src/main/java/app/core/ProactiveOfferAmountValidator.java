package app.core;

import com.solrotro.pfm.output.proactivecredit.ProactiveCreditOfferInfoMobileOutput;

import java.math.BigDecimal;

/**
 * The proactive credit page's amount: no more than the offered amount of the offer the field
 * holds as its helper object (ProactiveCreditOfferInfoMobileOutput). An amount equal to the offer
 * passes; an offer with no amount sets no limit.
 */
public final class ProactiveOfferAmountValidator extends Validator {

    public ProactiveOfferAmountValidator(String message) {
        super(message);
    }

    @Override
    public ValidationResult validateWithContext(String value, Object context) {
        ValidationResult result = super.validateNotEmpty(value);
        if (!result.valid) {
            return result;
        }
        if (!(context instanceof ProactiveCreditOfferInfoMobileOutput)) {
            return result;
        }
        BigDecimal offered = ((ProactiveCreditOfferInfoMobileOutput) context).getOfferedCreditAmount();
        try {
            if (offered != null && new BigDecimal(value).compareTo(offered) > 0) {
                result.valid = false;
                result.message = errorMessage;
            } else {
                result.valid = true;
                result.message = null;
            }
        } catch (NumberFormatException e) {
            result.valid = false;
            result.message = errorMessage;
        }
        return result;
    }
}
