/*
 * A ListItemFactory subclass tied to the CheckbooksEntryMobileOutput class name, plus a static
 * helper that turns an entry stage into its RequestType label string.
 */
package com.solrotro.android.pfm.datacollectors.mychecksandnotes;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.CheckbooksEntryMobileOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

public final class MyCheckbooksEntryDataCollector extends ListItemFactory {

    public MyCheckbooksEntryDataCollector(String deviceId) {
        super(deviceId, CheckbooksEntryMobileOutput.class.getName());
    }

    public static String getEntryTypeLabel(EntryType entryType) {
        if (entryType == EntryType.FirstEntry) {
            return RequestType.FIRST_ENTRY;
        } else if (entryType == EntryType.AfterFirm) {
            return RequestType.AFTER_FIRM;
        } else if (entryType == EntryType.AfterAccount) {
            return RequestType.AFTER_ACCOUNT;
        } else {
            // Only a null entryType reaches here, because every EntryType constant is matched
            // above, so callers get an empty label instead of an exception.
            return "";
        }
    }

    public enum EntryType {
        FirstEntry,
        AfterFirm,
        AfterAccount,
    }

}
