/*
 * Data for the SWIFT pre-confirm step: separate account containers for the transfer and the
 * commission, currency choices, two description lists of one shared type, limits, several type and
 * declaration codes, and four flags that all start false.
 */
package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCurrencyMobileOutput;

import java.util.List;

public class SwiftRequestPreConfirmMobileOutput extends BaseGsonOutput {

    public AccountCardMobileContainerOutput transAccountContainer;
	public AccountCardMobileContainerOutput commissionAccountContainer;

    public List <SwiftCurrencyMobileOutput> currencyList ;
    public String processDate ;
    /**
     * descriptionList and sendingreasonList share one type, so each carries its own entries along
     * with its own validation type, converted amount and description type.
     */
    public SwiftRequestDescriptionListMobileOutput descriptionList ;
    public SwiftRequestDescriptionListMobileOutput sendingreasonList;
    public LimitMobileOutput swiftLimits;
    public String swiftOperationType;
    public String swiftSendType ;
	public String declarationSendTypeAll;
	public String declarationSendTypeNotIban;
	public boolean hasNoAvailableForeignAccount = false;
    public boolean hasNoAvailableCommissionAccount = false;
	/**
	 * canBeRecordedProcess and isDomesticSwift stay false unless whoever fills this object sets
	 * them.
	 */
	public boolean canBeRecordedProcess = false;
	public boolean isDomesticSwift = false;
}
