/*
 * Configures the nine columns of the DHL items table reached through the shared dhlInstance. Each
 * column gets a property-backed cell value and one of three cell factories, and every column
 * except the checkbox column gets an edit-commit handler that writes the new value into the
 * currently selected row. setDHLIteamsColumns is the only entry point: it builds the factories,
 * wires the columns, sets up the bindings, and finally attaches itemsDataList as the table's
 * items. Edits to quantity or unit value recompute the row's sub total through calculateSubTotal.
 * A list binding over each row's selected flag drives the select-all checkbox and the remove
 * button.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.binding.ListBinding;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.Initializable;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableColumn.CellEditEvent;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.util.Callback;

import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerDHLexpress08;

import org.apache.commons.lang3.StringUtils;

/**
 * dhlInstance is inherited from ServiceControllerDHLexpress08 and is also reached statically from
 * the cell classes, so the columns, table and controls changed here are shared state.
 */
public class DHLIteamsColumns extends ServiceControllerDHLexpress08 implements Initializable{	
	
	/**
	 * These raw-typed factories are assigned in setDHLIteamsColumns, and each call returns a fresh
	 * cell of the matching kind.
	 */
	Callback<TableColumn, TableCell> cellFactoryString;
	Callback<TableColumn, TableCell> cellFactoryFloat;
	Callback<TableColumn, TableCell> cellFactoryCheckBox;
	
	public void setDHLIteamsColumns(){	
		// The factories must be assigned before the column setters run, because setCellFactory
		// takes the field's current value and would otherwise receive null.
		cellFactoryString = new Callback<TableColumn, TableCell>() {
			public TableCell call(TableColumn p) {
				return new DHLIteamsColumnsCellStringUtil();
			}
		};	
		cellFactoryFloat = new Callback<TableColumn, TableCell>() {
			public TableCell call(TableColumn p) {
				return new DHLIteamsColumnsCellFloatUtil();
			}
		};	
		cellFactoryCheckBox = new Callback<TableColumn, TableCell>() {
			public TableCell call(TableColumn p) {
				return new DHLIteamsColumnsCellCheckBoxUtil();
			}
		};			
		setDescriptionColumn();
		setCommodityCodeColumn();
		setQuantityColumn();
		setUnitValueColumn();
		setSubTotalColumn();
		setNetWeightColumn();
		setGrossWeightColumn();
		setCountryOfOriginColumn();
		setSelectAllColumn();
		setBindings();
	}
	
	
	private void setDescriptionColumn(){
		dhlInstance.column1.setCellValueFactory(new PropertyValueFactory<DHLIteamsTableModel, String>("description")); 
		dhlInstance.column1.setCellFactory(cellFactoryString);
		dhlInstance.column1.setOnEditCommit(new EventHandler<TableColumn.CellEditEvent<DHLIteamsTableModel, String>>() {
			@Override
			public void handle(CellEditEvent<DHLIteamsTableModel, String> t) {
				// The edited row is taken from the selection model, not from the event, so the
				// commit lands on whichever item is currently selected.
				DHLIteamsTableModel selectedRow = dhlInstance.itemsTable.getSelectionModel().getSelectedItem(); 	
				String value = t.getNewValue();
				// Blank or whitespace-only text is ignored, which keeps the previous description.
				if(StringUtils.isNotBlank(value)){
					selectedRow.setDescription(value);
				}
			}
		});

	}
	
	private void setCommodityCodeColumn(){
		dhlInstance.column2.setCellValueFactory(new PropertyValueFactory<DHLIteamsTableModel, String>("commodityCode"));
	    dhlInstance.column2.setCellFactory(cellFactoryString);
		dhlInstance.column2.setOnEditCommit(new EventHandler<TableColumn.CellEditEvent<DHLIteamsTableModel, String>>() {
			@Override
			public void handle(CellEditEvent<DHLIteamsTableModel, String> t) {
				DHLIteamsTableModel selectedRow = dhlInstance.itemsTable.getSelectionModel().getSelectedItem(); 					
				// There is no blank check here, so empty text is stored as entered.
				selectedRow.setCommodityCode(t.getNewValue());
			  }
		});
	}

