/*
 * Holds the request fields for an account list query: a session key, a paging offset, search text,
 * a first-request flag, and account, branch and group numbers that start as null.
 */
package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

public class TransAccountMobileInput extends BaseGsonInput
{
   public String              sessionKey;
   public String              currentOffset;
   public String              searchText;
   public BigDecimal          accountNumber           = null;
   public BigDecimal          branchNumber            = null;
   public boolean             firstRequest            = false;
   public BigDecimal          corporationGroupNumber  = null;
   
}
