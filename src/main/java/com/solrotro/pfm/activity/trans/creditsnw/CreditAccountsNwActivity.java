/*
 * Shows a two-tab list page: tab 0 lists credit accounts with a flexi-loan section under them, and
 * tab 1 lists credit applications, all read from one service output container. applySavedData
 * builds a list-argument set for each tab from that container and picks the starting section.
 * createContentView then adds the tabs and the total-debt header, so it relies on creditsOutput
 * and selectedSection already being set. onTabChanged and the pendingRefresh path of onPageResume
 * rebind the list and header for the current tab. The header button sends the result of the
 * standby credit apply service to one of several flag-chosen destinations, and item taps open a
 * detail page chosen by the tapped item's type.
 */
package com.solrotro.pfm.activity.trans.creditsnw;

import app.core.StandbyCreditApplyService;
import app.core.PageRequest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CreditAccountDetailsNwMobilePageOutput;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditsnw.CreditAccountDetailNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditsNwMobileOutputContainer;
import com.solrotro.pfm.output.creditsnw.FlexiLoanListMobileOutput;
import com.solrotro.pfm.output.kmh.OverdraftAndCreditApplicationMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.CreditListViewFactory;
import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.NumberFormatter;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.SubMenuItem;

/**
 * Fills in the sectioned selection list base, using the listArgs, rootView, headerButtons and
 * pendingRefresh members and the bindList, tab and header-button hooks that this class reads and
 * overrides.
 */
public class CreditAccountsNwActivity extends SectionedSelectionListActivity {
	/**
	 * Found in createContentView and reused by onTabChanged and the refresh callback, so it stays
	 * null until the content view has been created.
	 */
	IdentityHeaderView identityHeader;
	/**
	 * The key for this page's single header button, both in the headerButtons map and in the tag
	 * check of onHeaderButtonClicked; openLoanApplication passes the same value.
	 */
	private static String headerButtonTag = "CREDIT_ACCOUNTS_ACTIVITY_HEADER_BUTTON_TAG";
	/**
	 * Set in applySavedData and replaced by each successful refresh; its hasCredit and hasProposal
	 * flags choose the header layout and the loan-application branch.
	 */
	CreditsNwMobileOutputContainer creditsOutput;
	/**
	 * 0 means the credits tab and 1 the applications tab; applySavedData may raise it to 1, and
	 * createContentView reads it once to choose which tab to select.
	 */
	private int selectedSection = 0;
	/**
	 * Returned by getCustomTitle and rebuilt by onInputChanged; the local variables of the same
	 * name in onTabChanged, createContentView and the refresh callback only feed the identity
	 * header row.
	 */
	private String headerTitle = "";
	/**
	 * Copied from the current user's session info each time the list arguments are built.
	 */
	private boolean kmhSmeCustomer = false;

	/**
	 * Two sections in order, credit accounts then flexi loans, drawn by the typeBase view factory;
	 * bound whenever tab 0 is active.
	 */
	BaseRecyclerViewAdapter.RecyclerViewListCustomArgs creditListArgs = null;
	/**
	 * One section of credit applications drawn by the typeMiddle view factory; bound whenever tab
	 * 1 is active.
	 */
	BaseRecyclerViewAdapter.RecyclerViewListCustomArgs applicationListArgs = null;

