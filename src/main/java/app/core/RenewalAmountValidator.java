/*
 * Checks an amount against renewalAmount of a StandbyCreditApply1NwMobileOutput context. After the
 * base not-empty check, it first tries a maturity-based bypass from the ValueSupplier. It then
 * fails only for the RENEWAL or DOMESTICBORROW operation types when the amount is below
 * renewalAmount. Exceptions from parsing or casting give the raw message format.
 */
package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

import java.math.BigDecimal;

/**
 * For renewal and domestic borrow operations, fails when the entered amount is
 * less than the renewal amount, unless the supplied maturity value exempts it.
 */
public final class RenewalAmountValidator extends Validator {
	/**
	 * Compared with equals, so the operation type must match these strings exactly, including
	 * case.
	 */
	private static String renewalOperationType = "RENEWAL";
	private static String domesticBorrowOperationType = "DOMESTICBORROW";
	private String messageFormat;
	private ValueSupplier amountSource;

	public RenewalAmountValidator(String str, ValueSupplier valueSupplier) {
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
			BigDecimal renewalAmount = ((StandbyCreditApply1NwMobileOutput) context).renewalAmount;
			StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput) context;
			String operationType = standbyCreditApply1NwMobileOutput.operationType;
			// Parsed before the bypass, so a non-numeric value fails through the catch even when
			// the bypass would apply.
			BigDecimal convertedValue = new BigDecimal(value);
			// The bypass needs a supplier value, maxAdcMaturity and total72KampIbyAmount, all
			// non-null. The total must be positive and the supplied value zero or above
			// maxAdcMaturity; for example, supplied 0 with total 200 passes any amount.
			if (amountSource != null) {
				String source = amountSource.getValue();
				if (source != null) {
					StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput2 = (StandbyCreditApply1NwMobileOutput) context;
					BigDecimal max = standbyCreditApply1NwMobileOutput2.maxAdcMaturity;
					if (max != null) {
						BigDecimal zero = standbyCreditApply1NwMobileOutput2.total72KampIbyAmount;
						if (zero != null) {
							BigDecimal convertedSource = new BigDecimal(source);
							if (standbyCreditApply1NwMobileOutput.total72KampIbyAmount.compareTo(BigDecimal.ZERO) == 1 && (convertedSource.compareTo(standbyCreditApply1NwMobileOutput.maxAdcMaturity) == 1 || convertedSource.compareTo(BigDecimal.ZERO) == 0)) {
								validationResult.valid = true;
								validationResult.message = null;
								return validationResult;
							}
						}
					}
				}
			}
			// Example: RENEWAL with renewalAmount 5000 fails 4999.99 and passes 5000; any other or
			// null operation type, or a null renewalAmount, passes.
			if (operationType != null && renewalAmount != null && convertedValue.compareTo(renewalAmount) == -1 && (renewalOperationType.equals(operationType) || domesticBorrowOperationType.equals(operationType))) {
				validationResult.valid = false;
				// Replaced below by the formatted text; if formatting throws, the catch sets the
				// raw format instead.
				validationResult.message = messageFormat;
				String str = messageFormat;
				Object[] objArr = new Object[1];
				StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput3 = (StandbyCreditApply1NwMobileOutput) context;
				// The renewal amount is shown with grouping and two decimals.
				objArr[0] = NumberFormatter.format(standbyCreditApply1NwMobileOutput3.renewalAmount, "###,###,###,###,##0.00");
				validationResult.message = String.format(str, objArr);
			} else {
				validationResult.valid = true;
				validationResult.message = null;
			}
		} catch (Exception e) {
			validationResult.valid = false;
			validationResult.message = messageFormat;
		}
		return validationResult;
	}
}
