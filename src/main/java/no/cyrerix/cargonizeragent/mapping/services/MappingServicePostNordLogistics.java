/*
 * Turns one split input row into the list of add-on services to request for a shipment, driven by
 * a configuration object that holds one optional sub-configuration per service. The single mapping
 * method walks those sub-configurations in a fixed order and skips any that is null. For the rest
 * it resolves each field either from a column of the row, through the shared MappingUtil, or from
 * a configured default. Simple services are switched on by comparing the resolved text with the On
 * short description. Payment-type services gather amount, currency and reference fields and are
 * added only when their required values resolve. Currency and account-type lookups and the service
 * builders come from the MappingServices parent, and the prodServiceUpdate flag makes three
 * services look only at their defaults.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics01CODVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics02DeliveryReservationVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics03InsuranceVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics04HomeDeliveryVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics05HeatVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics06DWRVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics07LQDGVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics08NBTVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics10EEReturnVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics11RPVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics12IDVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics13TADVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics14NBSVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics15NBMVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics17CODEksportVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics27OtionalServicePointVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics28BagOnDoorVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics29SplitDesVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics31TempControlVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics32IDVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicesVOPostNordLogistics;
import no.cyrerix.cargonizeragent.util.AccountTypeEnum;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds no per-row state of its own: each call builds and returns a new list, and the only field
 * is the helper below.
 */
public class MappingServicePostNordLogistics extends MappingServices
{
	/**
	 * Shared helper that every column read goes through; each call hands it the split row, a
	 * configured position, a rule and a fallback default.
	 */
	private final MappingUtil mu = new MappingUtil();

