package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.DeliveryComboOutputData;
import java.util.List;

public class CardApplicationsFullForm4MobileOutput extends BaseGsonOutput {

	public boolean securedCard;

	public boolean fBPlatinum;

	public boolean fBGold;

	public boolean gSPlatinum;

	public boolean gSGold;

	public boolean gSClassic;

	public int fullFormHowToType;

	public List<ComboOutputData> paymentTypesList;

	public List<ComboOutputData> paymentWeekList;

	public List<ComboOutputData> memberSinceItems;

	public List<ComboOutputData> fbInstallmentList;

	public boolean bonusSticker;

	public List<ComboOutputData> cardImageList;

	public List<ComboOutputData> branchList;

	public String branchListType;

	public List<ComboOutputData> extreChoiceList;

	public List<ComboOutputData> ekstreGonderimTercihleriKapsamList;

	public String existingStatementPreferenceMessage;

	public String paymentWeekInfoMsg;

	public String branchListDeliveryType;

	public List<DeliveryComboOutputData> deliveryTypeList;

	public String bonusCompanionCardFeeText;

	public boolean shopandMiles;

	public boolean amex;

	public boolean bonus;

	public boolean bonusPaypass;

	public String basvurulanKartNo;

	public String limitIncreaseInfoMsg;

	public List<ComboOutputData> extreAddresChoiceList;

	public List<ComboOutputData> deliveryAddresChoiceList;

	public String isWorkAddressSelected;

	public String workingSelectionOnDeliveryAddressValidationMessage;

	public String basvurulanKartGrup;

	public boolean isSecuredCard() {
		return securedCard;
	}

	public int getFullFormHowToType() {
		return fullFormHowToType;
	}

	public List<ComboOutputData> getPaymentTypesList() {
		return paymentTypesList;
	}

	public List<ComboOutputData> getPaymentWeekList() {
		return paymentWeekList;
	}

	public List<ComboOutputData> getMemberSinceItems() {
		return memberSinceItems;
	}

	public List<ComboOutputData> getFbInstallmentList() {
		return fbInstallmentList;
	}

	public boolean isgSClassic() {
		return gSClassic;
	}

	public boolean isgSGold() {
		return gSGold;
	}

	public boolean isgSPlatinum() {
		return gSPlatinum;
	}

	public boolean isBonusSticker() {
		return bonusSticker;
	}

	public List<ComboOutputData> getCardImageList() {
		return cardImageList;
	}

	public List<ComboOutputData> getBranchList() {
		return branchList;
	}

	public String getBranchListType() {
		return branchListType;
	}

	public List<ComboOutputData> getExtreChoiceList() {
		return extreChoiceList;
	}

	public List<ComboOutputData> getEkstreGonderimTercihleriKapsamList() {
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

	public List<DeliveryComboOutputData> getDeliveryTypeList() {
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

	public boolean isfBGold() {
		return fBGold;
	}

	public boolean isfBPlatinum() {
		return fBPlatinum;
	}

	public boolean isBonus() {
		return bonus;
	}

	public boolean isBonusPaypass() {
		return bonusPaypass;
	}

	public String getBasvurulanKartNo() {
		return basvurulanKartNo;
	}

	public String getLimitIncreaseInfoMsg() {
		return limitIncreaseInfoMsg;
	}

	public List<ComboOutputData> getExtreAddresChoiceList() {
		return extreAddresChoiceList;
	}

	public List<ComboOutputData> getDeliveryAddresChoiceList() {
		return deliveryAddresChoiceList;
	}

	public String getIsWorkAddressSelected() {
		return isWorkAddressSelected;
	}

	public String getWorkingSelectionOnDeliveryAddressValidationMessage() {
		return workingSelectionOnDeliveryAddressValidationMessage;
	}

	public String getBasvurulanKartGrup() {
		return basvurulanKartGrup;
	}

}
