/*
 * Drives the payment-info step of a travel health insurance purchase, building its screen from a
 * payment-info output that applySavedData must store before createContentView or getContentConfig
 * runs, since both read it unguarded. The screen holds a title, a prefilled info list, an
 * account/card selector and two agreement checkboxes whose labels open a statement page or a PDF.
 * Each selector event rechecks the chosen account or card against the gross amount. On submit, the
 * chosen item value goes to a confirm service, and success opens the confirmation screen.
 */
package com.solrotro.pfm.activity.trans.insurance.travelhealthinsurance;

import app.core.TravelHealthInsuranceConfirmService;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsuranceConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsuranceConfirmMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsurancePaymentInfoMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import app.core.AccountDetailNavigator;

public class TravelHealthInsurancePaymentInfoActivity extends BaseTransactionEntryActivity implements EventListener
{
	private AccountSelectorView accountCardSelector;
	private CheckBoxSelectorView statementCheckBox;
	private CheckBoxSelectorView informationFormCheckBox;
	/**
	 * Package-private, null until applySavedData runs; the label-click listener below reads it at
	 * click time, not at build time.
	 */
	TravelHealthInsurancePaymentInfoMobileOutput output;
	private ViewGroup rootView;
	private PrefilledSimpleView titleView;
	private PrefilledLabelListView infoListView;

	public TravelHealthInsurancePaymentInfoActivity()
	{
	}

	@Override
	public final void applySavedData(BaseOutputBean baseoutputbean, BaseOutputBean baseoutputbean1)
	{
		// Only the first bean is kept; the second argument is ignored.
		output = (TravelHealthInsurancePaymentInfoMobileOutput)baseoutputbean;
	}

	@Override
	public final IntValued getHowToType()
	{
		return HowToType.HowToTypeTravelHealthInsurance;
	}

