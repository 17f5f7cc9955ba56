// Stand-in for a Google Tag Manager type that the library copies in app.core name (Tag Manager is not
// served by Maven Central), written from its user in this project (DataSource hands out four).
package app.core;

public interface DataContainer {
}
