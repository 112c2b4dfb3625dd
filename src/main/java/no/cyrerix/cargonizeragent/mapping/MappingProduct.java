/*
 * Resolves the transport product for one input row. It reads a product ID from the mapped column
 * or the configured default product, then looks that ID up in the product list held by
 * MainMappingVO. If the mapped ID is unknown, the default product is tried before failing.
 * Failures append a message to MapFile2Consignment.exceptionError and throw
 * IllegalArgumentException, while csvMode 0 without a product setting yields null instead.
 */
package no.cyrerix.cargonizeragent.mapping;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ProductMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;

public class MappingProduct {
    private final MappingUtil mu = new MappingUtil();

    public Product mapProduct2Consignment(String[] splitList, int workingRow, MainMappingVO mainVO) {
        ProductMappingVO productVO = mainVO.getProductMappingVO();
        Product product = null;
        String productID = null;

        if(productVO != null){
            // When a default product exists, its ID is the fallback text for a blank cell, so an
            // empty column resolves to the default product.
            if(StringUtils.isNotBlank(productVO.getProductPos())){
                //find product id, if not found -> use default value
                productID = productVO.getProductDefValue() != null ? 
                        mu.getStringValue(splitList, productVO.getProductPos(), 
                                productVO.getProductRule(), 
                                TransportAgreementUtil.getProductID(productVO.getProductDefValue()), 
                                workingRow, false , false, false, false) : 
                        mu.getStringValue(splitList, productVO.getProductPos(), 
                                productVO.getProductRule(), null, workingRow, 
                                false , false, false, false);
            }else if(productVO.getProductDefValue() != null){
               
                //load base value, could be NULL, if null then error
                if(StringUtils.isNotBlank(TransportAgreementUtil.getProductID(productVO.getProductDefValue()))){
                    productID = TransportAgreementUtil.getProductID(productVO.getProductDefValue());
                }
                
            } 
            else if(mainVO.getMappingPropertiesVO().getCsvMode().equals(0)){
                return null;
            }
            
            if(productID == null){
                throwIllegalArgument(productVO, productID, workingRow);
            }else{
                //validate product on ID
                product = getProduct(mainVO, productID);
            }
            // Reached when the mapped ID is not in the product list. For example, a cell holding
            // an unknown ID still resolves when the default product's ID is in the list. Otherwise
            // every branch ends in throwIllegalArgument.
            if(product == null){
                //load default value if nothing is found, if not found at all add error as mandatory parameters
                if(productVO.getProductDefValue() != null){

                    //load base value
                    if(StringUtils.isNotBlank(TransportAgreementUtil.getProductID(productVO.getProductDefValue()))){
                        productID = TransportAgreementUtil.getProductID(productVO.getProductDefValue());
                        //validate product on ID
                        product = getProduct(mainVO, productID);
                        if(product == null)
                            throwIllegalArgument(productVO, productID, workingRow);
                    }else{
                        throwIllegalArgument(productVO, productID, workingRow);
                    }

                }else{
                    throwIllegalArgument(productVO, productID, workingRow);
                }
            }
        }else{
            if(mainVO.getMappingPropertiesVO().getCsvMode().equals(1)){
                MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).
                        append('\u2022').append(" ProductException - missing product ")
                      .append("\"").append(" Row: ").append(workingRow);
                throw new IllegalArgumentException();
            }else{
            product = null;
            }
        }

        return product;
    }

    /**
     * Returns the first product whose ID equals productID exactly, or null when none matches.
     */
    private Product getProduct(MainMappingVO mainVO, String productID) {
        Product product = null;
        for(Product p : mainVO.getProductList()) {
            if(TransportAgreementUtil.getProductID(p).equals(productID)) {
                product = p;
                break;
            }
        }
        return product;
    }

    /**
     * Always throws after appending the message, so callers never continue past it. productID may
     * be null and is then written as "null" in the message.
     */
    private void throwIllegalArgument(ProductMappingVO productVO, String productID, Integer workingRow) {
        MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" ProductTypeException on value: ").append("\"").append(productID).append("\"")
                .append(" - value is not a valid product.")
                .append(" Row: ").append(workingRow)
                .append(" Position: ").append(productVO.getProductPos());
        throw new IllegalArgumentException();
    }
}
