/*
 * Builds the parcel list of one consignment from a split input row, using the positions, rules and
 * defaults held in a parcel mapping. For each field it takes the row value at the mapped position,
 * or else the configured default, and validates numbers. When a check fails it appends a message
 * to the static MapFile2Consignment.exceptionError builder and throws, so callers read that
 * builder for the reason. The single filled Parcel then gets a derived volume, a weight-or-volume
 * check for the product, dangerous goods from the row or a database query, and parcel numbers from
 * the supplied MappingNumberSeries.
 */
package no.cyrerix.cargonizeragent.mapping;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.client.DGS;
import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.client.Parcel;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.db.JDBCConfiguration;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ParcelMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.FreightCarrierUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Holds per-call state in fields, so one instance should not map two rows at the same time:
 * nrParcel and mns are overwritten at the start of every mapParcel2Consignment call.
 */
public class MappingParcel {
    private final MappingUtil mu = new MappingUtil();
    /**
     * Parcel count of the row mapped last; reset to 0 on each call and read afterwards through
     * getNumberOfParcels or directly.
     */
    public Integer nrParcel;
    /**
     * Separator swapped for point by replaceComma, so "2,5" is read as "2.5".
     */
    private final String comma = ",";
    /**
     * Used as a literal dot by prefixing a backslash wherever it goes into a regex, in the decimal
     * split and in validateNumberValue.
     */
    private final String point = ".";
    /**
     * Set from the argument on each call and used only for the parcel number series of that call.
     */
    private MappingNumberSeries mns;

    /**
     * Returns a list holding one parsed Parcel, several references to it for UPS agreements, or
     * null when no parcel mapping exists outside csvMode 1. Any validation failure throws after
     * writing its message to MapFile2Consignment.exceptionError. workingRow is used only in
     * messages and passed on to the value reader.
     */
    public List<Parcel> mapParcel2Consignment(String[] splitList, 
            int workingRow, MainMappingVO mainVO, Product product, 
            boolean customOrder, TransportAgreement transportAgreement, 
            String orderNumber, MappingNumberSeries mns) {
        this.mns = mns;
        List<Parcel> parcelList = new ArrayList<>();
        // Reset before reading so a count from a previous row never leaks into this one.
        nrParcel = 0;
        //Parcel
        if(mainVO.getParcelMappingVO() != null){
            ParcelMappingVO vo = mainVO.getParcelMappingVO();
            if(StringUtils.isNotBlank(vo.getParcelNrParcelPos())){
                // A mapped position takes precedence over the default; the default is passed into
                // getStringValue as its fallback instead of being applied separately.
                String value = mu.getStringValue(splitList, vo.getParcelNrParcelPos(), vo.getParcelNrParcelRule(), vo.getParcelNrParcelDefValue(), workingRow, false , false, false, false);
                if(StringUtils.isNotBlank(value)){
                    //drop decimals from the value
                    if(value.contains(point)){
                        // Keeps only the integer part, so "3.0" or "3.7" both become "3"; the
                        // value is truncated, not rounded.
                        String numWihoutDecimal = String.valueOf(value).split("\\" + point)[0]; 
                        value = numWihoutDecimal;
                    }
                    
                    // Throws NumberFormatException for non-digit input and
                    // IllegalArgumentException for 0, so when this returns, nrParcel is a positive
                    // count.
                    if(validateParcelNumberValue(value, workingRow, vo.getParcelNrParcelPos())) //validating value
                        nrParcel = Integer.parseInt(value);
                }
            }else if(StringUtils.isNotBlank(vo.getParcelNrParcelDefValue())){
                // The default is parsed as given, without the digit and zero checks applied to row
                // values.
                nrParcel = Integer.parseInt(vo.getParcelNrParcelDefValue());
            }
            //number of parcels is mandatory, add error if none was found
            if(nrParcel == 0 && !customOrder && mainVO.getMappingPropertiesVO().getCsvMode().equals(1)){
                if(StringUtils.isNotBlank(vo.getParcelNrParcelPos())){
                    MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator)
                            .append('\u2022').append(" ParcelException on value: ").append("\"").append(nrParcel).append("\"").append(" - is not valid number of parcels.")
                            .append(" Row: ").append(workingRow)
                            .append(" Position: ").append(vo.getParcelNrParcelPos());
                    throw new IllegalArgumentException();
                }else{
                    MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator)
                            .append('\u2022').append(" ParcelException on value: ").append("\"").append(nrParcel).append("\"").append(" - is not valid number of parcels.");
                    throw new IllegalArgumentException();
                }
            }

