/*
 * Sets up the dangerous-goods list table held in dgsListinstance: eleven text columns read their
 * values from DangerousGoodsTableModel properties through PropertyValueFactory and draw them with
 * one shared cell factory, and a checkbox column gets its own cell type. A ListBinding over
 * dgsDataList collects each row's selected flag, and its change listener keeps selectAllCheckBox
 * checked only while every flag is true. setDangerousGoodsListTableColumns does all the wiring and
 * ends by handing dgsDataList to the table as its items.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.binding.ListBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.Initializable;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableColumn.CellDataFeatures;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.util.Callback;

import no.cyrerix.cargonizeragent.custom.controller.CustomDangerousGoodsListDialogController;

public class DangerousGoodsListTableColumns extends CustomDangerousGoodsListDialogController implements Initializable {
	
	/**
	 * Each call builds a fresh DangerousGoodsListTableCellUtil, so this one factory can be shared
	 * by all eleven text columns in setColumns.
	 */
	Callback<TableColumn, TableCell> cellFactory = (TableColumn column) -> new DangerousGoodsListTableCellUtil();

	public void setDangerousGoodsListTableColumns() {
		// The text columns are wired first; the checkbox column, the selection binding and the
		// item list follow.
		setColumns();
		// The cell value only records that the row has a model, so it is true for any non-null
		// row; it does not carry the row's selected flag.
		dgsListinstance.selectAllColumn.setCellValueFactory((CellDataFeatures<DangerousGoodsTableModel, Boolean> features) -> new SimpleBooleanProperty(features.getValue() != null));
		dgsListinstance.selectAllColumn.setCellFactory((TableColumn<DangerousGoodsTableModel, Boolean> column) -> {
			return new DangerousGoodsListTableCheckBoxCellUtil();
		});
		// Builds a fresh list of selected flags, in row order, each time dgsDataList reports a
		// change; three rows with only the second unticked give [true, false, true].
		ListBinding<Boolean> lb = new ListBinding<Boolean>() {
			{
				bind(dgsListinstance.dgsDataList);
			}

			@Override
			protected ObservableList<Boolean> computeValue() {
				ObservableList<Boolean> list = FXCollections.observableArrayList();
				for (DangerousGoodsTableModel p : dgsListinstance.dgsDataList) {
					list.add(p.getSelected());
				}
				return list;
			}
		};
		// Held by the table so the binding and its listener live as long as the table does
		dgsListinstance.dgsTable.getProperties().put(DangerousGoodsListTableColumns.class, lb);
		// Any false flag unchecks select-all, and otherwise it is checked. That includes an empty
		// list, where the loop finds nothing and the flag stays false.
		lb.addListener(new ChangeListener<ObservableList<Boolean>>() {
			@Override
			public void changed(ObservableValue<? extends ObservableList<Boolean>> arg0, ObservableList<Boolean> arg1,
					ObservableList<Boolean> l) {
				boolean unSelectedFlag = false;
				for (boolean b : l) {
					if (!b) {
						unSelectedFlag = true;
						break;
					}
				}
				if (unSelectedFlag) {
					dgsListinstance.selectAllCheckBox.setSelected(false);
				} else {
					dgsListinstance.selectAllCheckBox.setSelected(true);
				}
			}
		});
		dgsListinstance.dgsTable.getItems().addListener(new InvalidationListener() {
			@Override
			public void invalidated(Observable arg0) {
			}
		});
		dgsListinstance.dgsTable.getItems().addListener(new ListChangeListener<DangerousGoodsTableModel>() {
			@Override
			public void onChanged(ListChangeListener.Change<? extends DangerousGoodsTableModel> arg0) {
			}
		});
		// Multiple selection lets several rows be highlighted at once.
		dgsListinstance.dgsTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		// The items are set last, after the column factories and the binding are in place.
		dgsListinstance.dgsTable.setItems(dgsListinstance.dgsDataList);
	}

	/**
	 * Each column names a DangerousGoodsTableModel property by string, so renaming that property
	 * in the model leaves the column blank at runtime instead of failing to compile.
	 */
	private void setColumns() {
		dgsListinstance.unNumberCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("unNumber"));
		dgsListinstance.unNumberCoumn.setCellFactory(cellFactory);

		dgsListinstance.tNameCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("technicalName"));
		dgsListinstance.tNameCoumn.setCellFactory(cellFactory);

		dgsListinstance.typecolumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("type"));
		dgsListinstance.typecolumn.setCellFactory(cellFactory);

		dgsListinstance.numberColumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("number"));
		dgsListinstance.numberColumn.setCellFactory(cellFactory);

		dgsListinstance.descriptionCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("description"));
		dgsListinstance.descriptionCoumn.setCellFactory(cellFactory);

		dgsListinstance.pgCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("packingGroup"));
		dgsListinstance.pgCoumn.setCellFactory(cellFactory);

		dgsListinstance.labelsCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("labels"));
		dgsListinstance.labelsCoumn.setCellFactory(cellFactory);
		
		dgsListinstance.tunnelCodeCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("tunnelCode"));
		dgsListinstance.tunnelCodeCoumn.setCellFactory(cellFactory);
		
		dgsListinstance.netWeightCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("netWeight"));
		dgsListinstance.netWeightCoumn.setCellFactory(cellFactory);

		dgsListinstance.grossWeightCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("grossWeight"));
		dgsListinstance.grossWeightCoumn.setCellFactory(cellFactory);

		dgsListinstance.pointsCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("points"));
		dgsListinstance.pointsCoumn.setCellFactory(cellFactory);
	}
}
