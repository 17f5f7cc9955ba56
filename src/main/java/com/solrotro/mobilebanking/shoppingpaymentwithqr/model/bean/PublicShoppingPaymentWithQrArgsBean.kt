/*
 * Page argument that carries a no-data flag and an optional public QR profile list. By default
 * isNoData is false and there is no list.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.bean

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output.PublicShoppingPaymnetQrProfileListOutput

class PublicShoppingPaymentWithQrArgsBean(var isNoData: Boolean = false, var customerList: PublicShoppingPaymnetQrProfileListOutput? = null) : BaseOutputBean()
