package app.core;

import com.solrotro.android.widget.AmountView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

/**
 * Provides amount difference validation.
 */
public final class AmountDifferenceValidator extends Validator {

	/**
	 * Amount Views.
	 */
	private final WeakReference<AmountView> firstAmountRef, secondAmountRef;

	/**
	 * Error messages to display.
	 */
	private String equalMessage;
	private String lessMessage;

	/**
	 * Validator ctor which obtains the amount views and the error
	 * messages.
	 * 
	 * @param warningMessage1 Message shown when the amounts are equal.
	 * @param warningMessage2 Message shown when the remaining amount is less.
	 * @param actualTLAmountView First amount view.
	 * @param remainAmountViewV Second amount view.
	 */
	public AmountDifferenceValidator(String warningMessage1,
			String warningMessage2, WeakReference<AmountView> actualTLAmountView,
			WeakReference<AmountView> remainAmountViewV) {
		super();
		this.firstAmountRef = actualTLAmountView;
		this.secondAmountRef = remainAmountViewV;
		this.equalMessage = warningMessage1;
		this.lessMessage = warningMessage2;
	}

	@Override
	public final ValidationResult validateNotEmpty(String text) {

		// The base result's validity is not checked; it carries through unless a rule below
		// changes it.
		ValidationResult validationResult = super.validateNotEmpty(text);

		// The views are held weakly; a cleared reference or a null amount is treated as zero.
		AmountView actualTLAmountView = firstAmountRef.get();
		AmountView remainAmountView = secondAmountRef.get();
		
		BigDecimal actualTLAmount1 = BigDecimal.ZERO;
		BigDecimal remainAmount1 = BigDecimal.ZERO;

		if ((actualTLAmountView != null) && (null != actualTLAmountView.getAmount())) {			
			actualTLAmount1 = actualTLAmountView.getAmount();
		}

		if ((remainAmountView != null) && (null != remainAmountView.getAmount())) {
			remainAmount1 = remainAmountView.getAmount();
		} 

		// eğer tutar text alanları tamamen boş ise sorun yok, validasyonu geç
		if ((actualTLAmountView != null) && (remainAmountView != null)
			&& (actualTLAmount1.compareTo(BigDecimal.ZERO) == 0)
			&& (remainAmount1.compareTo(BigDecimal.ZERO) == 0)) {
			
			// This shortcut needs both views alive; if one was cleared, two zero amounts fall
			// through to the equal-amount rule.
			validationResult.valid = true;
			validationResult.message = "";
			
			return validationResult;
		}
		
		// Eğer olması gereken ve olan tutar birbirine eşit ise uyarı göster
		if (remainAmount1.compareTo(actualTLAmount1) == 0) {
			validationResult.valid = false;
			validationResult.message = this.equalMessage;
		} 	

		// BigDecimal.compareTo returns only -1, 0 or 1, so -1 means the remaining amount is
		// smaller.
		if (remainAmount1.compareTo(actualTLAmount1) == -1) {
			validationResult.valid = false;
			validationResult.message = this.lessMessage;
		}

		return validationResult;

	}

}
