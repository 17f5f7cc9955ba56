package core;

import app.core.ServerConfig;

/**
 * Service URLs the application hands to services that take theirs from a static field
 * (UnitInfoService, PublicUnitInfoService). Built from ServerConfig.serviceRoot() like
 * RequestType's, so a run pointed at another server reaches it there.
 */
public final class ServiceEndpoints {
    public static final String UNIT_INFO = ServerConfig.serviceRoot() + "/isube/atmoperations/getunitinfo.json";
    public static final String PUBLIC_UNIT_INFO = ServerConfig.serviceRoot() + "/isube/atmoperations/getunitinfopublic.json";

    private ServiceEndpoints() {
    }
}
