package com.solrotro.pfm.output.investments.stock.mystockorders;

import com.solrotro.pfm.output.investments.stockorder.nw.StocksOrdersNwMobileModelOutput;

public class MyStockOrdersEntryMobileOutput extends StocksOrdersNwMobileModelOutput {

}
