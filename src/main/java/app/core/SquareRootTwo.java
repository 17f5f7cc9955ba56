/*
 * Raises the square root of two to a given power, so an exponent of 4 gives about 4.0.
 */
package app.core;

public final class SquareRootTwo
{
  public static final double sqrtTwo = Math.sqrt(2.0D);

  public static double powerOfSqrtTwo(double exponent)
  {
    return Math.pow(sqrtTwo, exponent);
  }
}
