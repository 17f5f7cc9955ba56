package com.solrotro.android.widget

/**
 * Click on a ProductInfoCardView's action text; gets the card's howToType.
 */
interface IProductInfoCardViewClick {
    fun onClick(howToType: Int)
}
