/*
 * Turns a cash-management approvals model into one flat RecyclerView list of radio-selectable
 * rows, optionally preceded by a header view. The private constructor walks up to six source lists
 * in a fixed order, wrapping each entry with a type code from 0 to 5 and marking the first entry
 * of each section to show a section label. getItemCount and getItem shift positions by one when a
 * header is present, and getItemViewType maps type codes to view types that createRowHolder turns
 * into row layouts. bindRow fills each row with label/value pairs chosen by type, keeps one
 * selected radio position shared by all rows, and forwards clicks to the public eventListener.
 */
package com.solrotro.pfm.adapters.corporate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.corporate.approvals.CorporateApprovalsActivity;
import com.solrotro.pfm.output.corporate.cashmanagement.approvals.CashManagementApprovalsModelMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSOperationListItemMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollFileListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftFileListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftFileListMobileOutput;

import java.util.ArrayList;
import java.util.List;

import app.core.CorporateEventListener;
import app.core.CorporateRowItem;
import app.core.RadioFileRowViewHolder;

public final class CMCorporateApprovalsFileListAdapter extends BaseRecyclerViewAdapter {
	/**
	 * One entry of the flat list: type is the section code (0 EFT, 1 SWIFT, 2 payroll, 3 and 4 the
	 * tfs and sfs lists, 5 DTS) and selects both the row layout and the labelResIds entry;
	 * showLabel is true only for the first entry of its section.
	 */
	public final class ListItem {
		public Object item;
		public int type;

		boolean showLabel;

		public ListItem(BaseGsonOutput aItem, int aType, boolean aShowLabel) {
			item = aItem;
			type = aType;
			showLabel = aShowLabel;
		}
	}

	/**
	 * View type codes returned by getItemViewType; HEADER is -1 so it cannot collide with the row
	 * codes 0 to 2.
	 */
	public enum ViewType {
		HEADER(-1), RADIO_FOUR_LINE(0), RADIO_FIVE_LINE(1), RADIO_FIVE_LINE_DTS(2);

		private final int value;

		private ViewType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Passed to every inflated CorporateRowView in createRowHolder; the public constructor sets it
	 * to true after delegating.
	 */
	private boolean singleLineLabel = false;

	private CashManagementApprovalsModelMobileOutput approvalsModel;

	// Section header label resources, indexed by item type
	private int[] labelResIds = { 2131100891, 2131100878, 2131100865, 2131100886, 2131100873, 2131100840 };

	/**
	 * Flat list in section order, filled once in the constructor; positions in it are adapter
	 * positions minus one when headerView is set.
	 */
	private List<CMCorporateApprovalsFileListAdapter.ListItem> items11 = new ArrayList<CMCorporateApprovalsFileListAdapter.ListItem>();

	public CorporateEventListener eventListener;

	Context context;

	/**
	 * Adapter position (header included) of the row whose radio is checked; -1 means none, so no
	 * row matches it in bindRow.
	 */
	private int selectedPosition = -1;
	private View headerView = null;

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindRow((ViewHolder) holder, position);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createRowHolder(parent, viewType);
	}

	/**
	 * Sections are appended in order EFT, SWIFT, payroll, tfs, sfs, DTS, each only if its visible
	 * flag is set; with a null model the list stays empty.
	 */
	private CMCorporateApprovalsFileListAdapter(CorporateApprovalsActivity activity, CashManagementApprovalsModelMobileOutput model, View aHeaderView, byte unused) {
		context = activity;
		approvalsModel = model;
		headerView = aHeaderView;

		if (approvalsModel != null) {
			if (approvalsModel.theApprovalListVisible) {
				// Reset per section so only the first item of each section gets showLabel true; an
				// empty section adds nothing and shows no label.
				boolean showLabel = true;

				for (MoneyTransfersEftFileListMobileOutput output : approvalsModel.theApprovalList) {
					items11.add(new ListItem(output, 0, showLabel));
					showLabel = false;
				}
			}
			if (approvalsModel.swiftApprovalListVisible) {
				boolean showLabel = true;

				for (SwiftFileListMobileOutput output : approvalsModel.swiftApprovalList) {
					items11.add(new ListItem(output, 1, showLabel));
					showLabel = false;
				}
			}
			if (approvalsModel.payrollApprovalListVisible) {
				boolean showLabel = true;
				for (PayrollFileListMobileOutput output : approvalsModel.payrollApprovalList) {
					items11.add(new ListItem(output, 2, showLabel));
					showLabel = false;
				}
			}

			if (approvalsModel.tfsApprovalListVisible) {
				boolean showLabel = true;
				for (DTSOperationListItemMobileOutput output : approvalsModel.tfsApprovalList) {
					items11.add(new ListItem(output, 3, showLabel));
					showLabel = false;
				}
			}

			if (approvalsModel.sfsApprovalListVisible) {
				boolean showLabel = true;
				for (DTSOperationListItemMobileOutput output : approvalsModel.sfsApprovalList) {
					items11.add(new ListItem(output, 4, showLabel));
					showLabel = false;
				}
			}
			if (approvalsModel.dtsApprovalListVisible) {
				boolean showLabel = true;
				for (DTSOperationListItemMobileOutput output : approvalsModel.dtsApprovalList) {
					items11.add(new ListItem(output, 5, showLabel));
					showLabel = false;
				}
			}
		}
	}

