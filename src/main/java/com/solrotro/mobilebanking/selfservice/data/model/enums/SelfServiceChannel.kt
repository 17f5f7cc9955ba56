/*
 * Selects the self-service flow; the confirm screen derives its URL and subtitle from it.
 */
package com.solrotro.mobilebanking.selfservice.data.model.enums

enum class SelfServiceChannel {
    TEL_CHANGE, SIM_CHANGE
}
