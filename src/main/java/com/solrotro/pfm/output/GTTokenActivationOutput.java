/*
 * Response bean with five strings: an encrypted user customer number and, for both login and
 * read-only use, an encrypted symmetric key and its key check value.
 */
package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class GTTokenActivationOutput extends BaseGsonOutput {
    public String encryptedUserCustomerNum;
    public String encryptedSymmetricKeyLogin;
    public String encryptedSymmetricKeyReadonly;
    public String keycheckValueLogin;
    public String keycheckValueReadonly;
}
