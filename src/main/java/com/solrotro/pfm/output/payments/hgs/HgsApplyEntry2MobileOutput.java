/*
 * Groups amounts, entered text values, account and card listings, selectable lists and customer
 * address, phone and e-mail objects into one flat holder that extends BaseGsonOutput. No method
 * validates or derives anything, so each field holds exactly what its builder assigned.
 */
package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.profile.EmailAddressMobileOutput;
import com.solrotro.pfm.output.quickcredit.PhoneNumberMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class HgsApplyEntry2MobileOutput extends BaseGsonOutput{

	/**
	 * Hgs
	 */
	public BigDecimal minimumAmount;
	public BigDecimal initialAmount;
	public BigDecimal automaticAmount;
	public String aracSinifi;
	public String plaka;
	public String takasRuhsatNo;
	public String urunTipi;
	/**
	 * The String contact values sit beside the customerPhoneItem and customerEmailItem objects
	 * below, and nothing keeps the two forms in step, so a builder must fill each form that is
	 * read.
	 */
	public String telefon;
	public String email;
	public String basvuru2UrunTeslimAdresi;
	public String account;
	public String card;
	public String address;
	public String phoneNumber;
	public String emailAddress;
	public String contractInfo;
	public String formInfo;
	public TransAccountMobileOutput accountListOutput;
	public TransCardMobileOutput cardListOutput;
	public List<ComboOutputData> webList;
	public List<ComboOutputData> phoneList;
	public AccountCardMobileContainerOutput accountsAndCardsContainer;
	public List<CustomerAddressMobileOutput> customerAddressList;	
	public CustomerAddressMobileOutput selectedAddress;
	public PhoneNumberMobileOutput customerPhoneItem;
	public EmailAddressMobileOutput customerEmailItem;


	/**
	 * Stores the given reference without copying it, so later changes to that container show
	 * through this object; passing null clears the field.
	 */
	public void setAccountsAndCardsContainer(AccountCardMobileContainerOutput accountsAndCardsContainer) {
		this.accountsAndCardsContainer = accountsAndCardsContainer;
	}
	
}
