/*
 * One flag telling an invitation page whether it was opened from the public side.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;

public class SendInvitationPageData extends BaseGsonOutput {

    public boolean fromPublic;
}
