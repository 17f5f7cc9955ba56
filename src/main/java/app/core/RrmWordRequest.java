package app.core;

import com.solrotro.pfm.output.contactus.RrmWordOutput;

/**
 * Text of the customer representative section of the contact page, answered with RrmWordOutput.
 */
public final class RrmWordRequest extends ListItemFactory {
    public RrmWordRequest() {
        super(RequestType.BASE_URL + "rrmword.json", RrmWordOutput.class.getName());
    }
}
