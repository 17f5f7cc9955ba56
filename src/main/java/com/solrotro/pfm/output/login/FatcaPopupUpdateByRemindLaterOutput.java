/*
 * Declares no fields; the type alone distinguishes this response.
 */
package com.solrotro.pfm.output.login;

import com.solrotro.android.bean.BaseGsonOutput;

public class FatcaPopupUpdateByRemindLaterOutput extends BaseGsonOutput {

}
