/*
 * Second-step data for updating a bill contract: three account/card containers, option lists for
 * payment type, payment selection and collection type, and the values behind each choice.
 * Visibility flags such as odemeSecenekleriVisible, fixRateVisible, fixAmountVisible and
 * upperLimitVisible sit beside the values they go with, and the class sets none of them itself.
 * The three slot flags start false explicitly, which is also Java's default.
 */
package com.solrotro.pfm.output.payments.recordedbills;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.billpayment.InvoicePaymentTypeMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class BillContractUpdateStep2MobileOutput extends BaseGsonOutput {
	public AccountCardMobileContainerOutput firstAccountsAndCardsContainer;
	public AccountCardMobileContainerOutput secondAccountsAndCardsContainer;
	public AccountCardMobileContainerOutput thirdAccountsAndCardsContainer;
	public List<InvoicePaymentTypeMobileOutput> paymentTypeSelectionsList;
	public String odemeTipiSecimi;
	/**
	 * A BigDecimal here, while BillContractDetailMobileOutput holds a field of the same name as a
	 * CurrencyAmountMobileOutput.
	 */
	public BigDecimal faturaUstLimiti;
	public boolean odemeSecenekleriVisible;
	public List<ComboOutputData> paymentSelectionsList;
	public String odemeSecenekleriGrup;
	/**
	 * An array rather than a List, unlike the other option fields, and null when the sender leaves
	 * it out.
	 */
	public String[] odemeSecenekleri;
	public List<BillCollectionTypeMobileOutput> collectionTypes;
	public boolean fixRateVisible;
	/**
	 * Both odemeYuzdesi and textfieldamountOdemeTutari are BigDecimal, so decimal values keep
	 * their exact scale.
	 */
	public BigDecimal odemeYuzdesi;
	public boolean fixAmountVisible;
	public String tahsilatTipiSecimi;
	public BigDecimal textfieldamountOdemeTutari;
	public boolean upperLimitVisible;
	public boolean paymentInstrument1Selected = false;
	public String paymentInstrument1CardItemValue;
	public String paymentInstrument1AccountItemValue;
	public TransCardMobileOutput paymentInstrument1Card;
	public TransAccountMobileOutput paymentInstrument1Account;
	public boolean paymentInstrument2Selected = false;
	public String paymentInstrument2CardItemValue;
	public String paymentInstrument2AccountItemValue;
	public TransCardMobileOutput paymentInstrument2Card;
	public TransAccountMobileOutput paymentInstrument2Account;
	public boolean paymentInstrument3Selected = false;
	public String paymentInstrument3CardItemValue;
	public String paymentInstrument3AccountItemValue;
	public TransCardMobileOutput paymentInstrument3Card;
	public TransAccountMobileOutput paymentInstrument3Account;
	public String rumuz;

}
