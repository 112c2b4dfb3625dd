/*
 * Sets up the controller's custom freight table. The four text columns read row values by name
 * through PropertyValueFactory, and the fifth uses the check-box cell. setBindings then builds a
 * list binding of each row's selected flag over itemsList; its listener ticks the select-all box
 * only when no flag is false. Finally the table switches to multiple selection and takes itemsList
 * as its items, the same list the check-box cell reads by index.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.binding.ListBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.Initializable;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.cell.PropertyValueFactory;

import no.cyrerix.cargonizeragent.mapping.controller.MappingCustomFreightCalcController;

public class MappingCustomFreightCalcModelColumns extends MappingCustomFreightCalcController implements Initializable{
	public void setColumns(){
	    
		// PropertyValueFactory first looks for taStringProperty() and, since the model has none,
		// falls back to getTaString(), wrapping the result read-only, so the cell does not follow
		// later changes.
		mcfccInstance.column1.setCellValueFactory(new PropertyValueFactory<MappingCustomFreightCalcModel,String>("taString"));
		mcfccInstance.column2.setCellValueFactory(new PropertyValueFactory<MappingCustomFreightCalcModel,String>("prodString"));
		mcfccInstance.column3.setCellValueFactory(new PropertyValueFactory<MappingCustomFreightCalcModel,String>("value"));
		mcfccInstance.column4.setCellValueFactory(new PropertyValueFactory<MappingCustomFreightCalcModel,String>("type"));
	    // Every non-null row gives true; the check-box cell ignores this value and binds to the
	    // row's own selected property instead.
	    mcfccInstance.column5.setCellValueFactory(features -> new SimpleBooleanProperty(features.getValue() != null));
		mcfccInstance.column5.setCellFactory(selectALlooleanTableColumn -> new MappingCustomFreightCalcModelCheckBoxCellUtil());
		
		setBindings();

	}


	@SuppressWarnings("deprecation")
	private void setBindings(){
		// Tracks the selected flags of all rows to keep the select-all checkbox in sync
		ListBinding<Boolean> lb = new ListBinding<Boolean>(){{bind(mcfccInstance.itemsList);}

		// Rebuilds the flag list from scratch whenever itemsList reports a change; a null or empty
		// list yields an empty list.
		protected ObservableList<Boolean> computeValue() {
			final ObservableList<Boolean> list = FXCollections.observableArrayList();
			if(mcfccInstance.itemsList != null && !mcfccInstance.itemsList.isEmpty()){
				for(final MappingCustomFreightCalcModel p : mcfccInstance.itemsList){
					list.add(p.getSelected());
				}
			}
			return list;
		}
		};
		// Held by the table so the binding and its listener live as long as the table does
		mcfccInstance.itemsTable.getProperties().put(MappingCustomFreightCalcModelColumns.class, lb);
		// Example: [true, true] ticks the select-all box and [true, false] clears it; an empty
		// list has no false, so the box is ticked.
		lb.addListener((ChangeListener<Object>) (observable, oldValue, newValue) -> { 
			
			@SuppressWarnings("unchecked")
			ObservableList<Object> t = (ObservableList<Object>) newValue;
			boolean unSelectedFlag = false;
			for(Object b :t){
				// Each element is a Boolean put in by computeValue, so the cast unboxes it.
				boolean b1 = (boolean) b;
				if(!b1){
					unSelectedFlag = true;
					break;
				}
			}
			if(unSelectedFlag){
				mcfccInstance.selectAllCheckBox.setSelected(false);
			}else{
				mcfccInstance.selectAllCheckBox.setSelected(true);
			}
			
			
		});
		
		
		mcfccInstance.itemsTable.getItems().addListener(new InvalidationListener() {

			@Override
			public void invalidated(Observable observable) {

			}

		});


		mcfccInstance.itemsTable.getItems().addListener(new ListChangeListener<Object>() {

			@Override
			public void onChanged(Change<?> c) {	
			}
		});

		// Multiple selection lets the cell's handler call selectAll and select several rows.
		mcfccInstance.itemsTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		// The items are set after the binding is built so the table and the index lookup in the
		// cell both use itemsList.
		mcfccInstance.itemsTable.setItems(mcfccInstance.itemsList);
	}
}
