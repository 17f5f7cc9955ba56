/*
 * Shows an insurance policy's details, or one claim's details, as a sectioned list of label/value
 * rows with a footer of policy action buttons. applySavedData must run before createContentView,
 * because it fills detailGroups and the matching output object that the view builder and button
 * handlers read. createContentView flattens the groups into one item list with section headers at
 * their start offsets. DetailRowFactory then binds each ComboOutputData row. Unlabelled values are
 * registered for a context menu that onCreateContextMenu fills with SMS, mail and copy actions.
 */
package com.solrotro.pfm.activity.trans.insurance.policy;

import app.core.IntValued;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.InsurancePolicyDetailPageInitializationParams;
import com.solrotro.android.common.pageinitializationparameters.OutputMobileDataGroupListPageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.insurance.policy.InsurancePolicyClaimDetailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePolicyClaimDetailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePolicyClaimMobileItem;
import com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePolicyClaimsMobileOutputContainer;
import com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePolicyDetailGroupMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePolicyDetailMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.ActivityHelper;
import app.core.EmptyStateModel;
import app.core.InsurancePolicyClaimsService;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import core.NavigationTarget;
import app.core.SectionedAdapter;
import app.core.SectionedAdapter.SectionHeader;
import app.core.AccountDetailNavigator;

