package com.solrotro.pfm.input.accountsandproducts.commercialdebitcard;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

/**
 * A commercial debit card's sector, firm and member merchant restrictions: the sectors it may be
 * set to, those it holds now, and which kinds of permission or restriction it has.
 */
public class DebitCardSectorInfoMobileOutput extends BaseGsonOutput {

	public List<CardSectorListMobileOutput> cardSectorList;

	public List<CardSectorListMobileOutput> cardSectorValidityList;

	public boolean hasPermittedSector;

	public boolean hasPermittedFirm;

	public boolean hasRestrictedFirm;

	public boolean hasPermittedMemberCorp;

	public boolean hasRestrictedMemberCorp;
}
