package o;

import com.solrotro.pfm.output.settings.SecurityWarningOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * The security warnings page's addresses (Turkish and English): RequestType.BASE_URL +
 * "securitywarning.json", answered with SecurityWarningOutput.
 */
public final class SecurityWarningsCallback extends ListItemFactory {
    public SecurityWarningsCallback() {
        super(RequestType.BASE_URL + "securitywarning.json", SecurityWarningOutput.class.getName());
    }
}
