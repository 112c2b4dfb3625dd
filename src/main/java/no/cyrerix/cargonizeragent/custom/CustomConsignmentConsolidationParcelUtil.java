/*
 * Turns parcel table rows into Parcel objects for a consignment update. Rows without a parcel ID
 * become new parcels, merged into one when the form's merge checkbox is ticked. Rows with an ID
 * are grouped by that ID in first-seen order; the last row for each ID is kept, and weights are
 * summed when its consolidation amount is above 1. New parcels come first in the result, followed
 * by one parcel for each ID.
 */
package no.cyrerix.cargonizeragent.custom;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.collections.ObservableList;

import no.cyrerix.cargonizeragent.client.Parcel;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.tablemod.ParcelTableModel;

import org.apache.commons.lang3.StringUtils;

public class CustomConsignmentConsolidationParcelUtil {
    
    public List<Parcel> getPatchParcelList(ObservableList<ParcelTableModel> packageDataList) {

        List<Parcel> parcelList = new ArrayList<>();
        List<ParcelTableModel> newParcelList = new ArrayList<>();
        LinkedHashMap<Integer, ParcelTableModel> patchParcelMap = new LinkedHashMap<>();

        if (packageDataList != null && !packageDataList.isEmpty()) {

            // Totals are reset first, so a total from an earlier call never carries into this one.
            for (ParcelTableModel p : packageDataList) {
                p.setTotweight(0f);
                if (StringUtils.isNotBlank(p.getParcelID())) {
                    if (patchParcelMap.containsKey(Integer.valueOf(p.getParcelID()))) {
                        int totAmount = Integer.valueOf(p.getConsolidationAmount());
                        // For rows A (ID 5, weight 2) then B (ID 5, weight 3, amount 2): A stores
                        // total 2. B's own total was reset to 0, so B gets 3 + 2 = 5 and replaces
                        // A.
                        if (totAmount > 1) {
                            ParcelTableModel exptm = patchParcelMap.get(Integer.valueOf(p.getParcelID()));
                            p.setTotweight(getupdatetPatchWeigt(p, exptm));
                            patchParcelMap.put(Integer.valueOf(p.getParcelID()), p);
                        } else {
                            patchParcelMap.put(Integer.valueOf(p.getParcelID()), p);
                        }

                    } else {
                        p.setTotweight(p.getWeight());
                        patchParcelMap.put(Integer.valueOf(p.getParcelID()), p);
                    }

                } else {
                    //add to new list
                    newParcelList.add(p);
                }

            }

            if (!newParcelList.isEmpty()) {
                for (ParcelTableModel ptm : newParcelList) {
                    ptm.setConsolidationAmount("1");
                    // When merging, only the first new row becomes a parcel, and its consolidation
                    // amount is set to the count of new rows: three new rows give one parcel with
                    // amount 3 and the first row's measures.
                    if(CustomConsignmentController.instance.mergeCB.isSelected()){
                        ptm.setConsolidationAmount(String.valueOf(newParcelList.size()));
                      
                        parcelList.add(getParcel(ptm, false,false));
                        break;
                    }
                    
                    parcelList.add(getParcel(ptm, false,false));

                }
            }

            // LinkedHashMap keeps each ID where it was first seen, even after later rows replace
            // the stored value.
            if (!patchParcelMap.isEmpty()) {
                for (Map.Entry<Integer, ParcelTableModel> entry : patchParcelMap.entrySet()) {
                    parcelList.add(getParcel(entry.getValue(), true, true));
                }

            }

        }

        return parcelList;

    }
    
    /**
     * consolidation decides whether the parcel ID is copied, and patchParcelW picks the summed
     * weight when it isn't zero. Insurance is copied only when the form's service check passes.
     */
    private Parcel getParcel(ParcelTableModel p, boolean consolidation, boolean patchParcelW) {
        Parcel parcel = new Parcel();
        parcel.setPackageType(p.getPackageType());
        if (patchParcelW && p.getTotweight() != 0f) {
            parcel.setWeight(p.getTotweight());
        } else {
            parcel.setWeight(p.getWeight());
        }
        
        parcel.setLength(p.getLength());
        parcel.setWidth(p.getWidth());
        parcel.setHeight(p.getHeight());
        parcel.setVolume(p.getVolume());
        parcel.setPalletPlaces(p.getPalletPlaces());
        parcel.setLoadMeter(p.getLoadMeter());
        parcel.setDescription(p.getDescription());
        parcel.setDgs(p.getDgsList());
        parcel.setConsolidationAmount(Integer.valueOf(p.getConsolidationAmount()));
        if (CustomConsignmentController.instance.ccm.validateService()) {
            parcel.setInsuranceAmount(p.getInsuranceAmount());
        }
       
        if (consolidation) {
            parcel.setParcelID(Integer.valueOf(p.getParcelID()));
        }

        return parcel;
    }
    private float getupdatetPatchWeigt(ParcelTableModel p, ParcelTableModel exptm) {
        float totalW = 0f;

        if (p.getTotweight() != 0f) {
            totalW = p.getTotweight() + p.getWeight() + exptm.getTotweight();
        } else {
            totalW = p.getWeight() + exptm.getTotweight();
        }

        return totalW;
    }
}