	@Override
	public final View createContentView()
	{
		View view = LayoutInflater.from(this).inflate(R.layout.activity_content_travel_health_insurance_payment_info, null);
		rootView = (ViewGroup)view;
		titleView = (PrefilledSimpleView)view.findViewById(R.id.simpleTitleText);
		titleView.setValueText(getResources().getString(2131105574));
		infoListView = (PrefilledLabelListView)view.findViewById(R.id.prefilledInfoListView);
		// A null list skips the whole block, leaving the list view exactly as inflated.
		List list = output.prefilledInfoList;
		if (list != null)
		{
			ArrayList arraylist = new ArrayList();
			// Existing rows are cleared first so a rebuilt view does not show each entry twice.
			infoListView.container.removeAllViews();
			ComboItem comboitem;
			// The loop's update clause adds each ComboItem only after the body has filled its name
			// and value, so entries map one-to-one and keep the list's order.
			for (Iterator iterator = list.iterator(); iterator.hasNext(); arraylist.add(comboitem))
			{
				OutputMobileData outputmobiledata = (OutputMobileData)iterator.next();
				comboitem = new ComboItem();
				comboitem.setDisplayName(outputmobiledata.displayName);
				comboitem.setDisplayValue(outputmobiledata.displayValue);
			}

			// Allows long info values to wrap instead of being cut to one line.
			infoListView.setSingleLine(false);
			infoListView.addItems(arraylist);
		}
		accountCardSelector = (AccountSelectorView)view.findViewById(R.id.accountCardSelector);
		accountCardSelector.setAccountCardContainer(output.accountCardContainer, null);
		statementCheckBox = (CheckBoxSelectorView)view.findViewById(R.id.statementCheckBox);
		statementCheckBox.setSingleLineSelectorText(false);
		statementCheckBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {

		
			public final void onLabelClick(CheckBoxSelectorView checkboxselectorview)
			{
				ManifestInitializationParameters manifestinitializationparameters = new ManifestInitializationParameters();
				// Reads the statement text from output when the label is tapped, so the page shows
				// whatever output holds at that moment.
				manifestinitializationparameters.contentText = output.statementText;
				(new AccountDetailNavigator(new WeakReference(TravelHealthInsurancePaymentInfoActivity.this))).launchServiceOrNavigate("cs//common/manifest", manifestinitializationparameters, false);
			}

		
		});
		informationFormCheckBox = (CheckBoxSelectorView)view.findViewById(R.id.informationFormCheckBox);
		informationFormCheckBox.setSingleLineSelectorText(false);
		informationFormCheckBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {

			public final void onLabelClick(CheckBoxSelectorView checkboxselectorview)
			{
				// The PDF is requested by a fixed key with null as its second argument, so nothing
				// from this screen's state is passed along.
				PdfDocumentOpener.getInstance().requestPdf(TravelHealthInsurancePaymentInfoActivity.this, null, PdfTypeKeys.travelHealthInsurancePaymentPdf);
			}

		});
		return view;
	}

	@Override
	public final EmptyStateModel getContentConfig()
	{
		// The empty state is shown when the output reports no usable account or card; the two
		// numbers are fixed resource ids.
		boolean flag = output.hasNoAvailableAccountOrCard;
		return new EmptyStateModel(flag, 2131105561, 2130838232);
	}

	@Override
	public final void onEvent(AccountSelectorView accountselectorview, Object obj, int i, Object obj1, List<Integer> list)
	{
		// The event's arguments are ignored; the selector's current selection is read directly,
		// and with no selection any shown error is left as it is.
		Object obj2 = accountCardSelector.getDataObject();
		if (obj2 != null)
		{
			Object obj3 = accountCardSelector.getDataObject();
			BigDecimal obj4 = null;
			// Accounts are checked by available balance and cards by available limit; any other
			// selection type leaves obj4 null, which skips the check and clears the error.
			if (obj3 instanceof TransAccountMobileOutput)
				obj4 = ((TransAccountMobileOutput)obj3).availableBalance;
			else
			if (obj3 instanceof TransCardMobileOutput)
				obj4 = ((TransCardMobileOutput)obj3).cardAvailableLimit;

			if (obj4 != null)
			{
				Object obj5 = accountCardSelector.getDataObject();
				// Currency defaults to "TL"; cards always count as TL, while accounts use their
				// own currency. For example, a USD account with balance 50 against grossAmount 60
				// gives compareTo of -1 and shows the error, while a TL account is compared with
				// grossAmountTl instead.
				String s = "TL";
				if (obj5 instanceof TransAccountMobileOutput)
					s = ((TransAccountMobileOutput)obj5).currency;
				else
				if (obj5 instanceof TransCardMobileOutput)
					s = "TL";
				BigDecimal bigdecimal;
				if (s.equals("TL"))
					bigdecimal = output.grossAmountTl;
				else
					bigdecimal = output.grossAmount;
				// Selected account or card cannot cover the gross amount
				if (obj4.compareTo(bigdecimal) < 0)
				{
					Resources resources = getResources();
					// The message is chosen by selection type, with the first string kept only
					// when the selection is neither an account nor a card.
					String s1 = resources.getString(2131101551);
					if (obj2 instanceof TransAccountMobileOutput)
						s1 = getResources().getString(2131102796);
					else
					if (obj2 instanceof TransCardMobileOutput)
						s1 = getResources().getString(2131100632);
					accountCardSelector.showError(s1);
					// Returning keeps the error visible; without it the hideError below would
					// clear it straight away.
					return;
				}
			}
			// Reached when funds suffice or no amount could be read, clearing any error left by an
			// earlier selection.
			accountCardSelector.hideError();
		}
	}

	@Override
	protected final void onSubmit()
	{
		super.onSubmit();
		TravelHealthInsuranceConfirmMobileInput travelhealthinsuranceconfirmmobileinput = new TravelHealthInsuranceConfirmMobileInput();
		Object obj = accountCardSelector.getDataObject();
		// Exactly one of accountItemValue and cardItemValue is set, matching the selection type;
		// any other type leaves both unset.
		if (obj instanceof TransAccountMobileOutput)
			travelhealthinsuranceconfirmmobileinput.accountItemValue = ((TransAccountMobileOutput)obj).itemValue;
		else
		if (obj instanceof TransCardMobileOutput)
			travelhealthinsuranceconfirmmobileinput.cardItemValue = ((TransCardMobileOutput)obj).itemValue;
		(new AccountDetailNavigator(new WeakReference(this))).launch(travelhealthinsuranceconfirmmobileinput, new TravelHealthInsuranceConfirmService(), new com.solrotro.android.navigation.ServiceLauncher.SuccessCallback() {

			public final void onSuccess(BaseOutputBean baseoutputbean)
			{
				// The confirm output opens the travel health insurance confirmation row, and the
				// analytics screen name is set afterwards; failures are handled by the
				// transaction-confirm error behaviour passed to launch.
				TravelHealthInsuranceConfirmMobileOutput travelhealthinsuranceconfirmmobileoutput = (TravelHealthInsuranceConfirmMobileOutput)baseoutputbean;
				(new AccountDetailNavigator(new WeakReference(TravelHealthInsurancePaymentInfoActivity.this))).openTransactionConfirm(RowTypeConstants.travelHealthInsuranceConfirm, travelhealthinsuranceconfirmmobileoutput);
				AnalyticsTracker.lastTrackedScreen = getResources().getString(2131104204);
			}

		}, null, com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

}
