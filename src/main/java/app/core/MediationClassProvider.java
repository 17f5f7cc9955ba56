package app.core;

import com.google.ads.mediation.MediationServerParameters;

@Deprecated
public interface MediationClassProvider<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS extends MediationServerParameters> {

    /**
     * Class objects for both type parameters, which erasure hides at runtime.
     */
    Class<ADDITIONAL_PARAMETERS> getAdditionalClass();

    Class<SERVER_PARAMETERS> getServerParametersClass();

}
