/*
 * Callback that reports the selected standby credit application item and its index.
 */
package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationMkdListNwMobileOutput;

public interface StandbyCreditSelectListener
{
    void onSelect(final StandbyCreditApplicationMkdListNwMobileOutput selectedItem, final int selectedItemIndex);
}
