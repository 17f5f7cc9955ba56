package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

/**
 * Service of the corporate documents' approval, sent from the corporate documents update page
 * (empty input): RequestType.BASE_URL + "corporatedocumentupdateok.json", answered with
 * BaseTransactionOKMobileOutput.
 */
public final class onInitCompleted extends ListItemFactory {
    public onInitCompleted() {
        super(RequestType.BASE_URL + "corporatedocumentupdateok.json", BaseTransactionOKMobileOutput.class.getName());
    }
}
