/*
 * Shows a commercial debit card's settings as a sectioned list and lets the user open the screens
 * that change them. applySavedData stores the card and attribute outputs. buildContainers turns
 * the attribute flags and limits into seven sections of ComboItem rows, and buildAdapterArgs turns
 * those into section headers for ContainerAdapter. Each row's view type picks its layout, its
 * binding and whether it reacts to taps: header rows with an edit button launch a change service,
 * and the sector, firm and member merchant rows open a selection flow. When a change screen
 * returns OK with request code 1100 to 1105, the card info is fetched again and the list is
 * rebuilt from the new attribute output.
 */
package com.solrotro.activity.accountsandproducts.commercialdebitcard;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.accountsandproducts.commercialdebitcard.CardInfoShowSectorFirmMerchantMobileInput;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardAttributeMobileModelOutput;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitUpdateInfoSectorFirmMerchantParams;
import com.solrotro.pfm.input.accountsandproducts.debitcards.DebitCardChangeInfoEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.DebitCardChangeInfoEntryService;
import app.core.SectionedAdapter;
import app.core.NumberFormatter;

/**
 * Uses rootView, listArgs, initViews and bindList from SectionedSelectionListActivity.
 * applySavedData must run before createContentView, because the header reads cardOutput.
 */
public class CommercialDebitShowPropertiesActivity extends SectionedSelectionListActivity {
	/**
	 * The card this screen is about. It supplies the header's name and number and the itemValue
	 * sent when refetching. Only applySavedData sets it, and it is never replaced afterwards.
	 */
	CardListMobileOutput    cardOutput;
	/**
	 * The attributes every section is built from. updateFromOutput replaces it after a change, and
	 * the edit buttons and selection rows read it when tapped.
	 */
	DebitCardAttributeMobileModelOutput attributeOutput;
	IdentityHeaderView headerView;

	/**
	 * Reused for every rebuild. buildContainers clears it first, so a refresh does not append a
	 * second set of sections.
	 */
	ArrayList<BaseRecyclerViewAdapter.ListContainerModel> containerModels = new ArrayList<>();

