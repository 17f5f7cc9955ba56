/*
 * Exposes four DataContainer accessors and one DataTag for implementers to supply.
 */
package app.core;

interface DataSource {
    DataContainer getPrimary();

    DataContainer getSecondary();

    DataContainer getTertiary();

    DataContainer getQuaternary();

    DataTag getTag();
}
