package no.cyrerix.cargonizeragent.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;

import org.junit.jupiter.api.Test;

/**
 * Rule dialogs: a value-translation rule ("text=value;") of the product pane turns the order
 * file's value into the product; a value no rule or product knows is refused with its row.
 */
class MappingRulesTest {

    @Test
    void productRuleTranslatesOrderValue() {
        MainMappingVO vo = MappingTestData.mapping("990013");
        vo.setProductList(List.of(new Product("bring2_business_parcel", "Pakke til bedrift", "Bring", "1"),
                new Product("bring2_express_next_day", "Ekspress neste dag", "Bring", "1")));
        MappingProduct mp = new MappingProduct();

        Product p = mp.mapProduct2Consignment(new String[] {"1001", "Ola", "Oslo", "Ekspress"}, 1, vo);
        assertEquals("bring2_express_next_day", p.getId());

        MapFile2Consignment.exceptionError = new StringBuilder();
        assertThrows(IllegalArgumentException.class,
                () -> mp.mapProduct2Consignment(new String[] {"1002", "Kari", "Bergen", "Fly"}, 2, vo));
        assertTrue(MapFile2Consignment.exceptionError.toString().contains("\"Fly\" - value is not a valid product. Row: 2"));
    }
}