	private void setQuantityColumn(){
		dhlInstance.column3.setCellValueFactory(new PropertyValueFactory<DHLIteamsTableModel, Float>("quantity"));
	    dhlInstance.column3.setCellFactory(cellFactoryFloat);
		dhlInstance.column3.setOnEditCommit(new EventHandler<TableColumn.CellEditEvent<DHLIteamsTableModel, Float>>() {
			@Override
			public void handle(CellEditEvent<DHLIteamsTableModel, Float> t)  {	
				DHLIteamsTableModel selectedRow = dhlInstance.itemsTable.getSelectionModel().getSelectedItem();
				Float value = t.getNewValue();
				// A committed zero counts as no change and the old value is restored; for example,
				// entering 0 over 5.0 keeps 5.0.
				if(t.getNewValue() == 0){
					value = t.getOldValue();
				}
				selectedRow.setQuantity(value);
				// Passing null makes calculateSubTotal use the selected row, and false lets it
				// reset the sub total to 0.0 when either factor is zero.
				calculateSubTotal(null, false);
			}
		});
	}
	
	private void setUnitValueColumn(){
		dhlInstance.column4.setCellValueFactory(new PropertyValueFactory<DHLIteamsTableModel, Float>("unitValue"));
	    dhlInstance.column4.setCellFactory(cellFactoryFloat);
		dhlInstance.column4.setOnEditCommit(new EventHandler<TableColumn.CellEditEvent<DHLIteamsTableModel, Float>>() {
			@Override
			public void handle(CellEditEvent<DHLIteamsTableModel, Float> t)  {	
				DHLIteamsTableModel selectedRow = dhlInstance.itemsTable.getSelectionModel().getSelectedItem();
				Float value = t.getNewValue();
				if(t.getNewValue() == 0){
					value = t.getOldValue();
				}
				selectedRow.setUnitValue(value);
				calculateSubTotal(null, false);
			}
		});
	}
	
	private void setSubTotalColumn(){
		dhlInstance.column5.setCellValueFactory(new PropertyValueFactory<DHLIteamsTableModel, Float>("subTotalValue")); 
		dhlInstance.column5.setCellFactory(cellFactoryFloat);
		dhlInstance.column5.setOnEditCommit(new EventHandler<TableColumn.CellEditEvent<DHLIteamsTableModel, Float>>() {
			@Override
			public void handle(CellEditEvent<DHLIteamsTableModel, Float> t)  {	
				DHLIteamsTableModel selectedRow = dhlInstance.itemsTable.getSelectionModel().getSelectedItem();
				Float value = t.getNewValue();
				if(t.getNewValue() == 0){
					value = t.getOldValue();
				}
				// A sub total edited by hand is kept only until the next quantity or unit value
				// commit recomputes it.
				selectedRow.setSubTotalValue(value);
			}
		});
	}
	
	private void setNetWeightColumn(){
		dhlInstance.column6.setCellValueFactory(new PropertyValueFactory<DHLIteamsTableModel, Float>("netWeight"));
		dhlInstance.column6.setCellFactory(cellFactoryFloat);
		dhlInstance.column6.setOnEditCommit(new EventHandler<TableColumn.CellEditEvent<DHLIteamsTableModel, Float>>() {
			@Override
			public void handle(CellEditEvent<DHLIteamsTableModel, Float> t)  {	
				DHLIteamsTableModel selectedRow = dhlInstance.itemsTable.getSelectionModel().getSelectedItem(); 	
				Float value = t.getNewValue();
				if(t.getNewValue() == 0){
					value = t.getOldValue();
				}
				selectedRow.setNetWeight(value);
			}
		});
	}
	
	private void setGrossWeightColumn(){
		dhlInstance.column7.setCellValueFactory(new PropertyValueFactory<DHLIteamsTableModel, Float>("grossWeight"));
		dhlInstance.column7.setCellFactory(cellFactoryFloat);
		dhlInstance.column7.setOnEditCommit(new EventHandler<TableColumn.CellEditEvent<DHLIteamsTableModel,  Float>>() {
			@Override
			public void handle(CellEditEvent<DHLIteamsTableModel, Float> t) {
				DHLIteamsTableModel selectedRow = dhlInstance.itemsTable.getSelectionModel().getSelectedItem(); 	
				// Unlike net weight, a zero gross weight is stored rather than replaced by the old
				// value.
				selectedRow.setGrossWeight(t.getNewValue());
			}
		});
	}
	
	private void setCountryOfOriginColumn(){
		dhlInstance.column8.setCellValueFactory(new PropertyValueFactory<DHLIteamsTableModel, String>("countryOfOrigin"));
		dhlInstance.column8.setCellFactory(cellFactoryString);
		dhlInstance.column8.setOnEditCommit(new EventHandler<TableColumn.CellEditEvent<DHLIteamsTableModel, String>>() {
			@Override
			public void handle(CellEditEvent<DHLIteamsTableModel, String> t) {
				DHLIteamsTableModel selectedRow = dhlInstance.itemsTable.getSelectionModel().getSelectedItem(); 	
				selectedRow.setCountryOfOrigin(t.getNewValue());
			}
		});
	}
	
