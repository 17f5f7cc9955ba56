/*
 * Carries a verify status code. The exception constructor fixes the code at -4600 and stores the
 * exception.
 */
package app.core;

public final class VerificationResult
{
  public VerificationResult(int paramInt)
  {
    this.statusCode = paramInt;
  }
  
  public VerificationResult(Exception paramException)
  {
    this.cause = paramException;
    this.statusCode = -4600;
  }
  
  public int statusCode;
  
  private Exception cause;
}
