/*
 * Side menu entries as constants, ordered from the profile parts down to logout.
 */
package com.solrotro.pfm.utils.sidemenu;

public enum SideMenuItem
{
    PROFILE_CONTENT, 
    PROFILE_PHOTO, 
    PROFILE_USERNAME, 
    PROFILE_SETTINGS, 
    DASHBOARD, 
    SPENDINGS, 
    PRODUCTS, 
    ACTIONS, 
    OFFERS, 
    DIGITAL_GIFTING, 
    APPLICATION_STATUS, 
    SETTINGS, 
    HELP, 
    LOGOUT;
}
