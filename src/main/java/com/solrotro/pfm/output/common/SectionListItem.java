/*
 * Wraps one entry of a sectioned list: a payload object of any type, the name of its section, and
 * a string tag naming the payload's kind. The tag constants below are the values the parcel
 * constructor recognizes. writeToParcel stores the tag first, then the payload as a Parcelable,
 * then the section. The parcel constructor reads them back in that order and uses the tag to pick
 * the class loader for the payload. CREATOR and getCreator hand out the same creator, which
 * rebuilds instances through the parcel constructor.
 */
package com.solrotro.pfm.output.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.pfm.output.accountsandproducts.ATMCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryActivityModelMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryInformationMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleActivityModelMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardPendingProvisionActivityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileOutput;
import com.solrotro.pfm.output.paramatik.ParamatikOperationMobileOutput;
import com.solrotro.pfm.output.payments.card.RecordedOtherBankCardMobileOutput;
import com.solrotro.pfm.output.payments.card.RecordedOtherGarantiCardMobileOutput;

public class SectionListItem implements Parcelable {

    /**
     * The payload can be any type, but writeToParcel casts it to Parcelable, so a non-Parcelable
     * payload makes parceling throw ClassCastException.
     */
    public Object item;

    public String section;

    /**
     * Defaults to empty, and the three-argument constructor replaces it with whatever it is given,
     * null included.
     */
    public String itemType = "";

    public static final String TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE =
            "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE";

    public static final String TRANS_CARD_MOBILE_OUTPUT_TYPE = "TRANS_CARD_MOBILE_OUTPUT_TYPE";

    public static final String TRANS_PREPAID_CARD_MOBILE_OUTPUT_TYPE =
            "TRANS_PREPAID_CARD_MOBILE_OUTPUT_TYPE";

    public static final String ATM_CARD_MOBILE_OUTPUT_TYPE = "ATM_CARD_MOBILE_OUTPUT_TYPE";

    public static final String RECORDED_OTHER_BANK_CARD_OUTPUT_TYPE =
            "RECORDED_OTHER_BANK_CARD_OUTPUT_TYPE";

    public static final String RECORDED_OTHER_GARANTI_CARD_OUTPUT_TYPE =
            "RECORDED_OTHER_GARANTI_CARD_OUTPUT_TYPE";

    public static final String QUICK_TRANSFER_RECORD_OUTPUT_TYPE =
            "QUICK_TRANSFER_RECORD_OUTPUT_TYPE";

    public static final String PARAMATIK_OPERATION_OUTPUT_TYPE =
            "PARAMATIK_OPERATION_OUTPUT_TYPE";

    public static final String OUTPUT_MOBILE_DATA = "OUTPUT_MOBILE_DATA";

    /**
     * This tag has no branch in the parcel constructor, so a payload tagged with it is read
     * through this class's own loader.
     */
    public static final String CARD_FUTURE_CURRENT_BILLING_CYCLE_SUMMARY_LINE_MOBILE_OUTPUT =
            "CARD_FUTURE_CURRENT_BILLING_CYCLE_SUMMARY_LINE_MOBILE_OUTPUT";

    public static final String CARD_CURRENT_BILLING_CYCLE_ACTIVITY_MODEL_MOBILE_OUTPUT =
            "CARD_CURRENT_BILLING_CYCLE_ACTIVITY_MODEL_MOBILE_OUTPUT";

    public static final String CARD_PENDING_PROVISION_ACTIVITY_MOBILE_OUTPUT =
            "CARD_PENDING_PROVISION_ACTIVITY_MOBILE_OUTPUT";

    public static final String CARD_ACCOUNT_SUMMARY_ACTIVITY_MODEL_MOBILE_OUTPUT =
            "CARD_ACCOUNT_SUMMARY_ACTIVITY_MODEL_MOBILE_OUTPUT";

    public static final String CARD_ACCOUNT_SUMMARY_INFORMATION_MOBILE_OUTPUT =
            "CARD_ACCOUNT_SUMMARY_INFORMATION_MOBILE_OUTPUT";

    /**
     ************* Methods **************
     */

    public SectionListItem() {}

