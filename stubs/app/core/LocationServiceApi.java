// Stand-in for a Play services internal type that the library copies in app.core name
// (com.google.android.gms.internal is not served), written from its user in this project (LocationServiceStub implements it).
package app.core;

public interface LocationServiceApi {
}
