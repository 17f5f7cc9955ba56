package app.core;

import com.solrotro.pfm.output.applications.digibes.DigiBesStep2SimulationPart2Output;

/**
 * The DigiBES simulation's second part (DigiBesStep2SecondPartMobileInput: the saving type, the
 * monthly amount or saving aim, and its currency): the contributions up to the pension date.
 */
public final class DigiBesSimulationRequest extends ListItemFactory {
    public DigiBesSimulationRequest() {
        super(RequestType.BASE_URL + "digibesstep2simulationpart2.json", DigiBesStep2SimulationPart2Output.class.getName());
    }
}