	/**
	 * Maps the row in splitList, with workingRow passed along to the helpers, into services. vo
	 * must not be null because its getters are called without a guard. prodServiceUpdate changes
	 * only services 14, 15 and 29: when true, their column is not read and only their default
	 * decides, with OnSpecialOrderMode also counting as on. Entries appear in the order of the
	 * blocks below, from cash on delivery first to ID check last.
	 */
	public List<Service> mapPostNordLogisticsService(String[] splitList, int workingRow, ServicesVOPostNordLogistics vo, boolean prodServiceUpdate)
	{
		// Collects services in block order. Nothing is ever removed, and each block adds at most
		// one entry.
		List<Service> serviceList = new ArrayList<>();
		// Cash on delivery. First it decides whether the service is switched on, then it gathers
		// amount, currency and reference. The service is added only if it is switched on and both
		// amount and currency resolve.
		if (vo.getServicePostNordLogistics01CODVO() != null)
		{
			ServicePostNordLogistics01CODVO spn01 = vo.getServicePostNordLogistics01CODVO();
			// Stays false unless the column or the default yields On; any other text, including
			// OnSpecialOrderMode, leaves it off.
			boolean useCOD = false;
			// A configured position takes precedence over the default. The column is read, and the
			// default's short description is passed only as the helper's fallback.
			if(StringUtils.isNotBlank(spn01.getServicePostNordLogistics01CodpaymentPos()))
			{
				// The ternary avoids calling getShortDescription on a null default; with no
				// default the helper receives null as its fallback. On/off reads pass true as the
				// last flag, while the text fields below pass false.
				String value = spn01.getServicePostNordLogistics01CodpaymentDefValue() != null ?
						mu.getStringValue(splitList, spn01.getServicePostNordLogistics01CodpaymentPos(), spn01.getServicePostNordLogistics01CodpaymentRule(), spn01.getServicePostNordLogistics01CodpaymentDefValue().getShortDescription(), workingRow, false, false, false, true) :
						mu.getStringValue(splitList, spn01.getServicePostNordLogistics01CodpaymentPos(), spn01.getServicePostNordLogistics01CodpaymentRule(), null, workingRow, false, false, false, true);
						
				// Only an exact, case-sensitive match with the On short description enables it.
				if (value.equals(OnOffServicesEnum.On.getShortDescription()))
				{
					useCOD = true;
				}
			}else if(spn01.getServicePostNordLogistics01CodpaymentDefValue() != null && spn01.getServicePostNordLogistics01CodpaymentDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			{
				// With no position, the default alone decides, and a null default keeps the
				// service off.
				useCOD = true;
			}
			if(useCOD)
			{
				// A value of 0 means "not found": an amount that resolves to 0, or a blank
				// position together with a blank default, suppresses the service below.
				double amount = 0;
				if(StringUtils.isNotBlank(spn01.getServicePostNordLogistics01CODAmountPos()))
				{
					// The amount default is handed to the helper as text, together with the
					// position and rule.
					amount = mu.getAmountValue(splitList,spn01.getServicePostNordLogistics01CODAmountPos(),spn01.getServicePostNordLogistics01CODAmountRule(), spn01.getServicePostNordLogistics01CODAmountDefValue());
				}else if(StringUtils.isNotBlank(spn01.getServicePostNordLogistics01CODAmountDefValue()))
				{
					// Without a position, the default string is parsed directly. Double.valueOf
					// accepts text such as "150" or "150.50" and throws NumberFormatException on
					// non-numeric text, which aborts the whole mapping call.
					amount = Double.valueOf(spn01.getServicePostNordLogistics01CODAmountDefValue());
				}
				// Currency stays null unless it resolves, and a null currency alone is enough to
				// keep the service out.
				Currency curr = null;
				if(StringUtils.isNotBlank(spn01.getServicePostNordLogistics01CODCurrencyPos()))
				{
					// The column lookup goes through the parent's getCurrencyValue, which also
					// receives workingRow and the default code.
					curr = getCurrencyValue(splitList, workingRow, spn01.getServicePostNordLogistics01CODCurrencyPos(),spn01.getServicePostNordLogistics01CODCurrencyRule(), spn01.getServicePostNordLogistics01CODCurrencyDefValue());
				}else if(spn01.getServicePostNordLogistics01CODCurrencyDefValue() != null)
				{
					// Currency.getInstance expects an ISO 4217 code such as "NOK" and throws
					// IllegalArgumentException for a code it does not know.
					curr = Currency.getInstance(spn01.getServicePostNordLogistics01CODCurrencyDefValue());
				}
				// The payment reference is optional: it starts as the empty string and never
				// blocks the service.
				String kid = "";
				if(StringUtils.isNotBlank(spn01.getServicePostNordLogistics01CODKidPos()))
				{
					kid = mu.getStringValue(splitList, spn01.getServicePostNordLogistics01CODKidPos(), spn01.getServicePostNordLogistics01CODKidRule(), spn01.getServicePostNordLogistics01CODKidDefValue(),workingRow,false,false,false,false);
				}else if(StringUtils.isNotBlank(spn01.getServicePostNordLogistics01CODKidDefValue()))
				{
					kid = spn01.getServicePostNordLogistics01CODKidDefValue();
				}
				// Worked example: amount default "150" with no amount position, and currency
				// default "NOK", give 150.0 and NOK, so the service is added with an empty
				// reference. With amount default "0" the amount is 0 and nothing is added. A
				// negative amount still passes this check.
				if(amount != 0 && curr != null)
				{
					serviceList.add(getServicePostNordLogistics01COD(amount, curr, kid));
				}
			}
		}
		
		// Delivery reservation has no on/off switch. A non-null sub-configuration is enough, and
		// the service is added once account number, amount and currency all resolve.
		if(vo.getServicePostNordLogistics02DeliveryReservationVO() != null)
		{
			ServicePostNordLogistics02DeliveryReservationVO spn02 = vo.getServicePostNordLogistics02DeliveryReservationVO();
			// Same position-then-default resolution as cash on delivery, applied to amount,
			// currency and reference.
			double amount = 0;
			if(StringUtils.isNotBlank(spn02.getServicePostNordLogistics02DeliveryReservationAmountPos()))
			{
				amount = mu.getAmountValue(splitList, spn02.getServicePostNordLogistics02DeliveryReservationAmountPos(), spn02.getServicePostNordLogistics02DeliveryReservationAmountRule(), spn02.getServicePostNordLogistics02DeliveryReservationAmountDefValue());
			}else if(StringUtils.isNotBlank(spn02.getServicePostNordLogistics02DeliveryReservationAmountDefValue()))
			{
				amount = Double.valueOf(spn02.getServicePostNordLogistics02DeliveryReservationAmountDefValue());
			}
			Currency curr = null;
			if(StringUtils.isNotBlank(spn02.getServicePostNordLogistics02DeliveryReservationCurrencyPos()))
			{
				// The currency default code goes to the parent lookup along with the position and
				// rule.
				curr = getCurrencyValue(splitList, workingRow, spn02.getServicePostNordLogistics02DeliveryReservationCurrencyPos(), spn02.getServicePostNordLogistics02DeliveryReservationCurrencyRule(), spn02.getServicePostNordLogistics02DeliveryReservationCurrencyDefValue());
			}else if(StringUtils.isNotBlank(spn02.getServicePostNordLogistics02DeliveryReservationCurrencyDefValue()))
			{
				// Blank defaults are skipped here, so Currency.getInstance only ever receives
				// non-blank text.
				curr = Currency.getInstance(spn02.getServicePostNordLogistics02DeliveryReservationCurrencyDefValue());
			}
			String kid = "";
			if(StringUtils.isNotBlank(spn02.getServicePostNordLogistics02DeliveryReservationKidPos()))
			{
				// The reference is read as text with all four flags false, and it is not required.
				kid = mu.getStringValue(splitList, spn02.getServicePostNordLogistics02DeliveryReservationKidPos(), spn02.getServicePostNordLogistics02DeliveryReservationKidRule(), spn02.getServicePostNordLogistics02DeliveryReservationKidDefValue(), workingRow, false, false, false, false);
			}else if(StringUtils.isNotBlank(spn02.getServicePostNordLogistics02DeliveryReservationKidDefValue()))
			{
				kid = spn02.getServicePostNordLogistics02DeliveryReservationKidDefValue();
			}
			// The account number must be non-blank for the service to be added. A value made only
			// of whitespace counts as blank under StringUtils.isNotBlank.
			String accountNumber = "";
			if(StringUtils.isNotBlank(spn02.getServicePostNordLogistics02DeliveryReservationAccountNrPos()))
			{
				accountNumber = mu.getStringValue(splitList, spn02.getServicePostNordLogistics02DeliveryReservationAccountNrPos(), spn02.getServicePostNordLogistics02DeliveryReservationAccountNrRule(), spn02.getServicePostNordLogistics02DeliveryReservationAccountNrDefValue(), workingRow, false, false, false, false);
			}else if(StringUtils.isNotBlank(spn02.getServicePostNordLogistics02DeliveryReservationAccountNrDefValue()))
			{
				accountNumber = spn02.getServicePostNordLogistics02DeliveryReservationAccountNrDefValue();
			}
			// Example: amount 200, currency SEK and account "12345" add the service. The same
			// amount and currency with an empty account add nothing.
			if(StringUtils.isNotBlank(accountNumber) && amount != 0 && curr != null)
			{
				serviceList.add(getServicePostNordLogistics02DeliveryReservations(amount,curr,kid,accountNumber));
			}
		}
		// Insurance also has no switch and needs only a non-zero amount and a currency; no
		// reference or account is read.
		if(vo.getServicePostNordLogistics03InsuranceVO() != null)
		{
			ServicePostNordLogistics03InsuranceVO spn03 = vo.getServicePostNordLogistics03InsuranceVO();
			double amount = 0;
			if(StringUtils.isNotBlank(spn03.getServicePostNordLogistics03IncuranceAmountPos()))
			{
				// The position wins over the default whenever both are configured.
				amount = mu.getAmountValue(splitList, spn03.getServicePostNordLogistics03IncuranceAmountPos(), spn03.getServicePostNordLogistics03IncuranceAmountRule(), spn03.getServicePostNordLogistics03IncuranceAmountDefValue());
			}else if(StringUtils.isNotBlank(spn03.getServicePostNordLogistics03IncuranceAmountDefValue()))
			{
				amount = Double.valueOf(spn03.getServicePostNordLogistics03IncuranceAmountDefValue());
			}
			Currency curr = null;
			if(StringUtils.isNotBlank(spn03.getServicePostNordLogistics03IncuranceCurrencyPos()))
			{
				curr = getCurrencyValue(splitList, workingRow, spn03.getServicePostNordLogistics03IncuranceCurrencyPos(), spn03.getServicePostNordLogistics03IncuranceCurrencyRule(), spn03.getServicePostNordLogistics03IncuranceCurrencyDefValue());
			}else if(StringUtils.isNotBlank(spn03.getServicePostNordLogistics03IncuranceCurrencyDefValue()))
			{
				curr = Currency.getInstance(spn03.getServicePostNordLogistics03IncuranceCurrencyDefValue());
			}
			// A blank amount position and a blank default leave the amount at 0, so insurance is
			// skipped rather than sent without a value.
			if(amount != 0 && curr != null)
			{
				serviceList.add(getServicePostNordLogistics03Insurance(amount,curr));
			}
		}
		// Home delivery, and the simple services after it, share one pattern. A non-blank position
		// makes the column decide; otherwise the default alone decides. Only the On short
		// description switches the service on.
		if(vo.getServicePostNordLogistics04HomeDeliveryVO() != null)
		{
			ServicePostNordLogistics04HomeDeliveryVO spn04 = vo.getServicePostNordLogistics04HomeDeliveryVO();
			// When the position is set, only the helper's result counts. A default of On matters
			// on this path only as the fallback passed to the helper.
			if (StringUtils.isNotBlank(spn04.getServicePostNordLogistics04HomeDeliveryPos()))
			{
				String value = spn04.getServicePostNordLogistics04HomeDeliveryDefValue() != null ?
						mu.getStringValue(splitList, spn04.getServicePostNordLogistics04HomeDeliveryPos(), spn04.getServicePostNordLogistics04HomeDeliveryRule(), spn04.getServicePostNordLogistics04HomeDeliveryDefValue().getShortDescription(), workingRow, false, false, false, true) :
						mu.getStringValue(splitList, spn04.getServicePostNordLogistics04HomeDeliveryPos(), spn04.getServicePostNordLogistics04HomeDeliveryRule(), null, workingRow, false, false, false, true);
				// Example: a cell that resolves to the On short description adds the service. Any
				// other text, including OnSpecialOrderMode's short description, adds nothing.
				if (value.equals(OnOffServicesEnum.On.getShortDescription()))
				{
					serviceList.add(getServicePostNordLogistics04HomeDelivery());
				}
			}else if(spn04.getServicePostNordLogistics04HomeDeliveryDefValue() != null && spn04.getServicePostNordLogistics04HomeDeliveryDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			{
				// With no position, a null default leaves the service off.
				serviceList.add(getServicePostNordLogistics04HomeDelivery());
			}
		}
		// Same on/off pattern as home delivery.
		if(vo.getServicePostNordLogistics05HeatVO() != null)
		{
			ServicePostNordLogistics05HeatVO spn05 = vo.getServicePostNordLogistics05HeatVO();
			if (StringUtils.isNotBlank(spn05.getServicePostNordLogistics05HeatPos()))
			{
				String value = spn05.getServicePostNordLogistics05HeatDefValue() != null ?
						mu.getStringValue(splitList, spn05.getServicePostNordLogistics05HeatPos(), spn05.getServicePostNordLogistics05HeatRule(), spn05.getServicePostNordLogistics05HeatDefValue().getShortDescription(), workingRow, false, false, false, true) :
						mu.getStringValue(splitList, spn05.getServicePostNordLogistics05HeatPos(), spn05.getServicePostNordLogistics05HeatRule(), null, workingRow, false, false, false, true);
				if (value.equals(OnOffServicesEnum.On.getShortDescription()))
				{
					serviceList.add(getServicePostNordLogistics05Heat());
				}
			}else if(spn05.getServicePostNordLogistics05HeatDefValue() != null && spn05.getServicePostNordLogistics05HeatDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			{
				serviceList.add(getServicePostNordLogistics05Heat());
			}
		}
		// Same on/off pattern, here for the DWR sub-configuration.
		if(vo.getServicePostNordLogistics06DWRVO() != null)
		{
			ServicePostNordLogistics06DWRVO spn06 = vo.getServicePostNordLogistics06DWRVO();
			if (StringUtils.isNotBlank(spn06.getServicePostNordLogistics06DWRPos()))
			{
				String value = spn06.getServicePostNordLogistics06DWRDefValue() != null ?
						mu.getStringValue(splitList, spn06.getServicePostNordLogistics06DWRPos(), spn06.getServicePostNordLogistics06DWRRule(), spn06.getServicePostNordLogistics06DWRDefValue().getShortDescription(), workingRow, false, false, false, true) :
						mu.getStringValue(splitList, spn06.getServicePostNordLogistics06DWRPos(), spn06.getServicePostNordLogistics06DWRRule(), null, workingRow, false, false, false, true);
				if (value.equals(OnOffServicesEnum.On.getShortDescription()))
				{
					serviceList.add(getServicePostNordLogistics06DWR());
				}
			}else if(spn06.getServicePostNordLogistics06DWRDefValue() != null && spn06.getServicePostNordLogistics06DWRDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			{
				serviceList.add(getServicePostNordLogistics06DWR());
			}
		}
		// Same on/off pattern, here for the LQDG sub-configuration.
		if(vo.getServicePostNordLogistics07LQDGVO() != null)
		{
			ServicePostNordLogistics07LQDGVO spn07 = vo.getServicePostNordLogistics07LQDGVO();
			if (StringUtils.isNotBlank(spn07.getServicePostNordLogistics07LQDGPos()))
			{
				String value = spn07.getServicePostNordLogistics07LQDGDefValue() != null ?
						mu.getStringValue(splitList, spn07.getServicePostNordLogistics07LQDGPos(), spn07.getServicePostNordLogistics07LQDGRule(), spn07.getServicePostNordLogistics07LQDGDefValue().getShortDescription(), workingRow, false, false, false, true) :
						mu.getStringValue(splitList, spn07.getServicePostNordLogistics07LQDGPos(), spn07.getServicePostNordLogistics07LQDGRule(), null, workingRow, false, false, false, true);
				if (value.equals(OnOffServicesEnum.On.getShortDescription()))
				{
					serviceList.add(getServicePostNordLogistics07LQDG());
				}
			}else if(spn07.getServicePostNordLogistics07LQDGDefValue() != null && spn07.getServicePostNordLogistics07LQDGDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			{
				serviceList.add(getServicePostNordLogistics07LQDG());
			}
		}
		// Same on/off pattern, here for the NBT sub-configuration.
		if(vo.getServicePostNordLogistics08NBTVO() != null)
		{
			ServicePostNordLogistics08NBTVO spn08 = vo.getServicePostNordLogistics08NBTVO();
			if (StringUtils.isNotBlank(spn08.getServicePostNordLogistics08NBTPos()))
			{
				String value = spn08.getServicePostNordLogistics08NBTDefValue() != null ?
						mu.getStringValue(splitList, spn08.getServicePostNordLogistics08NBTPos(), spn08.getServicePostNordLogistics08NBTRule(), spn08.getServicePostNordLogistics08NBTDefValue().getShortDescription(), workingRow, false, false, false, true) :
						mu.getStringValue(splitList, spn08.getServicePostNordLogistics08NBTPos(), spn08.getServicePostNordLogistics08NBTRule(), null, workingRow, false, false, false, true);
				if (value.equals(OnOffServicesEnum.On.getShortDescription()))
				{
					serviceList.add(getServicePostNordLogistics08NBT());
				}
			}else if(spn08.getServicePostNordLogistics08NBTDefValue() != null && spn08.getServicePostNordLogistics08NBTDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			{
				serviceList.add(getServicePostNordLogistics08NBT());
			}
		}
		// Same on/off pattern, here for the EEReturn sub-configuration.
		if(vo.getServicePostNordLogistics10EEReturnVO() != null)
		{
			ServicePostNordLogistics10EEReturnVO spn10 = vo.getServicePostNordLogistics10EEReturnVO();
			if (StringUtils.isNotBlank(spn10.getServicePostNordLogistics10EEReturnPos()))
			{
				String value = spn10.getServicePostNordLogistics10EEReturnDefValue() != null ?
						mu.getStringValue(splitList, spn10.getServicePostNordLogistics10EEReturnPos(), spn10.getServicePostNordLogistics10EEReturnRule(), spn10.getServicePostNordLogistics10EEReturnDefValue().getShortDescription(), workingRow, false, false, false, true) :
						mu.getStringValue(splitList, spn10.getServicePostNordLogistics10EEReturnPos(), spn10.getServicePostNordLogistics10EEReturnRule(), null, workingRow, false, false, false, true);
				if (value.equals(OnOffServicesEnum.On.getShortDescription()))
				{
					serviceList.add(getServicePostNordLogistics10EEReturn());
				}
			}else if(spn10.getServicePostNordLogistics10EEReturnDefValue() != null && spn10.getServicePostNordLogistics10EEReturnDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			{
				serviceList.add(getServicePostNordLogistics10EEReturn());
			}
		}
		// Same on/off pattern. The RP sub-configuration feeds the return-packaging builder.
		if(vo.getServicePostNordLogistics11RPVO() != null)
		{
			ServicePostNordLogistics11RPVO spn11 = vo.getServicePostNordLogistics11RPVO();
			if (StringUtils.isNotBlank(spn11.getServicePostNordLogistics11RPPos()))
			{
				String value = spn11.getServicePostNordLogistics11RPDefValue() != null ?
						mu.getStringValue(splitList, spn11.getServicePostNordLogistics11RPPos(), spn11.getServicePostNordLogistics11RPRule(), spn11.getServicePostNordLogistics11RPDefValue().getShortDescription(), workingRow, false, false, false, true) :
						mu.getStringValue(splitList, spn11.getServicePostNordLogistics11RPPos(), spn11.getServicePostNordLogistics11RPRule(), null, workingRow, false, false, false, true);
				if (value.equals(OnOffServicesEnum.On.getShortDescription()))
				{
					serviceList.add(getServicePostNordLogistics11ReturnPackaging());
				}
			}else if(spn11.getServicePostNordLogistics11RPDefValue() != null && spn11.getServicePostNordLogistics11RPDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			{
				serviceList.add(getServicePostNordLogistics11ReturnPackaging());
			}
		}
		// Same on/off pattern. The ID sub-configuration here feeds the indoor-delivery builder;
		// the separate ID-check service is handled in the last block.
		if(vo.getServicePostNordLogistics12IDVO() != null)
		{
			ServicePostNordLogistics12IDVO spn12 = vo.getServicePostNordLogistics12IDVO();
			if (StringUtils.isNotBlank(spn12.getServicePostNordLogistics12IDPos()))
			{
				String value = spn12.getServicePostNordLogistics12IDDefValue() != null ?
						mu.getStringValue(splitList, spn12.getServicePostNordLogistics12IDPos(), spn12.getServicePostNordLogistics12IDRule(), spn12.getServicePostNordLogistics12IDDefValue().getShortDescription(), workingRow, false, false, false, true) :
						mu.getStringValue(splitList, spn12.getServicePostNordLogistics12IDPos(), spn12.getServicePostNordLogistics12IDRule(), null, workingRow, false, false, false, true);
				if (value.equals(OnOffServicesEnum.On.getShortDescription()))
				{
					serviceList.add(getServicePostNordLogistics12IndoorDelivery());
				}
			}else if(spn12.getServicePostNordLogistics12IDDefValue() != null && spn12.getServicePostNordLogistics12IDDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			{
				serviceList.add(getServicePostNordLogistics12IndoorDelivery());
			}
		}
		// Same on/off pattern. The TAD sub-configuration feeds the time-agreed-delivery builder.
		if(vo.getServicePostNordLogistics13TADVO() != null)
		{
			ServicePostNordLogistics13TADVO spn13 = vo.getServicePostNordLogistics13TADVO();
			if (StringUtils.isNotBlank(spn13.getServicePostNordLogistics13TADPos()))
			{
				String value = spn13.getServicePostNordLogistics13TADDefValue() != null ?
						mu.getStringValue(splitList, spn13.getServicePostNordLogistics13TADPos(), spn13.getServicePostNordLogistics13TADRule(), spn13.getServicePostNordLogistics13TADDefValue().getShortDescription(), workingRow, false, false, false, true) :
						mu.getStringValue(splitList, spn13.getServicePostNordLogistics13TADPos(), spn13.getServicePostNordLogistics13TADRule(), null, workingRow, false, false, false, true);
				if (value.equals(OnOffServicesEnum.On.getShortDescription()))
				{
					serviceList.add(getServicePostNordLogistics13TimeAgreedDelivery());
				}
			}else if(spn13.getServicePostNordLogistics13TADDefValue() != null && spn13.getServicePostNordLogistics13TADDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			{
				serviceList.add(getServicePostNordLogistics13TimeAgreedDelivery());
			}
		}
		// Service 14 depends on prodServiceUpdate. In update mode the column is never read, and
		// the default decides with both On and OnSpecialOrderMode counting as on. Otherwise the
		// usual column-first pattern applies, except that the default-only branch also accepts
		// OnSpecialOrderMode, while a column value must be exactly On.
		if(vo.getServicePostNordLogistics14NBSVO() != null)
		{
			ServicePostNordLogistics14NBSVO spn14 = vo.getServicePostNordLogistics14NBSVO();
			if(prodServiceUpdate){
				// Example: a default of OnSpecialOrderMode with prodServiceUpdate true adds the
				// service whatever the row holds. With prodServiceUpdate false and a position set,
				// a cell that resolves to OnSpecialOrderMode adds nothing.
				if(spn14.getServicePostNordLogistics14NBSDefValue() != null && (spn14.getServicePostNordLogistics14NBSDefValue().getShortDescription().equals(OnOffServicesEnum.OnSpecialOrderMode.getShortDescription()) ||spn14.getServicePostNordLogistics14NBSDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))){
					serviceList.add(getServicePostNordLogistics14NBSMS());
				}
			}else{
				// Outside update mode the position takes precedence, as in the simpler services.
				if (StringUtils.isNotBlank(spn14.getServicePostNordLogistics14NBSPos()))
				{
					String value = spn14.getServicePostNordLogistics14NBSDefValue() != null ?
							mu.getStringValue(splitList, spn14.getServicePostNordLogistics14NBSPos(), spn14.getServicePostNordLogistics14NBSRule(), spn14.getServicePostNordLogistics14NBSDefValue().getShortDescription(), workingRow, false, false, false, true) :
							mu.getStringValue(splitList, spn14.getServicePostNordLogistics14NBSPos(), spn14.getServicePostNordLogistics14NBSRule(), null, workingRow, false, false, false, true);
					if (value.equals(OnOffServicesEnum.On.getShortDescription()))
					{
						serviceList.add(getServicePostNordLogistics14NBSMS());
					}
				}else if(spn14.getServicePostNordLogistics14NBSDefValue() != null && (spn14.getServicePostNordLogistics14NBSDefValue().getShortDescription().equals(OnOffServicesEnum.OnSpecialOrderMode.getShortDescription()) ||spn14.getServicePostNordLogistics14NBSDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())))
				{
					// Default-only path: either On or OnSpecialOrderMode enables the service.
					serviceList.add(getServicePostNordLogistics14NBSMS());
				}
			}
		}
		// Service 15 follows the same two-mode logic as service 14. It checks the two accepted
		// defaults in the opposite order, which does not change the result.
		if(vo.getServicePostNordLogistics15NBMVO() != null)
		{
			ServicePostNordLogistics15NBMVO spn15 = vo.getServicePostNordLogistics15NBMVO();
			// In update mode splitList is not consulted at all for this service.
			if(prodServiceUpdate){
				if(spn15.getServicePostNordLogistics15NBMDefValue() != null &&(spn15.getServicePostNordLogistics15NBMDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()) || spn15.getServicePostNordLogistics15NBMDefValue().getShortDescription().equals(OnOffServicesEnum.OnSpecialOrderMode.getShortDescription()))){
					serviceList.add(getServicePostNordLogistics15NBMAIL());
				}
			}else{
				if (StringUtils.isNotBlank(spn15.getServicePostNordLogistics15NBMPos()))
				{
					String value = spn15.getServicePostNordLogistics15NBMDefValue() != null ?
							mu.getStringValue(splitList, spn15.getServicePostNordLogistics15NBMPos(), spn15.getServicePostNordLogistics15NBMRule(), spn15.getServicePostNordLogistics15NBMDefValue().getShortDescription(), workingRow, false, false, false, true) :
							mu.getStringValue(splitList, spn15.getServicePostNordLogistics15NBMPos(), spn15.getServicePostNordLogistics15NBMRule(), null, workingRow, false, false, false, true);
					if (value.equals(OnOffServicesEnum.On.getShortDescription()))
					{
						// Column path: only an exact On adds the service, even though the
						// default-only branch below also accepts OnSpecialOrderMode.
						serviceList.add(getServicePostNordLogistics15NBMAIL());
					}
				}else if(spn15.getServicePostNordLogistics15NBMDefValue() != null && (spn15.getServicePostNordLogistics15NBMDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()) || spn15.getServicePostNordLogistics15NBMDefValue().getShortDescription().equals(OnOffServicesEnum.OnSpecialOrderMode.getShortDescription())))
				{
					serviceList.add(getServicePostNordLogistics15NBMAIL());
				}
			}
		}
		
		
		// COD export is the only block that checks splitList for null, so with a null row it is
		// skipped entirely.
		if(vo.getServicePostNordLogistics17CODExport() != null && splitList != null)
		{
			ServicePostNordLogistics17CODEksportVO spn17 = vo.getServicePostNordLogistics17CODExport();
			// Switched on by the same rule as domestic cash on delivery: column first, else
			// default, and only an exact On counts.
			boolean useCODExport = false;
			if(StringUtils.isNotBlank(spn17.getPaymentPos()))
			{
				String value = spn17.getPaymentDefValue() != null ?
						mu.getStringValue(splitList, spn17.getPaymentPos(), spn17.getPaymentRule(), spn17.getPaymentDefValue().getShortDescription(), workingRow, false, false, false, true) :
						mu.getStringValue(splitList, spn17.getPaymentPos(), spn17.getPaymentRule(), null, workingRow, false, false, false, true);
				if(value.equals(OnOffServicesEnum.On.getShortDescription()))
				{
					useCODExport = true;
				}
			}else if(spn17.getPaymentDefValue() != null && spn17.getPaymentDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			{
				useCODExport = true;
			}
			
			if(useCODExport)
			{
				// Currency is resolved before the amount here, the reverse of the other payment
				// blocks. The order has no effect because neither lookup uses the other's result.
				Currency curr = null;
				if(StringUtils.isNotBlank(spn17.getCurrencyPos()))
				{
					curr = getCurrencyValue(splitList, workingRow, spn17.getCurrencyPos(), spn17.getCurrencyRule(), spn17.getCurrencyDefValue());
				}else if(spn17.getCurrencyDefValue() != null)
				{
					curr = Currency.getInstance(spn17.getCurrencyDefValue());
				}
				double amount = 0;
				if(StringUtils.isNotBlank(spn17.getAmountPos()))
				{
					// The amount default is passed to the helper as text, as in the other payment
					// blocks.
					amount = mu.getAmountValue(splitList, spn17.getAmountPos(), spn17.getAmountRule(), spn17.getAmountDefValue());
				}else if(StringUtils.isNotBlank(spn17.getAmountDefValue()))
				{
					// Double.parseDouble, like Double.valueOf, throws NumberFormatException on
					// non-numeric text.
					amount = Double.parseDouble(spn17.getAmountDefValue());
				}
				
				String kid = "";
				if(StringUtils.isNotBlank(spn17.getKidPos()))
				{
					kid = mu.getStringValue(splitList, spn17.getKidPos(), spn17.getKidRule(), spn17.getKidDefValue(), workingRow, false, false, false, false);
				}else if(StringUtils.isNotBlank(spn17.getKidDefValue()))
				{
					kid = spn17.getKidDefValue();
				}
				
				// Account type is an enum value and must resolve to non-null for the service to be
				// added.
				AccountTypeEnum accountType = null;
				if(StringUtils.isNotBlank(spn17.getAccountTypePos()))
				{
					// When an account type position is set, the default account type's code is
					// passed as the fallback. When there is no default, null is passed instead.
					accountType = getAccountType(splitList, workingRow, spn17.getAccountTypePos(), spn17.getAccountTypeRule(), spn17.getAccountTypeDefValue() != null ? spn17.getAccountTypeDefValue().getCode() : null);
				}else if(spn17.getAccountTypeDefValue() != null)
				{
					// With no position, the enum default is used as is, without going through its
					// code.
					accountType = spn17.getAccountTypeDefValue();
				}
				
				// accountNo, bic and iban all start empty. bic and iban are never required, so an
				// export COD can be built with neither.
				String accountNo = "";
				if(StringUtils.isNotBlank(spn17.getAccountNoPos()))
				{
					// Read as plain text with all four flags false, the same as the other
					// free-text fields.
					accountNo = mu.getStringValue(splitList, spn17.getAccountNoPos(), spn17.getAccountNoRule(), spn17.getAccountNoDefValue(), workingRow, false, false, false, false);
				}else if(StringUtils.isNotBlank(spn17.getAccountNoDefValue()))
				{
					accountNo = spn17.getAccountNoDefValue();
				}
				
				String bic = "";
				if(StringUtils.isNotBlank(spn17.getBicPos()))
				{
					// BIC follows the same position-then-default resolution.
					bic = mu.getStringValue(splitList, spn17.getBicPos(), spn17.getBicRule(), spn17.getBicDefValue(), workingRow, false, false, false, false);
				}else if(StringUtils.isNotBlank(spn17.getBicDefValue()))
				{
					bic = spn17.getBicDefValue();
				}
				
				String iban = "";
				if(StringUtils.isNotBlank(spn17.getIbanPos()))
				{
					// IBAN follows the same position-then-default resolution.
					iban = mu.getStringValue(splitList, spn17.getIbanPos(), spn17.getIbanRule(), spn17.getIbanDefValue(), workingRow, false, false, false, false);
				}else if(StringUtils.isNotBlank(spn17.getIbanDefValue()))
				{
					iban = spn17.getIbanDefValue();
				}	
						
				// Required: a currency, a non-zero amount, an account type, and an account number
				// that is not null (an empty string passes). Reference, BIC and IBAN may be empty.
				if( curr != null && amount != 0 && accountType != null && accountNo != null)
				{
					// Example: amount 500, currency EUR, an account-type default and no
					// account-number position or default give accountNo "", so the service is
					// still added with empty account, BIC and IBAN.
					serviceList.add(getServicePostNordLogistics17COD(amount,curr,kid,accountType,accountNo,bic,iban));
				}	
			}				
		}
		// Optional service point uses the same on/off pattern; its rule getter is the one named
		// with Rules.
		if(vo.getServicePostNordLogistics27OSPVO() != null)
		{
			ServicePostNordLogistics27OtionalServicePointVO spn27 = vo.getServicePostNordLogistics27OSPVO();
			if (StringUtils.isNotBlank(spn27.getServicePostNordLogistics27Pos()))
			{
				String value = spn27.getServicePostNordLogistics27DefValue() != null ?
						mu.getStringValue(splitList, spn27.getServicePostNordLogistics27Pos(), spn27.getServicePostNordLogistics27Rules(), spn27.getServicePostNordLogistics27DefValue().getShortDescription(), workingRow, false, false, false, true) :
						mu.getStringValue(splitList, spn27.getServicePostNordLogistics27Pos(), spn27.getServicePostNordLogistics27Rules(), null, workingRow, false, false, false, true);
				if (value.equals(OnOffServicesEnum.On.getShortDescription()))
				{
					serviceList.add(getServicePostNordLogistics27OptionalServicepoint());
				}
			}else if(spn27.getServicePostNordLogistics27DefValue() != null && spn27.getServicePostNordLogistics27DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			{
				serviceList.add(getServicePostNordLogistics27OptionalServicepoint());
			}
		}
		// Bag on door uses the same on/off pattern.
		if(vo.getServicePostNordLogistics28BODVO() != null)
		{
			ServicePostNordLogistics28BagOnDoorVO spn28 = vo.getServicePostNordLogistics28BODVO();
			if (StringUtils.isNotBlank(spn28.getServicePostNordLogistics28BODPos()))
			{
				String value = spn28.getServicePostNordLogistics28BODDefValue() != null ?
						mu.getStringValue(splitList, spn28.getServicePostNordLogistics28BODPos(), spn28.getServicePostNordLogistics28BODRule(), spn28.getServicePostNordLogistics28BODDefValue().getShortDescription(), workingRow, false, false, false, true) :
						mu.getStringValue(splitList, spn28.getServicePostNordLogistics28BODPos(), spn28.getServicePostNordLogistics28BODRule(), null, workingRow, false, false, false, true);
				if (value.equals(OnOffServicesEnum.On.getShortDescription()))
				{
					serviceList.add(getServicePostNordLogistics28BagOnDoor());
				}
			}else if(spn28.getServicePostNordLogistics28BODDefValue() != null && spn28.getServicePostNordLogistics28BODDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			{
				serviceList.add(getServicePostNordLogistics28BagOnDoor());
			}
		}
		// Split destination follows the same two-mode logic as services 14 and 15.
		if(vo.getServicePostNordLogistics29SplitDesVO() != null)
		{
			ServicePostNordLogistics29SplitDesVO spn29 = vo.getServicePostNordLogistics29SplitDesVO();
			if(prodServiceUpdate){
				// Update mode: only the default counts, and either On or OnSpecialOrderMode
				// enables the service.
				if(spn29.getServicePostNordLogistics29SDDefValue() != null && (spn29.getServicePostNordLogistics29SDDefValue().getShortDescription().equals(OnOffServicesEnum.OnSpecialOrderMode.getShortDescription())|| spn29.getServicePostNordLogistics29SDDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))){
					serviceList.add(getServicePostNordLogistics29SplitDestination());
				}
			}else{
				// Outside update mode, a set position makes the column decide, and only an exact
				// On counts there.
				if (StringUtils.isNotBlank(spn29.getServicePostNordLogistics29SDPos()))
				{
					String value = spn29.getServicePostNordLogistics29SDDefValue() != null ?
							mu.getStringValue(splitList, spn29.getServicePostNordLogistics29SDPos(), spn29.getServicePostNordLogistics29SDRule(), spn29.getServicePostNordLogistics29SDDefValue().getShortDescription(), workingRow, false, false, false, true) :
							mu.getStringValue(splitList, spn29.getServicePostNordLogistics29SDPos(), spn29.getServicePostNordLogistics29SDRule(), null, workingRow, false, false, false, true);
					if (value.equals(OnOffServicesEnum.On.getShortDescription()))
					{
						serviceList.add(getServicePostNordLogistics29SplitDestination());
					}
				}else if(spn29.getServicePostNordLogistics29SDDefValue() != null && (spn29.getServicePostNordLogistics29SDDefValue().getShortDescription().equals(OnOffServicesEnum.OnSpecialOrderMode.getShortDescription())|| spn29.getServicePostNordLogistics29SDDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())))
				{
					// Default-only path: On or OnSpecialOrderMode enables the service.
					serviceList.add(getServicePostNordLogistics29SplitDestination());
				}
			}
		}
		// Temperature control uses the same on/off pattern.
		if(vo.getServicePostNordLogistics31TempControlVO() != null)
		{
			ServicePostNordLogistics31TempControlVO spn31 = vo.getServicePostNordLogistics31TempControlVO();
			if (StringUtils.isNotBlank(spn31.getServicePostNordLogistics31Pos()))
			{
				String value = spn31.getServicePostNordLogistics31DefValue() != null ?
						mu.getStringValue(splitList, spn31.getServicePostNordLogistics31Pos(), spn31.getServicePostNordLogistics31Rule(), spn31.getServicePostNordLogistics31DefValue().getShortDescription(), workingRow, false, false, false, true) :
						mu.getStringValue(splitList, spn31.getServicePostNordLogistics31Pos(), spn31.getServicePostNordLogistics31Rule(), null, workingRow, false, false, false, true);
				if (value.equals(OnOffServicesEnum.On.getShortDescription()))
				{
					serviceList.add(getServicePostNordLogistics31TempControll());
				}
			}else if(spn31.getServicePostNordLogistics31DefValue() != null && spn31.getServicePostNordLogistics31DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			{
				serviceList.add(getServicePostNordLogistics31TempControll());
			}
		}
		// ID check is the last block, so when it is on it is the final entry in the list.
		if(vo.getServicePostNordLogistics32IDVO() != null)
		{
			ServicePostNordLogistics32IDVO spn32 = vo.getServicePostNordLogistics32IDVO();
			if (StringUtils.isNotBlank(spn32.getServicePostNordLogistics32IDPos()))
			{
				String value = spn32.getServicePostNordLogistics32IDDefValue() != null ?
						mu.getStringValue(splitList, spn32.getServicePostNordLogistics32IDPos(), spn32.getServicePostNordLogistics32IDRule(), spn32.getServicePostNordLogistics32IDDefValue().getShortDescription(), workingRow, false, false, false, true) :
						mu.getStringValue(splitList, spn32.getServicePostNordLogistics32IDPos(), spn32.getServicePostNordLogistics32IDRule(), null, workingRow, false, false, false, true);
				if (value.equals(OnOffServicesEnum.On.getShortDescription()))
				{
					serviceList.add(getServicePostNordLogistics32IDCheck());
				}
			}
			else if(spn32.getServicePostNordLogistics32IDDefValue() != null && spn32.getServicePostNordLogistics32IDDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			{
				serviceList.add(getServicePostNordLogistics32IDCheck());
			}
		}
		// The returned ArrayList is mutable and new on each call. When every sub-configuration is
		// null, or none qualifies, it is empty rather than null.
		return serviceList;
	}
}
