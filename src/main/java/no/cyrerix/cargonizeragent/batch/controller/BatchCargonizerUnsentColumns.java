/*
 * Configures the unsent-consignments table on the shared controller instance, following the same
 * pattern as the sent table. Text columns read named properties from the row model, one date
 * column is formatted, the dangerous-goods column shows an icon, and the select-all column uses
 * checkbox cells. setBatchCargonizerUnsentColumn needs the instance's table, column and checkbox
 * fields populated before it runs, and it finishes in setBindings. There, a binding over
 * unsentConsignmentList keeps the select-all checkbox in step, and that list becomes the table's
 * items with multiple selection.
 */
package no.cyrerix.cargonizeragent.batch.controller;

import java.text.SimpleDateFormat;
import java.util.Date;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.ListBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.util.Callback;

import no.cyrerix.cargonizeragent.tablemod.CargonizerUnsentTableMod;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;

public class BatchCargonizerUnsentColumns extends BatchControllerJobConsole implements Initializable{
	
	public void setBatchCargonizerUnsentColumn() {
		
		// Each string must match a property or getter name on CargonizerUnsentTableMod exactly as
		// spelled, e.g. "adress" and "referance".
		instance.unsentNameColumn.setCellValueFactory(new PropertyValueFactory<CargonizerUnsentTableMod,String>("name"));
		instance.unsentAdrColumn.setCellValueFactory(new PropertyValueFactory<CargonizerUnsentTableMod,String>("adress"));
		instance.unsentCarrierColumn.setCellValueFactory(new PropertyValueFactory<CargonizerUnsentTableMod,String>("carrier"));
		instance.unsentProductColumn.setCellValueFactory(new PropertyValueFactory<CargonizerUnsentTableMod,String>("product"));
		instance.unsentRefColumn.setCellValueFactory(new PropertyValueFactory<CargonizerUnsentTableMod,String>("referance"));
		instance.unsentNoParcelColumn.setCellValueFactory(new PropertyValueFactory<CargonizerUnsentTableMod,String>("number"));
		// The date column reads the "date" property. DATE_CELL_FACTORY turns that Date into text.
		instance.unsentDateColumn.setCellValueFactory(new PropertyValueFactory<CargonizerUnsentTableMod,Date>("date"));		
		instance.unsentDateColumn.setCellFactory(DATE_CELL_FACTORY);
		
		// No cell value factory is set, so imageCell decides from the row's dgsStatus, not from
		// the cell item.
		instance.unsentDGSColumn.setCellFactory(column -> {
			return new imageCell();
		});
		
		
		// Every non-null row yields true. The checkbox cell binds to the row's selected property
		// instead.
		instance.unsentselectAllColumn.setCellValueFactory(
        		(features) -> new SimpleBooleanProperty(features.getValue() != null));
		
		instance.unsentselectAllColumn.setCellFactory(
        		(selectALlooleanTableColumn) -> {
                return new BatchCargonizerUnsentTableCheckBoxCellUtil();
        });
		
		
		setBindings();
	}
	
	/**
	 * Formats unsent dates as day.month.two-digit year, with a separate formatter in each cell.
	 */
	private static final Callback<TableColumn<CargonizerUnsentTableMod, Date>,
			TableCell<CargonizerUnsentTableMod, Date>> DATE_CELL_FACTORY =
					(TableColumn<CargonizerUnsentTableMod, Date> column) -> {

                       TableCell<CargonizerUnsentTableMod, Date> tableCell = new TableCell<CargonizerUnsentTableMod, Date>() {
			
			private final SimpleDateFormat format = new SimpleDateFormat("dd.MM.yy");

            @Override
            protected void updateItem(Date item, boolean empty) {
                super.updateItem(item, empty);
                
                if (empty) {
                    setText(null);
                } else {
                    setText(format.format(item));
                }
            }
        };
		
		return tableCell;
	};
	
	/**
	 * Builds the flag binding for the unsent select-all checkbox, then sets selection mode and
	 * items on the unsent table.
	 */
	private void setBindings() {
		
		
		// keeps the select-all checkbox in sync with the rows' selected flags
		ListBinding<Boolean> lb = new ListBinding<>() {
			{
				// Changes reported by unsentConsignmentList invalidate the binding, and
				// computeValue rebuilds the flags in row order.
				bind(instance.unsentConsignmentList);
			}
			
			@Override
			protected ObservableList<Boolean> computeValue() {
				ObservableList<Boolean> list = FXCollections.observableArrayList(); // recreate the list

				for (CargonizerUnsentTableMod p : instance.unsentConsignmentList) {
					list.add(p.getSelected()); // one entry per row's selected flag
					
				}
				return list;
			}
		};
		
		
		// Select-all is checked only when no flag is false. For example, flags [true, true] check
		// it and [true, false] uncheck it. An empty list also checks it, since the loop finds no
		// false flag.
		lb.addListener((ObservableValue<? extends ObservableList<Boolean>> observable, ObservableList<Boolean> oldValue, ObservableList<Boolean> newValue) -> {
			
			boolean unSelectedFlag = false;
			for (boolean b : newValue) {
				if(b == false) {
					unSelectedFlag = true;
					break;
				}
			}
			if(unSelectedFlag) {
				instance.unsentselectAllCB.setSelected(false);
			}else {
				instance.unsentselectAllCB.setSelected(true);
			}
		});
		
		// The checkbox holds the binding, so it lives as long as the checkbox does.
		instance.unsentselectAllCB.getProperties().put("unsentSelectAllBinding", lb);
		
		instance.unsentTable.getItems().addListener((InvalidationListener)(observable) -> {
			
			
		});

		instance.unsentTable.getItems().addListener((ListChangeListener.Change<? extends CargonizerUnsentTableMod> change) -> {
			
			
			
		});
		
		// Multiple selection lets the unsent checkbox cells select several rows at once.
		instance.unsentTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		// The binding and the table share this list, so changes to it update both the rows and the
		// select-all state.
		instance.unsentTable.setItems(instance.unsentConsignmentList);
		
		
		
	}
	
	
	/**
	 * Shows an 18x18 warning icon only for rows whose dgsStatus is true. Each cell loads its own
	 * copy of the image.
	 */
	private class imageCell extends TableCell<CargonizerUnsentTableMod, Boolean> {
			
			final Image  urlImage = new Image(getClass()
					.getResource(ImageUtilEnum.dangerImage.getUrl()).toExternalForm());
			final ImageView dangerMV;
			final Label dangerLabel;
			
			imageCell(){
				
				dangerMV = new ImageView(urlImage);
				dangerMV.setFitHeight(18.0);
				dangerMV.setFitWidth(18.0);
				
				dangerLabel = new Label(null, dangerMV);
				dangerLabel.setMaxWidth(instance.sentTrackingUrlColumn.getMaxWidth());
				dangerLabel.setBackground(Background.EMPTY);
				dangerLabel.setAlignment(Pos.CENTER);
				
			}
			
			@Override
			protected void updateItem(Boolean t, boolean empty) {
				super.updateItem(t, empty);
				if(!empty) {
					// Reads the item from the table row. If the row has no item yet, the current
					// graphic is left unchanged.
					CargonizerUnsentTableMod selectedRow = getTableRow().getItem();
					if(selectedRow != null) {
						if(selectedRow.getDgsStatus()) {
							setGraphic(dangerLabel);
						}else {
							setGraphic(null);
						}
					}
				}else {
					setGraphic(null);
				}
			}
			
		}
}
