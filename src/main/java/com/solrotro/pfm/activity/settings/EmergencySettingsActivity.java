/*
 * Builds the emergency settings list. applySavedData creates two tappable rows, each titled from a
 * string resource and wired to its own click handler. It then hands them, with a row view provider
 * bound to this activity, to the list adapter arguments kept in listArgs.
 */
package com.solrotro.pfm.activity.settings;

import app.core.IntValued;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;

import java.util.ArrayList;
import java.util.List;

import app.core.SettingsRowViewProvider;
import app.core.SettingsRow;

public class EmergencySettingsActivity extends RecyclerViewListActivity {

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_EMERGENCY_SETTINGS;
	}

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean,
			BaseOutputBean extraOutputBean) {
		// Rows go into fixed slots, so the array order is the list order: dispute first,
		// lost/stolen declaration second.
		SettingsRow[] rows = new SettingsRow[2];
		SettingsRow settingItem;

		settingItem = new SettingsRow();
		settingItem.title = getString(R.string.card_transaction_dispute_title);
		settingItem.clickAction = new EmergencySettingsActivity$2(this);
		rows[0] = settingItem;

		settingItem = new SettingsRow();
		settingItem.title = getString(R.string.card_lost_stolen_declaration_title);
		settingItem.clickAction = new EmergencySettingsActivity$3(this);
		rows[1] = settingItem;

		// Null slots are dropped. Both slots are filled above, so validRows always holds exactly
		// two rows.
		List<SettingsRow> validRows = new ArrayList<>();
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] != null)
				validRows.add(rows[i]);
		}

		SettingsRowViewProvider presenter = new SettingsRowViewProvider(this);
		// All rows sit in a single container; the row provider gets this activity as its context.
		BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", validRows, null);
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(presenter, listContainerModel);
	}

}