	/**
	 * Both casts are unchecked, so output must be the attribute model and output2 the card list
	 * output, or a ClassCastException is thrown. Containers are built before the adapter args
	 * because buildAdapterArgs reads containerModels.
	 */
	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean output2) {
		this.attributeOutput = (DebitCardAttributeMobileModelOutput) output;
		this.cardOutput = (CardListMobileOutput) output2;
		buildContainers();
		buildAdapterArgs();
	}

	/**
	 * Sections are added in a fixed order: opening date, withdrawal, invest, domestic shopping,
	 * foreign shopping, kmh, then sector/firm/member merchant. Each starts with a row, so none is
	 * empty. In the four-argument ComboItem rows, the third value is the view type and the fourth
	 * the combo id. Header rows use type 1 with ids 1 to 5, which the edit button in bindData maps
	 * to a change service.
	 */
	private void buildContainers() {

		List<ComboItem> cardInfo = new ArrayList<>();
		List<ComboItem> withdrawalInfo = new ArrayList<>();
		List<ComboItem> investInfo = new ArrayList<>();
		List<ComboItem> domesticInfo = new ArrayList<>();
		List<ComboItem> foreignInfo = new ArrayList<>();
		List<ComboItem> kmhInfo = new ArrayList<>();
		List<ComboItem> sectorInfo = new ArrayList<>();

		containerModels.clear();

		// Type 5 has its own layout but is bound by the last branch of bindData, which shows the
		// value in bold.
		cardInfo.add(new ComboItem(getResources().getString(R.string.info_section_opening_date), attributeOutput.formattedInstanceDate, 5, 0));
		BaseRecyclerViewAdapter.ListContainerModel openingDateContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "", cardInfo, "", "", true);
		containerModels.add(openingDateContainer);

		// The header's value is the edit label shown on its button. Combo id 1 routes to the
		// withdrawal change service.
		withdrawalInfo.add(new ComboItem(getResources().getString(R.string.money_withdrawal_header), getResources().getString(R.string.header_title_edit), 1, 1));
		// The shadow limit and both limits are shown only while withdrawal is on, giving 5 rows in
		// this section against 2 when it is off.
		if (attributeOutput.moneyWithdrawalEnabled) {
			withdrawalInfo.add(new ComboItem(getResources().getString(R.string.money_withdrawal_label), getResources().getString(R.string.commercial_debit_open)));
			if (attributeOutput.shadowLimitEnabled) {
				withdrawalInfo.add(new ComboItem(getResources().getString(R.string.money_withdrawal_shadow_lim), getResources().getString(R.string.commercial_debit_open)));
			} else {
				withdrawalInfo.add(new ComboItem(getResources().getString(R.string.money_withdrawal_shadow_lim), getResources().getString(R.string.commercial_debit_close)));
			}
			// Read as a DecimalFormat-style pattern, this keeps two decimals and groups thousands,
			// so 1500 becomes 1,500.00, and " TL" is appended. The separators depend on
			// NumberFormatter.
			withdrawalInfo.add(new ComboItem(getResources().getString(R.string.money_withdrawal_daily_lim), NumberFormatter.format(attributeOutput.dailyWithdrawalLimit, "###,###,###,###,##0.00") + " " + "TL"));
			withdrawalInfo.add(new ComboItem(getResources().getString(R.string.money_withdrawal_monthly_lim), NumberFormatter.format(attributeOutput.monthlyWithdrawalLimit, "###,###,###,###,##0.00") + " " + "TL"));
		} else {
			withdrawalInfo.add(new ComboItem(getResources().getString(R.string.money_withdrawal_label), getResources().getString(R.string.commercial_debit_close)));
		}
		BaseRecyclerViewAdapter.ListContainerModel withdrawalContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "", withdrawalInfo, "", "", true);
		containerModels.add(withdrawalContainer);

		investInfo.add(new ComboItem(getResources().getString(R.string.money_invest_header), getResources().getString(R.string.header_title_edit), 1, 2));
		if (attributeOutput.moneyInvestEnabled) {
			investInfo.add(new ComboItem(getResources().getString(R.string.money_invest_label), getResources().getString(R.string.commercial_debit_open)));
		} else {
			investInfo.add(new ComboItem(getResources().getString(R.string.money_invest_label), getResources().getString(R.string.commercial_debit_close)));
		}
		BaseRecyclerViewAdapter.ListContainerModel investContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "", investInfo, "", "", true);
		containerModels.add(investContainer);

		// Domestic and foreign shopping follow the withdrawal pattern without a shadow limit row:
		// 4 rows when enabled, 2 when not.
		domesticInfo.add(new ComboItem(getResources().getString(R.string.domestic_shopping_header), getResources().getString(R.string.header_title_edit), 1, 3));
		if (attributeOutput.domesticShoppingEnabled) {
			domesticInfo.add(new ComboItem(getResources().getString(R.string.domestic_shopping_label), getResources().getString(R.string.commercial_debit_open)));
			domesticInfo.add(new ComboItem(getResources().getString(R.string.domestic_shopping_daily_lim), NumberFormatter.format(attributeOutput.dailyDomesticShoppingLimit, "###,###,###,###,##0.00") + " " + "TL"));
			domesticInfo.add(new ComboItem(getResources().getString(R.string.domestic_shopping_monthly_lim), NumberFormatter.format(attributeOutput.monthlyDomesticShoppingLimit, "###,###,###,###,##0.00") + " " + "TL"));
		} else {
			domesticInfo.add(new ComboItem(getResources().getString(R.string.domestic_shopping_label), getResources().getString(R.string.commercial_debit_close)));
		}
		BaseRecyclerViewAdapter.ListContainerModel domesticContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "", domesticInfo, "", "", true);
		containerModels.add(domesticContainer);

		foreignInfo.add(new ComboItem(getResources().getString(R.string.foreign_shopping_header), getResources().getString(R.string.header_title_edit), 1, 4));
		if (attributeOutput.foreignShoppingEnabled) {
			foreignInfo.add(new ComboItem(getResources().getString(R.string.foreign_shopping_label), getResources().getString(R.string.commercial_debit_open)));
			foreignInfo.add(new ComboItem(getResources().getString(R.string.foreign_shopping_daily_lim), NumberFormatter.format(attributeOutput.dailyForeignShoppingLimit, "###,###,###,###,##0.00") + " " + "TL"));
			foreignInfo.add(new ComboItem(getResources().getString(R.string.foreign_shopping_monthly_lim), NumberFormatter.format(attributeOutput.monthlyForeignShoppingLimit, "###,###,###,###,##0.00") + " " + "TL"));
		} else {
			foreignInfo.add(new ComboItem(getResources().getString(R.string.foreign_shopping_label), getResources().getString(R.string.commercial_debit_close)));
		}
		BaseRecyclerViewAdapter.ListContainerModel foreignContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "", foreignInfo, "", "", true);
		containerModels.add(foreignContainer);

		// Combo id 5 routes the edit button to the kmh change service.
		kmhInfo.add(new ComboItem(getResources().getString(R.string.kmh_title_debit), getResources().getString(R.string.header_title_edit), 1, 5));
		if (attributeOutput.kmhLimitEnabled) {
			kmhInfo.add(new ComboItem(getResources().getString(R.string.kmh_label_debit), getResources().getString(R.string.commercial_debit_open)));
		} else {
			kmhInfo.add(new ComboItem(getResources().getString(R.string.kmh_label_debit), getResources().getString(R.string.commercial_debit_close)));
		}
		BaseRecyclerViewAdapter.ListContainerModel kmhContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "", kmhInfo, "", "", true);
		containerModels.add(kmhContainer);

		// The sector header uses type 2, a header layout without a button, so its combo id 6 never
		// reaches the button switch.
		sectorInfo.add(new ComboItem(getResources().getString(R.string.sector_firm_member_merchant_title), "", 2, 6));

		ComboItem sectorItem = null;
		// Each of the sector, firm and member merchant rows is either a tappable type 3 row or a
		// type 4 warning row with no tap handling. For a type 3 row, the combo id becomes the
		// selection type: 5 for sector, 1 or 2 for firm, 3 or 4 for member merchant.
		if (attributeOutput.sectorInfo.hasPermittedSector) {
			sectorItem = (new ComboItem(getResources().getString(R.string.sector_firm_member_merchant_info_text), ""));
			sectorItem.setViewType(3);
			sectorItem.setComboId(5);
		} else {
			sectorItem = (new ComboItem(getResources().getString(R.string.sector_no_limit_info_text), ""));
			sectorItem.setViewType(4);
		}
		sectorInfo.add(sectorItem);

		ComboItem firmItem = null;
		// Permitted is checked before restricted, so if both flags are set the row shows the
		// permitted text with combo id 1.
		if (attributeOutput.sectorInfo.hasPermittedFirm) {
			firmItem = (new ComboItem(getResources().getString(R.string.firm_limit_permitted_info_text), ""));
			firmItem.setViewType(3);
			firmItem.setComboId(1);
		} else if (attributeOutput.sectorInfo.hasRestrictedFirm) {
			firmItem = (new ComboItem(getResources().getString(R.string.firm_limit_info_text), ""));
			firmItem.setViewType(3);
			firmItem.setComboId(2);
		} else {
			firmItem =(new ComboItem(getResources().getString(R.string.firm_no_limit_message), ""));
			firmItem.setViewType(4);
		}
		sectorInfo.add(firmItem);

		ComboItem memberMerchantItem = null;
		if (attributeOutput.sectorInfo.hasPermittedMemberCorp) {
			memberMerchantItem = (new ComboItem(getResources().getString(R.string.member_merchant_debit_info_text), ""));
			memberMerchantItem.setViewType(3);
			memberMerchantItem.setComboId(3);
		} else if (attributeOutput.sectorInfo.hasRestrictedMemberCorp) {
			memberMerchantItem = (new ComboItem(getResources().getString(R.string.member_merchant_restricted_info_text), ""));
			memberMerchantItem.setViewType(3);
			memberMerchantItem.setComboId(4);
		} else {
			memberMerchantItem = (new ComboItem(getResources().getString(R.string.member_merchant_no_limit_message), ""));
			memberMerchantItem.setViewType(4);
		}
		sectorInfo.add(memberMerchantItem);

		BaseRecyclerViewAdapter.ListContainerModel sectorContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "", sectorInfo, "", "", true);
		containerModels.add(sectorContainer);
	}

	/**
	 * Each section header's first value is the global index of the section's first row. Example
	 * with withdrawal on and everything else off: opening date starts at 0 (1 row), withdrawal at
	 * 1 (5 rows), invest at 6, domestic at 8, foreign at 10, kmh at 12 and the sector section at
	 * 14.
	 */
	private void buildAdapterArgs() {

		List rows =  new ArrayList();
		for (BaseRecyclerViewAdapter.ListContainerModel item : containerModels) {
			rows.addAll(item.list);
		}

		// for container adapter
		int sc = 0;
		List<SectionedAdapter.SectionHeader> sections = new ArrayList<>();
		for (BaseRecyclerViewAdapter.ListContainerModel item : containerModels) {
			// A null or empty container gets no header and adds nothing to the offset. Positions
			// in sections can then differ from containerModels, and the row click handler indexes
			// sections.
			if (item.list != null && item.list.size() > 0) {
				sections.add(new SectionedAdapter.SectionHeader(sc, item.sectionHeader, item.list,
						true));
				sc += item.list.size();
			}
		}

		ContainerAdapter adapter = new ContainerAdapter(sections);

		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapter, containerModels);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_COMMERCIAL_DEBIT_CARD_CHANGE_INFO;
	}

	/**
	 * The inflater gets a null parent, so the root layout's own layout params are not applied.
	 * cardOutput must already be set, which only applySavedData does, or the header lines throw a
	 * NullPointerException.
	 */
	@Override
	public final View createContentView() {
		rootView = (ViewGroup) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.activity_content_commercial_debit_update_info_entry, null);
		initViews(rootView);

		// The header shows the product name, then the formatted card number. It is built only
		// here, so a refresh through updateFromOutput leaves it unchanged.
		headerView = (IdentityHeaderView) rootView.findViewById(R.id.card_detail_header);
		ArrayList<IdentityHeaderView.IdentityHeaderBean> headerList       = new ArrayList<>();
		IdentityHeaderView.IdentityHeaderBean cardNameItem          = headerView.new IdentityHeaderBean(cardOutput.outPrName);
		IdentityHeaderView.IdentityHeaderBean cardNumberItem        = headerView.new IdentityHeaderBean(cardOutput.formattedCardNum);

		headerList.add(cardNameItem);
		headerList.add(cardNumberItem);

		headerView.populateRows(headerList);

		return rootView;
	}

	/**
	 * Only an OK result for request codes 1100 to 1105 triggers a refetch. Any other code or a
	 * cancelled result leaves the list as it is.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1100:
				case 1101:
				case 1102:
				case 1103:
				case 1104:
				case 1105:
					DebitCardChangeInfoEntryMobileInput serviceInput = new DebitCardChangeInfoEntryMobileInput();
					// The card's itemValue is the only input set. updateFromOutput checks the
					// returned type before using it.
					serviceInput.card = cardOutput.itemValue;

					final CommercialDebitShowPropertiesActivity activity = this;

					// The launcher holds the activity through a weak reference, so a pending call
					// does not keep it reachable. No failure callback is given, so errors go to
					// the default handling and the old data stays on screen.
					new ServiceLauncher(new WeakReference<>(this)).launch(
							serviceInput,
							new DebitCardChangeInfoEntryService(),
							new ServiceLauncher.SuccessCallback() {
								@Override
								public final void onSuccess(BaseOutputBean output) {
									updateFromOutput(activity, output);
								}
							},
							null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * The containers are rebuilt first, then the adapter arguments, then read gets the new
	 * listArgs, so the list never shows the old sections. Any other output type is ignored,
	 * and the screen keeps the old data.
	 */
	static void updateFromOutput(CommercialDebitShowPropertiesActivity activity, BaseOutputBean output) {
		if (output != null  && output instanceof DebitCardAttributeMobileModelOutput) {
			// Only attributeOutput is replaced; cardOutput stays as it was.
			activity.attributeOutput = (DebitCardAttributeMobileModelOutput) output;
			activity.buildContainers();
			activity.buildAdapterArgs();
			activity.bindList(activity.rootView, activity.listArgs, true);
		}
	}

	/**
	 * Its sections list is the one built in buildAdapterArgs. The type 3 click handler uses it to
	 * find the tapped row.
	 */
	public final class ContainerAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
		List<SectionedAdapter.SectionHeader> sections;

		public ContainerAdapter(List<SectionedAdapter.SectionHeader> sections) {
			this.sections = sections;
		}

		/**
		 * A row that is not a ComboItem gets type 0, which falls to the default info layout and
		 * the last binding branch.
		 */
		@Override
		public final int getViewTypeFor(int globalIndex, Object object) {
			if (object instanceof ComboItem) {
				ComboItem item = (ComboItem)object;
				if (item != null) {
					return item.getViewType();
				}
			}

			return 0;
		}

		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapter, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
			return new RowViewHolder(itemView, adapter, listener, viewType);
		}

		/**
		 * Each layout must contain the ids bindData looks up: nameText for types 1, 2 and 4,
		 * valueButton too for 1, explanationText for 3, and nameText plus valueText for 5 and any
		 * other type.
		 */
		public final int getItemLayoutId(int viewType) {
			if (viewType == 3) {
				return R.layout.row_type_debit_sector_firm_merchant_choose;
			} else if (viewType == 2) {
				return R.layout.row_type_commercial_debit_header_default;
			} else if (viewType == 1) {
				return R.layout.row_type_commercial_debit_header_with_button;
			} else if (viewType == 4) {
				return R.layout.row_type_debit_sector_firm_warning;
			} else if (viewType == 5) {
				return R.layout.row_type_opening_date_with_header_gap;
			} else {
				return R.layout.row_type_commercial_debit_card_info;
			}
		}

		final class RowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
			TextView nameView;
			GBButton valueButton;

			TextView valueView;

			/**
			 * Only type 3 rows respond to taps; every other holder's view is made non-clickable.
			 */
			public RowViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener, int viewType) {
				super(view, adapter, listener);

				if (viewType == 3) {
					final RowViewHolder holder = this;
					// opens the sector, firm or member merchant selection for the tapped row
					clickListener = new BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener() {
						public final void onItemClick(View listItemView,
																						int viewType,
																						int sectionIndex,
																						int childRelativeIndex) {

							// sectionIndex indexes the adapter's sections, not containerModels,
							// and childRelativeIndex indexes the rows inside that section.
							final ComboItem action = (ComboItem) holder.getAdapter().sections.get(sectionIndex).rows.get(childRelativeIndex);

							// This is a first-page request: firstRequest is true, the offset is
							// empty, and the paging uses a fixed session key. The combo id is the
							// type in both this request and the paging params.
							CardInfoShowSectorFirmMerchantMobileInput sectorInput = new CardInfoShowSectorFirmMerchantMobileInput();
							sectorInput.type = action.getComboId();
							sectorInput.firstRequest = true;
							sectorInput.currentOffset = "";
							sectorInput.sessionKey = "DebitCardInfoPagingSessionKey";

							DebitUpdateInfoSectorFirmMerchantParams pagingParams = new DebitUpdateInfoSectorFirmMerchantParams();
							// Read when tapped, so after a refresh the newer attribute model is
							// passed on.
							pagingParams.entryOutput = holder.getAdapter().getActivity().attributeOutput;
							pagingParams.type = action.getComboId();

							CommercialDebitShowPropertiesActivity currentActivity = holder.getAdapter().getActivity();
							new AccountDetailNavigator(new WeakReference<>(currentActivity)).launchServiceAndFinish("cs//crds/operations/commercialdbtchangesector", sectorInput, pagingParams);
						}
					};
				} else {
					//disable click for custom views
					view.setClickable(false);
				}
			}

			/**
			 * Binding runs each time a holder is reused, so views are looked up and the button
			 * listener is set on every call. The final comboItem ties the listener to the row now
			 * shown.
			 */
			public final void bindData(Context context, Object object, int relativeIndex, boolean valueonly, final BaseRecyclerViewAdapter.ViewHolder holder) {
				if (object != null && object instanceof ComboItem) {
					final ComboItem comboItem = (ComboItem) object;

					if (comboItem.getViewType() == 2) {
						nameView = (TextView) AppConnectInternal.findViewById(this.itemView, R.id.nameText);
						nameView.setText(comboItem.displayName);
					} else if (comboItem.getViewType() == 4) {
						nameView = (TextView) AppConnectInternal.findViewById(this.itemView, R.id.nameText);
						nameView.setText(comboItem.displayName);
					} else if (comboItem.getViewType() == 3) {
						nameView = (TextView) AppConnectInternal.findViewById(this.itemView, R.id.explanationText);
						nameView.setText(comboItem.displayName);
					} else if (comboItem.getViewType() == 1) {

						//set texts && click method
						nameView = (TextView) AppConnectInternal.findViewById(this.itemView, R.id.nameText);
						valueButton = (GBButton) AppConnectInternal.findViewById(this.itemView, R.id.valueButton);
						nameView.setText(comboItem.displayName);
						valueButton.setText(comboItem.displayValue);
						valueButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								AppConnectInternal.collectButtonClickEvent(view);
								// attributeOutput here is the activity's field, read at click
								// time. Combo ids outside 1 to 5 do nothing; the built header rows
								// use only 1 to 5.
								switch (comboItem.getComboId()) {
									case 1:
										new AccountDetailNavigator(new WeakReference<>(CommercialDebitShowPropertiesActivity.this)).launchServiceOrNavigate("cs//crds/operations/commercialdbtchangewithdraw", attributeOutput, false);
										break;
									case 2:
										new AccountDetailNavigator(new WeakReference<>(CommercialDebitShowPropertiesActivity.this)).launchServiceOrNavigate("cs//crds/operations/commercialdbtchangeinvest", attributeOutput, false);
										break;
									case 3:
										new AccountDetailNavigator(new WeakReference<>(CommercialDebitShowPropertiesActivity.this)).launchServiceOrNavigate("cs//crds/operations/commercialdbtchangedomestic", attributeOutput, false);
										break;
									case 4:
										new AccountDetailNavigator(new WeakReference<>(CommercialDebitShowPropertiesActivity.this)).launchServiceOrNavigate("cs//crds/operations/commercialdbtchangeforeign", attributeOutput, false);
										break;
									case 5:
										new AccountDetailNavigator(new WeakReference<>(CommercialDebitShowPropertiesActivity.this)).launchServiceOrNavigate("cs//crds/operations/commercialdbtchangekmh", attributeOutput, false);
										break;
								}
							}
						});
					} else {
						// Type 5, type 0 and any other unlisted type land here: the name and value
						// are shown, with the value in bold.
						int i = comboItem.getViewType();
						nameView = (TextView) AppConnectInternal.findViewById(this.itemView, R.id.nameText);
						valueView = (TextView) AppConnectInternal.findViewById(this.itemView, R.id.valueText);

						nameView.setText(comboItem.displayName);
						valueView.setText(comboItem.displayValue);
						valueView.setTypeface(null, Typeface.BOLD);
					}
				}
			}

			/**
			 * Gives the click listener the adapter's sections and, through it, the activity.
			 */
			protected final ContainerAdapter getAdapter() {
				return ContainerAdapter.this;
			}
		}

		/**
		 * Used by the type 3 click handler to reach the activity's attributeOutput and to start
		 * navigation from it.
		 */
		final CommercialDebitShowPropertiesActivity getActivity() {
			return CommercialDebitShowPropertiesActivity.this;
		}
	}

}
