/*
 * Handles a pick in the buy/sell dialog by clearing focus and copying the matching entry of the
 * buy/sell selector's data source into that selector's text and data object.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import app.core.ComboPickerDialog;
import com.solrotro.android.dialog.ComboItem;

import java.util.List;


final class AutoExchangeBuySellOrderListFilterActivity$8
	implements ComboPickerDialog.ComboItemSelectListener
{

	final AutoExchangeBuySellOrderListFilterActivity this$0;

	// Shows the chosen buy/sell item in the buy/sell selector
	public void onItemSelected(int i, Object obj)
	{
		this$0.clearContentFocus();
		List list = (List)this$0.buySellCodeSelector.getDataSource();
		for (int j = 0; j < list.size(); j++)
		{
			ComboItem comboitem = (ComboItem)list.get(j);
			if (!comboitem.getDisplayValue().trim().equals(((ComboItem)obj).displayValue.trim()))
			{
				continue;
			}
			// The stored item is the list's own entry, not the dialog's argument; onSubmit later
			// reads its display value.
			ComboItem comboitem1 = (ComboItem)list.get(j);
			this$0.buySellCodeSelector.setValueText(comboitem1.getDisplayName());
			this$0.buySellCodeSelector.setDataObject(comboitem1);
			return;
		}

	}

	AutoExchangeBuySellOrderListFilterActivity$8(AutoExchangeBuySellOrderListFilterActivity activity)
	{
		this$0 = activity;
	}
}
