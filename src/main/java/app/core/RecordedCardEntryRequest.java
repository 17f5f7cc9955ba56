package app.core;

import com.solrotro.pfm.output.payments.recordedcards.RecordedCardAddNewRecordEntryMobileOutput;

/**
 * The entry step of a new recorded card (RecordedOtherBanksCardAddNewRecordEntryActivity): a
 * corporate user's choice of the card type is checked against it.
 */
public final class RecordedCardEntryRequest extends ListItemFactory {
    public RecordedCardEntryRequest() {
        super(RequestType.BASE_URL + "recordedcardaddnewrecordentry.json", RecordedCardAddNewRecordEntryMobileOutput.class.getName());
    }
}
