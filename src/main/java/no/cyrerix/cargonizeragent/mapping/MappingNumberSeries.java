/*
 * Reads the consignment number and the parcel numbers from one input row by configured position,
 * and records in two flags whether each read produced a value. The flags live on the instance and
 * are reset at the start of the matching map call, so each getter reflects only the most recent
 * call to its method and should be read after that call.
 */
package no.cyrerix.cargonizeragent.mapping;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.mapping.vo.NumberSeriesMappingVO;

import org.apache.commons.lang3.StringUtils;

public class MappingNumberSeries{

    private final MappingUtil mu = new MappingUtil();

    /**
     * True only after the last mapConsigmnetNumber call found a non-blank number; exposed through
     * getConsinmentNumberSeries.
     */
    private boolean consinmentNumberSeries = false;
    private boolean parcelNumberSeries = false;
    /**
     * Mapping Consigment level - Header
     */
    public String mapConsigmnetNumber(String[] splitList,
                                      int workingRow,
                                      NumberSeriesMappingVO vo) {
        // Reset first, so a number found for an earlier row does not carry over to this one.
        consinmentNumberSeries = false;
        String number = null;
        if(StringUtils.isNotBlank(vo.getConsignmentNumberPos())){
            number = mu.getStringValue(splitList,
                                       vo.getConsignmentNumberPos(),
                                       null,
                                       null,
                                       workingRow,
                                       false,
                                       false,
                                       false, false);

            if(StringUtils.isNotBlank(number)){
                consinmentNumberSeries = true;
            }
        }
        return number;
    }

    public List<String> mapParcelNumbers(String[] splitList, int workingRow,
                                    NumberSeriesMappingVO vo) {

        // Same reset rule as the consignment flag, for the parcel numbers.
        parcelNumberSeries = false;
        List <String> parcelNumerList = new ArrayList<>();

        if(StringUtils.isNotBlank(vo.getPackageNumberPos())){

            String number = mu.getStringValue(splitList,
                                              vo.getPackageNumberPos(),
                                              null,
                                              null,
                                              workingRow,
                                              false,
                                              false,
                                              false, false);

            if(StringUtils.isNotBlank(number)){
                parcelNumberSeries = true;
            }

            // The single field is passed to splitBySign with the configured separator to give the
            // parcel number list; without a configured position, the empty list created above is
            // returned.
            parcelNumerList = mu.splitBySign(number, vo.getSplitby());
        }

        return parcelNumerList;
    }

    public boolean getConsinmentNumberSeries(){
        return consinmentNumberSeries;
    }

    public boolean getParcelNumberSeries(){
        return parcelNumberSeries;
    }
}
