/*
 * Shows an auto-exchange information text under a centred bold title, with an accept checkbox. On
 * submit it sends an empty request to the document-approval service and finishes the screen.
 * applySavedData stores the response that createContentView reads later, so applySavedData must
 * run first. The checkbox listener only reports changes to AppConnectInternal and keeps no state.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import app.core.IntValued;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.output.investments.autoexchange.AutoExchangeInformationFormOutput;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

public class AutoExchangeInformationFormActivity extends BaseTransactionActivity
	implements android.widget.CompoundButton.OnCheckedChangeListener
{

	/**
	 * Set in applySavedData; createContentView reads informationText from it.
	 */
	private AutoExchangeInformationFormOutput output;
	private ViewGroup rootView;
	private PrefilledSimpleView titleText;
	private PrefilledSimpleView infoText;
	private CheckBoxErrorView acceptCheckBox;

	public AutoExchangeInformationFormActivity()
	{
	}

	public final void applySavedData(BaseOutputBean baseoutputbean, BaseOutputBean baseoutputbean1)
	{
		// The base class read runs first, then the response is kept for createContentView.
		super.applySavedData(baseoutputbean, baseoutputbean1);
		output = (AutoExchangeInformationFormOutput)baseoutputbean;
	}

	public final IntValued getHowToType()
	{
		return HowToType.HOW_TO_TYPE_AUTO_EXCHANGE_ENTRY;
	}

	public final View createContentView()
	{
		rootView = (ViewGroup)getLayoutInflater().inflate(R.layout.activity_auto_exchange_information_form, null);
		titleText = (PrefilledSimpleView)rootView.findViewById(R.id.autoExchangeTitleInfoText);
		infoText = (PrefilledSimpleView)rootView.findViewById(R.id.autoExchangeInfoText);
		acceptCheckBox = (CheckBoxErrorView)rootView.findViewById(R.id.autoExchangeAcceptCheckBox);
		// The title comes from string resources, not from the response.
		titleText.setValueText(getResources().getString(R.string.auto_exchange_information_form_title));
		titleText.setTextAlignmentCenter();
		titleText.setBold();
		titleText.valueTextView.setTextSize(16F);
		// Throws NullPointerException if applySavedData has not set output before the view is
		// built.
		infoText.setValueText(output.informationText);
		acceptCheckBox.setOnCheckedChangeListener(this);
		return rootView;
	}

	public final void onSubmit()
	{
		super.onSubmit();
		// The request is a bare BaseGsonInput with no fields set.
		BaseGsonInput baseinput = new BaseGsonInput();
		(new AccountDetailNavigator(new WeakReference<>(this))).launchServiceAndFinish("cs//invst/autoexchange/docapproval", baseinput, null);
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
	{
		// Only reports the change to AppConnectInternal; the checked state is not stored here.
		AppConnectInternal.collectOnCheckedChangeEvents(compoundbutton, flag);
	}
}
