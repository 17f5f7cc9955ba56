/*
 * Identifier kinds for Kolas transfers; openKolasEntry sends each constant's name as text.
 */
package com.solrotro.pfm.fragments.transhub

enum class MoneyTransferToKolasTrasferTypeEnum {
    PHONE_NUMBER,
    IDENTITY_NUMBER,
    EMAIL,
    TAX_NUMBER,
    PASSPORT
}