	private void setSelectAllColumn(){
		// There is no commit handler here, because the checkbox cell binds its box straight to the
		// row's selected property.
		dhlInstance.column9.setCellValueFactory(new PropertyValueFactory<DHLIteamsTableModel, Boolean>("selected"));
		dhlInstance.column9.setCellFactory(cellFactoryCheckBox);
	    }
	
	private void setBindings(){
		// Builds a fresh list of every row's selected flag each time the binding recomputes; the
		// initializer binds it to itemsDataList so changes to that list invalidate it.
		final ListBinding<Boolean> lb = new ListBinding<Boolean>() {
            {
                bind(dhlInstance.itemsDataList);
            }
            @Override
            protected ObservableList<Boolean> computeValue() {
                final ObservableList<Boolean> list = FXCollections.observableArrayList();
                dhlInstance.itemsDataList.forEach(p->list.add(p.getSelected()));;
                return list;
            }
        };
        // Held by the table so the binding and its listener live as long as the table does
        dhlInstance.itemsTable.getProperties().put(DHLIteamsColumns.class, lb);

        // Select-all is checked only when no flag is false, and the remove button is enabled once
        // any flag is true. For an empty list both loops find nothing, so select-all ends checked
        // and removal disabled.
        lb.addListener((observable, oldValue, newValue) -> {
        	
        	boolean unSelectedFlag = false;
        	for(boolean b : newValue){
        		if(b == false){
        			unSelectedFlag = true;
        			break;
        		}
        	}
        	if(unSelectedFlag){
        		dhlInstance.selectAllCheckBox.setSelected(false);
        	}else{
        		dhlInstance.selectAllCheckBox.setSelected(true);
        	}
        	
        	boolean selectedFlag = false;
        	for(boolean b : newValue){
        		if(b == true){
        			selectedFlag = true;
        			break;
        		}
        	}
        	
        	if(selectedFlag){
        		dhlInstance.removeItemsButton.setDisable(false);
        	}else{
        		dhlInstance.removeItemsButton.setDisable(true);
        	}
        });
        
        
        dhlInstance.itemsTable.getItems().addListener(new InvalidationListener() {
        
			@Override
			public void invalidated(Observable arg0) {
			
			}
        });
        
        
        dhlInstance.itemsTable.getItems().addListener(new ListChangeListener<DHLIteamsTableModel>() {
	
			@Override
			public void onChanged(ListChangeListener.Change<? extends DHLIteamsTableModel> arg0) {

			}
		});
        
        
		// Multiple selection is needed for the checkbox cell's selectAll and per-row select calls
		// to keep several rows selected together.
		dhlInstance.itemsTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		// After this call the table's items are itemsDataList itself, so the checkbox cells that
		// index itemsDataList by cell index read the same rows the table shows.
		dhlInstance.itemsTable.setItems(dhlInstance.itemsDataList);
	}
	
	/**
	 * Sets the sub total to quantity × unit value for p, or for the selected row when p is null,
	 * so one of the two must exist. The product is computed in double and narrowed to float; for
	 * example, 3 × 2.5 stores 7.5. When either factor is zero, add false resets the sub total to
	 * 0.0 and add true leaves it unchanged.
	 */
	public void calculateSubTotal(DHLIteamsTableModel p, boolean add){
		DHLIteamsTableModel selectedRow = null;
		if(p != null){
			selectedRow = p;
		}else{
			selectedRow = dhlInstance.itemsTable.getSelectionModel().getSelectedItem();
		}
		if(selectedRow.getQuantity() != 0 && selectedRow.getUnitValue() != 0){
			Double quantity = Double.valueOf(selectedRow.getQuantity());
			Double unitValue = Double.valueOf(selectedRow.getUnitValue());
			Double subtot = quantity * unitValue;
			selectedRow.setSubTotalValue(subtot.floatValue());
			// toggling visibility forces the sub total column to redraw
			dhlInstance.column5.setVisible(false);
			dhlInstance.column5.setVisible(true);
		}else{
			if(!add){
				selectedRow.setSubTotalValue(Float.valueOf("0.0"));
				dhlInstance.column5.setVisible(false);
				dhlInstance.column5.setVisible(true);
			}
		}
	}
}
