package app.core;

import com.solrotro.pfm.output.applications.digibes.DigiBesStep3SecondPartMobileOutput;

/**
 * The DigiBES fund step's fund list for the chosen plan (DigiBesStep3SecondPartMobileInput). No
 * file names its address: it follows the build's convention for such services,
 * RequestType.BASE_URL + "<name>.json".
 */
public final class DigiBesFundListRequest extends ListItemFactory {
    public DigiBesFundListRequest() {
        super(RequestType.BASE_URL + "digibesstep3secondpart.json", DigiBesStep3SecondPartMobileOutput.class.getName());
    }
}
