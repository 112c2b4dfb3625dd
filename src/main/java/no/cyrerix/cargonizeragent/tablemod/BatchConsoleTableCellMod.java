/*
 * Renders a string cell of the batch console table and colours it by status by switching between
 * two CSS classes.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.TableCell;

public class BatchConsoleTableCellMod  extends TableCell<BatchConsoleTableMod, String>{
    
    public static final String CSS_GREEN = "cell-renderer-running";
    public static final String CSS_RED = "cell-renderer-notrunning";

    @Override
    protected void updateItem(String item, boolean empty) {
        super.updateItem(item, empty);

        // Remove the css styling
        setText(empty ? "" : item);
        // Both classes are removed on every update because table cells are reused; without this, a
        // cell that showed 'Running' would stay green for its next item.
        getStyleClass().removeAll(CSS_GREEN, CSS_RED); 

        // Add the new css styling
        updateStyles(empty ? null : item); 
    }    
        
    private void updateStyles(String item) {
        // Empty cells pass null, which a string switch would reject with a NullPointerException.
        // Matching is exact, so 'running' in lower case gets no class.
        if (item == null) return;
        switch (item) {
            case "Running":
                getStyleClass().add(CSS_GREEN);
                break;
            case "Not running":
                getStyleClass().add(CSS_RED);
                break;
            default:
                break;
        }
    }    
}
