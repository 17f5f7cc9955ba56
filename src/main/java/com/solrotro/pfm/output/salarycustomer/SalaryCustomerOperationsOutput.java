package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;

public class SalaryCustomerOperationsOutput extends BaseGsonOutput {

	public String savingsAmount;

	public String savingsAmountFormatted;

	public String employedPromotionBonusAmount;

	public String employedPromotionCashAmount;

	public String pensionerPromotionAmount;

	public String pensionerPromotionAmountFormatted;

	public String cardFeeAmount;

	public String cardFeeAmountFormatted;

	public String isUnlimitedCardAvailable;

	public String unlimitedMasterCard;

	public String unLimitedAddCard;

	public String isLimitedCardAvailable;

	public String limitedMasterCard;

	public String limitedAddCard;

	public String otherBonus;

	public String salaryJest;

	public String getSavingsAmount() {
		return savingsAmount;
	}

	public String getSavingsAmountFormatted() {
		return savingsAmountFormatted;
	}

	public String getEmployedPromotionBonusAmount() {
		return employedPromotionBonusAmount;
	}

	public String getEmployedPromotionCashAmount() {
		return employedPromotionCashAmount;
	}

	public String getPensionerPromotionAmount() {
		return pensionerPromotionAmount;
	}

	public String getPensionerPromotionAmountFormatted() {
		return pensionerPromotionAmountFormatted;
	}

	public String getCardFeeAmount() {
		return cardFeeAmount;
	}

	public String getCardFeeAmountFormatted() {
		return cardFeeAmountFormatted;
	}

	public String getIsUnlimitedCardAvailable() {
		return isUnlimitedCardAvailable;
	}

	public String getUnlimitedMasterCard() {
		return unlimitedMasterCard;
	}

	public String getUnLimitedAddCard() {
		return unLimitedAddCard;
	}

	public String getIsLimitedCardAvailable() {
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

	public String getSalaryJest() {
		return salaryJest;
	}

}
