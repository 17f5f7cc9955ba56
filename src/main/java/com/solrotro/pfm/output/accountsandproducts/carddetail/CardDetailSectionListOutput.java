package com.solrotro.pfm.output.accountsandproducts.carddetail;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

/**
 * The sections of a card's detail page, in display order.
 */
public class CardDetailSectionListOutput extends BaseGsonOutput {

	public List<CardDetailSectionOutput> sectionList;

}