            Parcel parcel = new Parcel();

            //Parcel Type Identifier
            if(StringUtils.isNotBlank(vo.getParcelTypePos())){
                // The default package type is passed as its identifier string, so a blank cell can
                // fall back to it before the lookup below.
                String ptype = vo.getParcelTypeDefValue() != null ? mu.getStringValue(splitList, vo.getParcelTypePos(), vo.getParcelTypeRule(), vo.getParcelTypeDefValue().getIdentifier(), workingRow, false , false, false, false) : mu.getStringValue(splitList, vo.getParcelTypePos(), vo.getParcelTypeRule(), null, workingRow, false , false, false, false);
                if(StringUtils.isNotBlank(ptype)){
                    // An identifier with no matching PackageType yields null; the validator then
                    // records an error but does not throw, and the parcel keeps no package type.
                    PackageType packageType = getPackageType(ptype);
                    if(validateParcelPackageTypeValue(packageType, workingRow, vo.getParcelTypePos())) //validating value
                        parcel.setPackageType(packageType);
                }
            }else if(vo.getParcelTypeDefValue() != null){
                parcel.setPackageType(vo.getParcelTypeDefValue());
            }

            //Parcel Weight
            float floatWeight = 0f;
            if(StringUtils.isNotBlank(vo.getParcelWeightPos())){
                String weight = mu.getStringValue(splitList, vo.getParcelWeightPos(), vo.getParcelWeightRule(), vo.getParcelWeightDefValue(), workingRow, false , false, false, false);
                if(StringUtils.isNotBlank(weight)){
                    // Must run before validation, because the regex only accepts a dot as decimal
                    // separator, so "2,5" would otherwise be rejected.
                    weight = replaceComma(weight);
                    if(validateNumberValue(weight, workingRow, vo.getParcelWeightPos())){ //validating value
                        floatWeight = Float.valueOf(weight);
                        parcel.setWeight(floatWeight);
                    }
                }
            }else if(StringUtils.isNotBlank(vo.getParcelWeightDefValue())){
                floatWeight = Float.valueOf(vo.getParcelWeightDefValue());
                parcel.setWeight(floatWeight);
            }

            //Parcel Length
            float floatLenght = 0f;
            if(StringUtils.isNotBlank(vo.getParcelLenghtPos())){
                String lenght = mu.getStringValue(splitList, vo.getParcelLenghtPos(), vo.getParcelLenghtRule(), vo.getParcelLenghtDefValue(), workingRow, false , false, false, false);
                if(StringUtils.isNotBlank(lenght)){
                    lenght = replaceComma(lenght);
                    if(validateNumberValue(lenght, workingRow, vo.getParcelLenghtPos())){ //validating value
                        floatLenght = Float.valueOf(lenght);
                        parcel.setLength(floatLenght);
                    }
                }
            }else if(StringUtils.isNotBlank(vo.getParcelLenghtDefValue())){
                floatLenght = Float.valueOf(vo.getParcelLenghtDefValue());
                parcel.setLength(floatLenght);
            }

            //Parcel Width
            float floatWidth = 0f;
            if(StringUtils.isNotBlank(vo.getParcelWidthPos())){
                String Width = mu.getStringValue(splitList, vo.getParcelWidthPos(), vo.getParcelWidthRule(), vo.getParcelWidthDefValue(), workingRow, false , false, false, false);
                if(StringUtils.isNotBlank(Width)){
                    Width = replaceComma(Width);
                    if(validateNumberValue(Width, workingRow, vo.getParcelWidthPos())){ //validating value
                        floatWidth = Float.valueOf(Width);
                        parcel.setWidth(floatWidth);
                    }
                }
            }else if(StringUtils.isNotBlank(vo.getParcelWidthDefValue())){
                floatWidth = Float.valueOf(vo.getParcelWidthDefValue());
                parcel.setWidth(floatWidth);
            }

