/*
 * Checks an amount against total72KampIbyAmount of a StandbyCreditApply1NwMobileOutput context,
 * but only under a condition read from the ValueSupplier. Otherwise any value that passes the base
 * check and parses as a number passes. A mismatch message carries the total with two decimals, and
 * exceptions give the raw format.
 */
package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

import java.math.BigDecimal;

/**
 * When the supplied maturity value is positive and above the maximum ADC
 * maturity, requires the entered amount to equal the total 72 amount of the
 * standby credit application output.
 */
public final class Total72AmountValidator extends Validator {
	private String messageFormat;
	private ValueSupplier amountSource;

	public Total72AmountValidator(String str, ValueSupplier valueSupplier) {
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
			BigDecimal total72KampIbyAmount = ((StandbyCreditApply1NwMobileOutput) context).total72KampIbyAmount;
			// Parsed up front, so a non-numeric value fails through the catch even when no
			// comparison follows.
			BigDecimal convertedValue = new BigDecimal(value);
			if (amountSource != null) {
				String source = amountSource.getValue();
				if (source != null) {
					StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput) context;
					BigDecimal max = standbyCreditApply1NwMobileOutput.maxAdcMaturity;
					if (max != null) {
						BigDecimal zero = standbyCreditApply1NwMobileOutput.total72KampIbyAmount;
						if (zero != null) {
							BigDecimal converted = new BigDecimal(source);
							// Needs a positive total and a supplied value that is positive and
							// above maxAdcMaturity. Unlike the amount and renewal checks, a
							// supplied zero does not qualify. With total 300, max 36 and supplied
							// 48, the amount must equal 300.
							if (standbyCreditApply1NwMobileOutput.total72KampIbyAmount.compareTo(BigDecimal.ZERO) == 1 && converted.compareTo(BigDecimal.ZERO) == 1 && converted.compareTo(standbyCreditApply1NwMobileOutput.maxAdcMaturity) == 1) {
								// BigDecimal compareTo ignores scale, so 300 and 300.00 count as
								// equal here.
								if (total72KampIbyAmount != null && convertedValue.compareTo(total72KampIbyAmount) != 0) {
									validationResult.valid = false;
									validationResult.message = messageFormat;
									String str = messageFormat;
									Object[] objArr = new Object[1];
									StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput2 = (StandbyCreditApply1NwMobileOutput) context;
									objArr[0] = NumberFormatter.format(standbyCreditApply1NwMobileOutput2.total72KampIbyAmount, "###,###,###,###,##0.00");
									validationResult.message = String.format(str, objArr);
									return validationResult;
								}
								validationResult.valid = true;
								validationResult.message = null;
								return validationResult;
							}
						}
					}
				}
			}
			// Reached when the supplier is absent, returns null, or the condition above does not
			// hold.
			validationResult.valid = true;
			validationResult.message = null;
		} catch (Exception e) {
			validationResult.valid = false;
			validationResult.message = messageFormat;
		}
		return validationResult;
	}
}
