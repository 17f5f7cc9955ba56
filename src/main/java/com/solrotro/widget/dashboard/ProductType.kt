/*
 * Names the two product kinds handled here: accounts and cards.
 */
package com.solrotro.widget.dashboard

enum class ProductType {
     ACCOUNT, CARD,
}