            //Parcel Height
            float floatHeight = 0f;
            if(StringUtils.isNotBlank(vo.getParcelHeightPos())){
                String height = mu.getStringValue(splitList, vo.getParcelHeightPos(), vo.getParcelHeightRule(), vo.getParcelHeightDefValue(), workingRow, false , false, false, false);
                if(StringUtils.isNotBlank(height)){
                    height = replaceComma(height);
                    if(validateNumberValue(height, workingRow, vo.getParcelHeightPos())){ //validating value
                        floatHeight = Float.valueOf(height);
                        parcel.setHeight(floatHeight);
                    }
                }
            }else if(StringUtils.isNotBlank(vo.getParcelHeightDefValue())){
                floatHeight = Float.valueOf(vo.getParcelHeightDefValue());
                parcel.setHeight(floatHeight);
            }

            //Parcel PPL
            float floatPaletPlace = 0f;
            if(StringUtils.isNotBlank(vo.getParcelPPLPos())){
                String height = mu.getStringValue(splitList, vo.getParcelPPLPos(), vo.getParcelPPLRules(), vo.getParcelPPLDefValue(), workingRow, false , false, false, false);
                if(StringUtils.isNotBlank(height)){
                    height = replaceComma(height);
                    if(validateNumberValue(height, workingRow, vo.getParcelPPLPos())) { //validating value
                        floatPaletPlace = Float.valueOf(height);
                        parcel.setPalletPlaces(floatPaletPlace);
                    }
                }
            }else if(StringUtils.isNotBlank(vo.getParcelPPLDefValue())){
                floatPaletPlace = Float.valueOf(vo.getParcelPPLDefValue());
                parcel.setPalletPlaces(floatPaletPlace);
            }

            //Parcel Load Meter
            float floatLoadMeter = 0f;
            if(StringUtils.isNotBlank(vo.getParcelLMPos())){
                String loadM = mu.getStringValue(splitList, vo.getParcelLMPos(), vo.getParcelLMRules(), vo.getParcelLMDefValue(), workingRow, false , false, false, false);
                if(StringUtils.isNotBlank(loadM)){
                    loadM = replaceComma(loadM);
                    if(validateNumberValue(loadM, workingRow, vo.getParcelLMPos())){ //validating value
                        floatLoadMeter = Float.valueOf(loadM);
                        parcel.setLoadMeter(floatLoadMeter);
                    }
                }
            }else if(StringUtils.isNotBlank(vo.getParcelLMDefValue())){
                floatLoadMeter = Float.valueOf(vo.getParcelLMDefValue());
                parcel.setLoadMeter(floatLoadMeter);
            }

            //Parcel Volume
            float floatVolume = 0f;
            if(StringUtils.isNotBlank(vo.getParcelVolumePos())){
                String volume = mu.getStringValue(splitList, vo.getParcelVolumePos(), vo.getParcelVolumeRule(), vo.getParcelVolumeDefValue(), workingRow, false , false, false, false);
                if(StringUtils.isNotBlank(volume)){
                    volume = replaceComma(volume);
                    if(validateNumberValue(volume, workingRow, vo.getParcelVolumePos())){ //validating value
                        floatVolume = Float.valueOf(volume);
                        parcel.setVolume(floatVolume);
                    }
                }
            }else if(StringUtils.isNotBlank(vo.getParcelVolumeDefValue())){
                floatVolume = Float.valueOf(vo.getParcelVolumeDefValue());
                parcel.setVolume(floatVolume);
            }

