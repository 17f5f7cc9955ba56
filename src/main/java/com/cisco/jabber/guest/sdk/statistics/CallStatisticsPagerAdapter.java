/*
 * Supplies the three statistics tab fragments, one each for video, audio and presentation. A
 * page's position and its tab type are the same number, and that type is passed to the fragment it
 * creates.
 */
package com.cisco.jabber.guest.sdk.statistics;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class CallStatisticsPagerAdapter extends FragmentPagerAdapter {
    /**
     * These ids are page positions, keys for row counts in the list adapter, and ordinals of
     * STATISTICS_MEDIA_TYPE there.
     */
    static final int ID_VEDIO = 0;
    static final int ID_AUDIO = 1;
    static final int ID_PRESENTATION = 2;
    private static final int PAGER_COUNT = 3;

    public CallStatisticsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return CallStatisticsFragment.newInstance(getItemTypeByPosition(position));
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

    }

    @Override
    public int getCount() {
        return PAGER_COUNT;
    }

    /**
     * Position and type are the same number, so both lookups return their argument.
     */
    public int getPositionByType(int type) {
        return type;
    }

    public int getItemTypeByPosition(int position) {
        return position;
    }
}
