package app.core;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.MyNotesDetailedListOutput;

/**
 * Promissory notes entry list data, answered with MyNotesDetailedListOutput.
 */
public final class MyNotesDetailedListBinding extends ListItemFactory {
    public MyNotesDetailedListBinding() {
        super(RequestType.BASE_URL + "mynotesdetailedlist.json", MyNotesDetailedListOutput.class.getName());
    }
}
