package com.valranix.appconnect.sdk.autocollect.gesture;

import com.valranix.appconnect.sdk.annotations.MapProperty;
import com.squareup.moshi.Json;

/**
 * The model which will represent currently clicked point on any view if implemented.
 */
public final class TouchPoint {

  /**
   * The Json and MapProperty names fix the output keys as "x" and "y", independent of the field
   * names.
   */
  @Json(name = "x")
  @MapProperty("x")
  private final int coordinateX;
  @Json(name = "y")
  @MapProperty("y")
  private final int coordinateY;

  public TouchPoint(final int x, final int y) {
    this.coordinateX = x;
    this.coordinateY = y;
  }

  public final int getX() {
    return coordinateX;
  }

  public final int getY() {
    return coordinateY;
  }
}
