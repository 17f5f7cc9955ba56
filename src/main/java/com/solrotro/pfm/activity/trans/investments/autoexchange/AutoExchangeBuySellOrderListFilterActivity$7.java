/*
 * Handles a pick in the currency dialog. It clears focus and finds the first item in the currency
 * selector's data source whose trimmed display value equals the picked one's. It then shows that
 * list item's display name as the selector's value and keeps the item as its data object.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import app.core.ComboPickerDialog;
import com.solrotro.android.dialog.ComboItem;

import java.util.List;


final class AutoExchangeBuySellOrderListFilterActivity$7
	implements ComboPickerDialog.ComboItemSelectListener
{

	final AutoExchangeBuySellOrderListFilterActivity this$0;

	// Shows the chosen currency item in the currency selector
	public void onItemSelected(int i, Object obj)
	{
		this$0.clearContentFocus();
		// The selector field is private, so it is read through the activity's static accessor.
		List list = (List)AutoExchangeBuySellOrderListFilterActivity.accessCurrencyCodeSelector(this$0).getDataSource();
		for (int j = 0; j < list.size(); j++)
		{
			ComboItem comboitem = (ComboItem)list.get(j);
			if (!comboitem.getDisplayValue().trim().equals(((ComboItem)obj).displayValue.trim()))
			{
				continue;
			}
			ComboItem comboitem1 = (ComboItem)list.get(j);
			AutoExchangeBuySellOrderListFilterActivity.accessCurrencyCodeSelector(this$0).setValueText(comboitem1.getDisplayName());
			AutoExchangeBuySellOrderListFilterActivity.accessCurrencyCodeSelector(this$0).setDataObject(comboitem1);
			return;
		}

	}

	AutoExchangeBuySellOrderListFilterActivity$7(AutoExchangeBuySellOrderListFilterActivity activity)
	{
		this$0 = activity;
	}
}