            // Volume is derived only when none was given and all three dimensions are nonzero; a
            // supplied volume is never overwritten.
            if(parcel.getVolume() == 0f && parcel.getLength() != 0f && parcel.getHeight() != 0f && parcel.getWidth() != 0f){
                //calculate volume
                Double bcLenght = (double) parcel.getLength();
                Double bcWidth = (double)  parcel.getWidth();
                Double bcHeight = (double)  parcel.getHeight();
                // Multiplied in double and narrowed back to float; for example length 100, width
                // 50, height 40 gives 200000, stored as 200 after the division by 1000.
                Double volume1 = bcWidth * bcHeight * bcLenght;
                Double volume2 = volume1/1000;
                parcel.setVolume(volume2.floatValue());
            }

            //validate WeigtVolume
            if(!customOrder && product != null && product.isRequiredWeightOrVolume()){
                boolean error = false;
                // Only the case where both weight and volume are 0 fails; either one nonzero is
                // enough.
                if(parcel.getWeight() == 0 && parcel.getVolume() == 0){
                    MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator)
                            .append('\u2022').append(" Product: ").append(TransportAgreementUtil.getProductName(product)).append(" requires weigh or volume");
                    // The message includes row and position only when the field is mapped to a
                    // column; a defaulted or unmapped field gets the message without location.
                    if(StringUtils.isNotBlank(vo.getParcelWeightPos())){
                        MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator)
                                .append('\u2022').append(" ParcelWeightException on value: ").append("\"").append(parcel.getWeight()).append("\"").append(" - is not a valid parcel weight.")
                                .append(" Row: ").append(workingRow)
                                .append(" Position: ").append(vo.getParcelWeightPos());
                        error = true;
                    }else{
                        MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator)
                                .append('\u2022').append(" ParcelWeightException on value: ").append("\"").append(parcel.getWeight()).append("\"").append(" - is not a valid parcel weight.");
                        error = true;
                    }

                    if(StringUtils.isNotBlank(vo.getParcelVolumePos())){
                        MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator)
                                .append('\u2022').append(" ParcelVolumeException on value: ").append("\"").append(parcel.getVolume()).append("\"").append(" - is not a valid parcel volume.")
                                .append(" Row: ").append(workingRow)
                                .append(" Position: ").append(vo.getParcelVolumePos());
                        error = true;
                    }else{
                        MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator)
                                .append('\u2022').append(" ParcelVolumeException on value: ").append("\"").append(parcel.getVolume()).append("\"").append(" - is not a valid parcel volume.");
                        error = true;
                    }
                    // error is set on every path through the block above, so reaching this line
                    // always throws.
                    if(error)
                        throw new IllegalArgumentException();
                }
            }

            //Parcel Goods description
            if(StringUtils.isNotBlank(vo.getParcelGDPos())){
                // The row value is stored as read, including a blank result, while the default
                // branch is only used when no position is mapped.
                parcel.setDescription(mu.getStringValue(splitList, vo.getParcelGDPos(), vo.getParcelGDRule(), vo.getParcelGDDefValue(), workingRow, false , false, false, false));
            }else if(StringUtils.isNotBlank(vo.getParcelGDDefValue())){
                parcel.setDescription(vo.getParcelGDDefValue());
            }


            //Dangerous Goods
            if(product != null && product.isDangerousGoodsPossible()){
                //from the mapped row
                if(mainVO.getDangerousGoodsMappingVO() != null && mainVO.getMappingPropertiesVO().getDbMode().intValue() != 1){
                    MappingDangerousGoods dgs = new MappingDangerousGoods();
                    try{
                        parcel.setDgs(dgs.mapDangerousGoods(splitList, workingRow, mainVO.getDangerousGoodsMappingVO()));
                    }catch(IllegalArgumentException ex){
                        // Replaces the exception with one carrying no message, so the reason must
                        // come from the shared exceptionError builder.
                        throw new IllegalArgumentException();
                    }

                //from the database
                }else if(mainVO.getMappingSqlSettingsVO() != null && mainVO.getDangerousGoodsMappingVO() != null){
                     // Loading errors here do not throw; they are recorded in exceptionError and
                     // the parcel gets whatever entries were mapped, possibly an empty list.
                     parcel.setDgs(getDgsListFromDB(mainVO, orderNumber));
                }
            }

            //Parcel Number series
            if(mainVO.getNumberSeriesMappingVO() != null){
                parcel.setParcelNumbers(mns.mapParcelNumbers(splitList, workingRow, mainVO.getNumberSeriesMappingVO()));

                // Once a number series mapping is configured, every parcel must get at least one
                // number, in any csv mode.
                if(parcel.getParcelNumbers() == null || parcel.getParcelNumbers().isEmpty()){
                    MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator)
                            .append('\u2022').append(" Parcel Exception: List of packages number missing")
                            .append(" Row: ").append(workingRow);
                    throw new IllegalArgumentException();
                }

                // In csvMode 1 the count of parcel numbers must equal nrParcel exactly; for
                // example nrParcel 3 with two numbers fails.
                if(mainVO.getMappingPropertiesVO().getCsvMode().equals(1) && parcel.getParcelNumbers().size() != nrParcel){
                    MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" Parcel Exception: mismatch between specified number of packages: ").append(nrParcel.toString()).append("\"")
                            .append("  and number of packages number: ").append(parcel.getParcelNumbers().size())
                            .append(" Row: ").append(workingRow);
                    throw new IllegalArgumentException();
                }
            }

            //number of parcels
            parcel.setmultipleNumberOfParcels(nrParcel);
            // Only one Parcel object is created per call; any further list entries are the same
            // reference.
            parcelList.add(parcel);
            
            //UPS gets one entry in the list per parcel
            if(transportAgreement != null && 
                    TransportAgreementUtil.getTransportAgreementCarrierID(transportAgreement).equals(FreightCarrierUtil.UPS.getIdentifier())
                    && !customOrder){
                // Starts from the current size (1), so for nrParcel 3 the list ends with three
                // entries pointing to the same Parcel; a change to one entry is seen through all
                // of them. With nrParcel 0 or 1 nothing is added.
                for(int i=parcelList.size(); i<nrParcel; i++){
                    parcelList.add(parcel);
                }
            }
        }else{
            // Without a parcel mapping, csvMode 1 fails, while other modes return null instead of
            // an empty list.
            if(mainVO.getMappingPropertiesVO().getCsvMode().equals(1)){
                MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" Parcel values from mapping is null, cannot create parcelList");
                throw new IllegalArgumentException();
            }else{
                parcelList = null;
            }
        }
        // The csvMode test comes first, so the null list from the branch above, which only happens
        // outside csvMode 1, is never dereferenced here.
        if(mainVO.getMappingPropertiesVO().getCsvMode().equals(1) && parcelList.isEmpty()){
            MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" ParcelListException: List of parcels is null");
            throw new IllegalArgumentException();
        }
        return parcelList;
    }

    /**
     * Exact, case-sensitive match on the enum identifier; the first match wins and null means no
     * PackageType has that identifier.
     */
    private PackageType getPackageType(String value) {
        PackageType packageType = null;
        for(PackageType type : PackageType.values()){
            if(type.getIdentifier().equals(value)){
                packageType = type;
                break;
            }
        }
        return packageType;
    }

    /**
     * Returns true or throws, never false: non-digits, including signs, blanks and dots, throw
     * NumberFormatException, and a value of 0 throws IllegalArgumentException. Both record the
     * same message before throwing.
     */
    private boolean validateParcelNumberValue(String value, int workingRow, String position){
        boolean valid = false;
        StringBuilder errormsg = new StringBuilder();
        // Built up front so both failure paths record the same text with row and position.
        errormsg.append(" NumberFormatException on value: ").append("\"").append(value).append("\"").append(" - for number of parcels, is not valid.")
                .append(" Row: ").append(workingRow)
                .append(" Position: ").append(position);

        // NumberUtils.isDigits accepts only the characters 0-9, so "-2" and "2.0" fail here;
        // decimals are stripped by the caller before this call.
        if(NumberUtils.isDigits(value)){//validate that the string has only digits
            valid = true;
            Integer integerValue = Integer.parseInt(value);
            if(integerValue.equals(0)){
                MapFile2Consignment.exceptionError.append(errormsg);
                throw new IllegalArgumentException();
            }
            valid = true;
        }else{
            MapFile2Consignment.exceptionError.append(errormsg);
            throw new NumberFormatException();
        }
        return valid;
    }

    private boolean validateNumberValue(String value, int workingRow, String position){
        boolean valid = false;
        // Accepts digits with at most one dot anywhere, such as "12", "12.5", ".5" or "5."; a
        // sign, a second dot or letters fail. Like the parcel number check it either returns true
        // or throws NumberFormatException.
        if(!value.matches("^[0-9]*\\" + point + "?[0-9]*$")) {//match 0-* digits before and after dot
            MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator)
                    .append('\u2022').append(" NumberFormatException on value: ").append("\"").append(value).append("\"").append(" - value is not a number.")
                    .append(" Row: ").append(workingRow)
                    .append(" Position: ").append(position);
            throw new NumberFormatException();
        }
        valid = true;
        return valid;
    }

    /**
     * Unlike the numeric validators this one records the error and returns false without throwing,
     * so mapping continues without a package type.
     */
    private boolean validateParcelPackageTypeValue(PackageType packageType, int workingRow, String position){
        boolean valid = false;
        if(packageType == null) {
            MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator)
                    .append('\u2022').append(" IllegalArgumentException on value: ").append("\"").append(packageType).append("\"").append(" - value is not a valid package type.")
                    .append(" Row: ").append(workingRow)
                    .append(" Position: ").append(position);
            return valid;
        }
        return true;
    }


    /**
     * Replaces every comma, so "1,234,5" becomes "1.234.5", which the number validator then
     * rejects.
     */
    private String replaceComma(String s) {
        if(s.contains(comma))
            s = s.replace(comma, point);
        return s;
    }

    /**
     * @return the number of parcels found
     */
    public Integer getNumberOfParcels() {
        return nrParcel;
    }

    /**
     * Runs the configured dangerous goods SQL for the order number and maps each returned line
     * with the same dangerous goods mapping as file rows. Failures never throw; they are written
     * to exceptionError and the list returned may be empty.
     */
    private ArrayList<DGS> getDgsListFromDB(MainMappingVO vo, String orderNumber) {
        List<String> StringResult = null;
        ArrayList<DGS> dgsResultList = new ArrayList<>();
        
        JDBCConfiguration jdbcc = new JDBCConfiguration();

        try {
            // A ClassNotFoundException or SQLException leaves StringResult null, so the method
            // falls through and returns the empty list.
            jdbcc.excecuteSQL(vo.getMappingSqlSettingsVO(), vo.getMappingSqlSettingsVO().getDgsSqlList(), true, orderNumber);
            StringResult = jdbcc.getResultList();
        } catch (ClassNotFoundException | SQLException ex) {
            MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator)
                    .append('\u2022').append(" Error loading DGS for parcel: ").append(ex.getMessage());
        }

       
        if(StringResult != null && !StringResult.isEmpty()){
            MappingDangerousGoods dgs = new MappingDangerousGoods();
            int rowCount = 0;
            // The separator is escaped before being used as a split regex.
            String splitby = MappingUtil.escapeSplitBy(vo.getMappingPropertiesVO().getSplitBy());
            for(String ss : StringResult){
                // 1-based row counter of the query result, passed as the row number for messages;
                // it is unrelated to the file row being mapped.
                rowCount ++;
                // A limit of -1 keeps trailing empty fields, so "a;b;;" gives four fields and
                // mapped positions near the end still exist.
                String[] splitList = ss.split(splitby,-1);

                try{
                    ArrayList<DGS> mapDangerousGoods = dgs.mapDangerousGoods(splitList, rowCount, vo.getDangerousGoodsMappingVO());
                    dgsResultList.addAll(mapDangerousGoods);
                }catch(Exception ex){
                    // Replaces the shared builder instead of appending, so messages recorded
                    // earlier are no longer in it; the loop then goes on with the next row.
                    MapFile2Consignment.exceptionError = new StringBuilder();
                    MapFile2Consignment.exceptionError.append("Error mapping ADR values: ").append(ex.getMessage());
                }
            }
        }
        return dgsResultList;
    }
}
