/*
 * Success callback with an empty body: a successful response is received and ignored, and nothing
 * further follows.
 */
package com.solrotro.pfm.utils;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

final class CreditApplicationNwHelper$18 implements ServiceLauncher.SuccessCallback
{
    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
    }
}
