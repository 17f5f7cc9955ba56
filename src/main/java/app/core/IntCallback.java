/*
 * Callback that reports a changed input as an integer count.
 */
package app.core;

public interface IntCallback
{
    public void onInputChanged(int count);
}
