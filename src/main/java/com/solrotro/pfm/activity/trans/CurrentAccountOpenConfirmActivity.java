/*
 * Confirmation step for opening a current account, with its own request flow. requestConfirm posts
 * an empty input, turns the response into a custom OK page output and launches the page at
 * getOkPagePath. When the account currency is TL and a persisted flag is set, the OK page gets an
 * extra definition message and a button leading to the Kolas definition list. Otherwise its single
 * button goes to the sub menu. The tracking code from the response is also put into a shared
 * holder.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Intent;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.CurrentAccountOpenOkMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.KolasTransferMobilePageOutput;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import common.CurrentAccountOpenOkRequest;
import common.HowToTypeItem;
import common.PageLauncher;
import common.PersistentContext;
import common.TrackingCodeHolder;

public class CurrentAccountOpenConfirmActivity extends AbstractTransactionConfirmActivity
{

    @Override
    public final HowToTypeItem getConfirmHowToType()
    {
        return HowToType.HOW_TO_TYPE_CURRENT_ACCOUNT_OPEN;
    }

    @Override
    public final void requestConfirm()
    {
        // The launcher holds this activity only through a weak reference.
        ServiceLauncher httpWorker = new ServiceLauncher(new WeakReference<>(this));
        BaseGsonInput input = new BaseGsonInput();
        // The callback casts the response to CurrentAccountOpenOkMobileOutput without a check, so
        // the request must return that type.
        httpWorker.sendRequest(input, new CurrentAccountOpenOkRequest(), new ServiceLauncher.ItemReceiver()
        {
            @Override
            public final void onItemReceived(BaseOutputBean output)
            {
                final CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                final CurrentAccountOpenOkMobileOutput currentAccountOpenOkMobileOutput = (CurrentAccountOpenOkMobileOutput) output;
                
                customOkPageOutput.message = currentAccountOpenOkMobileOutput.message;
                customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                customOkPageOutput.trackingCode = currentAccountOpenOkMobileOutput.trackingCode;
                // Stored in the shared holder as well as being placed on the OK page output.
                TrackingCodeHolder.store(currentAccountOpenOkMobileOutput.trackingCode);
                customOkPageOutput.rateThisAppPopupCanBeShown = currentAccountOpenOkMobileOutput.rateThisAppPopupCanBeShown;
                customOkPageOutput.pageName = currentAccountOpenOkMobileOutput.pageName;
                customOkPageOutput.sdmOkMobileOutput = currentAccountOpenOkMobileOutput.sdmOkMobileOutput;
                
                // A missing OpenKolasPage entry counts as false. When the entry exists, its value
                // must be a Boolean, since it is cast and unboxed.
                boolean isKolasMessageAcive = PersistentContext.getEntry("OpenKolasPage") != null
                        ? ((Boolean) PersistentContext.getValue("OpenKolasPage")).booleanValue() : false;
                
                CustomOkButton button = new CustomOkButton();
                // Both conditions are required. Currency TL with the flag unset, or currency USD
                // with it set, both take the else branch and get a plain sub menu button.
                if(currentAccountOpenOkMobileOutput.currency != null && currentAccountOpenOkMobileOutput.currency.equals("TL") && isKolasMessageAcive){
                    
                    // The definition message is appended to the response message after two HTML
                    // line breaks.
                    customOkPageOutput.message = currentAccountOpenOkMobileOutput.message + "<br><br>" + currentAccountOpenOkMobileOutput.kolasDefinitionMessage;
                    
                    button.text = getString(R.string.kolas_transfer_definition);
                    button.enabled = true;
                    button.onClickListener = new View.OnClickListener()
                    {
                        @Override
                        public final void onClick(View v)
                        {
                            // The click is reported to the SDK's button event collector before
                            // navigating.
                            AppConnectInternal.collectButtonClickEvent(v);
                            
                            KolasTransferMobilePageOutput pageOutput = new KolasTransferMobilePageOutput(
                                    currentAccountOpenOkMobileOutput.accountDetailHeaderOutput,
                                    currentAccountOpenOkMobileOutput.kolasTransferMobileOutput);
                            // A marker is left in persistent context just before the definition
                            // list is launched.
                            PersistentContext.put("FROM_CURRENT_ACCOUNT_OPEN_OK", "Y");
                            PageLauncher menuWorker = new PageLauncher(new WeakReference<>(CurrentAccountOpenConfirmActivity.this));
                            // CLEAR_TOP with SINGLE_TOP removes activities above an existing
                            // definition list in the back stack and reuses it instead of stacking
                            // a new copy.
                            menuWorker.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                            menuWorker.launchPage("cs//kolas/definition/list", pageOutput, true);
                        }
                    };
                }
                else{
                    button.enabled = true;
                    button.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
                }
 
                // The OK page always gets exactly one button, built by whichever branch ran above.
                customOkPageOutput.customOkButtonList = Arrays.asList(button);
                
                PageLauncher localMenuLauncher = new PageLauncher(new WeakReference<>(CurrentAccountOpenConfirmActivity.this));
                // The previous output argument is null; only the custom OK page output is handed
                // to the OK page.
                localMenuLauncher.launchWithOutputs(getOkPagePath(), null, customOkPageOutput);
                
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final String getOkPagePath()
    {
        return "cs//appl/currentAccountopen/ok";
    }

    @Override
    public final String getTrackingName()
    {
        // No tracking name is reported for this page.
        return null;
    }

    @Override
    public final String getEventName()
    {
        return "garanti.currentaccountok";
    }
}
