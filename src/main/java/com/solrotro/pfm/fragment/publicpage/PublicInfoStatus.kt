/*
 * Ties each of three public-page states to a string resource id, exposed as keyResId.
 */
package com.solrotro.pfm.fragment.publicpage

import com.solrotro.cepsubesi.R

enum class PublicInfoStatus(val keyResId: Int) {
    INFO(R.string.page_name_public_limit_bakiye),
    PERMISSION(R.string.page_name_public_limit_bakiye_ayarlar),
    PERMISSION_ACTIVATE(R.string.page_name_public_limit_bakiye_aktiflestir);
}
