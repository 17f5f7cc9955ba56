package com.solrotro.android.widget;

/**
 * Click on an InfoCardView's action text; gets the pageID of the card's output.
 */
public interface InfoCardClickInterface {
    void onInfoCardClick(int pageID);
}
