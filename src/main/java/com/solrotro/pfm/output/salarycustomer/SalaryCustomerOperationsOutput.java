package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;
import java.util.List;

public class SalaryCustomerOperationsOutput extends BaseGsonOutput {

	public BigDecimal savingsAmount;

	public String savingsAmountFormatted;

	public BigDecimal employedPromotionBonusAmount;

	public BigDecimal employedPromotionCashAmount;

	public BigDecimal pensionerPromotionAmount;

	public String pensionerPromotionAmountFormatted;

	public BigDecimal cardFeeAmount;

	public String cardFeeAmountFormatted;

	public boolean isUnlimitedCardAvailable;

	public String unlimitedMasterCard;

	public String unLimitedAddCard;

	public boolean isLimitedCardAvailable;

	public String limitedMasterCard;

	public String limitedAddCard;

	public String otherBonus;

	public List<String> salaryJest;

	public BigDecimal getSavingsAmount() {
		return savingsAmount;
	}

	public String getSavingsAmountFormatted() {
		return savingsAmountFormatted;
	}

	public BigDecimal getEmployedPromotionBonusAmount() {
		return employedPromotionBonusAmount;
	}

	public BigDecimal getEmployedPromotionCashAmount() {
		return employedPromotionCashAmount;
	}

	public BigDecimal getPensionerPromotionAmount() {
		return pensionerPromotionAmount;
	}

	public String getPensionerPromotionAmountFormatted() {
		return pensionerPromotionAmountFormatted;
	}

	public BigDecimal getCardFeeAmount() {
		return cardFeeAmount;
	}

	public String getCardFeeAmountFormatted() {
		return cardFeeAmountFormatted;
	}

	public boolean getIsUnlimitedCardAvailable() {
		return isUnlimitedCardAvailable;
	}

	public String getUnlimitedMasterCard() {
		return unlimitedMasterCard;
	}

	public String getUnLimitedAddCard() {
		return unLimitedAddCard;
	}

	public boolean getIsLimitedCardAvailable() {
		return isLimitedCardAvailable;
	}

	public String getLimitedMasterCard() {
		return limitedMasterCard;
	}

	public String getLimitedAddCard() {
		return limitedAddCard;
	}

	public String getOtherBonus() {
		return otherBonus;
	}

	public List<String> getSalaryJest() {
		return salaryJest;
	}

}
