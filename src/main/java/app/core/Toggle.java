/*
 * Contract for switching something between active and inactive.
 */
package app.core;

interface Toggle {

  void setActive(boolean active);
}
