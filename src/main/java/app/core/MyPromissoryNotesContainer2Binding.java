package app.core;

import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.MyPromissoryNotesMobileContainerOutput;

/**
 * Promissory note payment list, page by page, answered with MyPromissoryNotesMobileContainerOutput.
 */
public final class MyPromissoryNotesContainer2Binding extends ListItemFactory {
    public MyPromissoryNotesContainer2Binding() {
        super(RequestType.BASE_URL + "mynotepaymentlist.json", MyPromissoryNotesMobileContainerOutput.class.getName());
    }
}
