package com.solrotro.pfm.input.investments.stockorder.mystockorders;

import com.solrotro.pfm.input.investments.stockorder.StockOrdersEntryMobileInput;

public class MyStockOrdersEntryMobileInput extends StockOrdersEntryMobileInput {

}
