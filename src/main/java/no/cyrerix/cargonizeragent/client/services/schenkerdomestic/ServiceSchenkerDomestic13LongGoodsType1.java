/*
 * Long-goods option with constant key and name; all other behaviour is inherited from Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic13LongGoodsType1 extends Service {
	public ServiceSchenkerDomestic13LongGoodsType1() {
		super("schenker_domestic_long_goods_type_1", "Long Goods Type 1");
	}
}
