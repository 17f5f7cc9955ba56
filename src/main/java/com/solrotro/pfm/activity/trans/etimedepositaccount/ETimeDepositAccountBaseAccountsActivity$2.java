/*
 * Switches between single and multiple account selection when the collection-type radio group
 * changes, choosing by the checked button's tag. The tag "radio0" shows accountSelector and hides
 * multipleAccountSelector, and "radio1" does the reverse, both compared ignoring case. Any other
 * tag leaves both views as they are. The event goes to AppConnectInternal before the tag is read.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount;

import android.view.View;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;

final class ETimeDepositAccountBaseAccountsActivity$2 implements RadioGroup.OnCheckedChangeListener {
    final ETimeDepositAccountBaseAccountsActivity activity;

    ETimeDepositAccountBaseAccountsActivity$2(ETimeDepositAccountBaseAccountsActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
        View checkedView = group.findViewById(checkedId);
        if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase("radio0")) {
            this.activity.accountSelector.setVisibility(View.VISIBLE);
            this.activity.multipleAccountSelector.setVisibility(View.GONE);
        } else if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase("radio1")) {
            this.activity.accountSelector.setVisibility(View.GONE);
            this.activity.multipleAccountSelector.setVisibility(View.VISIBLE);
        }
    }
}
