package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * The customer's debit cards in the cards list's answer: one paged list (hasPaging), or the retail
 * and commercial cards in two sections.
 */
public class DebitCardListMobileModelOutput extends BaseGsonOutput {

	public boolean hasPaging;

	public DebitCardSectionMobileOutput pagingList;

	public DebitCardSectionMobileOutput sectionedRetailList;

	public DebitCardSectionMobileOutput sectionedCommercialList;
}
