/*
 * Activity that passes each touch event to AppConnectInternal.dispatchTouchEvent and then returns
 * the standard Activity dispatch result; RemoteActionCompatParcelizer() has an empty body.
 */
package com.solrotro.activity.accountsandproducts.igaranticardapplications;

import android.app.Activity;
import android.view.MotionEvent;

import com.valranix.appconnect.sdk.AppConnectInternal;

public class DebitCardApplicationEntryActivity extends Activity {
    public static void RemoteActionCompatParcelizer() {
    }

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        AppConnectInternal.dispatchTouchEvent(this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
