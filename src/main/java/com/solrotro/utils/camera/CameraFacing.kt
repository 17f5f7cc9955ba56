/*
 * Two-value choice between a device's front and back camera.
 */
package com.solrotro.utils.camera

enum class CameraFacing {
    FRONT,
    BACK
}
