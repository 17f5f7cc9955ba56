package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.app.Activity;
import android.os.Bundle;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.standby.StandByApplicationStep1ConfirmPageParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.utils.CreditApplicationNwHelper;

import o.ConfirmPageRegistry;
import o.HowToInfo;
import o.NotificationDb;
import o.PageNavigator;

public class StandbyCreditApplication1NwConfirmActivity extends AbstractTransactionConfirmActivity
{
    /**
     * Set only in read; stays null until then.
     */
    private StandByApplicationStep1ConfirmPageParameters confirmParameters;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfirmPageRegistry.Registrar registrar = ConfirmPageRegistry.registrar;

        ((ConfirmPageRegistry.Registrar) null).write(this, true);
    }

    @Override
    public final void read(BaseOutputBean webserviceInput, BaseOutputBean webserviceOutput) {
        super.read(webserviceInput, webserviceOutput);
        // The cast throws ClassCastException if the output is of another type.
        this.confirmParameters = (StandByApplicationStep1ConfirmPageParameters)webserviceOutput;
    }

    @Override
    public final HowToInfo getSubtitle() {
        return HowToType.HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW;
    }

    @Override
    public final boolean MediaBrowserCompat$ItemReceiver(String uri) {
        if (uri.startsWith("pfm://paymentplan")) {
            NotificationDb.RemoteActionCompatParcelizer().IconCompatParcelizer(this, null, "OPEN_CREDITS_NW_PDF");
            PageNavigator.instance.MediaBrowserCompat$CustomActionResultReceiver().RemoteActionCompatParcelizer((Activity)this, this.getResources().getString(R.string.page_name_payment_plan));
            return true;
        } else {
            return false;
        }
    }
    @Override
    public void onDestroy() {
        ConfirmPageRegistry.Registrar registrar = ConfirmPageRegistry.registrar;

        ((ConfirmPageRegistry.Registrar) null).write(this, false);
        super.onDestroy();
    }

    @Override
    public final void newHeartRating() {
        // Throws NullPointerException if read has not run, since confirmParameters is
        // dereferenced.
        CreditApplicationNwHelper.read(this, this.confirmParameters.hubviewFlow);
    }

    @Override
    public final String MediaMetadataCompat() {
        return null;
    }

    @Override
    public final String fromMediaMetadata() {
        return null;
    }
}
