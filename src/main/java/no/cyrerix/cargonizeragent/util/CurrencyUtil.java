/*
 * Builds currency choice lists from the JDK's java.util.Currency set, wrapping each Currency in a
 * CurrencyVO. Both list methods write their result into the shared cList field before returning
 * it, so calls on one instance reuse that field.
 */
package no.cyrerix.cargonizeragent.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import no.cyrerix.cargonizeragent.comparator.CurrencyComparator;
import no.cyrerix.cargonizeragent.custom.CurrencyVO;

public class CurrencyUtil {

	/**
	 * Reassigned at the start of each list method; a list already handed to a caller keeps its
	 * contents when the next call replaces the field.
	 */
	private List<CurrencyVO> cList;


	public List<CurrencyVO> getCurrencyList() {
		cList = new ArrayList<>();

		// Slots 0 to 4 pin NOK, SEK, DKK, EUR and USD in order, and slot 5 takes the separator; a
		// code absent from the JDK's set leaves its slot null.
		CurrencyVO list[] = new CurrencyVO[6];

		Currency.getAvailableCurrencies().stream().forEach(c -> {
			CurrencyVO vo = new CurrencyVO();
			vo.setCurrency(c);

			switch(c.getCurrencyCode()) {
				case "NOK" :
					list[0] = vo;
					break;
				case "SEK" :
					list[1] = vo;
					break;
				case "DKK" :
					list[2] = vo;
					break;
				case "EUR" :
					list[3] = vo;
					break;
				case "USD" :
					list[4] = vo;
					break;
				default :{
					cList.add(vo);
					break;
				}
			}
		});


		Collections.sort(cList, new CurrencyComparator());
		list[5] = getSeparator();
		cList.addAll(0, Arrays.asList(list));

		return cList;
	}

	private CurrencyVO getSeparator() {
		CurrencyVO vo = new CurrencyVO();
		vo.setSeparator("----------");
		return vo;

	}

	/**
	 * Special list specifically for DHL Express.
	 */
	public List<CurrencyVO> getDHLExpressCurrency() {
		cList = new ArrayList<>();

		Currency.getAvailableCurrencies().stream().forEach(c -> {

			// Only EUR, USD and NOK pass, so the result holds at most three entries.
			if(c.getCurrencyCode().equals("EUR") || c.getCurrencyCode().equals("USD") || c.getCurrencyCode().equals("NOK")) {
				CurrencyVO vo = new CurrencyVO();
				vo.setCurrency(c);
				cList.add(vo);
			}

		});

		Collections.sort(cList, new CurrencyComparator());


		return cList;
	}

	public CurrencyVO getNorway() {
		CurrencyVO vo = new CurrencyVO();

		// Currency.getInstance resolves the currency of the locale's country, here Norway, and
		// throws IllegalArgumentException for an unsupported country.
		Currency c = Currency.getInstance(Locale.of("no", "NO"));

		vo.setCurrency(c);

		return vo;
	}

}
