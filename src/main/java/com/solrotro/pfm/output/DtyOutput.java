/*
 * Response bean with a BigDecimal popup code and the strings for a popup's titles, content, help
 * text, help link and its remind-later and reject notifications.
 */
package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class DtyOutput extends BaseGsonOutput {

    public BigDecimal popupCode;
    public String helpTitle;
    public String itemValue;
    public String helpContent;
    public String content;
    public String dtyTitle;
    public String dtyRemindLaterNotification;
    public String dtyRejectNotification;
    public String androidHelpLink;

}
