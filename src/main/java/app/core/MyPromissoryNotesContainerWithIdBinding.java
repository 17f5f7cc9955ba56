package app.core;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.MyPromissoryNotesMobileContainerOutput;

/**
 * Promissory notes list sent to the service URL the caller names, answered with
 * MyPromissoryNotesMobileContainerOutput.
 */
public final class MyPromissoryNotesContainerWithIdBinding extends ListItemFactory {
    public MyPromissoryNotesContainerWithIdBinding(String url) {
        super(url, MyPromissoryNotesMobileContainerOutput.class.getName());
    }
}
