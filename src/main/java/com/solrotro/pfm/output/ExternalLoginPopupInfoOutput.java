/*
 * Plain response bean holding a popup's main title, content text, three button labels and a
 * confirm-action URL string.
 */
package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class ExternalLoginPopupInfoOutput extends BaseGsonOutput{

    public String otherButtonText;

    public String cancelButtonText;

    public String confirmButtonText;

    public String contentText;

    public String mainTitleText;

    public String confirmActionUrl;


}
