/*
 * Supplies the supplementary card application confirm page's request path, an empty request body
 * and its subtitle to the shared confirm base class. The activity marks itself active in
 * ActivityTracker from onCreate until onDestroy, and sends an open analytics event once the layout
 * is ready. Each analytics call is wrapped so that any exception it throws is swallowed.
 */
package com.solrotro.pfm.activity.trans.applications.card.supplementarycard;

import app.core.ActivityTracker;

import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import app.core.AnalyticsTracker;

public class SupplementaryCardApplicationConfirmActivity extends AbstractTransactionConfirmActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
                // Set after the base onCreate and cleared in onDestroy before the base onDestroy,
                // so the active flag covers the base class's lifecycle work on both ends.
                ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final String getRequestUrl()
    {
        // onLayoutReady and onDestroy compare against this same literal, so all three must change
        // together.
        return "cs//appl/cardappl/supplementarycard/ok";
    }

    @Override
    public final String getRequestBody()
    {
        return null;
    }

    @Override
    public final IntValued getSubtitle()
    {
        return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_SUPPLEMENTARY_CARD;
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState)
    {
        super.onLayoutReady(savedInstanceState);
        // The open event is flagged as successful when this page shows the ok result
        boolean isSuccessfulOutput = getRequestUrl().equals("cs//appl/cardappl/supplementarycard/ok");

        try
        {
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", getPageNameWithCaller(), null, null, isSuccessfulOutput);
        }
        catch (Exception ex)
        {}
    }

    @Override
    public void onDestroy()
    {
                ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();

        try
        {
            if (!getRequestUrl().equals("cs//appl/cardappl/supplementarycard/ok"))
                AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", getPageNameWithCaller(), null, null);
        }
        catch (Exception ex)
        {}
    }
}
