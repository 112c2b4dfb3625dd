/*
 * Configures the editable dangerous-goods table held in instance2. Eleven text columns read
 * DangerousGoodsTableModel properties through PropertyValueFactory, share one cell factory, and
 * write committed edits back through the row's setters. Edits to the number and net weight columns
 * feed calculateADR, which rebuilds net weight and points from the row's stored original values
 * multiplied by the unit count. A ListBinding over dgsDataList gathers each row's selected flag,
 * and its listener drives selectAllCheckBox and removeDGSButton, as the checkbox cells also do on
 * each click. setDangerousGoodsTableColumnsColumns wires everything and ends by making dgsDataList
 * the table's items.
 */
package no.cyrerix.cargonizeragent.tablemod;

import java.math.BigDecimal;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.binding.ListBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.Initializable;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableColumn.CellDataFeatures;
import javafx.scene.control.TableColumn.CellEditEvent;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.util.Callback;

import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.custom.controller.CustomDangerousGoodsTableDialogController;

import org.apache.commons.lang3.StringUtils;

public class DangerousGoodsTableColumns extends CustomDangerousGoodsTableDialogController implements Initializable {
	
	/**
	 * Each call builds a fresh DangerousGoodsTableCellUtil, so all eleven text columns share this
	 * one factory.
	 */
	Callback<TableColumn, TableCell> cellFactory = (TableColumn column) -> new DangerousGoodsTableCellUtil();

	/**
	 * Column setup runs first, so every column has its factories and commit handlers before the
	 * table receives its items at the end.
	 */
	public void setDangerousGoodsTableColumnsColumns() {
		setUnNumberColumn();
		setTechnicalNameColumn();
		setTypeColumn();
		setNumberColumn();
		setDescriptionColumn();
		setPackingGroupColumn();
		setLabelsColumn();
		setTunneCodeColumn();
		setNetWeightColumn();
		setGrossWightColumn();
		setPointsColumn();

		// The cell value only marks that the row has a model, so it is true for any non-null row;
		// DangerousGoodsTableCheckBoxCellUtil reads the selected state from the model itself.
		instance2.selectAllColumn.setCellValueFactory((CellDataFeatures<DangerousGoodsTableModel, Boolean> features) -> new SimpleBooleanProperty(features.getValue() != null));
		instance2.selectAllColumn.setCellFactory((TableColumn<DangerousGoodsTableModel, Boolean> column) -> {
			return new DangerousGoodsTableCheckBoxCellUtil();
		});
		// Builds a fresh list of selected flags in row order each time dgsDataList reports a
		// change; for example, two rows with only the first ticked give [true, false].
		ListBinding<Boolean> lb = new ListBinding<Boolean>() {
			{
				bind(instance2.dgsDataList);
			}

			@Override
			protected ObservableList<Boolean> computeValue() {
				ObservableList<Boolean> list = FXCollections.observableArrayList();
				for (DangerousGoodsTableModel p : instance2.dgsDataList) {
					list.add(p.getSelected());
				}
				return list;
			}
		};
		// Held by the table so the binding and its listener live as long as the table does
		instance2.dgsTable.getProperties().put(DangerousGoodsTableColumns.class, lb);
		// Select-all is checked only when no flag is false, and the remove button is enabled only
		// when some flag is true. For [true, false], select-all goes off and remove is enabled.
		// For an empty list, select-all goes on and remove is disabled, since neither loop finds a
		// match.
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
					instance2.selectAllCheckBox.setSelected(false);
				} else {
					instance2.selectAllCheckBox.setSelected(true);
				}
				
