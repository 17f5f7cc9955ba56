package com.solrotro.pfm.input.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonInput;

public class SwiftRequestPreConfirmMobileInput extends BaseGsonInput {

	public String swiftSendType;

	public String swiftOperationType;

	public String receiverNameSurname;

	public String receiverAddress;

	public String receiverIbanCode;

	public String receiverSwiftCode;

	public String receiverAccount;

	public String receiverBranch;

	public String receiverCountryItemValue;

	public String receiverCityItemValue;

	public String bankNameFirstCharItemValue;

	public String customsDeclarationDate;

	public String customsDeclarationNo;

	public String receiverBankItemValue;

}
