package com.solrotro.pfm.output.accountsandproducts.carddetail;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CardComboOutputMobileData;

import java.util.List;

/**
 * One titled section of a card's detail page and its lines.
 */
public class CardDetailSectionOutput extends BaseGsonOutput {

	public String sectionTitle;

	public List<CardComboOutputMobileData> sectionLineList;

}
