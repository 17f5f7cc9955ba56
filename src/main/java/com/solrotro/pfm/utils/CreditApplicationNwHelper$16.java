/*
 * Turns the final apply response into a result page. A refused or cancelled application opens the
 * non-accept result page with the error icon. An application that is neither opens the same page
 * with the ok icon, but only when showOkPage is set, and otherwise nothing is opened.
 */
package com.solrotro.pfm.utils;

import core.NavigationTarget;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply4NwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

final class CreditApplicationNwHelper$16 implements ServiceLauncher.SuccessCallback
{
    final BaseActivity val$activity;
    
    CreditApplicationNwHelper$16(final BaseActivity val$activity) {
        this.val$activity = val$activity;
    }
    
    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        final StandbyCreditApply4NwMobileOutput output = (StandbyCreditApply4NwMobileOutput)baseOutputBean;
        // For example, with refused false, canceled false and showOkPage false, no page opens.
        // With refused true, the error page opens whatever showOkPage holds.
        if (!output.standbyCreditApplyRefused && !output.standbyCreditApplyCanceled) {
            if (output.showOkPage) {
                final CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                // Both pages are filled from reasontext and the button list from createApply4Buttons. Only
                // the icon differs.
                customOkPageOutput.message = output.reasontext;
                customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                customOkPageOutput.customOkButtonList = CreditApplicationNwHelper.createApply4Buttons(this.val$activity, output);
                // The page gets no input bean. The filled CustomOkPageOutput travels as the page
                // output, and the request code is looked up from the same route string as the
                // destination.
                new AccountDetailNavigator(new WeakReference<BaseActivity>(this.val$activity)).navigateToPage("cs//appl/standbycreditapplicationtrackingnw/standbyinquirynonacceptresult", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtrackingnw/standbyinquirynonacceptresult"));
            }
        }
        else {
            final CustomOkPageOutput customOkPageOutput2 = new CustomOkPageOutput();
            customOkPageOutput2.message = output.reasontext;
            customOkPageOutput2.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
            customOkPageOutput2.customOkButtonList = CreditApplicationNwHelper.createApply4Buttons(this.val$activity, output);
            // This is the same route and argument layout as the ok branch, so both outcomes land
            // on one page.
            new AccountDetailNavigator(new WeakReference<BaseActivity>(this.val$activity)).navigateToPage("cs//appl/standbycreditapplicationtrackingnw/standbyinquirynonacceptresult", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput2, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtrackingnw/standbyinquirynonacceptresult"));
        }
    }
}
