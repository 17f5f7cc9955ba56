/*
 * Shows the details of one saving insurance offer and carries out the three actions offered on it.
 * applySavedData takes the selected offer output, builds the detail fragment and hands it that
 * output. createContentView then places the fragment into the container, so it relies on
 * applySavedData having run first. As the fragment's OfferActionListener, the activity turns each
 * button press into one of three things: a PDF request keyed by policy and renewal numbers, a
 * launch of the step 3 page, or a service call whose result opens step 2.
 */
package com.solrotro.pfm.activity.trans.insurance.savinginsurance;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance.SavingInsuranceOfferListMobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance.SavingInsuranceOfferPdfMobileInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryStep2MobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceOfferListMobileOutput;

public class SavingInsuranceOfferDetailActivity extends BaseTransactionActivity implements SavingInsuranceOfferDetailFragment.OfferActionListener
{

    /**
     * Built in applySavedData and only placed on screen in createContentView; null until the saved
     * data has been applied.
     */
    private SavingInsuranceOfferDetailFragment detailFragment;
    /**
     * The selected offer, shared with the fragment for display and read again by each action
     * below.
     */
    private SavingInsuranceOfferListMobileOutput offerListOutput;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2)
    {
        // The first bean must be an offer list output or the cast throws; the second bean is not
        // used.
        offerListOutput = (SavingInsuranceOfferListMobileOutput) baseOutputBean;
        detailFragment = SavingInsuranceOfferDetailFragment.newInstance();
        // The fragment reads this field when its view is created, so it shows the same offer
        // object these actions read.
        detailFragment.offerOutput = offerListOutput;
    }

    @Override
    public final app.core.IntValued getHowToType()
    {
        return HowToType.HowToTypeSavingInsuranceApplication;
    }

    @Override
    public final void initFromBundle(android.os.Bundle bundle)
    {
        // Set before the base initialization runs, so that run can see the value.
        needChangeKey = true;
        // The orientation comes from an integer resource and is applied before the base class
        // handles the bundle.
        app.core.ScreenUtils.setScreenOrientation(this, getResources().getInteger(2131427333));
        super.initFromBundle(bundle);
    }

    @Override
    public final android.view.View createContentView()
    {
        // The inflated layout has no parent, and it must contain fragment_container for the
        // transaction below to find its target.
        android.view.ViewGroup rootLayout = (android.view.ViewGroup) android.view.LayoutInflater.from(this).inflate(R.layout.common_layout_for_one_pane_android_handset, null);
        // commitAllowingStateLoss does not throw when the activity state is already saved, but the
        // transaction can then be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, detailFragment).commitAllowingStateLoss();
        return rootLayout;
    }

    @Override
    public final void showOfferPdf()
    {
        SavingInsuranceOfferPdfMobileInput input = new SavingInsuranceOfferPdfMobileInput();
        // The PDF is identified only by the offer's policy and renewal numbers.
        input.setPolicyNum(offerListOutput.getPolicyNum());
        input.setRenewalNum(offerListOutput.getRenewalNum());
        app.core.PdfDocumentOpener.getInstance().requestPdf(this, input, app.core.PdfTypeKeys.savingInsuranceStep4OfferPdf);
    }

    @Override
    public final void getOffer()
    {
        SavingInsuranceOfferListMobileInput input = new SavingInsuranceOfferListMobileInput();
        // The step 3 page gets the offer's item value as input and the full offer output as its
        // page output.
        input.setOffer(offerListOutput.getItemValue());
        new app.core.AccountDetailNavigator(new java.lang.ref.WeakReference(this)).launchPage("cs//appl/insurance/savinginsurance/offer/savinginsurancestep3", input, offerListOutput);
    }

    @Override
    public final void updateOffer()
    {
        SavingInsuranceOfferListMobileInput input = new SavingInsuranceOfferListMobileInput();
        input.setOffer(offerListOutput.getItemValue());
        // Step 2 receives the whole offer as well as its item value.
        input.setPlakaOutput(offerListOutput);
        // Calls the service through the step 2 binding and passes no extra argument, with default
        // error handling. Navigation happens only in the success callback.
        new app.core.AccountDetailNavigator(new java.lang.ref.WeakReference(this)).launch(
                input,
                new app.core.SavingInsuranceEntryStep2Binding(), new com.solrotro.android.navigation.ServiceLauncher.SuccessCallback()
                {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean)
                    {
                        // A null result falls through the check below and nothing is opened.
                        SavingInsuranceEntryStep2MobileOutput output = (SavingInsuranceEntryStep2MobileOutput) baseOutputBean;
                        com.solrotro.android.common.pageinitializationparameters.SavingInsurancePageInitializationParameters parameters = new com.solrotro.android.common.pageinitializationparameters.SavingInsurancePageInitializationParameters();
                        // Tells the step 2 page that it was opened from an existing offer and not
                        // from a new entry.
                        parameters.isFromOffer = true;
                        app.core.AccountDetailNavigator transactionLauncher = new app.core.AccountDetailNavigator(new java.lang.ref.WeakReference(SavingInsuranceOfferDetailActivity.this));
                        if (output != null) {
                            // The request code is looked up with the same path string as the page,
                            // so both must change together.
                            transactionLauncher.navigateToPage("cs//appl/insurance/savinginsurance/savinginsurancestep2", output, parameters, core.NavigationTarget.findRequestCode("cs//appl/insurance/savinginsurance/savinginsurancestep2"));
                        }
                    }
                },
                null,
                com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
