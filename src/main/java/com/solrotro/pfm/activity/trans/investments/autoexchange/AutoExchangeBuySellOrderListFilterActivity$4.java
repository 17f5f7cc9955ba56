/*
 * Handles a pick in the status dialog. It clears focus, looks up the picked item in the status
 * selector's data source, and makes the first match the selector's shown text and data object.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import app.core.ComboPickerDialog;
import com.solrotro.android.dialog.ComboItem;

import java.util.List;


final class AutoExchangeBuySellOrderListFilterActivity$4
	implements ComboPickerDialog.ComboItemSelectListener
{

	final AutoExchangeBuySellOrderListFilterActivity this$0;

	// Shows the chosen status item in the status selector
	public void onItemSelected(int i, Object obj)
	{
		this$0.clearContentFocus();
		List list = (List)this$0.statusCodeSelector.getDataSource();
		for (int j = 0; j < list.size(); j++)
		{
			ComboItem comboitem = (ComboItem)list.get(j);
			// Trimmed display values are compared, so " A" and "A " match. When nothing matches,
			// the selector keeps its earlier value.
			if (!comboitem.getDisplayValue().trim().equals(((ComboItem)obj).displayValue.trim()))
			{
				continue;
			}
			ComboItem comboitem1 = (ComboItem)list.get(j);
			this$0.statusCodeSelector.setValueText(comboitem1.getDisplayName());
			this$0.statusCodeSelector.setDataObject(comboitem1);
			return;
		}

	}

	AutoExchangeBuySellOrderListFilterActivity$4(AutoExchangeBuySellOrderListFilterActivity activity)
	{
		this$0 = activity;
	}
}
