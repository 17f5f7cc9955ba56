/*
 * Shows the details of one KMH account in a single-pane layout that hosts
 * KmhAccountDetailsFragment, and turns button operation codes into service launches or page
 * navigation. applySavedData receives the two page outputs, keeps the account item and detail
 * output in fields and also publishes them to SessionStore. onButtonClick then branches on an
 * operation code string, mostly building an input from kmhAccountItem.itemValue and handing it to
 * a new AccountDetailNavigator that holds this activity through a WeakReference. Text views that
 * open a context menu get items to send their text by SMS or mail, or to copy it.
 */
package com.solrotro.pfm.activity.trans.kmh;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhAccountDetailsMobilePageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.fragments.KmhAccountDetailsFragment;
import com.solrotro.pfm.input.kmh.KmhChangeEntryMobileInput;
import com.solrotro.pfm.input.kmh.KmhCloseConfirmMobileInput;
import com.solrotro.pfm.input.kmh.KmhLimitIncreaseEntryMobileInput;
import com.solrotro.pfm.output.kmh.KMHAccountDetailMobileOutput;
import com.solrotro.pfm.output.kmh.KMHRetractEntryMobileInput;
import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;
import com.solrotro.pfm.output.kmh.KmhCloseConfirmMobileOutput;
import com.solrotro.pfm.output.kmh.KmhDetailPageMobileOutput;
import com.solrotro.pfm.output.kmh.kmhutilization.KMHAccountsListMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.ActivityHelper;
import app.core.AnalyticsTracker;
import app.core.IntValued;
import app.core.KmhApplicationCreditInfoMobileBinding5;
import app.core.KmhApplicationCreditInfoMobileBinding8;
import app.core.KmhCloseConfirmMobileBinding;
import app.core.RowTypeConstants;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class KmhAccountDetailActivity extends BaseAppStepActivity implements KmhAccountDetailsFragment.AccountDetailClickListener
{

	/**
	 * SessionStore key under which applySavedData publishes the account item; it is public static
	 * and not final.
	 */
	public static String ITEM_KEY = "KMH_ITEM";
	/**
	 * Created together with the activity and placed by createContentView; the activity implements
	 * the fragment's AccountDetailClickListener, whose onButtonClick is below.
	 */
	KmhAccountDetailsFragment detailsFragment = new KmhAccountDetailsFragment();

	private KMHAccountDetailMobileOutput accountDetailOutput;
	private KmhDetailPageMobileOutput detailOutput;
	/**
	 * Stays null until applySavedData runs; branches 101, 102, 104 and 105 of onButtonClick read
	 * its itemValue, so they need the saved data to be applied first.
	 */
	private KMHAccountsListMobileOutput kmhAccountItem = null;
	ViewGroup rootView;

	@Override
	public final void applySavedData(BaseOutputBean savedOutput, BaseOutputBean savedOutput2)
	{
		// The casts require the first output to be a KmhDetailPageMobileOutput and the second a
		// KmhAccountDetailsMobilePageOutput; any other type throws ClassCastException.
		detailOutput = (KmhDetailPageMobileOutput) savedOutput;
		accountDetailOutput = detailOutput.accountDetailOutput;
		kmhAccountItem = ((KmhAccountDetailsMobilePageOutput) savedOutput2).kmhAccountItem;

		// Besides the fields, the item and the detail output go into SessionStore under ITEM_KEY
		// and the literal "KMH_OUTPUT", so code reading those keys sees this screen's account.
		SessionStore.put(ITEM_KEY, kmhAccountItem);
		SessionStore.put("KMH_OUTPUT", detailOutput);

	}

	@Override
	public final IntValued getHowToType()
	{
		// This screen offers no how-to content.
		return HowToType.HowToTypeNone;
	}

	@Override
	public final String getDefaultTitle()
	{

		// The title depends on the session user's kmhSmeCustomer flag, so currentUserInfo must
		// already be set when the title is requested.
		if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
			return getResources().getString(R.string.kmh_name_sme);
		else
			return getResources().getString(R.string.kmh_name_retail);
	}

	@Override
	public final View createContentView()
	{
		// The layout must contain R.id.fragment_container, because the transaction below replaces
		// that container; commit is asynchronous, so the fragment attaches after this view is
		// returned, and commitAllowingStateLoss avoids an IllegalStateException if state was
		// already saved.
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.common_layout_for_one_pane_android_handset, null);
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, detailsFragment).commitAllowingStateLoss();
		return rootView;

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, final View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		// Used as the order value and incremented per item, so items keep their added order: SMS
		// 0, mail 1, copy 2, or mail 0 and copy 1 in restricted mode where SMS is left out.
		int menuId = 0;
		if (!GBApplication.isRestrictedMode())
		{
			// Every item reuses v.getId() as its item id, so the items are told apart only by
			// their own click listeners.
			MenuItem sendSmsItem = menu.add(0, v.getId(), menuId++, getResources().getString(R.string.send_sms));
			sendSmsItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
			{

				@Override
				public boolean onMenuItemClick(MenuItem item)
				{
					// send sms oncontext menu click
					final TextView clickedTextView = (TextView) v;
					// The cast assumes the menu was opened on a TextView; any other view throws
					// ClassCastException when the item is clicked.
					String shareBody = clickedTextView.getText().toString();
					ActivityHelper.sendSms(shareBody, KmhAccountDetailActivity.this);
					// Returning false does not consume the click, so normal menu item handling
					// still runs after the SMS is sent.
					return false;
				}
			});
		}
		MenuItem sendMailItem = menu.add(0, v.getId(), menuId++, getResources().getString(R.string.send_mail));
		sendMailItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{
			@Override
			public boolean onMenuItemClick(MenuItem item)
			{
				// send mail on context menu click
				final TextView clickedTextView = (TextView) v;

				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				// The message/rfc822 type limits the chooser to apps that handle mail messages.
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.send_mail));
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, clickedTextView.getText());

				try
				{
					// With no app able to handle the intent, ActivityNotFoundException is caught
					// below and an error dialog is offered instead.
					startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.send_mail)));
				}
				catch (android.content.ActivityNotFoundException ex)
				{
					// show error dialog if email not found error occurs on device.
					final GTDialog dialog = GTDialog.newInstance(getResources().getString(R.string.no_email_clients_found), "", GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
					dialog.buttonListener = new GTDialog.ButtonListener()
					{
						@Override
						public void onButtonClick(int which)
						{
							dialog.dismiss();
						}
					};
					// The dialog is shown only while the activity is not stopped, and any
					// Throwable from show is swallowed, so a failed display never crashes the menu
					// click.
					if (activityStatus != ActivityStatus.STOPPED)
					{
						try
						{
							dialog.show(getSupportFragmentManager(), "IBAN_SEND_EMAIL_ERROR_DIALOG");
						}
						catch (Throwable th)
						{
							// ignore
						}
					}
				}

				return false;
			}
		});

		MenuItem copyItem = menu.add(0, v.getId(), menuId++, getResources().getString(R.string.copy));
		copyItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{
			@Override
			public boolean onMenuItemClick(MenuItem item)
			{
				// copy on context menu click
				final TextView clickedTextView = (TextView) v;
				// Uses the android.text ClipboardManager, whose setText puts the view's text on
				// the clipboard as plain text.
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

				clipboard.setText(clickedTextView.getText());
				return false;

			}
		});

	}

	@Override
	public final void onButtonClick(String operationCode)
	{

		// Codes are compared ignoring case, operationCode must be non-null, and a code matching no
		// branch does nothing.
		if (operationCode.equalsIgnoreCase("104"))
		{
			KMHRetractEntryMobileInput input = new KMHRetractEntryMobileInput();
			input.kmhAccount = kmhAccountItem.itemValue;
			// The retract entry path gets both the input and the account item; the change path
			// below passes a null output instead.
			new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//acandpr/kmh/retract/entry", input, kmhAccountItem);

		}
		else if (operationCode.equalsIgnoreCase("101"))
		{
			KmhChangeEntryMobileInput input = new KmhChangeEntryMobileInput();
			input.selectedKmh = kmhAccountItem.itemValue;
			new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//acandpr/kmh/change/entry", input, (BaseOutputBean) null);
		}
		else if (operationCode.equalsIgnoreCase("102"))
		{
			KmhCloseConfirmMobileInput input = new KmhCloseConfirmMobileInput();
			input.selectedKmh = kmhAccountItem.itemValue;

			// The close request uses KmhCloseConfirmMobileBinding; on success the analytics screen
			// name is set to the close title before the output opens the transaction confirm page
			// with the kmhAccountClose row type.
			new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new KmhCloseConfirmMobileBinding(), new ServiceLauncher.SuccessCallback()
			{
				@Override
				public void onSuccess(BaseOutputBean pageOutput)
				{
					KmhCloseConfirmMobileOutput output = (KmhCloseConfirmMobileOutput) pageOutput;
					AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.ttl_kmh_close);
					new AccountDetailNavigator(new WeakReference<>(KmhAccountDetailActivity.this)).openTransactionConfirm(RowTypeConstants.kmhAccountClose, output);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		}
		else if (operationCode.equalsIgnoreCase("103"))
		{

			// This path launches with no input or account data.
			new AccountDetailNavigator(new WeakReference<>(this)).launchTransactionEntry("cs//appl/standbycreditapplicationtrackingnw/documentsapproved", (BaseOutputBean) null);
		}
		else if (operationCode.equalsIgnoreCase("105"))
		{

			KmhLimitIncreaseEntryMobileInput input = new KmhLimitIncreaseEntryMobileInput();
			input.itemValue = this.kmhAccountItem.itemValue;

			// The credit info reply decides the route: kmhApplyRefused leads to a refusal result
			// page, otherwise applExists leads to one of two dialogs, otherwise the reply goes
			// straight to the creditinfo page.
			new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new KmhApplicationCreditInfoMobileBinding5(), new ServiceLauncher.SuccessCallback()
			{
				@Override
				public void onSuccess(BaseOutputBean pageOutput)
				{
					final KmhApplicationCreditInfoMobileOutput creditInfoMobileOutput = (KmhApplicationCreditInfoMobileOutput) pageOutput;
					if (!creditInfoMobileOutput.kmhApplyRefused)
					{
						if (creditInfoMobileOutput.applExists)
						{
							// With applExistsInfoPopup false the user is asked whether to
							// continue; continuing sends a null input through
							// KmhApplicationCreditInfoMobileBinding8 and routes its output to the
							// creditinfofromredirection path.
							if (!creditInfoMobileOutput.applExistsInfoPopup)
							{
								final GTDialog dialog = GTDialog.newInstanceWithButtons(GBApplication.getInstance().getResources().getString(R.string.ttl_warning), creditInfoMobileOutput.applExistsText,
										GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, GBApplication.getInstance().getResources().getString(R.string.continue_), GBApplication.getInstance()
												.getResources().getString(R.string.btnCancel));
								dialog.buttonListener = new GTDialog.ButtonListener()
								{
									@Override
									public void onButtonClick(int which)
									{
										// -1: positive button, -2: negative button
										if (-1 == which)
										{
											new AccountDetailNavigator(new WeakReference<>(KmhAccountDetailActivity.this)).launch(null, new KmhApplicationCreditInfoMobileBinding8(),
													new ServiceLauncher.SuccessCallback()
													{
														@Override
														public void onSuccess(BaseOutputBean output)
														{
															KmhApplicationCreditInfoMobileOutput kmhApplicationCreditInfoMobileOutput = (KmhApplicationCreditInfoMobileOutput) output;
															new AccountDetailNavigator(new WeakReference<>(KmhAccountDetailActivity.this)).launchServiceOrNavigate(
																	"cs//appl/credit/kmh/limitincrease/creditinfofromredirection", kmhApplicationCreditInfoMobileOutput, false);
														}
													}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
										}
										else if (-2 == which)
										{
											dialog.dismiss();
										}
									}
								};
								if (activityStatus != ActivityStatus.STOPPED)
								{
									try
									{
										dialog.show(getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
									}
									catch (Throwable e)
									{
										// ignore
									}
								}
							}
							else
							{
								// With applExistsInfoPopup true an information dialog with a
								// single button is shown, and its click leads back to the KMH
								// menu.
								final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.ttl_warning), creditInfoMobileOutput.applExistsText,
										GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.kmh_btn_ok), null);
								// The warning image flag can only be set when the dialog already
								// carries an arguments bundle; otherwise it is skipped.
								if (dialog.getArguments() != null)
								{
									dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
								}

								dialog.buttonListener = new GTDialog.ButtonListener()
								{

									@Override
									public void onButtonClick(int which)
									{

										dialog.dismiss();
										KmhMenuPageInitializationParameters params = new KmhMenuPageInitializationParameters(true);
										// The parameters are stored under the path plus
										// "CUSTOM_ARGS_NAVIGATION" before navigating, so they are
										// in place when the KMH page is opened; this dialog passes
										// true, the overdraft button below passes false.
										SessionStore.put("cs//acandpr/kmh" + "CUSTOM_ARGS_NAVIGATION", params);
										NavigationUtils.navigate("cs//acandpr/kmh", KmhAccountDetailActivity.this, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
									}
								};

								try
								{
									dialog.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
								}
								catch (Throwable th)
								{
									// ignore
								}
							}
						}
						else
						{
							new AccountDetailNavigator(new WeakReference<>(KmhAccountDetailActivity.this)).launchServiceOrNavigate("cs//appl/credit/kmh/limitincrease/creditinfo", creditInfoMobileOutput,
									false);
						}
					}
					else
					{

						// The refusal page shows the server's refusal reason with the error icon.
						CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
						customOkPageOutput.message = creditInfoMobileOutput.advanceLoanApplyRefusedReasonText;
						customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
						List<CustomOkButton> customOkButtonList = new ArrayList<CustomOkButton>();

						// The calculate button is added only when hasOverdraft is set, and
						// txtChangeRequired picks between its two titles.
						if (creditInfoMobileOutput.hasOverdraft)
						{
							CustomOkButton calculateOverdraftButton = new CustomOkButton();
							if (creditInfoMobileOutput.txtChangeRequired)
							{
								calculateOverdraftButton.title = GBApplication.getInstance().getResources().getString(R.string.calculate_overdraft);
							}
							else
							{
								calculateOverdraftButton.title = GBApplication.getInstance().getResources().getString(R.string.calculate_overdraft_limit);
							}

							calculateOverdraftButton.visible = true;
							calculateOverdraftButton.clickListener = new View.OnClickListener()
							{

								@Override
								public void onClick(View v)
								{
									KmhMenuPageInitializationParameters params = new KmhMenuPageInitializationParameters(false);
									SessionStore.put("cs//acandpr/kmh" + "CUSTOM_ARGS_NAVIGATION", params);
									NavigationUtils.navigate("cs//acandpr/kmh", KmhAccountDetailActivity.this, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);

								}
							};
							customOkButtonList.add(calculateOverdraftButton);

						}

						// The OK button is always added last and marked not visible; its click
						// returns to the previous page.
						CustomOkButton customOKButton = new CustomOkButton();
						customOKButton.title = GBApplication.getInstance().getResources().getString(R.string.btnOk);
						customOKButton.visible = false;
						customOKButton.clickListener = new View.OnClickListener()
						{

							@Override
							public void onClick(View v)
							{
								returnToPreviousPage();
							}
						};

						customOkButtonList.add(customOKButton);
						customOkPageOutput.customOkButtonList = customOkButtonList;

						// Title precedence is limitIncrease, then txtChangeRequired, then the debt
						// transfer title; for example with both flags true the limit increase
						// title wins.
						if (creditInfoMobileOutput.limitIncrease)
						{

							customOkPageOutput.pageTitle = getResources().getString(R.string.kmh_limit_increase_title);
						}
						else if (creditInfoMobileOutput.txtChangeRequired)
						{
							customOkPageOutput.pageTitle = getResources().getString(R.string.ttl_standby_credit_application_result);
						}
						else
						{
							customOkPageOutput.pageTitle = getResources().getString(R.string.ttl_credit_debt_transfer);
						}

						// The request code is looked up from the same path that is navigated to,
						// so the result comes back under that page's code.
						new AccountDetailNavigator(new WeakReference<>(KmhAccountDetailActivity.this)).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customOkPageOutput, null,
								NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

		}
		else if (operationCode.equalsIgnoreCase("106"))
		{

			// This branch builds its own parameters with true and uses no account data, so it does
			// not depend on kmhAccountItem.
			final KmhMenuPageInitializationParameters params = new KmhMenuPageInitializationParameters(true);
			new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//appl/credit/kmh/application/calculator", params, true);

		}
	}

}
