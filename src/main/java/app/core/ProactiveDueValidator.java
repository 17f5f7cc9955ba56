/*
 * Casts the context to StandbyCreditApply1NwMobileOutput and, after the base not-empty check,
 * fails when the value parsed as a BigDecimal is below proactiveDue. The failure message carries
 * that due formatted without decimals.
 */
package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

import java.math.BigDecimal;

/**
 * Fails when the entered value is less than the proactive due of the standby
 * credit application output.
 */
public final class ProactiveDueValidator extends Validator {
	private String messageFormat;

	public ProactiveDueValidator(String str) {
		messageFormat = str;
	}

	@Override
	public final ValidationResult validateWithContext(String value, Object context) {
		ValidationResult validationResult = super.validateNotEmpty(value);
		// A base failure is returned as is, before the context is cast.
		if (!validationResult.valid) {
			return validationResult;
		}
		try {
			BigDecimal proactiveDue = ((StandbyCreditApply1NwMobileOutput) context).proactiveDue;
			BigDecimal bigDecimalValue = new BigDecimal(value);
			// != -1 means the value is at least proactiveDue, and a null due lets anything pass.
			// With a due of 12, 12 passes and 11.5 fails.
			if (proactiveDue == null || bigDecimalValue.compareTo(proactiveDue) != -1) {
				validationResult.valid = true;
				validationResult.message = null;
			} else {
				validationResult.valid = false;
				String str = messageFormat;
				Object[] objArr = new Object[1];
				StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput) context;
				objArr[0] = NumberFormatter.format(standbyCreditApply1NwMobileOutput.proactiveDue, "###,###,###,###,##0");
				validationResult.message = String.format(str, objArr);
			}
		} catch (Exception e) {
			// Parsing or cast failures return the unformatted message.
			validationResult.valid = false;
			validationResult.message = messageFormat;
		}
		return validationResult;
	}
}
