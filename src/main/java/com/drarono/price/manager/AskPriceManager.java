/*
 * Sends an AskPrice request with a flag through an AskPriceParser bound to a fixed endpoint, and
 * returns the parser's reply as is.
 */
package com.drarono.price.manager;

import com.drarono.price.model.AskPrice;
import com.drarono.price.parser.AskPriceParser;

public class AskPriceManager
{
	public AskPrice downLoadData(AskPrice askPrice,int flag)
	{
        AskPriceParser parser = new AskPriceParser("http://api.app.carprice.example/webapi/dealerorder.ashx");
        AskPrice backPrice = parser.send(askPrice,flag);
        return backPrice;
	}
}
