package no.cyrerix.cargonizeragent.comparator;

import java.util.Comparator;

import no.cyrerix.cargonizeragent.tablemod.ShippingCalculatorModel;

public class CargonizerShippingCalcualtorComearator implements Comparator<ShippingCalculatorModel>{
    @Override
    public int compare(ShippingCalculatorModel o1, ShippingCalculatorModel o2) {
        // When either side lacks costs or a net amount, the pair counts as equal, so such rows are
        // never placed before or after priced ones.
        if (o1.getConsignmentCosts()== null || o2.getConsignmentCosts()== null) {
            return 0;
        } else if( o1.getConsignmentCosts().getNetAmount()== null || o2.getConsignmentCosts().getNetAmount()== null){
            return 0;
        }else{
              return o1.getConsignmentCosts().getNetAmount().compareTo(o2.getConsignmentCosts().getNetAmount());
        }
      
    }
}
