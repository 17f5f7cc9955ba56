package com.solrotro.pfm.output.accountsandproducts.cardlistrowdata;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

/** The rows a card's list entry shows (each tagged; the hub drops the tracking rows once the card is opened to use). */
public class CardListDataOutput extends BaseGsonOutput {

	public List<CardRowDataOutput> cardRows;

}
