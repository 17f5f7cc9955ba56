package app.core;

import com.solrotro.output.investments.autoexchange.AutoExchangeCreateDocumentOutput;

/**
 * Service request of the auto exchange create document step, answered with AutoExchangeCreateDocumentOutput.
 */
public final class SaveDocumentOutputFactory extends ListItemFactory {
    public SaveDocumentOutputFactory() {
        super(RequestType.BASE_URL + "autoexchangecreatedocument.json", AutoExchangeCreateDocumentOutput.class.getName());
    }
}