    /**
     * Constructor to use when creating an object from a parcel.
     *
     * @param in a parcel from which to read this object
     */
    public SectionListItem(Parcel in) {
        // A null tag skips the whole block below, which leaves item and section null and the
        // payload and section in the parcel unread.
        itemType = in.readString();
        // Item and section are always read, also with an empty type, to match writeToParcel.
        if (itemType != null) {
            // Each tag has one branch reading its own class. A tag with no branch here, or an empty
            // tag, reads the item with the class loader of this class.
            if (itemType.equals(TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE)) {
                // Example: an item written with TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE comes back
                // through this branch, so the loader of TransAccountMobileOutput finds the
                // payload's class.
                item = in.readParcelable(TransAccountMobileOutput.class.getClassLoader());
            } else if (itemType.equals(TRANS_CARD_MOBILE_OUTPUT_TYPE)) {
                item = in.readParcelable(TransCardMobileOutput.class.getClassLoader());
            } else if (itemType.equals(TRANS_PREPAID_CARD_MOBILE_OUTPUT_TYPE)) {
                item = in.readParcelable(TransPrepaidCardMobileOutput.class.getClassLoader());
            } else if (itemType.equals(ATM_CARD_MOBILE_OUTPUT_TYPE)) {
                item = in.readParcelable(ATMCardMobileOutput.class.getClassLoader());
            } else if (itemType.equals(RECORDED_OTHER_BANK_CARD_OUTPUT_TYPE)) {
                item = in.readParcelable(RecordedOtherBankCardMobileOutput.class.getClassLoader());
            } else if (itemType.equals(RECORDED_OTHER_GARANTI_CARD_OUTPUT_TYPE)) {
                item =
                        in.readParcelable(RecordedOtherGarantiCardMobileOutput.class.getClassLoader());
            } else if (itemType.equals(QUICK_TRANSFER_RECORD_OUTPUT_TYPE)) {
                item = in.readParcelable(RecordedMoneyTransferMobileOutput.class.getClassLoader());
            } else if (itemType.equals(CARD_CURRENT_BILLING_CYCLE_ACTIVITY_MODEL_MOBILE_OUTPUT)) {
                item =
                        in.readParcelable(CardCurrentBillingCycleActivityModelMobileOutput.class.getClassLoader());
            } else if (itemType.equals(CARD_PENDING_PROVISION_ACTIVITY_MOBILE_OUTPUT)) {
                item =
                        in.readParcelable(CardPendingProvisionActivityMobileOutput.class.getClassLoader());
            } else if (itemType.equals(CARD_ACCOUNT_SUMMARY_ACTIVITY_MODEL_MOBILE_OUTPUT)) {
                item =
                        in.readParcelable(CardAccountSummaryActivityModelMobileOutput.class.getClassLoader());
            } else if (itemType.equals(CARD_ACCOUNT_SUMMARY_INFORMATION_MOBILE_OUTPUT)) {
                item =
                        in.readParcelable(CardAccountSummaryInformationMobileOutput.class.getClassLoader());
            } else if (itemType.equals(OUTPUT_MOBILE_DATA)) {
                item = in.readParcelable(OutputMobileData.class.getClassLoader());
            } else if (itemType.equals(PARAMATIK_OPERATION_OUTPUT_TYPE)) {
                item = in.readParcelable(ParamatikOperationMobileOutput.class.getClassLoader());
            } else {
                item = in.readParcelable(SectionListItem.class.getClassLoader());
            }
            // The section is read last, after the payload, to mirror writeToParcel; reading it
            // earlier would misalign every read that follows.
            section = in.readString();
        }
    }

    /**
     * Public constructor.
     *
     * @param item the item for list which in section
     * @param section the section which item is in
     */
    public SectionListItem(Object item, String section, String types) {
        // A types value that matches no tag constant still parcels without error, but on the way
        // back the payload is read with this class's loader instead of its own.
        this.item = item;
        this.section = section;
        this.itemType = types;
    }

    @Override
    public String toString() {
        // Delegates to the payload, so a null item makes this throw NullPointerException.
        return item.toString();
    }

    public static Parcelable.Creator<SectionListItem> getCreator() {
        // Returns the same instance as the CREATOR field.
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Save the object's data to the output stream, so the object can be
     * re-created from a parcel using CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The tag goes first because the parcel constructor needs it before reading the payload;
        // these three writes must stay in the same order as the reads there.
        dest.writeString(itemType);
        // The flags are passed through unchanged to the payload's own writeToParcel.
        dest.writeParcelable((Parcelable) item, flags);
        dest.writeString(section);
    }

    /**
     * CREATOR which expected by objects that implement {@link Parcelable}. <br>
     * This field must be <b>exactly</b> like that to work.
     */
    public static final Parcelable.Creator<SectionListItem> CREATOR =
            new Parcelable.Creator<SectionListItem>() {

                /**
                 * Create the object from a parcel
                 *
                 * @param in the parcel from which to read this object
                 * @return the new object
                 */
                @Override
                public SectionListItem createFromParcel(Parcel in) {
                    // Delegates to the parcel constructor, which consumes fields in the order
                    // writeToParcel wrote them.
                    return new SectionListItem(in);
                }

                @Override
                public SectionListItem[] newArray(int size) {
                    // Returns an array of the given size with every slot null.
                    return new SectionListItem[size];
                }

            };
}
