package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CardApplicationsFullForm4MobileOutput extends BaseGsonOutput {

	public boolean securedCard;

	public String fullFormHowToType;

	public String paymentTypesList;

	public String paymentWeekList;

	public String memberSinceItems;

	public String fbInstallmentList;

	public int bonusSticker;

	public String cardImageList;

	public List<String> branchList;

	public String branchListType;

	public List<String> extreChoiceList;

	public List<String> ekstreGonderimTercihleriKapsamList;

	public String existingStatementPreferenceMessage;

	public String paymentWeekInfoMsg;

	public String branchListDeliveryType;

	public String deliveryTypeList;

	public String bonusCompanionCardFeeText;

	public boolean shopandMiles;

	public boolean amex;

	public int bonus;

	public int bonusPaypass;

	public String basvurulanKartNo;

	public String limitIncreaseInfoMsg;

	public String extreAddresChoiceList;

	public List<String> deliveryAddresChoiceList;

	public String isWorkAddressSelected;

	public List<String> workingSelectionOnDeliveryAddressValidationMessage;

	public String basvurulanKartGrup;

	public boolean isSecuredCard() {
		return securedCard;
	}

	public String getFullFormHowToType() {
		return fullFormHowToType;
	}

	public String getPaymentTypesList() {
		return paymentTypesList;
	}

	public String getPaymentWeekList() {
		return paymentWeekList;
	}

	public String getMemberSinceItems() {
		return memberSinceItems;
	}

	public String getFbInstallmentList() {
		return fbInstallmentList;
	}

	public int isgSClassic() {
		return 0;
	}

	public int isgSGold() {
		return 0;
	}

	public int isgSPlatinum() {
		return 0;
	}

	public int isBonusSticker() {
		return bonusSticker;
	}

	public String getCardImageList() {
		return cardImageList;
	}

	public List<String> getBranchList() {
		return branchList;
	}

	public String getBranchListType() {
		return branchListType;
	}

	public List<String> getExtreChoiceList() {
		return extreChoiceList;
	}

	public List<String> getEkstreGonderimTercihleriKapsamList() {
		return ekstreGonderimTercihleriKapsamList;
	}

	public String getExistingStatementPreferenceMessage() {
		return existingStatementPreferenceMessage;
	}

	public String getPaymentWeekInfoMsg() {
		return paymentWeekInfoMsg;
	}

	public String getBranchListDeliveryType() {
		return branchListDeliveryType;
	}

	public String getDeliveryTypeList() {
		return deliveryTypeList;
	}

	public String getBonusCompanionCardFeeText() {
		return bonusCompanionCardFeeText;
	}

	public boolean isShopandMiles() {
		return shopandMiles;
	}

	public boolean isAmex() {
		return amex;
	}

	public int isfBGold() {
		return 0;
	}

	public int isfBPlatinum() {
		return 0;
	}

	public int isBonus() {
		return bonus;
	}

	public int isBonusPaypass() {
		return bonusPaypass;
	}

	public String getBasvurulanKartNo() {
		return basvurulanKartNo;
	}

	public String getLimitIncreaseInfoMsg() {
		return limitIncreaseInfoMsg;
	}

	public String getExtreAddresChoiceList() {
		return extreAddresChoiceList;
	}

	public List<String> getDeliveryAddresChoiceList() {
		return deliveryAddresChoiceList;
	}

	public String getIsWorkAddressSelected() {
		return isWorkAddressSelected;
	}

	public List<String> getWorkingSelectionOnDeliveryAddressValidationMessage() {
		return workingSelectionOnDeliveryAddressValidationMessage;
	}

	public String getBasvurulanKartGrup() {
		return basvurulanKartGrup;
	}

}
