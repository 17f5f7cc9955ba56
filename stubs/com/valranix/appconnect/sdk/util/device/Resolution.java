// Stand-in for the AppConnect SDK's Resolution (SDK not served), written from its callers in this
// project: DeviceManager makes it from the default display's size, Device sends it as the
// "resolution" JSON object, DevicePropertyBuilder sends its toString() as the resolution property.
package com.valranix.appconnect.sdk.util.device;

import com.squareup.moshi.Json;

public final class Resolution {

    @Json(name = "width")
    private final int width;

    @Json(name = "height")
    private final int height;

    public Resolution(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** "widthxheight", e.g. "1080x1920". */
    @Override
    public String toString() {
        return width + "x" + height;
    }
}
