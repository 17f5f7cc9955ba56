/*
 * Refund output bean whose merchant name, message, id and amount are all nullable and default to
 * null.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.bean

import com.solrotro.android.bean.BaseOutputBean

import java.math.BigDecimal

class ShoppingPaymentWithQrRefundBean(var merchantName: String? = null, var refundMessafe: String? = null, var refundId: BigDecimal? = null, var refundAmount: BigDecimal? = null) : BaseOutputBean()
