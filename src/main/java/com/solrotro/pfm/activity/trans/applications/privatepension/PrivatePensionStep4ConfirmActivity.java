/*
 * Confirm page of the private pension application. applySavedData keeps the confirm output and,
 * when the flow bean is a TransactionTypeArg, its transaction type. It then sets the analytics
 * page name from getPageName, which picks a plan-specific name for the three application paths.
 * onSave records the document confirm screen and opens the digital document confirm page with the
 * confirm output's document entry data.
 */
package com.solrotro.pfm.activity.trans.applications.privatepension;

import android.app.Activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.TransactionTypeArg;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.enums.DigiBes.PlanType;
import com.solrotro.pfm.output.applications.privatepension.PrivatePensionApplicationConfirmMobileOutput;
import com.solrotro.pfm.output.documents.DocumentUpdateInitializationParams;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.DigiBesPlanHolder;
import app.core.IntValued;
import core.NavigationTarget;

public class PrivatePensionStep4ConfirmActivity extends AbstractTransactionConfirmActivity
{
    private PrivatePensionApplicationConfirmMobileOutput confirmOutput;
    /**
     * Stays null unless the flow bean is a TransactionTypeArg; while it is null, getPageName
     * returns the current omniturePageName.
     */
    private String transactionType;

    public final String getPageName()
    {
        // Switching on a null String throws NullPointerException, which this check prevents.
        if (transactionType == null)
            return omniturePageName;
        // Example: "cs//appl/privatepension/ok" with plan DIGIBES_STANDARD returns
        // page_name_digibes_small_saver_ok; any other plan type returns the advantageous ok name.
        switch (transactionType)
        {
            case "cs//appl/privatepension/confirm":
            {
                return getString(DigiBesPlanHolder.planType == PlanType.DIGIBES_STANDARD ? R.string.page_name_digibes_small_saver_transaction_confirm : R.string.page_name_advantageous_digibes_transaction_confirm);

            }
            case "cs//appl/privatepension/digitalconfirm":
            {
                return getString(DigiBesPlanHolder.planType == PlanType.DIGIBES_STANDARD ? R.string.page_name_digibes_small_saver_document_confirm : R.string.page_name_advantageous_digibes_document_confirm);
            }
            case "cs//appl/privatepension/ok":
            {
                return getString(DigiBesPlanHolder.planType == PlanType.DIGIBES_STANDARD ? R.string.page_name_digibes_small_saver_ok : R.string.page_name_advantageous_digibes_ok);
            }
            default:
                return omniturePageName;
        }
    }

    @Override
    public final void applySavedData(final BaseOutputBean outputBean, final BaseOutputBean outputBeanFromTransactionFlow)
    {
        // The base class takes the beans first, then the confirm output is kept for
        // onSave.
        super.applySavedData(outputBean, outputBeanFromTransactionFlow);
        this.confirmOutput = (PrivatePensionApplicationConfirmMobileOutput)outputBean;
        // instanceof is false for null, so a null flow bean leaves transactionType as it was.
        if (outputBeanFromTransactionFlow instanceof TransactionTypeArg)
            this.transactionType = ((TransactionTypeArg)outputBeanFromTransactionFlow).transactionType;
        // For a null or unlisted type this assigns omniturePageName to itself, keeping its current
        // value.
        omniturePageName = getPageName();
    }

    @Override
    public final IntValued getHowToType()
    {
        return HowToType.HOW_TO_TYPE_PRIVATE_PENSION_APPLICATION;
    }

    @Override
    public final void onSave()
    {
        // The screen name is always the document confirm name for the current plan type, whatever
        // transactionType holds.
        AnalyticsTracker.trackScreen((Activity)this, DigiBesPlanHolder.planType == PlanType.DIGIBES_STANDARD ? getString(R.string.page_name_digibes_small_saver_document_confirm) : getString(R.string.page_name_advantageous_digibes_document_confirm));
        final DocumentUpdateInitializationParams documentUpdateInitializationParams = new DocumentUpdateInitializationParams();
        // The document update runs under the digitalconfirm type and then continues the flow with
        // the ok type. It reads documentUpdateEntryMobileOutput, so applySavedData must have run
        // first.
        documentUpdateInitializationParams.transactionType = "cs//appl/privatepension/ok";
        AccountDetailNavigator networkRequestModel = new AccountDetailNavigator(new WeakReference<>(this));
        // The request code is looked up from the same path used for the page.
        networkRequestModel.navigateToPage("cs//appl/privatepension/digitalconfirm", confirmOutput.documentUpdateEntryMobileOutput, documentUpdateInitializationParams, NavigationTarget.findRequestCode("cs//appl/privatepension/digitalconfirm"));
    }

    public final String getAlternativeTransactionType()
    {
        return null;
    }

    @Override
    public final String getRequestUrl()
    {
        return "cs//appl/privatepension/ok";
    }

    @Override
    public final String getRequestBody()
    {
        return null;
    }

    @Override
    public final IntValued getSubtitle()
    {
        // The subtitle is the same how-to type that the page reports in getHowToType.
        return getHowToType();
    }
}
