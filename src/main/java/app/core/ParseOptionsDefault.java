/*
 * Accepts only option bits 0x100, 0x200, 0x400 and 0x1000 (mask 0x1700).
 */
package app.core;

public final class ParseOptionsDefault extends OptionBits {
  @Override
  protected final int getValidBits() {
    return 4096 | 512 | 256 | 1024;
  }
}
