package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

/** One list of debit cards, with its paging state (the next page's offset and session key). */
public class DebitCardSectionMobileOutput extends BaseGsonOutput {

	public List<CardListMobileOutput> cardListOutput;

	public boolean hasMore;

	public String currentOffset;

	public String sessionKey;
}
