/*
 * Output bean carrying a single checkPublic flag, which is false unless set.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.bean

import com.solrotro.android.bean.BaseOutputBean

class ShoppingPaymentWithQrCheckPublicBean(var checkPublic: Boolean = false) : BaseOutputBean()
