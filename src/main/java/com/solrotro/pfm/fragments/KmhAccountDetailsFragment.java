/*
 * Builds the detail screen for one overdraft account from data already placed in SessionStore: the
 * page output under "KMH_OUTPUT" and the selected account under KmhAccountDetailActivity.ITEM_KEY.
 * onAttach must run first so that button clicks can reach the host activity. onCreateView then
 * inflates the layout, and onActivityCreated fills the identity header, the action buttons and a
 * sectioned RecyclerView of detail rows. The detail groups are flattened into a single row list,
 * and the section headers point at the row index where each group starts. DetailItemTypeFactory
 * renders every row in one of three styles, chosen by the flags on each OutputMobileData.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.kmh.KmhAccountDetailActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.kmh.KMHAccountDetailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailGroupMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.kmh.KMHAccountDetailMobileOutput;
import com.solrotro.pfm.output.kmh.KmhDetailPageMobileOutput;
import com.solrotro.pfm.output.kmh.kmhutilization.KMHAccountsListMobileOutput;

import java.util.ArrayList;
import java.util.List;

import app.core.SectionedAdapter;
import app.core.SessionStore;

public class KmhAccountDetailsFragment extends BasePFMFragment {

	/**
	 * Set in onAttach from the host activity; each action button reports its tag through it.
	 */
	AccountDetailClickListener buttonClickListener;
	private ViewGroup rootView;
	/**
	 * Stays null when the session holds no item of the expected type, and onActivityCreated then
	 * stops before filling anything.
	 */
	private KMHAccountsListMobileOutput accountsListOutput = null;
	private KMHAccountDetailMobileOutput accountDetail;
	private KmhDetailPageMobileOutput detailPageOutput;
	/**
	 * Kept from onCreateView so that onActivityCreated can inflate the action buttons into
	 * buttonLayout.
	 */
	private LayoutInflater inflater;
	private LinearLayout buttonLayout;

	public interface AccountDetailClickListener {
		public void onButtonClick(String callType);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement AccountDetailClickListener, or this cast throws
		// ClassCastException when the fragment attaches.
		buttonClickListener = (AccountDetailClickListener) activity;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// The root of this layout must be a LinearLayout for the cast to succeed;
		// onActivityCreated later detaches buttonLayout from it.
		rootView = (LinearLayout) inflater.inflate(R.layout.activity_content_kmh_account_detail, null);
		rootView.setVisibility(View.VISIBLE);
		this.inflater = inflater;
		return rootView;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The session must already hold a KmhDetailPageMobileOutput under this key, because the
		// next line dereferences it without a check.
		detailPageOutput = (KmhDetailPageMobileOutput) SessionStore.get("KMH_OUTPUT");
		accountDetail = (detailPageOutput.accountDetailOutput);
		// If the entry is missing or has any other type, the method returns and the header,
		// buttons and list stay as inflated.
		if ((null != SessionStore.get(KmhAccountDetailActivity.ITEM_KEY) && SessionStore.get(KmhAccountDetailActivity.ITEM_KEY) instanceof KMHAccountsListMobileOutput)) {
			accountsListOutput = (KMHAccountsListMobileOutput) SessionStore.get(KmhAccountDetailActivity.ITEM_KEY);
		} else {
			accountsListOutput = null;
			return;
		}

		final KMHAccountsListMobileOutput accountsList = accountsListOutput;

		final IdentityHeaderView identityHeader = ((IdentityHeaderView) rootView.findViewById(R.id.identityHeader));
		final ArrayList<IdentityHeaderView.IdentityHeaderBean> rows = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
		// Header rows are filled only on phones with a non-empty headerInfoList; on tablets or
		// when the list is null or empty, the header is hidden.
		if (!GBApplication.isTablet() && null != detailPageOutput.headerInfoList && detailPageOutput.headerInfoList.size() > 0) {
			for (final ComboOutputData combo : detailPageOutput.headerInfoList) {
				final IdentityHeaderView.IdentityHeaderBean bean = identityHeader.new IdentityHeaderBean(combo.displayName, combo.displayValue);
				rows.add(bean);

			}
			identityHeader.populateRows(rows);
		} else {
			identityHeader.setVisibility(View.GONE);

		}
		// The header is made non-interactive in both branches.
		identityHeader.setEnabled(false);
		identityHeader.setClickable(false);

		final KMHAccountDetailMobileInput kmhInput = new KMHAccountDetailMobileInput();
		kmhInput.kmhAccountItemValue = accountsList.itemValue;

		// With no account detail, only the identity header is set up; the buttons and the list are
		// left untouched.
		if (accountDetail != null) {

			final ArrayList<AccountDetailGroupMobileOutput> detailGroupOutputList = accountDetail.detailGroupList;

			final List<SectionedAdapter.SectionHeader> sectionHeaderData = new ArrayList<SectionedAdapter.SectionHeader>();
			// position counts the rows added so far, so it is the flattened index where the next
			// section starts; groups of 3 and 2 rows give headers at 0 and 3, and position ends at
			// 5.
			int position = 0;
			final ArrayList<BaseRecyclerViewAdapter.ListContainerModel> listData = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
			for (final AccountDetailGroupMobileOutput accountDetailGroup : detailGroupOutputList) {
				final String groupLabel = accountDetailGroup.groupLabel;
				final SectionedAdapter.SectionHeader sectionHeader = new SectionedAdapter.SectionHeader(position, groupLabel);

				sectionHeaderData.add(sectionHeader);

				// Every group must have a non-null detailInfoList.
				final int subListSize = accountDetailGroup.detailInfoList.size();
				position += subListSize;
				final List<OutputMobileData> subList = accountDetailGroup.detailInfoList;
				listData.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", subList, "", ""));
			}

			// The warning header is added only when at least one detail row exists; it sits at
			// position, after the last row, and gets an empty container so it adds no rows of its
			// own.
			if (position > 0 && accountsList.cancelMessageAvailable) {
				final String cancelMessage = accountsList.cancelWarningMessage;
				// Blank means null, empty or whitespace-only; the equalsIgnoreCase checks act as
				// plain empty-string tests.
				final boolean isCancelMessageBlank = (cancelMessage == null) || cancelMessage.equalsIgnoreCase("") || cancelMessage.trim().equalsIgnoreCase("") ? true : false;
				if (!isCancelMessageBlank) {
					sectionHeaderData.add(new SectionedAdapter.SectionHeader(position, accountsList.cancelWarningMessage));
					final ArrayList<OutputMobileData> subList = new ArrayList<OutputMobileData>();
					listData.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", subList, "", ""));
				}
			}

			// Groups are flattened in the same order as their headers, which keeps the header
			// positions valid.
			final List<OutputMobileData> itemList = new ArrayList<OutputMobileData>();
			for (final BaseRecyclerViewAdapter.ListContainerModel listContainerModelItem : listData) {
				itemList.addAll(listContainerModelItem.list);
			}

			buttonLayout = (LinearLayout) rootView.findViewById(R.id.buttonLayout);
			// Clears any earlier children so that a repeated call does not add the buttons twice.
			buttonLayout.removeAllViews();
			for (final ComboOutputData buttonKeyTitle : detailPageOutput.buttonKeyTitleList) {
				final Button button = (Button) inflater.inflate(R.layout.submit_button, buttonLayout, false);
				button.setText(buttonKeyTitle.displayName);
				// The tag carries displayValue, which is what the host receives as callType.
				button.setTag(buttonKeyTitle.displayValue);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						buttonClickListener.onButtonClick((String) button.getTag());
					}
				});
				buttonLayout.addView(button);
			}

			// Set Up the recycler view
			final RecyclerView list = ((RecyclerView) rootView.findViewById(R.id.recyclerView));
			list.setLayoutManager(new LinearLayoutManager(getActivity()));

			final BaseRecyclerViewAdapter.AdapterDelegate rowDelegate = new DetailItemTypeFactory();

			// On phones the button row is taken out of the fragment layout and given to the row
			// delegate as secondaryView; on tablets it stays where it is.
			if (!GBApplication.isTablet()) {
				buttonLayout = (LinearLayout) rootView.findViewById(R.id.buttonLayout);
				rootView.removeView(buttonLayout);
				rowDelegate.primaryView = null;
				rowDelegate.secondaryView = buttonLayout;
			}

			// itemList is an ArrayList, so the raw cast succeeds.
			final BaseRecyclerViewAdapter wrapped = new BaseRecyclerViewAdapter(getActivity(), rowDelegate, (ArrayList) itemList);
			final SectionedAdapter mAdapter = new SectionedAdapter(getActivity(), R.layout.section_view, wrapped);
			// The array is sized to match the list exactly, so toArray fills it rather than
			// allocating a new one.
			final SectionedAdapter.SectionHeader[] sections = new SectionedAdapter.SectionHeader[sectionHeaderData.size()];
			mAdapter.setSections(sectionHeaderData.toArray(sections));
			list.setAdapter(mAdapter);
			list.getAdapter().notifyDataSetChanged();

			rootView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Uses one row layout for every view type and builds a DetailViewHolder for each row.
	 */
	public final class DetailItemTypeFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

		@Override
		public int getItemLayoutId(final int viewType) {
			return R.layout.row_type_detail_layout;
		}

		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolderAt(final View v, final BaseRecyclerViewAdapter.AdapterDelegate delegate, final int viewType, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
			return new DetailViewHolder(v, delegate, clickListener);
		}

		/**
		 * Caches the name and value views; the row view itself is set non-clickable.
		 */
		private final class DetailViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

			TextView nameTextView;
			TextView valueTextView;

			public DetailViewHolder(final View v, final BaseRecyclerViewAdapter.AdapterDelegate delegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
				super(v, delegate, clickListener);
				nameTextView = (TextView) v.findViewById(R.id.nameText);
				valueTextView = (TextView) v.findViewById(R.id.valueText);
				v.setClickable(false);
			}

			@Override
			public void bindData(final Context context, final Object data, final int position, final boolean selected, final BaseRecyclerViewAdapter.ViewHolder holder) {
				if ((data != null) && (data instanceof OutputMobileData)) {
					final OutputMobileData output = (OutputMobileData) data;
					// longDisplay rows show displayValue alone in the name view, and displayValue
					// must be non-null here.
					if (output.longDisplay) {
						valueTextView.setVisibility(View.GONE);
						nameTextView.setVisibility(View.VISIBLE);
						nameTextView.setText(output.displayValue.trim());
						unregisterForContextMenu(valueTextView);
						getResources();
						// Colouring the hidden value view clears an accent colour left over from
						// an earlier bind of this holder.
						valueTextView.setTextColor(0xFF212121);
					} else {
						if (output.noLabel) {
							nameTextView.setVisibility(View.GONE);
							valueTextView.setVisibility(View.VISIBLE);
							valueTextView.setText(output.displayValue.trim());
							getResources();
							valueTextView.setTextColor(0xFF2FA8AC);

							// A tap on a noLabel value opens the host activity's context menu for
							// that view.
							registerForContextMenu(valueTextView);
							valueTextView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(final View v) {
									getActivity().openContextMenu(v);
								}
							});

						} else {
							nameTextView.setVisibility(View.VISIBLE);
							valueTextView.setVisibility(View.VISIBLE);
							getResources();
							valueTextView.setTextColor(0xFF212121);

							// set iban in special color
							nameTextView.setText(output.displayName.trim());
							// The match is exact and case-sensitive after trimming, so only "IBAN"
							// gets the accent colour and the context menu.
							if (output.displayName.trim().equals("IBAN")) {
								getResources();
								valueTextView.setTextColor(0xFF2FA8AC);
								registerForContextMenu(valueTextView);
								valueTextView.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(final View v) {
										getActivity().openContextMenu(v);
									}
								});
							} else {
								// Other labelled rows drop the context menu and click listener
								// that an earlier IBAN bind of this holder may have set.
								unregisterForContextMenu(valueTextView);
								valueTextView.setOnClickListener(null);
								valueTextView.setClickable(false);
							}

							// A null displayValue shows as empty, but displayName must be non-null
							// because it was trimmed above.
							if (output.displayValue != null) {
								valueTextView.setText(output.displayValue.trim());
							} else
								valueTextView.setText("");
						}
					}
				}
			}

		}
	}
}
