package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Deletes the partnership documents uploaded so far (KmhCompanyPartnershipDeleteDocumentsInput: all of them, or one document by its process codes); the answer is not read.
 */
public final class DeletePartnershipDocumentsRequest extends ListItemFactory {
    public DeletePartnershipDocumentsRequest() {
        super(RequestType.BASE_URL + "kmhcompanypartnershipdeletedocuments.json", DummyOutput.class.getName());
    }
}
