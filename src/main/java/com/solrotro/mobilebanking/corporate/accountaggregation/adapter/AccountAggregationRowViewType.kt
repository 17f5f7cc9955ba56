/*
 * Defines three row kinds, TITLE, ACCOUNT_LINK and STATUS, in ordinal order.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.adapter

enum class AccountAggregationRowViewType {
    TITLE, ACCOUNT_LINK, STATUS
}
