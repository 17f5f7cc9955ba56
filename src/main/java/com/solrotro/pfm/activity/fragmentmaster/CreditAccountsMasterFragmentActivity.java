/*
 * Runs a credit-accounts screen with a list pane, two tabs (activities and details) and a button
 * row. The list fragment reports each chosen credit through onAccountSelected and
 * onAccountReselected. These store it in listOutput, set which buttons show for the current
 * orientation, size the list pane on tablets and reload the activities fragment when the item
 * changes. The second tab and every button first fetch the account detail through
 * AccountDetailNavigator before acting. listOutput must be set before any tab or button action,
 * because several methods dereference it without a null check.
 */
package com.solrotro.pfm.activity.fragmentmaster;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CreditAccountDetailsMobilePageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.CreditAccountsDetailActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.AccountBalanceListFragment;
import com.solrotro.pfm.fragments.CreditAccountActivitiesFragment;
import com.solrotro.pfm.fragments.CreditAccountDetailsFragment;
import com.solrotro.pfm.fragments.CreditAccountsListFragment;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationCancelNwMobileInput;
import com.solrotro.pfm.input.credits.CreditAccountMobileEntryBean;
import com.solrotro.pfm.input.credits.CreditAccountsPaymentPlanMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.credits.CreditAccountPaymentPlanMobileOutput;
import com.solrotro.pfm.output.credits.CreditAccountsListMobileOutput;
import com.solrotro.pfm.output.credits.CreditAccountsPaymentMobileBean;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.core.AccountDetailMobileScreen;
import app.core.AccountDetailNavigator;
import app.core.ActivityHelper;
import app.core.CreditAccountsPaymentMobileDescriptor;
import core.PaymentPlanProtocol;
import app.core.CreditUtilizationCancelConfirmNwBinding;
import app.core.SessionStore;
import app.core.NoDataViews;
import app.core.StateFlags;
import app.core.RowTypeConstants;
import app.core.ScreenUtils;
import app.core.SessionManager;
import app.core.StandbyCreditApply1Mapping6;
import app.core.SubMenuItem;
import app.core.FontHelper;

public class CreditAccountsMasterFragmentActivity extends BaseAppStepActivity implements CreditAccountsListFragment.OnCreditAccountSelectedListener, CreditAccountDetailsFragment.CreditAccountDetailsListener, PopupWindow.OnDismissListener {

	/**
	 * SessionStore key under which the selected list item is published whenever the first tab is
	 * shown.
	 */
	public static String ITEM_EXTRA_KEY = "ITEM";

	/**
	 * Static, so every instance shares it; -1 means no selection. onLayoutReady overwrites it from
	 * the "SELECTED" extra whenever the intent has extras, and Bundle.getInt returns 0 when that
	 * key is absent.
	 */
	public static int selectedIndex = -1;

	private LinearLayout contentLayout;
	/**
	 * The credit currently selected. It is set only by onAccountReselected with a non-null item
	 * and cleared only by onAccountSelected(null).
	 */
	CreditAccountsListMobileOutput listOutput;
	/**
	 * The last item handed to onAccountReselected. Its itemValue is compared with the new one so
	 * the activities fragment reloads only when the credit really changes.
	 */
	CreditAccountsListMobileOutput previousListOutput;

	CreditAccountDetailsFragment detailsFragment;
	CreditAccountActivitiesFragment activitiesFragment;
	/**
	 * Detail response stored by requestCreditAction; the payment-plan request takes its vadeTarihi
	 * from here.
	 */
	AccountDetailMobileOutput accountDetailOutput;
	CreditAccountPaymentPlanMobileOutput paymentPlanOutput;
	/**
	 * Only one of the two button rows is visible at a time, chosen by updateButtonVisibility from
	 * the display's current proportions.
	 */
	private LinearLayout landscapeButtonsLayout;
	private LinearLayout portraitButtonsLayout;
	private GBButton landscapeCancellationButton;
	private GBButton landscapePayInstallmentButton;
	private GBButton landscapePaymentPlanButton;
	private GBButton portraitCancellationButton;
	private GBButton portraitPayInstallmentButton;
	private GBButton portraitPaymentPlanButton;

