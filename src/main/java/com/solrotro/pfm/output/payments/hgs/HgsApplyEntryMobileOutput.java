/*
 * Bundles the data an application entry form is built from: amount, vehicle and product selection
 * lists, account and card listings, device cost values with display texts and visibility flags,
 * and current and initial amounts with upper bounds. Fields are public and the setters only
 * assign, so no value is checked against its Max counterpart or derived from another.
 */
package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class HgsApplyEntryMobileOutput extends BaseGsonOutput {

	
	public String urunTipiSecimi;
	public String aracSinifi;
	public String ruhsatSeri;
	public String plaka;
	public String plakaTekrar;
	public String takasRuhsatNo;
	public String odemeAraci;
	public String account;
	public String card;
	/**
	 * This is a selectable list here, while HgsApplyEntry2MobileOutput declares minimumAmount as a
	 * BigDecimal and HgsUpdateEntryMobileOutput as a String, so values cannot move between these
	 * classes without conversion.
	 */
	public List<ComboOutputData> minimumAmount;
	public List<ComboOutputData> automaticAmountList;
	public List<ComboOutputData> vehicleTypesList;
	public List<ComboOutputData> productTypesList;
	public TransAccountMobileOutput accountListOutput;
	public TransCardMobileOutput cardListOutput;
	public String initialPaymentCode;
	public List<ComboOutputData> initialPaymentAmountList;
	public BigDecimal initialPaymentAmount;
	
	/**
	 * Both flags start false, the same as Java's default, so a reader sees false unless a builder
	 * sets them.
	 */
	public boolean hasNoAvailableAccount = false;
	public boolean hasNoAvailableAddress = false;
	
	public String	deviceCost;
	public BigDecimal deviceCostE;
	public String 	deviceCostFormattedE;
	/**
	 * These Boolean wrappers, unlike the primitive flags above, can be null, so a reader must
	 * handle that case before unboxing.
	 */
	public Boolean	deviceCostVisibleE;
	public String 	deviceCostEtiketDisplayText;
	public BigDecimal deviceCostK;
	public String 	deviceCostFormattedK;
	public Boolean	deviceCostVisibleK;
	public String 	deviceCostKartDisplayText;
	public AccountCardMobileContainerOutput accountsAndCardsContainer;
	
	public BigDecimal basvuruOtomatikOdemeTutari;
	public BigDecimal basvuruAltLimit;
	public BigDecimal basvuruIlkYuklemeTutari;
	
	public List<ComboOutputData> minimumAmountMaxList;
	public List<ComboOutputData> automaticAmountMaxList;
	public List<ComboOutputData> initialPaymentAmountMaxList;
	public BigDecimal initialPaymentAmountMax;
	public BigDecimal initialBasvuruOtomatikOdemeTutari;
	public BigDecimal initialBasvuruOtomatikOdemeTutariMax;
	public BigDecimal initialBasvuruAltLimit;
	public BigDecimal initialBasvuruAltLimitMax;

	public void setAccountsAndCardsContainer(AccountCardMobileContainerOutput accountsAndCardsContainer) {
		this.accountsAndCardsContainer = accountsAndCardsContainer;
	}

	public void setInitialBasvuruOtomatikOdemeTutari(BigDecimal initialBasvuruOtomatikOdemeTutari) {
		this.initialBasvuruOtomatikOdemeTutari = initialBasvuruOtomatikOdemeTutari;
	}

	public void setInitialBasvuruOtomatikOdemeTutariMax(BigDecimal initialBasvuruOtomatikOdemeTutariMax) {
		this.initialBasvuruOtomatikOdemeTutariMax = initialBasvuruOtomatikOdemeTutariMax;
	}

	public void setInitialPaymentAmountMaxList(List<ComboOutputData> initialPaymentAmountMaxList) {
		this.initialPaymentAmountMaxList = initialPaymentAmountMaxList;
	}
	
}
