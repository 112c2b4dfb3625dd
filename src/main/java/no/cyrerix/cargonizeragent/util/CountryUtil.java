/*
 * Builds country lists for selection pages and checks submitted codes against CountryEnum; each
 * list method creates a fresh list on every call.
 */
package no.cyrerix.cargonizeragent.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CountryUtil {


	public List<CountryEnum> getCountryList() {

		List<CountryEnum> countryList = new ArrayList<>();
		// Slots 0 to 4 hold Norway, Sweden, Denmark, Finland and the DUMMY divider in that fixed
		// order; every other constant goes to the list to be sorted.
		CountryEnum list[] = new CountryEnum[5];

		for (CountryEnum c : CountryEnum.values()) {
			switch(c.getCountryCode()) {
				case "NO" :
					list[0] = c;
					break;
				case "SE" :
					list[1] = c;
					break;
				case "DK" :
					list[2] = c;
					break;
				case "FI" :
					list[3] = c;
					break;
				case "SP" :
					list[4] = c;
					break;
				default :{
					countryList.add(c);
					break;
				}

			}

		}
		countryList.sort(Comparator.comparing(CountryEnum::getCountryName));
		// Prepending after the sort keeps the pinned five out of alphabetical order, giving
		// Norway, Sweden, Denmark, Finland, the divider, then Afghanistan onward.
		countryList.addAll(0, Arrays.asList(list));

		return countryList;
	}

	public static boolean validateCountry(String value) {
		boolean valid = false;
		for (CountryEnum c : CountryEnum.values()) {
			// Exact, case-sensitive match on the code field, so "no" or a null value returns
			// false.
			if(c.getCountryCode().equals(value)) {
				valid = true;
				break;
			}
		}
		return valid;
	}

	/**
	 * Get country list for Pickup Point page.
	 */
	public List<CountryEnum> getPickupPointList() {

		List<CountryEnum> countrylist = new ArrayList<>();

		countrylist.add(CountryEnum.NO);
		countrylist.add(CountryEnum.SE);
		countrylist.add(CountryEnum.DK);
		countrylist.add(CountryEnum.FI);
		countrylist.add(CountryEnum.DE);
		countrylist.add(CountryEnum.BE);
		countrylist.add(CountryEnum.NL);
		countrylist.add(CountryEnum.LU);

		return countrylist;

	}


}