	/**
	 * Stays false until the first account arrives, so tab events fired during setup are ignored;
	 * the first addTab call selects its tab while the listener is already attached.
	 */
	public boolean tabSelectionEnabled = false;
	/**
	 * True only until the first onAccountReselected call. That call enables tab handling instead
	 * of refreshing tab content.
	 */
	public boolean firstLoad = true;

	@Override
	public String getCustomTitle() {
		return getResources().getString(R.string.Activity_Title_CreditM);
	}

	@Override
	public String getDefaultTitle() {
		return getResources().getString(R.string.Title_CreditsM);
	}

	@Override
	public int getBackgroundResId() {
		return R.drawable.bg_header_green;
	}

	/**
	 * The submenu item and title go into SessionStore before the base class initialises.
	 * onPageResume writes the same values again, so they are set on every resume, not only at
	 * creation.
	 */
	@Override
	public void initFromBundle(Bundle bundle){
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/creditaccounts"));
		SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.Title_CreditsM));
		super.initFromBundle(bundle);
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/creditaccounts"));
		SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.Title_CreditsM));
	}


	@Override
	protected void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);

		// Only non-corporate users get the ADD header button; onHeaderButtonClicked repeats the
		// same check before acting.
		if (!SessionManager.getInstance().currentUserInfo.corporate) {
			final HeaderButton addHeaderButton = new HeaderButton();
			addHeaderButton.tag = "ADD";
			addHeaderButton.iconResId = R.drawable.ic_header_add_btn;
			headerButtons.put("ADD", addHeaderButton);
		}

		// Both fragments come from the layout inflated in createContentView, so these lookups
		// depend on that view already existing.
		detailsFragment = (CreditAccountDetailsFragment) getSupportFragmentManager() //
				.findFragmentById(R.id.creditaccountDetailFragment);
		activitiesFragment = (CreditAccountActivitiesFragment) getSupportFragmentManager() //
				.findFragmentById(R.id.creditAccountActivitiesFragment);

		Bundle extras = getIntent().getExtras() ;
		if (extras!=null){
			int selected = extras.getInt("SELECTED");
			selectedIndex = selected;
		}

		// When an index is set here, slot 0 of AccountBalanceListFragment.selectedIndices is
		// assigned from AccountBalancesMasterFragmentActivity.selectedIndex.
		if (selectedIndex != -1){
			AccountBalanceListFragment.selectedIndices[0]=  AccountBalancesMasterFragmentActivity.selectedIndex;
		}
	}
	
	@Override
	protected void onHeaderButtonClicked(String tag) {
		super.onHeaderButtonClicked(tag);

		// Launches step one of the standby credit application with no input, leaving errors to the
		// default handling. The next step opens only when the response has none of its three flags
		// set: redirection, domestic borrowings visible or refused. If any flag is set, nothing
		// further happens here.
		if ("ADD".equals(tag) && !SessionManager.getInstance().currentUserInfo.corporate) {
			final AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<Activity>(CreditAccountsMasterFragmentActivity.this));
			accountDetailNavigator.launch(null, new StandbyCreditApply1Mapping6(),  new ServiceLauncher.SuccessCallback() {

				@Override
				public void onSuccess(BaseOutputBean output) {
					final StandbyCreditApply1NwMobileOutput screenOut = (StandbyCreditApply1NwMobileOutput)output;
					if (!screenOut.creditAccountsRedirection && !screenOut.domesticBorrowingsVisible && !screenOut.refused){
						final AccountDetailNavigator redirectNavigator = new AccountDetailNavigator(new WeakReference<Activity>(CreditAccountsMasterFragmentActivity.this));
						redirectNavigator.launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", screenOut, false);
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	/**
	 * Inflates the credit accounts layout into a full-size green container and wires both
	 * orientations' payment-plan buttons (action 1) and pay-installment buttons (action 2). The
	 * cancellation buttons get their listeners later, in updateButtonVisibility, and only when the
	 * credit can be cancelled.
	 */
	@Override
	public View createContentView() {
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
		contentLayout = new LinearLayout(this);
		contentLayout.setBackgroundResource(R.drawable.bg_header_green);
		contentLayout.setLayoutParams(layoutParams);
		
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		layoutInflater.inflate(R.layout.creditaccountsfragment, contentLayout);

		landscapeButtonsLayout = (LinearLayout)contentLayout.findViewById(R.id.landscapeButtons);
		portraitButtonsLayout = (LinearLayout)contentLayout.findViewById(R.id.portraitButtons);

		portraitPaymentPlanButton = (GBButton) contentLayout.findViewById(R.id.portrait_payment_plan_submit_button);
		portraitPaymentPlanButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				requestCreditAction(1);
			}

		});
		portraitPayInstallmentButton = (GBButton) contentLayout.findViewById(R.id.portrait_pay_installment_submit_button);
		portraitPayInstallmentButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				requestCreditAction(2);
			}

		});
		portraitCancellationButton = (GBButton) contentLayout.findViewById(R.id.portrait_cancellation_button);
		landscapePaymentPlanButton = (GBButton) contentLayout.findViewById(R.id.landscape_payment_plan_submit_button);
		landscapePaymentPlanButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				requestCreditAction(1);
			}

		});
		landscapePayInstallmentButton = (GBButton) contentLayout.findViewById(R.id.landscape_pay_installment_submit_button);
		landscapePayInstallmentButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				requestCreditAction(2);
			}

		});
		landscapeCancellationButton = (GBButton) contentLayout.findViewById(R.id.landscape_cancellation_button);

		final TabLayout tabLayout = (TabLayout)contentLayout.findViewById(R.id.tab_layout);
		// Position 0 republishes the current item and shows the activities pane straight away. Any
		// other position fetches the detail first, so the details pane only appears once that
		// response arrives.
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				if (!tabSelectionEnabled) {
					return;
				}
				if (tab.getPosition() == 0) {
					SessionStore.put(ITEM_EXTRA_KEY, listOutput);
					updateTabContentVisibility();
				} else {
					loadAccountDetail();
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
		// Tab titles are upper-cased with the device's default locale, so the result follows that
		// locale's casing rules.
		final TextView activityTabTitle = createTabTitleView(getResources().getString(R.string.Title_Creditaccountlistl).toUpperCase(Locale.getDefault()));
		// The list/activities tab is added selected and the details tab unselected, so the first
		// tab is the starting state.
		tabLayout.addTab(tabLayout.newTab().setCustomView(activityTabTitle), true);
		final TextView detailsTabTitle = createTabTitleView(getResources().getString(R.string.Accounts_Details_Activities).toUpperCase(Locale.getDefault()));
		tabLayout.addTab(tabLayout.newTab().setCustomView(detailsTabTitle), false);

		return contentLayout;
	}

	/**
	 * Loads the account detail of the selected credit and then runs the requested action:
	 * 1 creates the payment plan, 2 pays an installment, 3 cancels the credit utilization.
	 */
	private void requestCreditAction(final int action) {
		// Without a selected credit the request is dropped silently. Every action fetches the
		// account detail first, even though only action 1 reads from it.
		if (listOutput != null) {
			final CreditAccountMobileEntryBean entryBean = new CreditAccountMobileEntryBean();
			entryBean.selectedItemCredit = listOutput.itemValue;
			final AccountDetailNavigator accountNavigator = new AccountDetailNavigator(new WeakReference<Activity>(CreditAccountsMasterFragmentActivity.this));
			accountNavigator.launch(entryBean, new AccountDetailMobileScreen(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean output) {
					accountDetailOutput =  (AccountDetailMobileOutput)output;
					if (action == 1) {
						// The payment-plan request combines fields of the list item with the
						// maturity date from the fresh detail response; maxGuncel is always "G".
						final CreditAccountsPaymentPlanMobileInput paymentPlanInput = new CreditAccountsPaymentPlanMobileInput();
						paymentPlanInput.hesap = listOutput.prodno;
						paymentPlanInput.sube = listOutput.prodbranch;
						paymentPlanInput.dovkod = listOutput.mainType;
						paymentPlanInput.maxGuncel = "G";
						paymentPlanInput.amount = listOutput.amount;
						paymentPlanInput.vadeTarihi = accountDetailOutput.vadeTarihi;
						paymentPlanInput.creditType = listOutput.creditType;
						final WeakReference<Activity> activityRef = new WeakReference<Activity>(CreditAccountsMasterFragmentActivity.this);
						final AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(activityRef);
						accountDetailNavigator.launch(paymentPlanInput, new PaymentPlanProtocol(), new ServiceLauncher.SuccessCallback() {

							@Override
							public void onSuccess(BaseOutputBean output) {
								paymentPlanOutput = (CreditAccountPaymentPlanMobileOutput)output;
								// The confirmation dialog appears only when the response carries
								// an email. Without one, the success path shows nothing.
								if (null != paymentPlanOutput.email) {
									showPaymentPlanSentDialog(paymentPlanOutput.email);
								}
							}
						}, new ServiceLauncher.ErrorCallback() {
							@Override
							public void onError(ErrorOutput errorOutput) {
								// For a non-corporate user whose error counts as a missing email,
								// the mail warning offers an update. Every other error, including
								// any error for corporate users, goes to the generic dialog that
								// closes the page.
								if (!SessionManager.getInstance().currentUserInfo.corporate && PaymentPlanProtocol.isEmailMissing(errorOutput)) {
									showMailAddressWarningDialog();
								} else {
									showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
								}
							}
						}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					} else if (action == 2) {
						// Actions 2 and 3 only keep the detail in accountDetailOutput and then run
						// the same flows that the details fragment's callbacks use.
						onPayInstallmentClick();
					} else if (action == 3) {
						onCancellationClick();
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	/**
	 * The message embeds the returned address inline, and both buttons only dismiss the dialog.
	 * Any Throwable raised while showing it is swallowed, so the user then simply sees no
	 * confirmation.
	 */
	private void showPaymentPlanSentDialog(String email) {
		final Activity activity = CreditAccountsMasterFragmentActivity.this;
		String title = activity.getResources().getString(R.string.createPaymentPlanSuccessMsg);
		String message = "Ödeme planınız " + email + " adresine gönderilmiştir.";
		final GTDialog dialog = GTDialog.newInstanceWithButtons(title, message, GTDialog.GTDialogContentType.TYPE_OK,
				GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.button_label_accept), activity.getResources().getString(R.string.button_label_cancel));
		dialog.buttonListener = new GTDialog.ButtonListener() {
			@Override
			public void onButtonClick(int requestCode) {
				if (DialogInterface.BUTTON_POSITIVE == requestCode) {
					dialog.dismiss();
				} else if (DialogInterface.BUTTON_NEGATIVE == requestCode){
					dialog.dismiss();
				}
			}
		};
		try {
			final FragmentManager fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
			dialog.show(fragmentManager, "CREATE_PAYMENT_PLAN_WARN_DIALOG");
		} catch (Throwable th) {
			// ignore
		}
	}

	/**
	 * The positive button opens mail entry and passes this activity's class; the other button
	 * dismisses. Unlike the payment-plan dialog, this one is not shown at all while activityStatus
	 * is STOPPED, and a failure to show is swallowed.
	 */
	private void showMailAddressWarningDialog() {
		final Activity activity = CreditAccountsMasterFragmentActivity.this;
		String title = activity.getResources().getString(R.string.warning);
		String message = activity.getResources().getString(R.string.mailadressinformation);
		final GTDialog dialog = GTDialog.newInstanceWithButtons(title, message, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
				GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.button_label_accept), activity.getResources().getString(R.string.button_label_update));
		dialog.buttonListener = new GTDialog.ButtonListener() {
			@Override
			public void onButtonClick(int requestCode) {
				if (requestCode == DialogInterface.BUTTON_POSITIVE) {
					ActivityHelper.openMailEntry(CreditAccountsMasterFragmentActivity.this, CreditAccountsMasterFragmentActivity.class);
				} else {
					dialog.dismiss();
				}
			}
		};
		if (activityStatus != ActivityStatus.STOPPED) {
			try {
				FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
				dialog.show(fragmentManager, "CONFIRM_RECEIPT_ERROR_DIALOG");
			} catch (Throwable e) {
				// No UI action required
			}
		}
	}
	
	/**
	 * Builds a focusable, single-line, centred 17sp title. Its colour comes from a colour state
	 * list, so it changes with the tab's state.
	 */
	private TextView createTabTitleView(final String tabTitle) {
		final TextView textView = new TextView(this);
		textView.setFocusable(true);
		textView.setText(tabTitle);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		FontHelper.applySansSerif(textView);
		textView.setTextColor(getResources().getColorStateList(R.color.selector_tab_title_text_color));
		textView.setMaxLines(1);
		textView.setSingleLine(true);
		textView.setGravity(Gravity.CENTER);
		return textView;
	}
	
	@Override
	public void onAccountSelected(CreditAccountsListMobileOutput listOutput) {
		// A null selection clears listOutput. onAccountReselected then ignores the null, so the
		// buttons and tabs keep their last state.
		if (listOutput == null) {
			this.listOutput = null;
		}

		onAccountReselected(listOutput);
	}
	/**
	 * Requires a non-null listOutput, because mainType is read before any null check. Credits with
	 * mainType "T" always hide the payment row, whatever corPaymentPlanFlag holds. For example,
	 * mainType "T" with corPaymentPlanFlag "E" gives true and false, so the row is GONE; any other
	 * type gives true and true, so it is shown.
	 */
	private void updateButtonVisibility() {
		boolean corPaymentPlanFlag;
		boolean paymentPlanEnable;
		if (listOutput.mainType.equals("T")) {
			paymentPlanEnable = false;
			corPaymentPlanFlag = listOutput.corPaymentPlanFlag.equals("E");
		} else {
			paymentPlanEnable = true;
			corPaymentPlanFlag = true;
		}
		int[] screenSize = ScreenUtils.getDisplaySize(this);
		// A display whose first dimension is larger than its second counts as landscape. Only that
		// orientation's row is made visible, and the other row is always set to GONE.
		if((screenSize[0] > screenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON)
		{
			if(corPaymentPlanFlag && paymentPlanEnable)
				landscapeButtonsLayout.setVisibility(View.VISIBLE);
			else
				landscapeButtonsLayout.setVisibility(View.GONE);

			portraitButtonsLayout.setVisibility(View.GONE);
		} else {
			// This branch measures the display again and acts only if the new reading is also not
			// landscape.
			int[] currentScreenSize = ScreenUtils.getDisplaySize(this);
			if((currentScreenSize[0] > currentScreenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF)
			{
				if(corPaymentPlanFlag && paymentPlanEnable)
					portraitButtonsLayout.setVisibility(View.VISIBLE);
				else
					portraitButtonsLayout.setVisibility(View.GONE);

				landscapeButtonsLayout.setVisibility(View.GONE);
			}
		}

		// The cancellation control shows only when canBeCancelFlag is true, and each call attaches
		// a new listener that replaces the old one. In portrait mode its container is toggled
		// together with the button.
		int[] cancelScreenSize = ScreenUtils.getDisplaySize(this);
		if((cancelScreenSize[0] > cancelScreenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON)
		{
			if (listOutput == null || !(listOutput).canBeCancelFlag) {
				landscapeCancellationButton.setVisibility(View.GONE);
			} else {
				landscapeCancellationButton.setVisibility(View.VISIBLE);
				landscapeCancellationButton.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						requestCreditAction(3);
					}

				});
			}

		} else {
			int[] currentScreenSize = ScreenUtils.getDisplaySize(this);
			if((currentScreenSize[0] > currentScreenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF)
			{
				if (listOutput == null || !(listOutput).canBeCancelFlag) {
					portraitCancellationButton.setVisibility(View.GONE);
					LinearLayout cancellationContainer = (LinearLayout) contentLayout.findViewById(R.id.portrait_cancelation_container);
					cancellationContainer.setVisibility(View.GONE);
				} else {
					portraitCancellationButton.setVisibility(View.VISIBLE);
					LinearLayout cancellationContainer = (LinearLayout) contentLayout.findViewById(R.id.portrait_cancelation_container);
					cancellationContainer.setVisibility(View.VISIBLE);

					portraitCancellationButton.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {
							requestCreditAction(3);
						}

					});
				}
			}
		}
	}
	@Override
	public void onAccountReselected(CreditAccountsListMobileOutput listOutput) {
		// Null items are ignored entirely, so a null selection never touches the buttons, pane
		// width or tabs.
		if (listOutput != null) {
			this.listOutput = listOutput;
			updateButtonVisibility();

			// On tablets the list pane is set to 3/10 of the display width in landscape and 4/10
			// in portrait. For example, a 1280-pixel width gives 1280 * 3 / 10 = 384, and 800
			// gives 800 * 4 / 10 = 320. The multiplication happens before the integer division.
			if (GBApplication.isTablet()) {

				int[] screenSize = ScreenUtils.getDisplaySize(this);
				if ((screenSize[0] > screenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
					View tempCreditAccountFragment = (View) contentLayout.findViewById(R.id.creditAccounts_fragment);
					ViewGroup.LayoutParams lp = tempCreditAccountFragment.getLayoutParams();
					int width = getWindowManager().getDefaultDisplay().getWidth();
					lp.width = width * 3 / 10;
				} else {
					int[] currentScreenSize = ScreenUtils.getDisplaySize(this);
					if ((currentScreenSize[0] > currentScreenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF) {
						View tempCreditAccountFragment = (View) contentLayout.findViewById(R.id.creditAccounts_fragment);
						ViewGroup.LayoutParams lp = tempCreditAccountFragment.getLayoutParams();
						int width = getWindowManager().getDefaultDisplay().getWidth();
						lp.width = width * 4 / 10;
					}
				}
			}

			// The first selection always loads activities. After that, picking a credit with the
			// same itemValue skips the reload.
			if (previousListOutput == null || !previousListOutput.itemValue.equals(this.listOutput.itemValue)) {
				activitiesFragment.loadEntry(listOutput);
			}

			previousListOutput = listOutput;
			
			// The first call only enables tab handling and leaves the initial tab as it is. Later
			// calls refresh whichever tab is selected: tab 0 republishes the item, and any other
			// tab fetches the detail of the new credit.
			if (firstLoad) {
				tabSelectionEnabled = true;
				firstLoad = false;
			} else {
				final TabLayout tabLayout = (TabLayout)contentLayout.findViewById(R.id.tab_layout);
				if (tabLayout.getSelectedTabPosition() == 0) {
					SessionStore.put(ITEM_EXTRA_KEY, this.listOutput);
					updateTabContentVisibility();
				} else {
					loadAccountDetail();
				}
			}
		}
	}
		
	/**
	 * super is called only up to Honeycomb. On later versions nothing is written to outState, so
	 * neither the base class nor the fragments save state for restoration.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
			super.onSaveInstanceState(outState);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Runs only on tablets and only when the list fragment view exists. updateButtonVisibility
		// runs only once an account has been selected.
		if (GBApplication.isTablet()) {
			View tempCreditAccountFragment = (View) contentLayout.findViewById(R.id.creditAccounts_fragment);
			if (tempCreditAccountFragment != null) {
				if (listOutput != null) {
					updateButtonVisibility();
				}

				// Same 3/10 and 4/10 pane widths as onAccountReselected, but applied even when no
				// account is selected yet.
				int[] screenSize = ScreenUtils.getDisplaySize(this);
				if ((screenSize[0] > screenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
					ViewGroup.LayoutParams lp = tempCreditAccountFragment.getLayoutParams();
					int width = getWindowManager().getDefaultDisplay().getWidth();
					lp.width = width * 3 / 10;
				} else {
					int[] currentScreenSize = ScreenUtils.getDisplaySize(this);
					if ((currentScreenSize[0] > currentScreenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF) {
						ViewGroup.LayoutParams lp = tempCreditAccountFragment.getLayoutParams();
						int width = getWindowManager().getDefaultDisplay().getWidth();
						lp.width = width * 4 / 10;
					}
				}
			}
		}
		
	}

	/**
	 * Required by PopupWindow.OnDismissListener; dismissing a popup triggers no action here.
	 */
	@Override
	public void onDismiss() {
	}

	@Override
	public LinearLayout onInputChanged(int cause) {
		// Removes every inflated child, including the tab layout and pane containers. After this,
		// lookups on contentLayout by those ids find nothing.
		contentLayout.removeAllViews();
		
		LinearLayout ll_noData = NoDataViews.createNoData(this, R.drawable.ic_error_acc_info, cause);
		contentLayout.addView(ll_noData);
		
		return contentLayout;
	}
	
	/**
	 * Requires a non-null listOutput, which is read before the request is sent. Errors go to the
	 * default handling, and on failure neither the fragment nor the visible pane changes.
	 */
	public void loadAccountDetail() {
		final CreditAccountMobileEntryBean entryBean = new CreditAccountMobileEntryBean();
		entryBean.selectedItemCredit = listOutput.itemValue;
		final AccountDetailNavigator accountNavigator = new AccountDetailNavigator(new WeakReference<Activity>(CreditAccountsMasterFragmentActivity.this));
		accountNavigator.launch(entryBean, new AccountDetailMobileScreen(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean output) {
				// The item and output are published through SessionStore as well as handed to the
				// details fragment directly.
				SessionStore.put(CreditAccountsDetailActivity.CREDIT_ITEM_KEY, listOutput);
				SessionStore.put("CREDIT_OUTPUT", output);
				detailsFragment.creditAccountsListOutput = listOutput;
				detailsFragment.accountDetailOutput = (AccountDetailMobileOutput) output;
				detailsFragment.populateDetails(listOutput);
				// Runs after the fragment is filled, so the details pane is revealed already
				// populated when the second tab is selected.
				updateTabContentVisibility();
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	/**
	 * Tab position 0 shows the activities layout and hides the details layout; any other position
	 * does the reverse, so exactly one of the two is visible.
	 */
	void updateTabContentVisibility() {
		final LinearLayout contentLayoutFragment = (LinearLayout) contentLayout.findViewById(R.id.creditaccountdetailLayout);
		final LinearLayout activityLayoutFragment = (LinearLayout) contentLayout.findViewById(R.id.creditaccountactivitiesLayout);

		final TabLayout tabLayout = (TabLayout)contentLayout.findViewById(R.id.tab_layout);
		if (tabLayout.getSelectedTabPosition() == 0) {
			activityLayoutFragment.setVisibility(View.VISIBLE);
			contentLayoutFragment.setVisibility(View.GONE);
		} else {
			contentLayoutFragment.setVisibility(View.VISIBLE);
			activityLayoutFragment.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Required by the details listener; this screen does nothing on an activity click.
	 */
	@Override
	public void onAccountActivityClick() {}

	@Override
	public void onPayInstallmentClick() {
		final CreditAccountMobileEntryBean entryBean = new CreditAccountMobileEntryBean();
		entryBean.selectedItemCredit = listOutput.itemValue;

		final CreditAccountDetailsMobilePageOutput pageOutput = new CreditAccountDetailsMobilePageOutput();
		pageOutput.creditAccountItem = listOutput;

		final AccountDetailNavigator accountNavigator = new AccountDetailNavigator(new WeakReference<Activity>(
				CreditAccountsMasterFragmentActivity.this));
		accountNavigator.launch(entryBean, new CreditAccountsPaymentMobileDescriptor(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean output) {
				pageOutput.payInstallmentMobileOutput = (CreditAccountsPaymentMobileBean)output;
				final AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<Activity>(CreditAccountsMasterFragmentActivity.this));
				accountDetailNavigator.launchServiceOrNavigate("cs//pymnt/creditaccountpayment/entry", pageOutput, false);
			}
		}, new ServiceLauncher.ErrorCallback() {
			@Override
			public void onError(ErrorOutput errorOutput) {
				// Error IDs 033307 and 037602 share the payment error text, and 037675 gets the
				// not-blocked text; both show as a warning info dialog. Any other error opens the
				// generic dialog that closes the page.
				if ("033307".equals(errorOutput.getErrorID()) || "037602".equals(errorOutput.getErrorID())) {
					showErrorInfoDialog(getResources().getString(R.string.warning), getResources().getString(
							R.string.Accounts_Payment_Error));
				} else if ("037675".equals(errorOutput.getErrorID())) {
					showErrorInfoDialog(getResources().getString(R.string.warning), getResources().getString(
							R.string.CreditAccountDetail_Error_KrediNotBlocked));
				} else {
					showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
				}
			}
		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public void onCancellationClick() {
		CreditUtilizationCancelNwMobileInput input = new CreditUtilizationCancelNwMobileInput();
		input.selectedCredit = listOutput.itemValue;
		final AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<Activity>(CreditAccountsMasterFragmentActivity.this));
		accountDetailNavigator.launch(input, new CreditUtilizationCancelConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean output) {
				final CreditUtilizationCancelConfirmNwMobileOutput confirmNwMobileOutput  = (CreditUtilizationCancelConfirmNwMobileOutput)output;
				final AccountDetailNavigator accountDetailNavigator1 = new AccountDetailNavigator(new WeakReference<Activity>(CreditAccountsMasterFragmentActivity.this));
				accountDetailNavigator1.launchTransactionEntry(RowTypeConstants.creditUtilizationCancelNw,confirmNwMobileOutput);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}
}
