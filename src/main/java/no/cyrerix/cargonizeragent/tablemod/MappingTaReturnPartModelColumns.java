/*
 * Wires up the transport-agreement return-part table. The four text columns read
 * MappingTaReturnPartModel getters through PropertyValueFactory, and the fifth column draws
 * checkbox cells. A ListBinding over the shared itemsList keeps the select-all checkbox in line.
 * Everything goes through the static instanceTaReturn controller, so setColumns must run after
 * that controller's table, columns, checkbox and itemsList exist.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.ListBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.Initializable;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.cell.PropertyValueFactory;

import no.cyrerix.cargonizeragent.mapping.controller.MappingTaProdReturnPartController;

public class MappingTaReturnPartModelColumns extends MappingTaProdReturnPartController implements Initializable {

	// Holds the binding strongly; itemsList only references it through a weak listener.
	private ListBinding<Boolean> selectedFlagsBinding;


	public void setColumns() {
		instanceTaReturn.column1.setCellValueFactory( new PropertyValueFactory<MappingTaReturnPartModel, String>("taString") );
		instanceTaReturn.column2.setCellValueFactory( new PropertyValueFactory<MappingTaReturnPartModel, String>("prodString") );
		instanceTaReturn.column3.setCellValueFactory( new PropertyValueFactory<MappingTaReturnPartModel, String>("name") );
		instanceTaReturn.column4.setCellValueFactory( new PropertyValueFactory<MappingTaReturnPartModel, String>("adress") );
		// The value is true whenever the row holds a model; the checkbox cell ignores it and binds
		// to the model's own selected property instead.
		instanceTaReturn.column5.setCellValueFactory(features -> new SimpleBooleanProperty(features.getValue() != null));
		instanceTaReturn.column5.setCellFactory(column -> new MappingTaReturnPartTableCheckBoxCellUtil());
		setBindings();
	}
	
	private void setBindings() {

		final ListBinding<Boolean> lb = new ListBinding<Boolean>() {
			{
				// Binds to the list object that itemsList references right now; if the field later
				// points at another list, this binding keeps watching the old one.
				bind(instanceTaReturn.itemsList);
			}

			@Override
			protected ObservableList<Boolean> computeValue() {
				final ObservableList<Boolean> list = FXCollections.observableArrayList();
				if (instanceTaReturn.itemsList != null && !instanceTaReturn.itemsList.isEmpty()) {

					for (final MappingTaReturnPartModel p : instanceTaReturn.itemsList) {
						list.add(p.getSelected());
					}

				}
				
				return list;
			}
		};

		selectedFlagsBinding = lb;

		// Keeps the "select all" checkbox in line with the selection state of all rows
		lb.addListener((observable, oldValue, list) -> {
			// Example: flags [true, false] turn select-all off, while [true, true] or an empty
			// list turn it on.
			boolean unSelectedFlag = false;
			for (final Boolean b : list) {
				final boolean b1 = b;
				if (!b1) {
					unSelectedFlag = true;
					break;
				}
			}
			if (unSelectedFlag) {
				instanceTaReturn.selectAllCheckBox.setSelected(false);
			} else {
				instanceTaReturn.selectAllCheckBox.setSelected(true);
			}

		});

			instanceTaReturn.itemsTable.getItems().addListener((InvalidationListener) observable -> {

	      });
	      instanceTaReturn.itemsTable.getItems().addListener((ListChangeListener<MappingTaReturnPartModel>) change -> {
	
	      });
		
		instanceTaReturn.itemsTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

		// The cells look rows up in itemsList by index, so the table's items must be this very
		// list.
		instanceTaReturn.itemsTable.setItems(instanceTaReturn.itemsList);

	}

}
