/*
 * Output bean that pairs a required merchant name with a BigDecimal amount.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.bean

import com.solrotro.android.bean.BaseOutputBean

import java.math.BigDecimal

class ShoppingPaymentWithQrChoiseBean(var merchantName: String, var amount: BigDecimal) : BaseOutputBean()
