/*
 * Lets the user choose an insurance option during a credit-utilization application.
 * createContentView fills a message view and a required radio selector from the insurance entry
 * output of the stored page output. On submit, the value "E" opens a health declaration dialog
 * whose positive button records an analytics screen and completes the transaction with the
 * health-declaration row type. Any other selection, including none, navigates to the insurance
 * entry service path. The title joins a customer-type string, chosen by the session user's SME
 * flag, with a fixed resource string.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CreditUtilizationInsuranceEntryNwMobilePageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;

public class CreditUtilizationInsuranceEntryNwActivity extends BaseTransactionActivity
{
	private PrefilledSimpleView messageView;
	private RadioButtonView optionSelector;

	LinearLayout rootLayout;

	private CreditUtilizationInsuranceEntryNwMobilePageOutput pageOutput;

	@Override
	public final void applySavedData(final BaseOutputBean preserved, final BaseOutputBean pageOutput)
	{
		// The preserved bean is cast to the page output type and kept, and both createContentView
		// and onSubmit read its insuranceEntryOutput.
		final CreditUtilizationInsuranceEntryNwMobilePageOutput output = (CreditUtilizationInsuranceEntryNwMobilePageOutput) preserved;
		this.pageOutput = output;
	}

	@Override
	public final String getCustomTitle()
	{
		// The SME flag picks one of two resource strings, and " : " separates it from the fixed
		// title string.
		final String customerType = SessionManager.getInstance().currentUserInfo.kmhSmeCustomer ? getResources().getString(
						2131103544) : getResources().getString(2131103543);
		final String customTitle = customerType + " : "
						+ getResources().getString(2131103552);
		return customTitle;
	}

	@Override
	public final IntValued getHowToType()
	{
		return HowToType.HowToTypeCreditUtilizationNw;
	}

	@Override
	public final View createContentView()
	{
		this.rootLayout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_credit_utilization_insurance_entry_nw, this.rootLayout);
		this.messageView = (PrefilledSimpleView) this.rootLayout
						.findViewById(R.id.credit_utilization_insurance_option_message_prefilled_simple_control);
		this.optionSelector = (RadioButtonView) this.rootLayout
						.findViewById(R.id.credit_utilization_insurance_option_selector);

		final TextView optionHeaderView = (TextView) this.optionSelector
						.findViewById(R.id.radioLabelTextView);
		// The selector's own label is hidden, so only the options appear below the message view.
		optionHeaderView.setVisibility(View.GONE);

		this.messageView.setValueText(this.pageOutput.insuranceEntryOutput.insuranceOptionMessage);

		this.optionSelector.required = true;
		// Passing the list's full size converts every option. A null list fails at size() before
		// toComboItems can run its own check.
		this.optionSelector.setDataObject(toComboItems(this.pageOutput.insuranceEntryOutput.insuranceOptionList,
						this.pageOutput.insuranceEntryOutput.insuranceOptionList.size()));

		return this.rootLayout;
	}

	/**
	 * Copies the display name and value of the first length entries into new ComboItems. It throws
	 * RuntimeException when the list is null or shorter than length, and a length of 0 returns an
	 * empty list.
	 */
	private static ArrayList<ComboItem> toComboItems(final List<ComboOutputData> comboOutputDataDataList,
					final int length)
	{
		if (comboOutputDataDataList == null || comboOutputDataDataList.size() < length)
		{
			throw new RuntimeException("length for comboOutputDataDataList is not valid!");
		}

		final ArrayList<ComboItem> items = new ArrayList<ComboItem>();
		for (int i = 0; i < length; i++)
		{
			final ComboItem item = new ComboItem();
			item.setDisplayName(comboOutputDataDataList.get(i).displayName);
			item.setDisplayValue(comboOutputDataDataList.get(i).displayValue);
			items.add(item);
		}

		return items;
	}

	@Override
	protected final void onSubmit()
	{
		// Runs the superclass submit handling before reading the selection.
		super.onSubmit();
		final RadioButtonView selector = this.optionSelector;
		final int selectedIndex = selector.getSelectedIndex();
		// With nothing selected the index is negative, the value becomes "", and the flow takes
		// the navigation branch below.
		final String selectedValue = selectedIndex >= 0 ? selector.items.get(selectedIndex).displayValue : "";
		if (selectedValue.equals("E"))
		{
			final GTDialog dialog = GTDialog.newInstanceWithButtons(
							this.pageOutput.insuranceEntryOutput.healthDeclarationPopupTitle,
							this.pageOutput.insuranceEntryOutput.healthDeclarationPopupMessage,
							GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
							getResources().getString(2131105721),
							getResources().getString(2131103004));
			dialog.buttonListener = new GTDialog.ButtonListener()
			{
				@Override
				public final void onButtonClick(final int buttonType)
				{
					if (DialogInterface.BUTTON_POSITIVE == buttonType)
					{
						dialog.dismiss();
						// The tracked screen name is the page name with caller, then " : ", then a
						// resource string.
						AnalyticsTracker.trackScreen(CreditUtilizationInsuranceEntryNwActivity.this
										.getApplicationContext(), CreditUtilizationInsuranceEntryNwActivity.this
										.getPageNameWithCaller()
										+ " : "
										+ CreditUtilizationInsuranceEntryNwActivity.this
														.getResources()
														.getString(2131103549));
						final AccountDetailNavigator txLauncher = new AccountDetailNavigator(
										new WeakReference<BaseActivity>(CreditUtilizationInsuranceEntryNwActivity.this));
						txLauncher.completeTransaction(null,
										RowTypeConstants.creditUtilizationHealthDeclarationOkNw, null, "", true, null);
					}
					else if (DialogInterface.BUTTON_NEGATIVE == buttonType)
					{
						dialog.dismiss();
					}
				}
			};

			// The dialog is skipped once the activity is stopped, and any exception from show is
			// swallowed.
			if (this.activityStatus != ActivityStatus.STOPPED)
			{
				try
				{
					dialog.show(getSupportFragmentManager(), "CREDIT_UTILIZATION_HEALTH_DECLARATION_WARN_DIALOG");
				}
				catch (final Throwable t)
				{
					// ignored
				}
			}
		}
		else
		{
			final AccountDetailNavigator txLauncher = new AccountDetailNavigator(new WeakReference<BaseActivity>(
							CreditUtilizationInsuranceEntryNwActivity.this));
			txLauncher.launchServiceOrNavigate("cs//appl/creditutilizationnw/insuranceentrya", null, true);
		}
	}
}