public class InsurancePolicyDetailActivity extends RecyclerViewListActivity {

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeInsurancePolicies;
	}

	/**
	 * Rows grouped by section, taken from whichever output applySavedData cast; createContentView
	 * iterates it, so it must be set first.
	 */
	private List<InsurancePolicyDetailGroupMobileOutput> detailGroups;
	/**
	 * Chooses which output class the result is cast to. It stays false unless saved page
	 * parameters say otherwise, and when true no footer button is given a listener here.
	 */
	private boolean isPolicyClaimDetail;
	/**
	 * Set only in policy mode; the footer click handlers read it later, when they run.
	 */
	private InsurancePolicyDetailMobileOutput detailOutput;
	private InsurancePolicyClaimDetailMobileOutput claimDetailOutput;

	/**
	 * Supplies a single row layout for every item code and a holder that renders ComboOutputData
	 * in one of three modes.
	 */
	public final class DetailRowFactory extends AdapterDelegate {

		@Override
		public final int getItemLayoutId(int itemCode) {
			return R.layout.row_type_detail_layout;
		}

		@Override
		public final ViewHolder createHolderAt(View view, AdapterDelegate adapterDelegate, int pos, ViewHolder.OnItemClickListener listener) {
			return new DetailRowViewHolder(view, adapterDelegate, listener);
		}

		private final class DetailRowViewHolder extends ViewHolder {

			public DetailRowViewHolder(View view, final AdapterDelegate adapterDelegate, final OnItemClickListener listener) {
				super(view, adapterDelegate, listener);

				nameText = (GBTextView) view.findViewById(R.id.nameText);
				valueText = (GBTextView) view.findViewById(R.id.valueText);
				// The row itself is made non-clickable, so the only tap target is the unlabelled
				// value text that bindData wires up.
				view.setClickable(false);
			}

			GBTextView nameText;
			GBTextView valueText;

			@Override
			public final void bindData(Context context, Object d, int pos, boolean itemSelected, ViewHolder holder) {
				// longDisplay is checked first, so an item with both longDisplay and noLabel set
				// renders as a long display. Items that are not ComboOutputData leave the recycled
				// holder's previous content in place.
				if (d != null && d instanceof ComboOutputData) {
					ComboOutputData item = (ComboOutputData) d;
					// Long display puts displayValue in nameText across the row and hides the
					// value view. The unregister and colour reset undo a previous unlabelled
					// binding of this recycled holder.
					if (item.longDisplay) {
						valueText.setVisibility(View.GONE);
						nameText.setVisibility(View.VISIBLE);
						nameText.setText(item.displayValue.trim());
						unregisterForContextMenu(valueText);
						valueText.setTextColor(0xff212121);

					} else if (item.noLabel) {
						nameText.setVisibility(View.GONE);
						valueText.setVisibility(View.VISIBLE);
						valueText.setText(item.displayValue.trim());
						valueText.setTextColor(0xff2fa8ac);
						registerForContextMenu(valueText);
						valueText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// A plain tap opens the same menu as a long press;
								// onCreateContextMenu receives this value view as the anchor.
								openContextMenu(v);
							}
						});

					} else {
						nameText.setVisibility(View.VISIBLE);
						valueText.setVisibility(View.VISIBLE);
						// Resets the default colour, click handler and context menu in case this
						// holder last showed an accent-coloured unlabelled value.
						valueText.setTextColor(0xff212121);
						unregisterForContextMenu(valueText);
						valueText.setOnClickListener(null);
						valueText.setClickable(false);
						nameText.setText(item.displayName.trim());
						// Only displayValue is null-checked here. A null value shows as empty text
						// instead of keeping the recycled holder's old value.
						if (item.displayValue != null) {
							valueText.setText(item.displayValue.trim());
						} else {
							valueText.setText("");
						}
					}
				}
			}
		}
	}

	@Override
	public final void applySavedData(BaseOutputBean result, BaseOutputBean savedPageInitializationParam) {

		// With no saved parameters the flag keeps its current value, which is false on a fresh
		// instance.
		if (savedPageInitializationParam != null) {
			this.isPolicyClaimDetail = ((InsurancePolicyDetailPageInitializationParams) savedPageInitializationParam).isPolicyClaimDetail;
		}

		// The result's class must match the flag; otherwise the cast throws ClassCastException.
		if (!isPolicyClaimDetail) {
			this.detailOutput = (InsurancePolicyDetailMobileOutput) result;

			detailGroups = detailOutput.detailGroupList;
		} else {
			this.claimDetailOutput = (InsurancePolicyClaimDetailMobileOutput) result;

			this.detailGroups = claimDetailOutput.detailGroupList;
		}

	}

	@Override
	public final View createContentView() {
		// Assigns the inherited rootView, which is also what this method returns.
		this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_insurance_policy_detail_view, null);
		List<SectionHeader> headers = new ArrayList<SectionHeader>();
		List<Object> items = new ArrayList<Object>();
		int itemCount = 0;
		// Each header records the item count before its group is added. For example, groups of 3
		// and 2 rows give headers at positions 0 and 3 and five items in total.
		for (InsurancePolicyDetailGroupMobileOutput group : detailGroups) {
			items.addAll(group.detailInfoList);
			headers.add(new SectionHeader(itemCount, group.groupLabel));
			itemCount += group.detailInfoList.size();
		}

		RecyclerView mList = (RecyclerView) rootView.findViewById(R.id.recyclerView);
		mList.setLayoutManager(new LinearLayoutManager(this));
		mList.setVisibility(View.VISIBLE);

		AdapterDelegate factory = new DetailRowFactory();
		// Inflated against the list for layout params but not attached. It reaches the list only
		// as the factory's secondaryView.
		LinearLayout footerLayout = (LinearLayout) LayoutInflater.from(mList.getContext()).inflate(R.layout.insurance_policy_action_footer_layout,
				mList, false);
		GBButton premiumDetailsButton = (GBButton) footerLayout.findViewById(R.id.premiumDetailsButton);
		GBButton claimDetailsButton = (GBButton) footerLayout.findViewById(R.id.claimDetailsButton);
		GBButton printPolicyButton = (GBButton) footerLayout.findViewById(R.id.printPolicyButton);

		if (!isPolicyClaimDetail) {
			// The premium button is only shown when the output reports premium data; it opens the
			// premium page with the output's premium groups.
			if (detailOutput.hasPremiumData) {
				premiumDetailsButton.setVisibility(View.VISIBLE);
				premiumDetailsButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						OutputMobileDataGroupListPageOutput requestBean = new OutputMobileDataGroupListPageOutput();
						requestBean.outputMobileDataGroupList = detailOutput.premiumItemGroupList;
						requestBean.howToType = HowToType.HowToTypeNone.getValue();
						// The request code is looked up from the same route string that is
						// navigated to.
						new AccountDetailNavigator(new WeakReference<>(InsurancePolicyDetailActivity.this))
								.navigateToPage("cs//acandpr/insurance/policypremiumdetail", requestBean, null, NavigationTarget.findRequestCode("cs//acandpr/insurance/policypremiumdetail"));
					}
				});
			}

			// The claims button first calls the claims service, then decides where to go from the
			// response.
			if (detailOutput.showClaimDetails) {
				claimDetailsButton.setVisibility(View.VISIBLE);
				claimDetailsButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InsurancePolicyClaimsService bodyOutput = new InsurancePolicyClaimsService();

						new AccountDetailNavigator(new WeakReference<>(InsurancePolicyDetailActivity.this)).launch(null, bodyOutput, new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(BaseOutputBean responseBean) {
								InsurancePolicyClaimsMobileOutputContainer result = (InsurancePolicyClaimsMobileOutputContainer) responseBean;

								// The claim list is opened when claims are absent or there are 0
								// or several of them. Exactly one claim skips the list and opens
								// that claim's detail directly.
								if (result.noClaimExist || result.claimItemList.size() != 1) {
									new AccountDetailNavigator(new WeakReference<>(InsurancePolicyDetailActivity.this)).launchServiceOrNavigate("cs//acandpr/insurance/policyclaimlist", result, false);
								} else {
									InsurancePolicyClaimMobileItem insurancePolicyMobileItemRow = result.claimItemList.get(0);
									InsurancePolicyClaimDetailMobileInput requestBean = new InsurancePolicyClaimDetailMobileInput();
									requestBean.claimItemValue = insurancePolicyMobileItemRow.itemValue;

									InsurancePolicyDetailPageInitializationParams pageInitializationParams = new InsurancePolicyDetailPageInitializationParams();
									// With the flag set, a page that reads these parameters in
									// applySavedData takes the claim branch, casting to the claim
									// output and showing no actions.
									pageInitializationParams.isPolicyClaimDetail = true;
									new AccountDetailNavigator(new WeakReference<>(InsurancePolicyDetailActivity.this)).launchPage("cs//acandpr/insurance/policyclaimdetail", requestBean, pageInitializationParams);
								}
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
				});
			}

			if (detailOutput.showPolicyPrintInfo) {
				printPolicyButton.setVisibility(View.VISIBLE);

				// Policy type "O" relabels the button before any click; the other types keep the
				// layout's text.
				if (detailOutput.policyType.equals("O")) {
					printPolicyButton.setText(R.string.details_pdf_info_button_text);
				}

				printPolicyButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Each policy type code maps to its own PDF key. A code other than "S",
						// "H" or "O" makes the click do nothing.
						if (detailOutput.policyType.equals("S")) {
							PdfDocumentOpener.getInstance().requestPdf(InsurancePolicyDetailActivity.this, null, PdfTypeKeys.insurancePolicyPdf);
						} else if (detailOutput.policyType.equals("H")) {
							PdfDocumentOpener.getInstance().requestPdf(InsurancePolicyDetailActivity.this, null, PdfTypeKeys.lifeInsurancePolicyPdf);
						} else if (detailOutput.policyType.equals("O")) {
							PdfDocumentOpener.getInstance().requestPdf(InsurancePolicyDetailActivity.this, null, PdfTypeKeys.ccPaymentProtectInsuranceInfoformPdf);
						}
					}
				});
			}
		}

		factory.primaryView = null;
		factory.secondaryView = footerLayout;

		// The raw ArrayList cast hands the mixed Object list to the base adapter unchanged.
		BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(this, factory, (ArrayList) items);

		// Wraps the row adapter so the headers built above are interleaved at their recorded
		// offsets, using section_view for each header.
		SectionedAdapter sectionedAdapter = new SectionedAdapter(this, R.layout.section_view, adapter);
		SectionHeader[] h = new SectionHeader[headers.size()];
		sectionedAdapter.setSections(headers.toArray(h));

		mList.setAdapter(sectionedAdapter);

		mList.getAdapter().notifyDataSetChanged();
		return rootView;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		return new EmptyStateModel(false, 0, 0x7f0202d8, false);
	}

	/**
	 * Builds the menu for views registered in bindData. order is incremented per item, so in
	 * restricted mode the SMS entry is omitted and mail becomes order 0. Every item uses the
	 * anchor view's id, and each listener returns false.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		int order = 0;
		final View anchor = v;
		if (!GBApplication.isRestrictedMode()) {
			// SMS sends the anchor's current text through ActivityHelper.
			menu.add(0, v.getId(), order++, getResources().getString(R.string.details_sms)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					TextView textView = (TextView) anchor;
					String textToSend = textView.getText().toString();
					ActivityHelper.sendSms(textToSend, InsurancePolicyDetailActivity.this);

					return false;
				}
			});
		}
		menu.add(0, v.getId(), order++, getResources().getString(R.string.details_mail)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				TextView textView = (TextView) anchor;
				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				// The message/rfc822 type narrows the chooser to apps that handle email messages.
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.details_mail));
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, textView.getText());
				try {
					// When no app can take the intent, startActivity throws
					// ActivityNotFoundException and the catch below shows a one-button dialog
					// instead.
					startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.details_mail)));
				} catch (android.content.ActivityNotFoundException ex) {
					final GTDialog dialog = GTDialog.newInstance(getResources().getString(R.string.no_email_app), "",
							GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
					dialog.buttonListener = new GTDialog.ButtonListener() {

						@Override
						public void onButtonClick(int index) {
							dialog.dismiss();
						}
					};
					// The dialog is only shown while the activity is not stopped. A failure to
					// show it is caught so the menu click still completes.
					if (activityStatus != ActivityStatus.STOPPED) {
						try {
							dialog.show(((FragmentActivity) InsurancePolicyDetailActivity.this).getSupportFragmentManager(), "IBAN_SEND_EMAIL_ERROR_DIALOG");
						} catch (Throwable e) {
							// failures to show the error dialog are ignored
						}
					}
				}
				return false;
			}
		});
		menu.add(0, v.getId(), order++, getResources().getString(R.string.details_copy)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				TextView textView = (TextView) anchor;
				// Puts the anchor's displayed text on the system clipboard as plain text.
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipboard.setText(textView.getText());

				return false;
			}
		});
	}

}
