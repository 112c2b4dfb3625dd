/*
 * Long-goods option with constant key and name; like its sibling, it adds no fields or XML.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic14LongGoodsType2 extends Service {
	public ServiceSchenkerDomestic14LongGoodsType2() {
		super("schenker_domestic_long_goods_type_2", "Long Goods Type 2");
	}
}
