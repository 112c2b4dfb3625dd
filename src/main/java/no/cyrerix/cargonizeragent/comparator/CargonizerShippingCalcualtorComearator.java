package no.cyrerix.cargonizeragent.comparator;

import java.util.Comparator;

import no.cyrerix.cargonizeragent.tablemod.ShippingCalculatorModel;

public class CargonizerShippingCalcualtorComearator implements Comparator<ShippingCalculatorModel>{
    @Override
    public int compare(ShippingCalculatorModel o1, ShippingCalculatorModel o2) {
        // Rows lacking costs or a net amount count as equal to each other and are
        // placed after priced ones.
        boolean missing1 = o1.getConsignmentCosts()== null || o1.getConsignmentCosts().getNetAmount()== null;
        boolean missing2 = o2.getConsignmentCosts()== null || o2.getConsignmentCosts().getNetAmount()== null;
        if (missing1 || missing2) {
            return missing1 == missing2 ? 0 : (missing1 ? 1 : -1);
        }else{
              return o1.getConsignmentCosts().getNetAmount().compareTo(o2.getConsignmentCosts().getNetAmount());
        }
      
    }
}