	/**
	 * Publishes this page's sub-menu item and title through SessionStore; the title string is the
	 * same resource that getDefaultTitle returns.
	 */
	@Override
	public void onBundleReady(Bundle bundle) {
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/creditsnw"));
		SessionStore.put("SUB_MENU_TITLE", getResources().getString(2131102341));
	}
	/**
	 * The cast throws ClassCastException if the output is any other bean type; fromSavedState is
	 * only tested for null.
	 */
	@Override
	public void applySavedData(BaseOutputBean output, BaseOutputBean fromSavedState) {
		creditsOutput = (CreditsNwMobileOutputContainer) output;

		// The flexi-loan section is the only one given a section title string and a false final
		// flag; the credit and application sections pass empty titles and true.
		BaseRecyclerViewAdapter.ListContainerModel creditListContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", creditsOutput.creditList, "", "", true);
		BaseRecyclerViewAdapter.ListContainerModel flexiLoanListContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", creditsOutput.flexiLoanList, getResources().getString(2131102102), "", false);
		BaseRecyclerViewAdapter.ListContainerModel proposalListContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", creditsOutput.creditApplicationList, "", "", true);

		// The order of the adds decides the order of the sections, so credit accounts are listed
		// above flexi loans.
		ArrayList<BaseRecyclerViewAdapter.ListContainerModel> creditListContainerModels = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
		creditListContainerModels.add(creditListContainerModel);
		creditListContainerModels.add(flexiLoanListContainerModel);

		ArrayList<BaseRecyclerViewAdapter.ListContainerModel> applicationListContainerModels = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
		applicationListContainerModels.add(proposalListContainerModel);

		kmhSmeCustomer = SessionManager.getInstance().currentUserInfo.kmhSmeCustomer;
		creditListArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CreditListViewFactory(CreditListViewFactory.typeBase), creditListContainerModels);
		applicationListArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CreditListViewFactory(CreditListViewFactory.typeMiddle), applicationListContainerModels);
		// The credit list is bound by default; it is swapped for the application list only when
		// onTabChanged sees position 1.
		listArgs = creditListArgs;
		// Section 1 is chosen when state is being restored, or when there are proposals but no
		// credits; for example hasProposal true and hasCredit false gives 1, while both true on a
		// fresh start keeps 0. Nothing here resets the value to 0.
		if (fromSavedState != null ||
				(creditsOutput.hasProposal && !creditsOutput.hasCredit)) {
			selectedSection = 1;
		}
		// Sets the page title for the starting section before any tab event arrives.
		onInputChanged(selectedSection);
	}

	/**
	 * Makes the base provide the tab layout that createContentView fills with addTextTab.
	 */
	@Override
	protected boolean hasTabLayout() {
		return true;
	}

	/**
	 * Builds the title as the page string, " : ", then a section string; only position 1 gets the
	 * applications suffix, and any other value, including 0, gets the credits suffix.
	 */
	private void onInputChanged(int position) {
		if (position == 1) {
			headerTitle = getResources().getString(2131103486) + " : " + getResources().getString(2131103505);
		} else {
			headerTitle = getResources().getString(2131103486) + " : " + getResources().getString(2131103507);
		}
	}

	/**
	 * Runs the base handling first, then swaps the bound list and header for the new tab,
	 * refreshes the title and reports the screen view.
	 */
	@Override
	protected void onTabChanged(String title, int position) {
		super.onTabChanged(title, position);
		// Tab 0 rebinds the credit arguments and rebuilds the debt header. The header is shown
		// only when hasCredit is set and totalDebt is non-null, and is hidden in every other case.
		if(position == 0) {
			listArgs = creditListArgs;
			bindList(rootView, listArgs, true);
			if (creditsOutput.hasCredit) {
				if (creditsOutput.totalDebt != null) {
					// The count is the size of creditList alone, so flexi loans are not counted;
					// with three credit accounts the row label ends in " (3)".
					String numOfAccounts = String.valueOf(creditsOutput.creditList.size());
					String headerTitle = getResources().getString(2131101159) + " (" + numOfAccounts + ")";
					// In DecimalFormat pattern terms this groups thousands and keeps exactly two
					// decimals, so a debt of 1234567.5 would read 1,234,567.50.
					String totalBalance = NumberFormatter.format(creditsOutput.totalDebt, "###,###,###,###,##0.00");
					// The currency is appended after a space only when it is non-null and not
					// empty, giving for example "1,234,567.50 XYZ"; "".equals(...) returns false
					// for a null argument, so this test does not throw.
					if (creditsOutput.totalDebtCurrency != null & !"".equals(creditsOutput.totalDebtCurrency)) {
						totalBalance += " " + (creditsOutput.totalDebtCurrency);
					}
					// Clears any rows from an earlier population before the single new row is
					// added.
					identityHeader.headerContainer.removeAllViews();
					ArrayList<IdentityHeaderView.IdentityHeaderBean> headerBeans = new ArrayList<>();
					// IdentityHeaderBean is an inner class, so it must be created through the
					// identityHeader instance.
					headerBeans.add(identityHeader.new IdentityHeaderBean(headerTitle, totalBalance));
					identityHeader.populateRows(headerBeans);
					identityHeader.setVisibility(View.VISIBLE);
				} else {
					identityHeader.setVisibility(View.GONE);
				}
			} else {
				identityHeader.setVisibility(View.GONE);
			}
		} else if (position == 1) {
			// Tab 1 binds the application list and always hides the debt header.
			listArgs = applicationListArgs;
			bindList(rootView, listArgs, true);
			identityHeader.setVisibility(View.GONE);
		}
		// The title follows the tab just shown, and the analytics screen event is sent on every
		// tab change, including a switch back to the same data.
		onInputChanged(position);
		AnalyticsTracker.trackScreen(this, getPageNameWithCaller());
	}

	/**
	 * Adds the loan header button only for non-corporate users, keyed by its tag so
	 * onHeaderButtonClicked can match it.
	 */
	@Override
	protected void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		if (!SessionManager.getInstance().currentUserInfo.corporate) {
			HeaderButton headerButton = new HeaderButton();
			headerButton.tag = headerButtonTag;
			headerButton.iconResId = 2130837978;
			headerButtons.put(headerButton.tag, headerButton);
		}
	}

	/**
	 * Starts the loan application, as the page's header button does (the proactive credit sheet's
	 * loan item calls it).
	 */
	public void openLoanApplication() {
		// Runs the whole header-button path, including the base handler, without going through the
		// headerButtons map.
		onHeaderButtonClicked(headerButtonTag);
	}

	/**
	 * For this page's tag, launches the standby credit apply service and routes on its result. Two
	 * kinds of callback exist. The proposal kind (both flags set on tab 1, or proposals only) also
	 * checks applExists and applExistsInfoPopup. The hub-view kind (both flags set on another tab,
	 * credits only, or neither flag) sets hubviewFlow and checks creditAccountsRedirection first.
	 */
	@Override
	protected void onHeaderButtonClicked(String tag) {
		// The base handler runs for every tag; the code below reacts only to this page's tag.
		super.onHeaderButtonClicked(tag);
		if (headerButtonTag.equals(tag)) {
			// Truth table for the branches: credit and proposal both set go to one of the two
			// callbacks by tab, credit alone or neither set use the hub-view callback, and
			// proposal alone uses the proposal callback.
			if (creditsOutput.hasCredit && creditsOutput.hasProposal) {
				if (getSelectedTabPosition2() == 1) {
					// The success callback receives the service output, which is cast to the
					// standby apply output; failures are left to the default error handling passed
					// last.
					new AccountDetailNavigator(new WeakReference<>(this)).launch(null, new StandbyCreditApplyService(), new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean baseOutputBean) {
							StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput)baseOutputBean;
							// The flags are tested in a fixed priority, so if
							// domesticBorrowingsVisible and refused are both true, the iby1 step
							// wins and the refusal page is never built.
							if (standbyCreditApply1NwMobileOutput.domesticBorrowingsVisible) {
								new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", standbyCreditApply1NwMobileOutput, false);
							} else if (standbyCreditApply1NwMobileOutput.refused) {
								// Builds the refusal result page: the service's reason text as the
								// message, an error icon, and two buttons added in order, OK then
								// cancel.
								CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
								customOkPageOutput.message = standbyCreditApply1NwMobileOutput.reasonText;
								customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
								ArrayList<CustomOkButton> customOkButtonList = new ArrayList<>();
								CustomOkButton okButton = new CustomOkButton();
								// The OK button reopens this credits page and passes
								// KmhMenuPageInitializationParameters(false) to it.
								okButton.title = GBApplication.getInstance().getResources().getString(2131103486);
								okButton.visible = true;
								okButton.clickListener = new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										KmhMenuPageInitializationParameters customArg = new KmhMenuPageInitializationParameters(false);
										// The custom args are stored under the route plus
										// "CUSTOM_ARGS_NAVIGATION" before navigate is called, so
										// they are already in place when that route opens.
										SessionStore.put("cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION", customArg);
										NavigationUtils.navigate("cs//acandpr/creditsnw", CreditAccountsNwActivity.this, LoginLauncher.LoginOpenMode.LAST_SELECTED,
												NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
									}
								};
								customOkButtonList.add(okButton);
								CustomOkButton cancelButton = new CustomOkButton();
								cancelButton.title = GBApplication.getInstance().getResources().getString(2131103580);
								// The cancel button is built with visible false; its listener
								// returns to the previous page.
								cancelButton.visible = false;
								cancelButton.clickListener = new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										returnToPreviousPage();
									}
								};
								customOkButtonList.add(cancelButton);
								customOkPageOutput.customOkButtonList = customOkButtonList;
								// The smeCustomer flag of the result chooses between two page
								// titles.
								if (standbyCreditApply1NwMobileOutput.smeCustomer) {
									customOkPageOutput.pageTitle = getResources().getString(2131100211);
								} else {
									customOkPageOutput.pageTitle = getResources().getString(2131100210);
								}
								// The request code is looked up from the same route string that is
								// being navigated to.
								new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).
										navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
							} else if (standbyCreditApply1NwMobileOutput.applExists) {
								// An application already exists, so this asks whether to apply
								// again in an OK/cancel dialog showing applExistsText.
								final GTDialog dialog = GTDialog.newInstanceWithButtons(GBApplication.getInstance().getResources().getString(2131105686),
										standbyCreditApply1NwMobileOutput.applExistsText, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
										GTDialog.GTDialogType.DEFAULT, GBApplication.getInstance().getResources().getString(2131105721),
										GBApplication.getInstance().getResources().getString(2131103004));
								dialog.buttonListener = new GTDialog.ButtonListener() {
									@Override
									public void onButtonClick(int which) {
										// which == -1 runs the service again and -2 dismisses the
										// dialog; any other value does nothing.
										if (-1 == which) {
											new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).launch(null, new StandbyCreditApplyService(), new ServiceLauncher.SuccessCallback() {
												@Override
												public void onSuccess(BaseOutputBean reapplyOutputBean) {
													StandbyCreditApply1NwMobileOutput reapplyOutput = (StandbyCreditApply1NwMobileOutput) reapplyOutputBean;
													// The re-run result checks only domestic borrowings
													// and refusal, so a second applExists result falls
													// through to application step 1 without another
													// dialog.
													if (reapplyOutput.domesticBorrowingsVisible) {
														new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", reapplyOutput, false);
													} else if (reapplyOutput.refused) {
														CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
														customOkPageOutput.message = reapplyOutput.reasonText;
														customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
														ArrayList<CustomOkButton> customOkButtonList = new ArrayList<>();
														CustomOkButton okButton = new CustomOkButton();
														okButton.title = GBApplication.getInstance().getResources().getString(2131103486);
														okButton.visible = true;
														okButton.clickListener = new View.OnClickListener() {
															@Override
															public void onClick(View v) {
																KmhMenuPageInitializationParameters customArg = new KmhMenuPageInitializationParameters(false);
																SessionStore.put("cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION", customArg);
																NavigationUtils.navigate("cs//acandpr/creditsnw", CreditAccountsNwActivity.this, LoginLauncher.LoginOpenMode.LAST_SELECTED,
																		NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
															}
														};
														customOkButtonList.add(okButton);
														CustomOkButton cancelButton = new CustomOkButton();
														cancelButton.title = GBApplication.getInstance().getResources().getString(2131103580);
														cancelButton.visible = false;
														cancelButton.clickListener = new View.OnClickListener() {
															@Override
															public void onClick(View v) {
																returnToPreviousPage();
															}
														};
														customOkButtonList.add(cancelButton);
														customOkPageOutput.customOkButtonList = customOkButtonList;
														if (reapplyOutput.smeCustomer) {
															customOkPageOutput.pageTitle = getResources().getString(2131100211);
														} else {
															customOkPageOutput.pageTitle = getResources().getString(2131100210);
														}
														new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).
																navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
													} else {
														new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", reapplyOutput, false);
													}
												}
											}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
										} else if (-2 == which) {
											dialog.dismiss();
										}
									}
								};
								// The dialog is shown only while the activity is not STOPPED, and
								// any exception from show is swallowed, so in that case the user
								// sees nothing and stays on this page.
								if (CreditAccountsNwActivity.this.activityStatus != ActivityStatus.STOPPED) {
									try {
										dialog.show(getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
									} catch (Throwable e) {
										// ignored
									}
								}
							} else if (standbyCreditApply1NwMobileOutput.applExistsInfoPopup) {
								// An information-only dialog with one button that dismisses it; no
								// navigation follows.
								final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(2131105686), standbyCreditApply1NwMobileOutput.applExistsText,
										GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT,
										getResources().getString(2131102579), null);
								// The warning-image flag is added to the dialog's arguments only
								// if it has an argument bundle.
								if (dialog.getArguments() != null) {
									dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
								}
								dialog.buttonListener = new GTDialog.ButtonListener() {
									@Override
									public void onButtonClick(int which) {
										dialog.dismiss();
									}
								};
								// Unlike the applExists dialog, this one is shown without an
								// activity-status check; a failure to show is still swallowed.
								try {
									dialog.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
								} catch (Throwable e) {
									// ignored
								}
							} else {
								// With no special flag set, the output goes straight to
								// application step 1.
								new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", standbyCreditApply1NwMobileOutput, false);
							}
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				} else {
					new AccountDetailNavigator(new WeakReference<>(this)).launch(null, new StandbyCreditApplyService(), new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean baseOutputBean) {
							StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput)baseOutputBean;
							// Set before any routing, so each destination that receives this
							// output gets it with hubviewFlow true.
							standbyCreditApply1NwMobileOutput.hubviewFlow = true;
							// Redirection is tested before every other flag; it reopens this page
							// with KmhMenuPageInitializationParameters(true), the refusal page's
							// OK button passes false.
							if(standbyCreditApply1NwMobileOutput.creditAccountsRedirection) {
								KmhMenuPageInitializationParameters customArg = new KmhMenuPageInitializationParameters(true);
								SessionStore.put("cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION", customArg);
								NavigationUtils.navigate("cs//acandpr/creditsnw", CreditAccountsNwActivity.this, LoginLauncher.LoginOpenMode.LAST_SELECTED,
										NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
							} else if(standbyCreditApply1NwMobileOutput.domesticBorrowingsVisible){
								// Domestic borrowings come next, ahead of the refusal check, as in
								// the proposal callback.
								new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", standbyCreditApply1NwMobileOutput, false);
							} else if (standbyCreditApply1NwMobileOutput.refused) {
								CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
								customOkPageOutput.message = standbyCreditApply1NwMobileOutput.reasonText;
								customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
								ArrayList<CustomOkButton> customOkButtonList = new ArrayList<>();
								CustomOkButton okButton = new CustomOkButton();
								okButton.title = GBApplication.getInstance().getResources().getString(2131103486);
								okButton.visible = true;
								okButton.clickListener = new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										KmhMenuPageInitializationParameters customArg = new KmhMenuPageInitializationParameters(false);
										SessionStore.put("cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION", customArg);
										NavigationUtils.navigate("cs//acandpr/creditsnw", CreditAccountsNwActivity.this, LoginLauncher.LoginOpenMode.LAST_SELECTED,
												NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
									}
								};
								customOkButtonList.add(okButton);
								CustomOkButton cancelButton = new CustomOkButton();
								cancelButton.title = GBApplication.getInstance().getResources().getString(2131103580);
								cancelButton.visible = false;
								cancelButton.clickListener = new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										returnToPreviousPage();
									}
								};
								customOkButtonList.add(cancelButton);
								customOkPageOutput.customOkButtonList = customOkButtonList;
								if (standbyCreditApply1NwMobileOutput.smeCustomer) {
									customOkPageOutput.pageTitle = getResources().getString(2131100211);
								} else {
									customOkPageOutput.pageTitle = getResources().getString(2131100210);
								}
								new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).
										navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
							} else {
								// This callback has no applExists or info-popup checks, so those
								// results also go to step 1.
								new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", standbyCreditApply1NwMobileOutput, false);
							}
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			} else if (creditsOutput.hasCredit) {
				// Credits with no proposal use the same hub-view routing as the branch above.
				new AccountDetailNavigator(new WeakReference<>(this)).launch(null, new StandbyCreditApplyService(), new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean baseOutputBean) {
						StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput)baseOutputBean;
						standbyCreditApply1NwMobileOutput.hubviewFlow = true;
						if(standbyCreditApply1NwMobileOutput.creditAccountsRedirection) {
							KmhMenuPageInitializationParameters customArg = new KmhMenuPageInitializationParameters(true);
							SessionStore.put("cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION", customArg);
							NavigationUtils.navigate("cs//acandpr/creditsnw", CreditAccountsNwActivity.this, LoginLauncher.LoginOpenMode.LAST_SELECTED,
									NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
						} else if(standbyCreditApply1NwMobileOutput.domesticBorrowingsVisible){
							new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", standbyCreditApply1NwMobileOutput, false);
						} else if (standbyCreditApply1NwMobileOutput.refused) {
							CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
							customOkPageOutput.message = standbyCreditApply1NwMobileOutput.reasonText;
							customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
							ArrayList<CustomOkButton> customOkButtonList = new ArrayList<>();
							CustomOkButton okButton = new CustomOkButton();
							okButton.title = GBApplication.getInstance().getResources().getString(2131103486);
							okButton.visible = true;
							okButton.clickListener = new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									KmhMenuPageInitializationParameters customArg = new KmhMenuPageInitializationParameters(false);
									SessionStore.put("cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION", customArg);
									NavigationUtils.navigate("cs//acandpr/creditsnw", CreditAccountsNwActivity.this, LoginLauncher.LoginOpenMode.LAST_SELECTED,
											NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
								}
							};
							customOkButtonList.add(okButton);
							CustomOkButton cancelButton = new CustomOkButton();
							cancelButton.title = GBApplication.getInstance().getResources().getString(2131103580);
							cancelButton.visible = false;
							cancelButton.clickListener = new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									returnToPreviousPage();
								}
							};
							customOkButtonList.add(cancelButton);
							customOkPageOutput.customOkButtonList = customOkButtonList;
							if (standbyCreditApply1NwMobileOutput.smeCustomer) {
								customOkPageOutput.pageTitle = getResources().getString(2131100211);
							} else {
								customOkPageOutput.pageTitle = getResources().getString(2131100210);
							}
							new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).
									navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
						} else {
							new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", standbyCreditApply1NwMobileOutput, false);
						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			} else if (creditsOutput.hasProposal) {
				// Proposals with no credit use the same proposal routing as the tab-1 branch,
				// including both dialogs.
				new AccountDetailNavigator(new WeakReference<>(this)).launch(null, new StandbyCreditApplyService(), new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean baseOutputBean) {
						StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput)baseOutputBean;
						if (standbyCreditApply1NwMobileOutput.domesticBorrowingsVisible) {
							new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", standbyCreditApply1NwMobileOutput, false);
						} else if (standbyCreditApply1NwMobileOutput.refused) {
							CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
							customOkPageOutput.message = standbyCreditApply1NwMobileOutput.reasonText;
							customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
							ArrayList<CustomOkButton> customOkButtonList = new ArrayList<>();
							CustomOkButton okButton = new CustomOkButton();
							okButton.title = GBApplication.getInstance().getResources().getString(2131103486);
							okButton.visible = true;
							okButton.clickListener = new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									KmhMenuPageInitializationParameters customArg = new KmhMenuPageInitializationParameters(false);
									SessionStore.put("cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION", customArg);
									NavigationUtils.navigate("cs//acandpr/creditsnw", CreditAccountsNwActivity.this, LoginLauncher.LoginOpenMode.LAST_SELECTED,
											NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
								}
							};
							customOkButtonList.add(okButton);
							CustomOkButton cancelButton = new CustomOkButton();
							cancelButton.title = GBApplication.getInstance().getResources().getString(2131103580);
							cancelButton.visible = false;
							cancelButton.clickListener = new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									returnToPreviousPage();
								}
							};
							customOkButtonList.add(cancelButton);
							customOkPageOutput.customOkButtonList = customOkButtonList;
							if (standbyCreditApply1NwMobileOutput.smeCustomer) {
								customOkPageOutput.pageTitle = getResources().getString(2131100211);
							} else {
								customOkPageOutput.pageTitle = getResources().getString(2131100210);
							}
							new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).
									navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
						} else if (standbyCreditApply1NwMobileOutput.applExists) {
							final GTDialog dialog = GTDialog.newInstanceWithButtons(GBApplication.getInstance().getResources().getString(2131105686),
									standbyCreditApply1NwMobileOutput.applExistsText, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
									GTDialog.GTDialogType.DEFAULT, GBApplication.getInstance().getResources().getString(2131105721),
									GBApplication.getInstance().getResources().getString(2131103004));
							dialog.buttonListener = new GTDialog.ButtonListener() {
								@Override
								public void onButtonClick(int which) {
									if (-1 == which) {
										new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).launch(null, new StandbyCreditApplyService(), new ServiceLauncher.SuccessCallback() {
											@Override
											public void onSuccess(BaseOutputBean reapplyOutputBean) {
												StandbyCreditApply1NwMobileOutput reapplyOutput = (StandbyCreditApply1NwMobileOutput) reapplyOutputBean;
												if (reapplyOutput.domesticBorrowingsVisible) {
													new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", reapplyOutput, false);
												} else if (reapplyOutput.refused) {
													CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
													customOkPageOutput.message = reapplyOutput.reasonText;
													customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
													ArrayList<CustomOkButton> customOkButtonList = new ArrayList<>();
													CustomOkButton okButton = new CustomOkButton();
													okButton.title = GBApplication.getInstance().getResources().getString(2131103486);
													okButton.visible = true;
													okButton.clickListener = new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															KmhMenuPageInitializationParameters customArg = new KmhMenuPageInitializationParameters(false);
															SessionStore.put("cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION", customArg);
															NavigationUtils.navigate("cs//acandpr/creditsnw", CreditAccountsNwActivity.this, LoginLauncher.LoginOpenMode.LAST_SELECTED,
																	NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
														}
													};
													customOkButtonList.add(okButton);
													CustomOkButton cancelButton = new CustomOkButton();
													cancelButton.title = GBApplication.getInstance().getResources().getString(2131103580);
													cancelButton.visible = false;
													cancelButton.clickListener = new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															returnToPreviousPage();
														}
													};
													customOkButtonList.add(cancelButton);
													customOkPageOutput.customOkButtonList = customOkButtonList;
													if (reapplyOutput.smeCustomer) {
														customOkPageOutput.pageTitle = getResources().getString(2131100211);
													} else {
														customOkPageOutput.pageTitle = getResources().getString(2131100210);
													}
													new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).
															navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
												} else {
													new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", reapplyOutput, false);
												}
											}
										}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
									} else if (-2 == which) {
										dialog.dismiss();
									}
								}
							};
							if (CreditAccountsNwActivity.this.activityStatus != ActivityStatus.STOPPED) {
								try {
									dialog.show(getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
								} catch (Throwable e) {
									// ignored
								}
							}
						} else if (standbyCreditApply1NwMobileOutput.applExistsInfoPopup) {
							final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(2131105686), standbyCreditApply1NwMobileOutput.applExistsText,
									GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT,
									getResources().getString(2131102579), null);
							if (dialog.getArguments() != null) {
								dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
							}
							dialog.buttonListener = new GTDialog.ButtonListener() {
								@Override
								public void onButtonClick(int which) {
									dialog.dismiss();
								}
							};
							try {
								dialog.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
							} catch (Throwable e) {
								// ignored
							}
						} else {
							new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", standbyCreditApply1NwMobileOutput, false);
						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			} else {
				// With neither credits nor proposals, the hub-view routing is used again.
				new AccountDetailNavigator(new WeakReference<>(this)).launch(null, new StandbyCreditApplyService(), new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean baseOutputBean) {
						StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput)baseOutputBean;
						standbyCreditApply1NwMobileOutput.hubviewFlow = true;
						if(standbyCreditApply1NwMobileOutput.creditAccountsRedirection) {
							KmhMenuPageInitializationParameters customArg = new KmhMenuPageInitializationParameters(true);
							SessionStore.put("cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION", customArg);
							NavigationUtils.navigate("cs//acandpr/creditsnw", CreditAccountsNwActivity.this, LoginLauncher.LoginOpenMode.LAST_SELECTED,
									NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
						} else if(standbyCreditApply1NwMobileOutput.domesticBorrowingsVisible){
							new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", standbyCreditApply1NwMobileOutput, false);
						} else if (standbyCreditApply1NwMobileOutput.refused) {
							CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
							customOkPageOutput.message = standbyCreditApply1NwMobileOutput.reasonText;
							customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
							ArrayList<CustomOkButton> customOkButtonList = new ArrayList<>();
							CustomOkButton okButton = new CustomOkButton();
							okButton.title = GBApplication.getInstance().getResources().getString(2131103486);
							okButton.visible = true;
							okButton.clickListener = new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									KmhMenuPageInitializationParameters customArg = new KmhMenuPageInitializationParameters(false);
									SessionStore.put("cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION", customArg);
									NavigationUtils.navigate("cs//acandpr/creditsnw", CreditAccountsNwActivity.this, LoginLauncher.LoginOpenMode.LAST_SELECTED,
											NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
								}
							};
							customOkButtonList.add(okButton);
							CustomOkButton cancelButton = new CustomOkButton();
							cancelButton.title = GBApplication.getInstance().getResources().getString(2131103580);
							cancelButton.visible = false;
							cancelButton.clickListener = new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									returnToPreviousPage();
								}
							};
							customOkButtonList.add(cancelButton);
							customOkPageOutput.customOkButtonList = customOkButtonList;
							if (standbyCreditApply1NwMobileOutput.smeCustomer) {
								customOkPageOutput.pageTitle = getResources().getString(2131100211);
							} else {
								customOkPageOutput.pageTitle = getResources().getString(2131100210);
							}
							new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).
									navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
						} else {
							new AccountDetailNavigator(new WeakReference<>(CreditAccountsNwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", standbyCreditApply1NwMobileOutput, false);
						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		}
	}

	@Override
	public EmptyStateModel getContentConfig() {
		// Supplies the empty-state model that the base class uses; the arguments are passed as
		// they stand.
		return new EmptyStateModel(false, 2131103026, 2130838167);
	}

	/**
	 * Inflates the content without a parent, then adds the two tabs in order. Positions 0 and 1
	 * used everywhere else depend on credits being added before standby.
	 */
	@Override
	public View createContentView() {
		rootView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_credit_accounts_list_nw, null);
		setupRecyclerView(rootView);
		String creditsTitle = getResources().getString(2131101210);
		String standbyTitle = getResources().getString(2131101211);
		addTextTab(creditsTitle);
		addTextTab(standbyTitle);
		// The selected tab follows selectedSection, so applySavedData must already have run for a
		// restored or proposal-only page to open on the applications tab.
		if(selectedSection == 0) {
			selectTabByTitle(creditsTitle);
		} else {
			selectTabByTitle(standbyTitle);
		}

		identityHeader = (IdentityHeaderView) rootView.findViewById(R.id.identityHeader);
		ArrayList<IdentityHeaderView.IdentityHeaderBean> headerBeans = new ArrayList<>();
		// The header gets its single row only for section 0 with credits and a known total debt;
		// no clearing is needed because the view was just inflated.
		if (creditsOutput.hasCredit && (selectedSection == 0)) {
			String totalBalance;
			if (creditsOutput.totalDebt != null) {
				String numOfAccounts = String.valueOf(creditsOutput.creditList.size());
				String headerTitle = getResources().getString(2131101159) + " (" + numOfAccounts + ")";
				totalBalance = NumberFormatter.format(creditsOutput.totalDebt, "###,###,###,###,##0.00");
				if ((creditsOutput.totalDebtCurrency != null) & !"".equals(creditsOutput.totalDebtCurrency)) {
					totalBalance += " " + (creditsOutput.totalDebtCurrency);
				}
				headerBeans.add(identityHeader.new IdentityHeaderBean(headerTitle, totalBalance));
				identityHeader.populateRows(headerBeans);
				identityHeader.setVisibility(View.VISIBLE);
			} else {
				identityHeader.setVisibility(View.GONE);
			}
		} else {
			identityHeader.setVisibility(View.GONE);
		}
		return rootView;
	}

	@Override
	public void onPageResume() {
		// Refreshes only when the base has set pendingRefresh, by launching PageRequest and
		// rebuilding both list-argument sets from the new container.
		if (pendingRefresh) {
			new AccountDetailNavigator(new WeakReference<>(this)).launch(null,
					new PageRequest(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean output) {
					// The new container replaces the old one, so later header-button and tab
					// decisions use the refreshed hasCredit and hasProposal flags.
					creditsOutput = (CreditsNwMobileOutputContainer)output;

					BaseRecyclerViewAdapter.ListContainerModel creditListContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", creditsOutput.creditList, "", "", true);
					BaseRecyclerViewAdapter.ListContainerModel flexiLoanListContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", creditsOutput.flexiLoanList, getResources().getString(2131102102), "", false);
					BaseRecyclerViewAdapter.ListContainerModel proposalListContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", creditsOutput.creditApplicationList, "", "", true);

					ArrayList<BaseRecyclerViewAdapter.ListContainerModel> creditListContainerModels = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
					creditListContainerModels.add(creditListContainerModel);
					creditListContainerModels.add(flexiLoanListContainerModel);

					ArrayList<BaseRecyclerViewAdapter.ListContainerModel> applicationListContainerModels = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
					applicationListContainerModels.add(proposalListContainerModel);

					kmhSmeCustomer = SessionManager.getInstance().currentUserInfo.kmhSmeCustomer;
					creditListArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CreditListViewFactory(CreditListViewFactory.typeBase), creditListContainerModels);
					applicationListArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CreditListViewFactory(CreditListViewFactory.typeMiddle), applicationListContainerModels);
					// Binds for whichever tab is now selected, not for selectedSection; for a
					// position other than 0 or 1, new arguments are built but nothing is rebound.
					if (getSelectedTabPosition2() == 0) {
						listArgs = creditListArgs;
						bindList(rootView, listArgs, true);
						if (creditsOutput.hasCredit) {
							if (creditsOutput.totalDebt != null) {
								String numOfAccounts = String.valueOf(creditsOutput.creditList.size());
								String headerTitle = getResources().getString(2131101159) + " (" + numOfAccounts + ")";
								String totalBalance = NumberFormatter.format(creditsOutput.totalDebt, "###,###,###,###,##0.00");
								if ((creditsOutput.totalDebtCurrency != null) & !"".equals(creditsOutput.totalDebtCurrency)) {
									totalBalance += " " + (creditsOutput.totalDebtCurrency);
								}
								// Same header rebuild as onTabChanged: old rows are cleared, then
								// one count-and-balance row is added.
								identityHeader.headerContainer.removeAllViews();
								ArrayList<IdentityHeaderView.IdentityHeaderBean> headerBeans = new ArrayList<>();
								headerBeans.add(identityHeader.new IdentityHeaderBean(headerTitle, totalBalance));
								identityHeader.populateRows(headerBeans);
								identityHeader.setVisibility(View.VISIBLE);
							} else {
								identityHeader.setVisibility(View.GONE);
							}
						} else {
							identityHeader.setVisibility(View.GONE);
						}
					} else if (getSelectedTabPosition2() == 1) {
						listArgs = applicationListArgs;
						bindList(rootView, listArgs, true);
						identityHeader.setVisibility(View.GONE);
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			// The flag is cleared as soon as the request is launched, not in the callback, so a
			// failed refresh is not retried on the next resume.
			pendingRefresh = false;
		}
	}

	/**
	 * After the base handler runs, reads the object stored under SELECTED_ITEM and opens a detail
	 * page chosen by its runtime type. A null or any other type matches no instanceof test, so
	 * nothing opens.
	 */
	@Override
	public void onItemClick(View view, int position, int row, int column) {
		super.onItemClick(view, position, row, column);
		Object selectedObject = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		if (selectedObject instanceof CreditAccountsListNewMobileOutput) {
			CreditAccountsListNewMobileOutput accountItem = (CreditAccountsListNewMobileOutput) selectedObject;
			CreditAccountDetailsNwMobilePageOutput pageOutput = new CreditAccountDetailsNwMobilePageOutput();
			pageOutput.accountItem = accountItem;
			CreditAccountDetailNwMobileInput pageInput = new CreditAccountDetailNwMobileInput();
			pageInput.accountItemValue = accountItem.itemValue;
			// "C" and "F" tell the shared accountdetail route whether it received a credit account
			// or a flexi loan.
			pageInput.accounttype = "C";
			new AccountDetailNavigator(new WeakReference<>(this)).launchPage("cs//acandpr/creditsnw/accountdetail", pageInput, pageOutput);
		} else if (selectedObject instanceof OverdraftAndCreditApplicationMobileOutput) {
			// Applications open a separate proposal-detail route, and no accounttype is set on
			// their input.
			OverdraftAndCreditApplicationMobileOutput creditItem = (OverdraftAndCreditApplicationMobileOutput) selectedObject;
			CreditAccountDetailsNwMobilePageOutput pageOutput = new CreditAccountDetailsNwMobilePageOutput();
			pageOutput.creditItem = creditItem;
			CreditAccountDetailNwMobileInput pageInput = new CreditAccountDetailNwMobileInput();
			pageInput.accountItemValue = creditItem.itemValue;
			new AccountDetailNavigator(new WeakReference<>(this)).launchPage("cs//acandpr/creditsnw/accountapplicationproposaldetail", pageInput, pageOutput);
		} else if (selectedObject instanceof FlexiLoanListMobileOutput) {
			FlexiLoanListMobileOutput flexiItem = (FlexiLoanListMobileOutput) selectedObject;
			CreditAccountDetailsNwMobilePageOutput pageOutput = new CreditAccountDetailsNwMobilePageOutput();
			pageOutput.flexiItem = flexiItem;
			CreditAccountDetailNwMobileInput pageInput = new CreditAccountDetailNwMobileInput();
			pageInput.accountItemValue = flexiItem.itemValue;
			pageInput.accounttype = "F";
			new AccountDetailNavigator(new WeakReference<>(this)).launchPage("cs//acandpr/creditsnw/accountdetail", pageInput, pageOutput);
		}
	}

	@Override
	public String getCustomTitle() {
		// Empty until onInputChanged first runs in applySavedData.
		return headerTitle;
	}

	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeNone;
	}

	@Override
	public String getDefaultTitle() {
		// The same resource that onBundleReady stores as the sub-menu title.
		return getResources().getString(2131102341);
	}

}
