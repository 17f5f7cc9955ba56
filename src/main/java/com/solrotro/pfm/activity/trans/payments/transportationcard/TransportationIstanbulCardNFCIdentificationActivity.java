/*
 * Reads an Istanbul card's UID over NFC and, when its length is acceptable, opens the card top-up
 * entry service with that id. onOutputReceived stores the length limits. onTagDiscovered checks
 * each tapped tag against them and either launches the entry service or counts a failure and shows
 * an error dialog. failedAttempts is shared between onTagDiscovered and showErrorDialog. From the
 * third failure on, the dialog is built with its flag set and a different page name is tracked.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.content.Context;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.ralvara.iksdk.IKInterface;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.payments.transportationcard.IstanbulCardEntryPageData;
import com.solrotro.pfm.output.payments.transportationcard.IstanbulCardTopupNfcIdentificationMobileOutput;
import com.solrotro.pfm.view.IstanbulCardFastIntroErrorDialog;

import java.lang.ref.WeakReference;

import shared.ActivityTracker;
import shared.HowToItem;
import shared.NavigationRegistry;
import shared.NavigationTarget;
import shared.PageViewTracker;
import shared.ServiceRequestHandler;

public class TransportationIstanbulCardNFCIdentificationActivity extends NFCBaseSettingsActivity{

	private ViewGroup rootView;
	private ImageView iconImage;
	private GBTextView titleText;
	private IstanbulCardTopupNfcIdentificationMobileOutput output;
	/**
	 * Counts consecutive failed reads; reset by a valid card and by createContentView.
	 */
	private int failedAttempts=0;
	/**
	 * The last error dialog shown, kept so that the next failure can dismiss it before showing a
	 * new one.
	 */
	private IstanbulCardFastIntroErrorDialog errorDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.Companion.onActivityStateChanged(this, true);
	}

	@Override
	public void onOutputReceived(BaseOutputBean output, BaseOutputBean rDSOutput) {
		this.output = (IstanbulCardTopupNfcIdentificationMobileOutput)output;
	}

	@Override
	public HowToItem getHowToType() {
		return HowToType.HOW_TO_TYPE_ISTANBUL_CARD_ENTRY;
	}

	@Override
	public View createContentView() {
		rootView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_transportation_istanbul_card_nfc_identification, null);
		// The counter restarts whenever the content view is rebuilt, and this page's NFC control
		// dialog type is set just below.
		failedAttempts = 0;
		iconImage = (ImageView)rootView.findViewById(R.id.imageView);
		titleText = (GBTextView)rootView.findViewById(R.id.textView);
		
		nfcControlDialogType = NfcControlDialogType.ON_IDENTIFICATION_PAGE;
		
		iconImage.setImageDrawable(getResources().getDrawable(R.drawable.nfc_yaklastirin_icon));
		titleText.setText(R.string.transportation_card_menu_fast_intro_exp);

		return rootView;
	}

	@Override
	public void onTagDiscovered(Tag tag) 
	{
		try
		{
			IstanbulCardEntryPageData entryData = new IstanbulCardEntryPageData();
			String nfcUid = IKInterface.getCardUID(tag);
			// accept only card ids within the allowed length range
			boolean isValidNfcId = output != null && nfcUid.length() >= output.minLength && nfcUid.length() <= output.maxLength;

			if(isValidNfcId) 
			{
				failedAttempts = 0;
				entryData.setCardId(nfcUid);

				// The handler and launcher reach this activity only through a weak reference; the
				// card id travels to the entry service callback inside entryData.
				ServiceRequestHandler eventListener = new ServiceRequestHandler(new WeakReference<TransportationIstanbulCardNFCIdentificationActivity>(this));
				NavigationTarget displayIntent = NavigationRegistry.getTarget("cs//pymnt/transportationcard/istanbulcard/topup/entry");
				ServiceLauncher navigator = new ServiceLauncher(eventListener.activityReference);
				navigator.launch(null, displayIntent, new ServiceRequestHandler.EntryNavigationCallback(eventListener, "cs//pymnt/transportationcard/istanbulcard/topup/entry", entryData), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionEntry);
			}  

			else 
			{
				failedAttempts++;
				showErrorDialog(this);
			}
			// Both the valid and invalid paths end with onTagProcessed and a 300 ms vibration. The
			// exception path below only counts a failure and shows the dialog.
			onTagProcessed();
			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(300);
			return;
		}
		catch(Exception e)
		{
			failedAttempts++;
			showErrorDialog(this);
		}
	}

	@Override
	public void onBackNavigation() {
		onBackPressed();
	}

	@Override
	public void onDestroy() {
		ActivityTracker.Companion.onActivityStateChanged(this, false);
		super.onDestroy();
	}

	private void showErrorDialog(BaseActivity act){

		// A dialog that is still showing is dismissed first, so only one error dialog is on
		// screen.
		if(errorDialog!=null && errorDialog.getShowsDialog())
			errorDialog.dismiss();

		// The last argument is false for failures 1 and 2, and true for failure 3 and every later
		// one.
		errorDialog = IstanbulCardFastIntroErrorDialog.newInstance(getResources().getString(R.string.activity_title_transportation_istanbul_fast_intro), getResources().getString(R.string.transportation_istanbul_card_intro_error), (failedAttempts>=3) );

		errorDialog.listener = new IstanbulCardFastIntroErrorDialog.Listener() {
			@Override
			public void onCloseClicked() {
				errorDialog.dismiss();			
			}
		};

		// act must be a FragmentActivity, because its support fragment manager hosts the dialog.
		errorDialog.show(((FragmentActivity) act).getSupportFragmentManager(), "ISTANBULCARD_NFC_FAST_INTRO_ERROR_DIALOG_TAG");

		String firstNfcAttemptFailure;
		// The tracked page name follows the same threshold as the dialog flag: the retry name for
		// the first two failures, then the redirection name.
		if(failedAttempts>=3)
			firstNfcAttemptFailure= getResources().getString(R.string.page_name_hizli_kart_ekle_qr_redirection);
		else
			firstNfcAttemptFailure= getResources().getString(R.string.page_name_hizli_kart_ekle_nfc_tekrar_dene);
		new PageViewTracker(this).trackPage(firstNfcAttemptFailure, Boolean.TRUE, null);
	}
}
