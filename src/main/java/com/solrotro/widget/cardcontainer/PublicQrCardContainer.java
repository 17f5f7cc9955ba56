/*
 * Card container that builds one card per entry of the transaction list, but only when it is
 * created inside the public withdraw and deposit entry activity, and reports card taps to a
 * selection listener. Each card takes its title and long text from a ComboOutputData entry, plus a
 * value mapped from its displayValue.
 */
package com.solrotro.widget.cardcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solrotro.android.widget.dashboard.CardContainer;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.publicpage.PublicParamatikWithdrawAndDepositMoneyEntryActivity;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.ArrayList;
import java.util.List;

import o.DashboardClickMapper;
import o.SelectionListener;

/**
 * Card container listing the transactions offered by the public withdraw and deposit entry screen.
 */
public class PublicQrCardContainer extends CardContainer {
	private SelectionListener selectionListener;
	
	public PublicQrCardContainer(Context context) {
		this(context, null);
	}

	/**
	 * Transactions are loaded before setupLayout runs, so the cards are already set when the
	 * layout is prepared.
	 */
	public PublicQrCardContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadTransactions(context);
		setupLayout();
	}

	public final void loadTransactions(Context context){
		PublicParamatikWithdrawAndDepositMoneyEntryActivity activity;
		// The class must match exactly: a subclass of the activity, a wrapped context or a null
		// context loads no cards.
		if (context != null &&
				context.getClass().equals(PublicParamatikWithdrawAndDepositMoneyEntryActivity.class)) {
			activity = (PublicParamatikWithdrawAndDepositMoneyEntryActivity) context;

            if (activity.outputData != null) {
            	List<ComboOutputData> transactionList = activity.outputData.transactionList;
                // A null or empty list skips setCards entirely.
                if (transactionList != null && transactionList.size() != 0) {
                    List<CardContainer.CardData> cardDatas = new ArrayList<CardData>();
                    for (int i = 0; i < transactionList.size(); i++) {
                        ComboOutputData item = transactionList.get(i);
                        CardData cardData = new CardData(
                                item.displayName,
                                item.longDisplayText,
                                DashboardClickMapper.map(item.displayValue));
                        cardDatas.add(cardData);
                    }
                    setCards(cardDatas, CardContainerTypeEnum.PUBLIC_QR);
                }
            }
		}
	}

	@Override
	public final void onCardClick(View view){
		// Reads the Integer tag stored under the card_title key; a view without that tag fails on
		// unboxing. Taps are dropped while no listener is set.
		int selected = (Integer) view.getTag(R.integer.card_title);
        if (selectionListener != null) {
        	selectionListener.onSelected(selected);
        }
	}
	
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
    
}
