/*
 * Holds one email address record: its sequence number, type, quality, confirmation, reference and
 * status strings, and a selection flag that lists use through Selectable.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class EmailAddressMobileOutput extends BaseGsonOutput implements Selectable
{

    public static final long serialVersionUID = 5529482802485867161L;
    public BigDecimal sequenceNum;
    public String addressQuality;
    public String addressType;
    public String address_S;
    public String communicationAddress;
    public String confirmInd;
    public String referenceId;
    public String instanceId;
    public String itemValue;
    public String statusRsvd;
    /**
     * Being transient, this flag is skipped by Java serialization, so a deserialized copy starts
     * unselected.
     */
    public transient boolean selected;

    @Override
    public void setSelected(boolean selected)
    {
        this.selected = selected;

    }

    @Override
    public boolean isSelected()
    {
        return selected;
    }

}
