/*
 * Expects a StandbyCreditApply1NwMobileOutput as context. After the base not-empty check, it
 * parses the value as a BigDecimal and fails when it exceeds proactiveAmount, putting that amount
 * into the message. A maturity value read from the ValueSupplier can skip the limit first. Any
 * parse or cast failure returns the raw message format.
 */
package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

import java.math.BigDecimal;

/**
 * Fails when the entered amount is greater than the proactive amount of the
 * standby credit application output, unless the supplied maturity value
 * exempts it.
 */
public final class ProactiveAmountValidator extends Validator {
	private String messageFormat;
	private ValueSupplier amountSource;

	public ProactiveAmountValidator(String str, ValueSupplier valueSupplier) {
		messageFormat = str;
		amountSource = valueSupplier;
	}

	@Override
	public final ValidationResult validateWithContext(String value, Object context) {
		ValidationResult validationResult = super.validateNotEmpty(value);
		if (!validationResult.valid) {
			return validationResult;
		}
		try {
			BigDecimal maxAmount = ((StandbyCreditApply1NwMobileOutput) context).proactiveAmount;
			// Parsed before the bypass, so a non-numeric value fails through the catch even when
			// the bypass would apply.
			BigDecimal currentValue = new BigDecimal(value);
			// The bypass needs a non-null supplier value, maxAdcMaturity and total72KampIbyAmount.
			// It passes when the total is positive and the supplied value is zero or above
			// maxAdcMaturity; for example total 500, max 36, supplied 48 passes any amount.
			if (amountSource != null) {
				String source = amountSource.getValue();
				if (source != null) {
					StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput) context;
					BigDecimal max = standbyCreditApply1NwMobileOutput.maxAdcMaturity;
					if (max != null) {
						BigDecimal zero = standbyCreditApply1NwMobileOutput.total72KampIbyAmount;
						if (zero != null) {
							BigDecimal convertedValue = new BigDecimal(source);
							if (standbyCreditApply1NwMobileOutput.total72KampIbyAmount.compareTo(BigDecimal.ZERO) == 1 && (convertedValue.compareTo(standbyCreditApply1NwMobileOutput.maxAdcMaturity) == 1 || convertedValue.compareTo(BigDecimal.ZERO) == 0)) {
								validationResult.valid = true;
								validationResult.message = null;
								return validationResult;
							}
						}
					}
				}
			}
			// compareTo returns -1, 0 or 1, so != 1 means the amount is at most the limit, and a
			// null limit lets any amount pass. With a limit of 1000, 1000.00 passes and 1000.01
			// fails.
			if (maxAmount == null || currentValue.compareTo(maxAmount) != 1) {
				validationResult.valid = true;
				validationResult.message = null;
			} else {
				validationResult.valid = false;
				String str = messageFormat;
				Object[] objArr = new Object[1];
				StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput2 = (StandbyCreditApply1NwMobileOutput) context;
				// The limit is shown with grouping and two decimals, then substituted into
				// messageFormat by String.format.
				objArr[0] = NumberFormatter.format(standbyCreditApply1NwMobileOutput2.proactiveAmount, "###,###,###,###,##0.00");
				validationResult.message = String.format(str, objArr);
			}
		} catch (Exception e) {
			// A non-numeric value or supplier value, or a context of another type, ends here with
			// the unformatted message.
			validationResult.valid = false;
			validationResult.message = messageFormat;
		}
		return validationResult;
	}
}
