package com.solrotro.pfm.activity.trans.applications.privatepension;

import android.app.Activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.enums.DigiBes.PlanType;
import com.solrotro.pfm.output.applications.privatepension.PrivatePensionApplicationConfirmMobileOutput;
import com.solrotro.pfm.output.documents.DocumentUpdateInitializationParams;

import java.lang.ref.WeakReference;

import shared.AnalyticsTracker;
import shared.DigiBesSession;
import shared.HowToItem;
import shared.NetworkRequestModel;

/**
 * One confirm activity serves the confirm, digital confirm and ok steps. The page name depends on
 * the transaction type and the selected plan type.
 */
public class PrivatePensionStep4ConfirmActivity extends AbstractTransactionConfirmActivity
{
    private PrivatePensionApplicationConfirmMobileOutput confirmOutput;

    @Override
    public final String getPageName()
    {
        String transactionType = getTransactionType();
        switch (transactionType)
        {
            case "cs//appl/privatepension/confirm":
            {
                return getString(DigiBesSession.selectedPlanType == PlanType.DIGIBES_STANDARD ? R.string.page_name_digibes_small_saver_transaction_confirm : R.string.page_name_advantageous_digibes_transaction_confirm);

            }
            case "cs//appl/privatepension/digitalconfirm":
            {
                return getString(DigiBesSession.selectedPlanType == PlanType.DIGIBES_STANDARD ? R.string.page_name_digibes_small_saver_document_confirm : R.string.page_name_advantageous_digibes_document_confirm);
            }
            case "cs//appl/privatepension/ok":
            {
                return getString(DigiBesSession.selectedPlanType == PlanType.DIGIBES_STANDARD ? R.string.page_name_digibes_small_saver_ok : R.string.page_name_advantageous_digibes_ok);
            }
            default:
                // Any other transaction type uses the default page name.
                return getDefaultPageName();
        }
    }

    @Override
    public final void setOutputBeans(final BaseOutputBean outputBean, final BaseOutputBean outputBeanFromTransactionFlow)
    {
        // The base class takes the beans first, then the confirm output is kept for
        // openDocumentConfirmation.
        super.setOutputBeans(outputBean, outputBeanFromTransactionFlow);
        this.confirmOutput = (PrivatePensionApplicationConfirmMobileOutput)outputBean;
    }

    @Override
    public final HowToItem getConfirmHowToType()
    {
        return HowToType.HOW_TO_TYPE_PRIVATE_PENSION_APPLICATION;
    }

    @Override
    public final void openDocumentConfirmation()
    {
        AnalyticsTracker trackerInstance = AnalyticsTracker.instance;
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // The document confirm page is tracked before the document update starts.
        tracker.trackPage((Activity)this, DigiBesSession.selectedPlanType == PlanType.DIGIBES_STANDARD ? getString(R.string.page_name_digibes_small_saver_document_confirm) : getString(R.string.page_name_advantageous_digibes_document_confirm));
        final DocumentUpdateInitializationParams documentUpdateInitializationParams = new DocumentUpdateInitializationParams();
        // The document update runs under the digitalconfirm type and then continues the flow with
        // the ok type. It reads documentUpdateEntryMobileOutput, so setOutputBeans must have run
        // first.
        documentUpdateInitializationParams.transactionType = "cs//appl/privatepension/ok";
        NetworkRequestModel networkRequestModel = new NetworkRequestModel(new WeakReference<>(this));
        networkRequestModel.startDocumentUpdate("cs//appl/privatepension/digitalconfirm", confirmOutput.documentUpdateEntryMobileOutput, documentUpdateInitializationParams);
    }

    @Override
    public final String getAlternativeTransactionType()
    {
        return null;
    }

    @Override
    public final String getOkTransactionType()
    {
        return "cs//appl/privatepension/ok";
    }
}
