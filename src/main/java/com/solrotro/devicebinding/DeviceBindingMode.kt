/*
 * Lists three binding modes, each carrying its own constant name as value.
 */
package com.solrotro.devicebinding

enum class DeviceBindingMode(val value: String) {
    ACTIVE("ACTIVE"),
    PASSIVE("PASSIVE"),
    SILENT("SILENT");
}
