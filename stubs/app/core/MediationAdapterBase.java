// Stand-in for an AdMob mediation type that the library copies in app.core name (the ads SDK is not
// in this project's libraries), written from its user in this project (EmptyHolder implements it).
package app.core;

public interface MediationAdapterBase {
}
