package app.core;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.MyPromissoryNotesMobileContainerOutput;

/**
 * Detail of one promissory note, answered with MyPromissoryNotesMobileContainerOutput.
 */
public final class MyPromissoryNotesContainerBinding extends ListItemFactory {
    public MyPromissoryNotesContainerBinding() {
        super(RequestType.BASE_URL + "mypromissorynotesdetailedinfo.json", MyPromissoryNotesMobileContainerOutput.class.getName());
    }
}
