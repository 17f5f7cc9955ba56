/*
 * Supplies a ServiceLauncher success callback whose onSuccess ignores the returned output bean, so
 * a successful service call changes nothing on the virtual assistant screen.
 */
package com.solrotro.pfm.activity.virtualassistant;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

final class EmptySuccessCallback implements ServiceLauncher.SuccessCallback {
    private final VirtualAssistantActivity activity;

    EmptySuccessCallback(VirtualAssistantActivity virtualAssistantActivity) {
        this.activity = virtualAssistantActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
    }
}