	/**
	 * Delegates to the private constructor to build the list, then turns on single-line labels for
	 * all rows created later.
	 */
	public CMCorporateApprovalsFileListAdapter(CorporateApprovalsActivity aActivity, CashManagementApprovalsModelMobileOutput model, View aHeaderView) {
		this(aActivity, model, aHeaderView, (byte) 0);
		this.singleLineLabel = true;
	}

	@Override
	public final int getItemCount() {
		// A null model yields 0 rows even when a header view exists, so the header is hidden too.
		if (approvalsModel == null || items11 == null) {
			return 0;
		} else
			return headerView != null ? items11.size() + 1 : items11.size();
	}

	/**
	 * Converts an adapter position to a list index by subtracting one for the header; position 0
	 * is left unchanged, so getItem(0) returns the first list entry rather than the header.
	 */
	public final ListItem getItem(int position) {
		if (headerView != null && position != 0)
			position--;

		if (items11 != null && items11.size() > 0)
			return items11.get(position);

		return null;
	}

	@Override
	public final int getItemViewType(int position) {
		// Types 0, 1 and 2 keep this default; type 5 becomes RADIO_FIVE_LINE_DTS and types 3 and 4
		// become RADIO_FOUR_LINE. Example: the SWIFT entry at position 3 above has type 1, so it
		// yields view type 1.
		int viewType = ViewType.RADIO_FIVE_LINE.getValue();

		if (headerView != null && position == 0)
			viewType = ViewType.HEADER.getValue();

		else {
			if (getItem(position).type == 5)
				viewType = ViewType.RADIO_FIVE_LINE_DTS.getValue();
			if (getItem(position).type == 3 || getItem(position).type == 4)
				viewType = ViewType.RADIO_FOUR_LINE.getValue();
		}

		return viewType;
	}

	@Override
	public final ViewHolder createRowHolder(ViewGroup parent, int viewType) {
		ViewHolder holder = null;

		// The header holder wraps the caller's existing headerView instead of inflating a layout.
		if (viewType == ViewType.HEADER.getValue())
			return new ViewHolder(headerView,null,null,viewType);
		else {
			View v = null;
			// Only RADIO_FIVE_LINE (types 0 to 2) uses the layout with an arrow; the four-line and
			// DTS types share the plain radio layout.
			int rowLayout = R.layout.corporate_row_view_radio;
			if (viewType == ViewType.RADIO_FIVE_LINE.getValue())
				rowLayout = R.layout.corporate_row_view_radio_with_arrow;

			v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
			// The single-line setting is applied only when the inflated root is a
			// CorporateRowView; bindRow later casts itemView to that class.
			if (v instanceof CorporateRowView) {
				((CorporateRowView) v).setSingleLineLabel(singleLineLabel);
			}
			holder = new RadioFileRowViewHolder(v,viewType);
		}
		return holder;
	}

