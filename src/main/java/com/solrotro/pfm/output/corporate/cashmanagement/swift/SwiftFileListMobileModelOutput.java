/*
 * Pairs a list of SwiftFileListMobileOutput items with a hasNoAvailableData flag; an unset list
 * stays null.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.swift;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class SwiftFileListMobileModelOutput extends BaseGsonOutput {

    public boolean hasNoAvailableData;
    public List<SwiftFileListMobileOutput> swiftFileListOutput;
}