				boolean selectedFlag = false;
				for (boolean b : l) {
					if (b) {
						selectedFlag = true;
						break;
					}
				}
				if (selectedFlag) {
					instance2.removeDGSButton.setDisable(false);
				} else {
					instance2.removeDGSButton.setDisable(true);
				}
			}
		});
		instance2.dgsTable.getItems().addListener(new InvalidationListener() {
			@Override
			public void invalidated(Observable arg0) {
			}
		});
		instance2.dgsTable.getItems().addListener(new ListChangeListener<DangerousGoodsTableModel>() {
			@Override
			public void onChanged(ListChangeListener.Change<? extends DangerousGoodsTableModel> arg0) {
			}
		});
		// Multiple selection lets the checkbox cells select several rows, up to selectAll.
		instance2.dgsTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		instance2.dgsTable.setItems(instance2.dgsDataList);
	}
	
	private void setUnNumberColumn() {
		instance2.unNumberCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("unNumber"));
		instance2.unNumberCoumn.setCellFactory(cellFactory);
		instance2.unNumberCoumn.setOnEditCommit(
                new EventHandler<CellEditEvent<DangerousGoodsTableModel, String>>() {
                    @Override
                    public void handle(CellEditEvent<DangerousGoodsTableModel, String> t) {
                    	// The row is written only when the committed text differs from the old
                    	// value, so committing the same text again leaves the model untouched; the
                    	// other plain text columns follow the same pattern.
                    	if (!t.getNewValue().equals(t.getOldValue())) {
                            t.getRowValue().setUnNumber(t.getNewValue());
                    	}
                    }
                }
        );
	}
	
	private void setTechnicalNameColumn() {
		instance2.tNameCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("technicalName"));
		instance2.tNameCoumn.setCellFactory(cellFactory);
		instance2.tNameCoumn.setOnEditCommit(
                new EventHandler<CellEditEvent<DangerousGoodsTableModel, String>>() {
                    @Override
                    public void handle(CellEditEvent<DangerousGoodsTableModel, String> t) {
                    	if (!t.getNewValue().equals(t.getOldValue())) {
                            t.getRowValue().setTechnicalName(t.getNewValue());
                    	}
                    }
                }
        );
	}
	
	private void setTypeColumn() {
		instance2.typecolumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("type"));
		instance2.typecolumn.setCellFactory(cellFactory);
		instance2.typecolumn.setOnEditCommit(
                new EventHandler<CellEditEvent<DangerousGoodsTableModel, String>>() {
                    @Override
                    public void handle(CellEditEvent<DangerousGoodsTableModel, String> t) {
                    	if (!t.getNewValue().equals(t.getOldValue())) {
                            t.getRowValue().setType(t.getNewValue());
                    	}
                    }
                }
        );
	}
	
	private void setNumberColumn() {
		instance2.numberColumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("number"));
		instance2.numberColumn.setCellFactory(cellFactory);
		instance2.numberColumn.setOnEditCommit(new EventHandler<CellEditEvent<DangerousGoodsTableModel, String>>() {
            @Override
            public void handle(CellEditEvent<DangerousGoodsTableModel, String> t) {
            	// Unlike the other columns, the number is stored without comparing the old and new
            	// text, so every commit reaches the recalculation check.
            	t.getRowValue().setNumber(t.getNewValue());
            	// Recalculation runs only when the mapping's ADR calculation setting equals 1. It
            	// applies to the edited row, and only when that row has dangerous-goods
            	// data.
            	if (CustomConsignmentController.instance.mainMappingVO.getMappingPropertiesVO().getAdrCalc().equals(1)) {
            		DangerousGoodsTableModel selectedRow = t.getRowValue();
            		if (selectedRow.getDgs() != null) 
	            		calculateADR(selectedRow);
            	}
            	
            }
        });
	}
	
	private void setDescriptionColumn() {
		instance2.descriptionCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("description"));
		instance2.descriptionCoumn.setCellFactory(cellFactory);
		instance2.descriptionCoumn.setOnEditCommit(
                new EventHandler<CellEditEvent<DangerousGoodsTableModel, String>>() {
                    @Override
                    public void handle(CellEditEvent<DangerousGoodsTableModel, String> t) {
                    	if (!t.getNewValue().equals(t.getOldValue())) {
                            t.getRowValue().setDescription(t.getNewValue());
                    	}
                    }
                }
        );
	}
	
	private void setPackingGroupColumn() {
		instance2.pgCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("packingGroup"));
		instance2.pgCoumn.setCellFactory(cellFactory);
		instance2.pgCoumn.setOnEditCommit(
                new EventHandler<CellEditEvent<DangerousGoodsTableModel, String>>() {
                    @Override
                    public void handle(CellEditEvent<DangerousGoodsTableModel, String> t) {
                    	if (!t.getNewValue().equals(t.getOldValue())) {
                            t.getRowValue().setPackingGroup(t.getNewValue());
                    	}
                    }
                }
        );
	}
	
	private void setLabelsColumn() {
		instance2.labelsCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("labels"));
		instance2.labelsCoumn.setCellFactory(cellFactory);
		instance2.labelsCoumn.setOnEditCommit(
                new EventHandler<CellEditEvent<DangerousGoodsTableModel, String>>() {
                    @Override
                    public void handle(CellEditEvent<DangerousGoodsTableModel, String> t) {
                    	if (!t.getNewValue().equals(t.getOldValue())) {
                            t.getRowValue().setLabels(t.getNewValue());
                    	}
                    }
                }
        );
	}
	
	private void setTunneCodeColumn() {
		instance2.tunnelCodeCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("tunnelCode"));
		instance2.tunnelCodeCoumn.setCellFactory(cellFactory);
		instance2.tunnelCodeCoumn.setOnEditCommit(
                new EventHandler<CellEditEvent<DangerousGoodsTableModel, String>>() {
                    @Override
                    public void handle(CellEditEvent<DangerousGoodsTableModel, String> t) {
                    	if (!t.getNewValue().equals(t.getOldValue())) {
                            t.getRowValue().setTunnelCode(t.getNewValue());
                    	}
                    }
                }
        );
	}
	
	private void setNetWeightColumn() {
		instance2.netWeightCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("netWeight"));
		instance2.netWeightCoumn.setCellFactory(cellFactory);
		instance2.netWeightCoumn.setOnEditCommit(
                new EventHandler<CellEditEvent<DangerousGoodsTableModel, String>>() {
                    @Override
                    public void handle(CellEditEvent<DangerousGoodsTableModel, String> t) {
                    	if (!t.getNewValue().equals(t.getOldValue())) {
                    		DangerousGoodsTableModel selectedRow = t.getRowValue();
                			// When the row has dangerous-goods data, the typed weight becomes the
                			// original per-unit weight before calculateADR multiplies it by the
                			// number. Typing 2 with a number of 3 therefore shows 6, provided the
                			// row also has original points.
                			if (selectedRow.getDgs() != null)
                				selectedRow.getDgs().setOrgNetWeight(t.getNewValue());
	                    	t.getRowValue().setNetWeight(t.getNewValue());
	            			// calculateADR runs here whatever the mapping's ADR calculation
	            			// setting is. If the row has no dangerous-goods data or its original
	            			// points are blank, the typed weight stays as entered.
	            			calculateADR(selectedRow);
                    	}
                    }
                }
        );
	}
	
	private void setGrossWightColumn() {
		instance2.grossWeightCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("grossWeight"));
		instance2.grossWeightCoumn.setCellFactory(cellFactory);
		instance2.grossWeightCoumn.setOnEditCommit(new EventHandler<CellEditEvent<DangerousGoodsTableModel, String>>() {
            @Override
            public void handle(CellEditEvent<DangerousGoodsTableModel, String> t) {
            	if (!t.getNewValue().equals(t.getOldValue())) {
	            	// Gross weight is stored as typed and takes no part in calculateADR.
	            	t.getRowValue().setGrossWeight(t.getNewValue());
            	}
            }
        });
	}
	
	private void setPointsColumn() {
		instance2.pointsCoumn.setCellValueFactory(new PropertyValueFactory<DangerousGoodsTableModel, String>("points"));
		instance2.pointsCoumn.setCellFactory(cellFactory);
		instance2.pointsCoumn.setOnEditCommit(new EventHandler<CellEditEvent<DangerousGoodsTableModel, String>>() {
            @Override
            public void handle(CellEditEvent<DangerousGoodsTableModel, String> t) {
            	if (!t.getNewValue().equals(t.getOldValue())) {
            		DangerousGoodsTableModel selectedRow = t.getRowValue();
            		// Only the first points value entered while the original points are blank
            		// becomes the original; later edits change the shown points alone. Example:
            		// typing 50 and then 70 leaves the original at 50, so the next recalculation
            		// with 2 units shows 100, not 140.
            		if (selectedRow.getDgs() != null && StringUtils.isBlank(selectedRow.getDgs().getOrgPoints()))
            			selectedRow.getDgs().setOrgPoints(t.getNewValue());
	            	t.getRowValue().setPoints(t.getNewValue());
            	}
            }
        });
	}
	
	// Scales the original per-unit net weight and points by the row's number of units
	public void calculateADR(DangerousGoodsTableModel p) {
		// A null argument falls back to the row currently selected in the table.
		DangerousGoodsTableModel selectedRow = null;
		if (p != null)
			selectedRow = p;
		else
			selectedRow = instance2.dgsTable.getSelectionModel().getSelectedItem();
		// Nothing changes unless the row has dangerous-goods data and both originals are
		// non-blank; otherwise the displayed weight and points are left as they are.
		if (selectedRow.getDgs() != null && StringUtils.isNoneBlank(selectedRow.getDgs().getOrgNetWeight()) && StringUtils.isNoneBlank(selectedRow.getDgs().getOrgPoints())) {
			// The number must parse as a whole number; the original weight and original points
			// may be decimals.
			int units = Integer.parseInt(selectedRow.getNumber());
			BigDecimal nw = new BigDecimal(selectedRow.getDgs().getOrgNetWeight());
			// Example: 4 units with an original net weight of 25 and original points of 50 give a
			// net weight of 100 and 200 points; an original net weight of 1.5 gives 6.0.
			BigDecimal wtotal = nw.multiply(BigDecimal.valueOf(units));
			// toPlainString writes the product without exponent notation, even when the original
			// was given in that form.
			String newNetWeight = wtotal.toPlainString();
			BigDecimal points = new BigDecimal(selectedRow.getDgs().getOrgPoints());
			BigDecimal pointsTotal = points.multiply(BigDecimal.valueOf(units));
			String newPoints = pointsTotal.toPlainString();
			// Both shown values are overwritten from the originals, so earlier manual edits to net
			// weight or points on this row are replaced.
			selectedRow.setNetWeight(newNetWeight);
			selectedRow.setPoints(newPoints);
			// Refreshing makes the visible cells re-read their values, so the new weight and
			// points show at once.
			instance2.dgsTable.refresh();
		}
		
	}
}
