/*
 * Lists the public pager's pages, binds each to a fragment class by class name, and maps a
 * fragment class back to its page.
 */
package com.solrotro.pfm.fragment.publicpage;

import androidx.fragment.app.Fragment;

public enum PublicPage {

    MAIN(PublicMainFragment.class),
    INFO(PublicInfoFragment.class);

    String fragmentClassName;
    /**
     * Field initializers run after the ordinal is assigned, so index is the declaration position:
     * MAIN is 0 and INFO is 1.
     */
    public int index = this.ordinal();

    <T extends Fragment> PublicPage(Class<T> fragmentClass) {
        fragmentClassName = fragmentClass.getName();
    }

    /**
     * This is a linear search by class name, and any other class throws rather than returning
     * null.
     */
    static <T extends Fragment> PublicPage get(Class<T> fragmentClass) {
        String className = fragmentClass.getName();
        for (PublicPage value : PublicPage.values()) {
            if (value.fragmentClassName.equals(className))
                return value;
        }
        throw new IllegalArgumentException(fragmentClass.getSimpleName() + " is not a public page fragment.");
    }

}
