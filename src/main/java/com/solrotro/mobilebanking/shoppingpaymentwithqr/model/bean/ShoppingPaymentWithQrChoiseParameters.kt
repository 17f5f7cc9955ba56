/*
 * Parameter bean holding an optional BigDecimal amount, which is null by default.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.bean

import com.solrotro.android.bean.BaseOutputBean

import java.math.BigDecimal

class ShoppingPaymentWithQrChoiseParameters(var amount: BigDecimal? = null) : BaseOutputBean()
