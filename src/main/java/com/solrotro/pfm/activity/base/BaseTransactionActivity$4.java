/*
 * Click listener that records the current page's class in SessionStore under
 * ACTIVITY_TO_RETURN_KEY. It then launches the address-selection service with a new, empty
 * NewEmailAddressEntryInput and no output bean.
 */
package com.solrotro.pfm.activity.base;

import android.content.Context;
import android.view.View;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.activity.trans.cardoperations.CardPaymentInfoEditActivity;
import com.solrotro.pfm.input.profile.NewEmailAddressEntryInput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.SessionStore;

public final class BaseTransactionActivity$4 implements View.OnClickListener {
    final BaseTransactionActivity activity;
    final Context val$context;

    public BaseTransactionActivity$4(CardPaymentInfoEditActivity cardPaymentInfoEditActivity, CardPaymentInfoEditActivity context) {
        this.activity = cardPaymentInfoEditActivity;
        this.val$context = context;
    }

    @Override
    public final void onClick(View v) {
        // The class object is stored, not the instance, so it is written before the launch and
        // holds no reference to this page.
        SessionStore.put("ACTIVITY_TO_RETURN_KEY", this.val$context.getClass());
        NewEmailAddressEntryInput input = new NewEmailAddressEntryInput();
        // val$context is cast to BaseTransactionActivity here, so the constructor's second
        // argument must be one.
        new AccountDetailNavigator(new WeakReference<>((BaseTransactionActivity) this.val$context)).launchServiceAndFinish("cs//common/addressSelection", (BaseInputBean) input, (BaseOutputBean) null);
    }
}
