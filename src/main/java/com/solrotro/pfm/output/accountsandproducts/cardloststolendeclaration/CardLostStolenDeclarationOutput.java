package com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class CardLostStolenDeclarationOutput extends BaseGsonOutput {

	public String informationMessage;

	public List<CardLostStolenActionListItem> actions;

}
