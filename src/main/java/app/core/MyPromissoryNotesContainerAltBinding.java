package app.core;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.MyPromissoryNotesMobileContainerOutput;

/**
 * Promissory notes list, page by page, answered with MyPromissoryNotesMobileContainerOutput.
 */
public final class MyPromissoryNotesContainerAltBinding extends ListItemFactory {
    public MyPromissoryNotesContainerAltBinding() {
        super(RequestType.BASE_URL + "mypromissorynotesdetailedlist.json", MyPromissoryNotesMobileContainerOutput.class.getName());
    }
}
