package com.solrotro.mobilebanking.accountsandproducts.sda.data

/** A smart transaction (self-driven account) rule's status as the bank sends it. */
enum class SelfDrivenAccountRuleStatus(val value: String) {
    ACTIVE("A"),
    PASSIVE("P")
}
