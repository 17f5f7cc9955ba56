/*
 * Hosts the account detail screen, which is drawn by an AccountDetailsFragment swapped into a
 * one-pane layout. applySavedData keeps the detail response and the page parameters in fields and
 * also puts them into SessionStore. The fragment reports footer taps through FooterActionListener.
 * Each handler reads branch and account numbers from pageOutput, and some also read detailOutput,
 * so they depend on applySavedData having run. A long-press context menu offers SMS (left out in
 * restricted mode), e-mail and a clipboard copy of the pressed text view's text.
 */
package com.solrotro.pfm.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.MyAccountActivitiesMobilePageOutput;
import com.solrotro.android.common.pageinitializationparameters.MyAccountDetailsMobilePageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.AccountDetailsFragment;
import com.solrotro.pfm.input.accountsandproducts.AccountActivityMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailMobileOutput;

import java.lang.ref.WeakReference;

import app.core.ActivityHelper;
import app.core.AccountDetailNavigator;
import app.core.EtimeDepositNavigator;
import app.core.SessionStore;

public class AccountDetailActivity extends BaseAppStepActivity implements AccountDetailsFragment.FooterActionListener
{
	private MyAccountDetailsMobilePageOutput pageOutput = null;
	private AccountDetailMobileOutput detailOutput = null;

	ViewGroup rootLayout;
	AccountDetailsFragment detailsFragment;

	public AccountDetailActivity()
	{
		// The fragment is created once with the activity, so every createContentView call puts
		// this same instance into fragment_container.
		detailsFragment = new AccountDetailsFragment();
	}

	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean parameters)
	{
		detailOutput = (AccountDetailMobileOutput) output;
		pageOutput = (MyAccountDetailsMobilePageOutput) parameters;

		// These keys must match the ones used to read the beans back from SessionStore.
		SessionStore.put("PAGE_OUTPUT", pageOutput);
		SessionStore.put("OUTPUT", detailOutput);
	}

	@Override
	public final String getCustomTitle()
	{
		return getResources().getString(R.string.account_detail);
	}

	@Override
	public final View createContentView()
	{
		rootLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.common_layout_for_one_pane_android_handset, null);
		// commitAllowingStateLoss lets the replace go through even after state has been saved. The
		// trade-off is that the change may be lost when state is restored.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, detailsFragment).commitAllowingStateLoss();

		return rootLayout;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, final View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		// counter is the order value given to each item and only goes up after an item is added.
		// E-mail is therefore 0 in restricted mode and 1 otherwise, and copy is 1 or 2.
		int counter = 0;
		if (!GBApplication.isRestrictedMode())
		{
			// All three items reuse v's id, and every handler casts v to GBTextView, so this menu
			// must only be registered for GBTextView views.
			MenuItem sendSMS = menu.add(0, v.getId(), counter, getResources().getString(R.string.ok_label_send_sms));
			sendSMS.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
			{
				public final boolean onMenuItemClick(MenuItem item)
				{
					ActivityHelper.sendSms(((GBTextView) v).getText().toString(), AccountDetailActivity.this);
					// Returning false leaves the click to the normal menu handling as well.
					return false;
				}
			});
			counter++;
		}

		MenuItem sendEmail = menu.add(0, v.getId(), counter, getResources().getString(R.string.ok_label_send_email));
		sendEmail.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{
			public final boolean onMenuItemClick(MenuItem item)
			{
				final GBTextView gbTextView = (GBTextView) v;
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				// The "message/rfc822" type limits the chooser to mail-capable apps. The menu
				// label becomes the subject and the view's text becomes the body.
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.ok_label_send_email));
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, gbTextView.getText());

				try
				{
					startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.ok_label_send_email)));
				}
				catch (ActivityNotFoundException ex)
				{
					// With no app able to take the intent, an OK-only dialog reports the missing
					// mail client, and its button just dismisses it.
					final GTDialog dialog = GTDialog.newInstance(
						getResources().getString(R.string.trans_err_no_email_client),
						"",
						GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);

					dialog.buttonListener = new GTDialog.ButtonListener()
					{
						public final void onButtonClick(int which)
						{
							dialog.dismiss();
						}
					};

					// The dialog is shown only while the activity is not STOPPED. Any throwable
					// from show is swallowed, so the menu tap cannot crash the screen.
					if (activityStatus != ActivityStatus.STOPPED)
					{
						try
						{
							dialog.show(((FragmentActivity) AccountDetailActivity.this).getSupportFragmentManager(), "IBAN_SEND_EMAIL_ERROR_DIALOG");
						}
						catch (Throwable showError)
						{
							// showing the dialog is best effort
						}
					}
				}
				return false;
			}
		});
		counter++;

		MenuItem copyToClipboardOption = menu.add(0, v.getId(), counter, getResources().getString(R.string.ok_label_copy_to_clipboard));
		copyToClipboardOption.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{
			public final boolean onMenuItemClick(MenuItem item)
			{
				GBTextView textView = (GBTextView) v;
				// Uses the android.text ClipboardManager and its setText, copying the text exactly
				// as displayed.
				ClipboardManager cpm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cpm.setText(textView.getText());
				return false;
			}
		});
	}

	@Override
	public final void onAccountActivityClick()
	{
		// Numbers come from pageOutput, header data from detailOutput, and the passed account and
		// branch strings from pageOutput's preformatted fields.
		AccountActivityMobileInput inputBeanParameters = new AccountActivityMobileInput();
		inputBeanParameters.branchNum = pageOutput.branchNum;
		inputBeanParameters.accountNum = pageOutput.accountNum;

		MyAccountActivitiesMobilePageOutput pageParametersOutput = new MyAccountActivitiesMobilePageOutput();
		pageParametersOutput.headerData = detailOutput.headerData;
		pageParametersOutput.passedAccount = pageOutput.accountStr;
		pageParametersOutput.passedBranch = pageOutput.branchStr;

		// Same navigator call as for account details, but with the activities service key and
		// beans.
		new AccountDetailNavigator(new WeakReference<BaseActivity>(this)).launchServiceAndFinish("cs//acandpr/accntactivities", inputBeanParameters, pageParametersOutput);
	}

	@Override
	public final void onPullMoneyClick()
	{
		// Pull, invest and close all pass account number, branch number and the "FROM_ACCOUNTS"
		// origin, in that order.
		EtimeDepositNavigator.openPullMoney(pageOutput.accountNum, pageOutput.branchNum, "FROM_ACCOUNTS", new WeakReference<BaseActivity>(this));
	}

	@Override
	public final void onInvestMoneyClick()
	{
		EtimeDepositNavigator.openInvestMoney(pageOutput.accountNum, pageOutput.branchNum, "FROM_ACCOUNTS", new WeakReference<BaseActivity>(this));
	}

	@Override
	public final void onDepositOrderClick()
	{
		if(detailOutput.saving)
		{
			new WeakReference<BaseActivity>(this);
			return;
		}
		new WeakReference<BaseActivity>(this);
	}

	@Override
	public final void onCloseAccountClick()
	{
		EtimeDepositNavigator.openCloseAccount(pageOutput.accountNum, pageOutput.branchNum, "FROM_ACCOUNTS", new WeakReference<BaseActivity>(this));
	}
}