	@Override
	public final void bindRow(ViewHolder holder, int aPosition) {
		// The header row has no ListItem and is left as supplied.
		if (headerView != null && aPosition == 0)
			return;

		// Captured as final so the listener built below reports the position this row was bound
		// at.
		final int position = aPosition;

		ListItem listItem = getItem(aPosition);

		RadioFileRowViewHolder rowHolder = (RadioFileRowViewHolder) holder;
		CorporateRowView rowView = (CorporateRowView) rowHolder.itemView;

		if (rowView == null)
			rowView = new CorporateRowView(context, CorporateRowView.RowType.RADIO);

		// Recomputed on every bind so recycled views do not keep a stale selection.
		if (position == selectedPosition)
			rowView.setRowSelection(true);
		else
			rowView.setRowSelection(false);

		// A fresh listener is attached on each bind, replacing the one from the view's previous
		// position.
		rowView.setCorporateEventListener(new CorporateEventListener() {
			@Override
			public void onRowClick(int rowPos, int value) {
				// Passes the bound adapter position and that item's section type, ignoring the
				// rowPos and value supplied by the row view.
				if (eventListener != null)
					eventListener.onRowClick(position, getItem(position).type);
			}

			@Override
			public void onCheckChanged(boolean isChecked, CheckBox checkBox) {
			}

			@Override
			public void onSelectionChanged(boolean pressed, int rowPos) {
			}

			@Override
			public void onRadioClick(int rowPos) {
				// Records the new selection, then notifyDataSetChanged rebinds every row so the
				// previously selected one is cleared before the listener is told.
				selectedPosition = position;
				notifyDataSetChanged();
				if (eventListener != null)
					eventListener.onRadioClick(position);
			}
		});
		
		// The label text comes from labelResIds indexed by the item's type, so the array order
		// must match the type codes 0 to 5.
		if (listItem.showLabel) {
			if (rowHolder.listText != null) {
				rowHolder.listText.setText(context.getResources().getString(labelResIds[listItem.type]));
				rowHolder.listText.setVisibility(View.VISIBLE);
			}
		} else {
			rowHolder.listText.setVisibility(View.GONE);
		}

		// Each CorporateRowItem pairs a label with a value; in every case the first pair has an
		// empty label and carries the company name.
		ArrayList<CorporateRowItem> rows = new ArrayList<CorporateRowItem>();

		switch (getItem(aPosition).type) {

		case 0:
			final String textOrderNameLabel = context.getResources().getString(2131100857);
			final String textOrderNoLabel = context.getResources().getString(2131100859);
			final String textOrderAmountLabel = context.getResources().getString(2131100860);
			final String textOrderApprovableLabel = context.getResources().getString(2131100858);

			// Type 0 casts the item to the EFT output type; the cast matches the list the
			// constructor read it from.
			rows.add(new CorporateRowItem("", ((MoneyTransfersEftFileListMobileOutput) listItem.item).companyNameDisplay));

			rows.add(new CorporateRowItem(textOrderNameLabel, ((MoneyTransfersEftFileListMobileOutput) listItem.item).companyTextDisplay));

			rows.add(new CorporateRowItem(textOrderNoLabel, ((MoneyTransfersEftFileListMobileOutput) listItem.item).fileNameDisplay));

			// Count and amount are joined into one value, for example a count of 3 and an amount
			// of 1500.00 display as "3 / 1500.00".
			String orderAmountValueText = ((MoneyTransfersEftFileListMobileOutput) listItem.item).waitingRecordCountDisplay + " / " + ((MoneyTransfersEftFileListMobileOutput) listItem.item).waitingRecordAmountDisplay;

			rows.add(new CorporateRowItem(textOrderAmountLabel, orderAmountValueText));

			String orderApprovableAmountValueText = ((MoneyTransfersEftFileListMobileOutput) listItem.item).approvableRecordCountDisplay + " / " + ((MoneyTransfersEftFileListMobileOutput) listItem.item).approvableRecordAmountDisplay;

			rows.add(new CorporateRowItem(textOrderApprovableLabel, orderApprovableAmountValueText));

			break;

		case 1:
			final String textNameSwiftLabel = context.getResources().getString(2131100850);
			final String textApprNoLabel = context.getResources().getString(2131100852);
			final String textApprAmountLabel = context.getResources().getString(2131100853);
			final String textApprNoAppLabel = context.getResources().getString(2131100851);

			rows.add(new CorporateRowItem("", ((SwiftFileListMobileOutput) listItem.item).companyNameDisplay));

			rows.add(new CorporateRowItem(textNameSwiftLabel, ((SwiftFileListMobileOutput) listItem.item).companyTextDisplay));

			rows.add(new CorporateRowItem(textApprNoLabel, ((SwiftFileListMobileOutput) listItem.item).groupInfoDisplay));

			// Same count/amount pairing as the EFT case, using the SWIFT totals and then the
			// approvable totals.
			String swiftAmountValue = ((SwiftFileListMobileOutput) listItem.item).totalApprCountTextDisplay + " / " + ((SwiftFileListMobileOutput) listItem.item).totalApprAmountTextDisplay;
			rows.add(new CorporateRowItem(textApprAmountLabel, swiftAmountValue));

			String swiftApprovableValue = ((SwiftFileListMobileOutput) listItem.item).approvableRecordCountDisplay + " / " + ((SwiftFileListMobileOutput) listItem.item).approvableRecordAmountDisplay;
			rows.add(new CorporateRowItem(textApprNoAppLabel, swiftApprovableValue));

			break;

		case 2:
			final String textMainAccountNoLabel = context.getResources().getString(2131100845);
			final String textPayrollNoLabel = context.getResources().getString(2131100846);
			final String textPayrollAmount = context.getResources().getString(2131100834);
			final String textCompanyAmount = context.getResources().getString(2131100833);

			rows.add(new CorporateRowItem("", ((PayrollFileListMobileOutput) listItem.item).companyNameDisplay));

			rows.add(new CorporateRowItem(textMainAccountNoLabel, ((PayrollFileListMobileOutput) listItem.item).companyTextDisplay));

			rows.add(new CorporateRowItem(textPayrollNoLabel, ((PayrollFileListMobileOutput) listItem.item).groupInfoDisplay));

			// The payroll case shows record count and amount as separate rows rather than joined.
			rows.add(new CorporateRowItem(textPayrollAmount, ((PayrollFileListMobileOutput) listItem.item).recordCountDisplay));

			rows.add(new CorporateRowItem(textCompanyAmount, ((PayrollFileListMobileOutput) listItem.item).amountDisplay));

			break;

		case 3:
			final String textDescription = context.getResources().getString(2131100854);
			final String textSourceCollectionLabel = context.getResources().getString(2131100855);
			final String textOrderAmount = context.getResources().getString(2131100856);

			String nameD = ((DTSOperationListItemMobileOutput) listItem.item).companyNameDisplay;
			// Null and empty company names both become an empty string, so the row value is never
			// null.
			rows.add(new CorporateRowItem("", (nameD != null & !"".equals(nameD) ? nameD : "")));

			String companyTextD = ((DTSOperationListItemMobileOutput) listItem.item).companyTextDisplay;
			rows.add(new CorporateRowItem(textDescription, (companyTextD != null & !"".equals(companyTextD) ? companyTextD : "")));

			// The numeric recordCount is converted with String.valueOf, unlike DTS rows, which use
			// the preformatted recordCountDisplay.
			rows.add(new CorporateRowItem(textSourceCollectionLabel, String.valueOf(((DTSOperationListItemMobileOutput) listItem.item).recordCount)));

			String textTfsAmountValue = ((DTSOperationListItemMobileOutput) listItem.item).amountDisplay;
			rows.add(new CorporateRowItem(textOrderAmount, textTfsAmountValue));

			break;

		case 4:
			final String textHesapLabel = context.getResources().getString(2131100847);
			final String textRecordSayisiLabel = context.getResources().getString(2131100848);
			final String textToplamTutariLabel = context.getResources().getString(2131100849);

			String nameSfsD = ((DTSOperationListItemMobileOutput) listItem.item).companyNameDisplay;
			rows.add(new CorporateRowItem("", (nameSfsD != null & !"".equals(nameSfsD) ? nameSfsD : "")));

			// The account row shows mainFirmNum as an int, converted to text.
			rows.add(new CorporateRowItem(textHesapLabel, String.valueOf(((DTSOperationListItemMobileOutput) listItem.item).mainFirmNum.intValue())));

			rows.add(new CorporateRowItem(textRecordSayisiLabel, String.valueOf(((DTSOperationListItemMobileOutput) listItem.item).recordCount)));

			String textSfsAmountLabel = ((DTSOperationListItemMobileOutput) listItem.item).amountDisplay;
			rows.add(new CorporateRowItem(textToplamTutariLabel, textSfsAmountLabel));

			break;
			
		case 5:
			final String textCompanyLabel = context.getResources().getString(2131100841);
			final String textDtsTypeLabel = context.getResources().getString(2131100843);
			final String textRecordsCountLabel = context.getResources().getString(2131100844);
			final String textAmountLabel = context.getResources().getString(2131100842);
			
			// DTS rows add the dtsTypeTextDisplay value and use only preformatted display strings.
			rows.add(new CorporateRowItem("", ((DTSOperationListItemMobileOutput) listItem.item).companyNameDisplay));

			rows.add(new CorporateRowItem(textCompanyLabel, ((DTSOperationListItemMobileOutput) listItem.item).companyTextDisplay));

			rows.add(new CorporateRowItem(textDtsTypeLabel, ((DTSOperationListItemMobileOutput) listItem.item).dtsTypeTextDisplay));

			rows.add(new CorporateRowItem(textRecordsCountLabel, ((DTSOperationListItemMobileOutput) listItem.item).recordCountDisplay));

			rows.add(new CorporateRowItem(textAmountLabel, ((DTSOperationListItemMobileOutput) listItem.item).amountDisplay));

			break;
		}

		// The built pairs are handed to CorporateRowView.applyDataToModels together with the
		// holder's labelValues to fill the row's text fields.
		CorporateRowView.applyDataToModels(rowHolder.labelValues, rows);
	}
}
