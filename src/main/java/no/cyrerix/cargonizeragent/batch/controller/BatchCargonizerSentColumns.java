/*
 * Configures the sent-consignments table held by the shared controller instance. Each text column
 * reads a named property from the row model, the two date columns get formatting cell factories,
 * and the dangerous-goods, tracking-link and select-all columns get custom cells.
 * setBatchCargonizerSentColumns dereferences the instance's table and column fields throughout, so
 * they must already be populated when it runs. It ends in setBindings, which derives a list of
 * per-row selected flags from the sent consignment list to drive the select-all checkbox, then
 * installs that same list as the table's items with multiple selection.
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

import no.cyrerix.cargonizeragent.tablemod.CargonizerSentTableMod;
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;

import org.apache.commons.lang3.StringUtils;

public class BatchCargonizerSentColumns extends  BatchControllerJobConsole implements Initializable{
	
	
public void setBatchCargonizerSentColumns() {
		
		
		// PropertyValueFactory finds each value by property name on CargonizerSentTableMod (a
		// matching property method or getter). These strings must therefore match the row model's
		// members exactly as spelled, including "adress" and "referance".
		instance.sentNameColumn.setCellValueFactory(new PropertyValueFactory<CargonizerSentTableMod,String>("name"));
		instance.sentAdrColumn.setCellValueFactory(new PropertyValueFactory<CargonizerSentTableMod,String>("adress"));
		instance.sentCarrierColumn.setCellValueFactory(new PropertyValueFactory<CargonizerSentTableMod,String>("carrier"));
		instance.sentProductColumn.setCellValueFactory(new PropertyValueFactory<CargonizerSentTableMod,String>("product"));
		instance.sentRefColumn.setCellValueFactory(new PropertyValueFactory<CargonizerSentTableMod,String>("referance"));
		instance.sentNoParcelColumn.setCellValueFactory(new PropertyValueFactory<CargonizerSentTableMod,String>("number"));
		// The value factory supplies a raw Date and the cell factory turns it into text. Both are
		// needed, or the cell would show the Date's default string.
		instance.sentCreateDateColumn.setCellValueFactory(new PropertyValueFactory<CargonizerSentTableMod,Date>("createDate"));
		instance.sentCreateDateColumn.setCellFactory(dateCreateCellFactory);

		instance.sentEDIDateColumn.setCellValueFactory(new PropertyValueFactory<CargonizerSentTableMod,Date>("ediDate"));		
		instance.sentEDIDateColumn.setCellFactory(ediDateCellFactory);
		
		// This column has no cell value factory, so the cell item stays null. imageCell reads the
		// row's dgsStatus instead.
		instance.sentDGSColumn.setCellFactory(column -> {
			return new imageCell();
		});
		
		// The tracking column has no cell value to compare, so sorting is switched off.
		instance.sentTrackingUrlColumn.setSortable(false);
		
		instance.sentTrackingUrlColumn.setCellFactory(column -> {
			return new UrlLabelCell();
		});
		
		
		
		// Every non-null row yields true here. The checkbox cell ignores this value and binds to
		// the row's own selected property.
		instance.sentselectAllColumn.setCellValueFactory(
        		(features) -> new SimpleBooleanProperty(features.getValue() != null));
		
		instance.sentselectAllColumn.setCellFactory(
        		(selectALlooleanTableColumn) -> {
                return new BatchCargonizerSentTableCheckBoxCellUtil();
        });
		
		
		// Runs last. It wires the select-all state and assigns sentConsignmentList as the table's
		// items.
		setBindings();
			
	}
	
	/**
	 * Shows an 18x18 warning icon only for rows whose dgsStatus is true. The Boolean cell item is
	 * never read.
	 */
	private class imageCell extends TableCell<CargonizerSentTableMod, Boolean> {
		
		/**
		 * Each cell loads its own copy of the image from the classpath resource named by the enum.
		 * A missing resource makes getResource return null and construction fail.
		 */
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
				// Reads the row's item rather than the cell item. While the row has no item yet,
				// the current graphic is left as it is.
				CargonizerSentTableMod selectedRow = getTableRow().getItem();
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

	/**
	 * Every non-empty cell shows a globe icon. A single click opens the row's tracking URL in the
	 * default browser, and only when that URL is not blank.
	 */
	private class UrlLabelCell extends TableCell<CargonizerSentTableMod, Boolean> {
		

		final Image  urlImage = new Image(getClass()
				.getResource(ImageUtilEnum.globeImage.getUrl()).toExternalForm());
		final ImageView urlMV;
		final Label urlLabel;
		
		UrlLabelCell(){
			urlMV = new ImageView(urlImage);
			urlMV.setFitHeight(18.0);
			urlMV.setFitWidth(18.0);
			
			urlLabel = new Label(null, urlMV);
			urlLabel.setMaxWidth(instance.sentTrackingUrlColumn.getMaxWidth());
			urlLabel.setBackground(Background.EMPTY);
			urlLabel.setAlignment(Pos.CENTER);
			
			urlLabel.setOnMouseClicked((event) -> {
				if(event.getClickCount() == 1) {
					// Resolves the row from the cell's current index at click time, so a reused
					// cell acts on whatever item it is showing now.
					CargonizerSentTableMod selectedRow =  getTableView().getItems().get(getIndex());
					if(StringUtils.isNotBlank(selectedRow.getTrackingUrl())) {
						BrowserUtil bu = new BrowserUtil();
						bu.openDeaultBrowser(selectedRow.getTrackingUrl());
					}
				}
			});
		}
		
		@Override
		protected void updateItem(Boolean t, boolean empty) {
			super.updateItem(t, empty);
			if(!empty) {
				setGraphic(urlLabel);
			}else {
				setGraphic(null);
			}
		}
		
	}
	
	/**
	 * Renders create dates as day.month.two-digit year. Each cell builds its own SimpleDateFormat.
	 */
	private static final Callback<TableColumn<CargonizerSentTableMod, Date>, TableCell<CargonizerSentTableMod, Date>> dateCreateCellFactory =
			(TableColumn<CargonizerSentTableMod, Date> column) -> {

				TableCell<CargonizerSentTableMod, Date> tableCell = new TableCell<CargonizerSentTableMod, Date>() {
			
					private SimpleDateFormat format = new SimpleDateFormat("dd.MM.yy");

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
			 * Same as the create-date factory, but appends 24-hour hours and minutes (HH:mm).
			 */
			private static final Callback<TableColumn<CargonizerSentTableMod, Date>, TableCell<CargonizerSentTableMod, Date>> ediDateCellFactory =
					(TableColumn<CargonizerSentTableMod, Date> column) -> {

						TableCell<CargonizerSentTableMod, Date> tableCell = new TableCell<CargonizerSentTableMod, Date>() {
					
							private SimpleDateFormat format = new SimpleDateFormat("dd.MM.yy HH:mm");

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
	 * Builds the flag binding that drives the select-all checkbox, then configures selection mode
	 * and items for the sent table.
	 */
	private void setBindings() {
		
		
		// keeps the select-all checkbox in sync with the rows' selected flags
		ListBinding<Boolean> lb = new ListBinding<>() {
			{
				// Changes reported by sentConsignmentList invalidate the binding. computeValue
				// then rebuilds one flag per row in list order.
				bind(instance.sentConsignmentList);
			}
			
			@Override
			protected ObservableList<Boolean> computeValue() {
				ObservableList<Boolean> list = FXCollections.observableArrayList(); // recreate the list

				for (CargonizerSentTableMod p : instance.sentConsignmentList) {
					list.add(p.getSelected()); // one entry per row's selected flag
					
					
				}
				return list;
			}
		};
		// Held by the table so the binding and its listener live as long as the table does
		instance.sentTable.getProperties().put(BatchCargonizerSentColumns.class, lb);
		
		
		// Attaching a change listener makes the binding evaluate eagerly. Select-all is checked
		// only when no flag is false. For example, flags [true, false, true] set unSelectedFlag
		// and uncheck it. An empty list finds no false flag, so it checks it.
		lb.addListener((ObservableValue<? extends ObservableList<Boolean>> observable, ObservableList<Boolean> oldValue, ObservableList<Boolean> newValue) -> {
			
			boolean unSelectedFlag = false;
			for (boolean b : newValue) {
				if(b == false) {
					unSelectedFlag = true;
					break;
				}
			}
			if(unSelectedFlag) {
				instance.sentselectAllCB.setSelected(false);
			}else {
				instance.sentselectAllCB.setSelected(true);
			}
		});
		
		instance.sentTable.getItems().addListener((InvalidationListener)(observable) -> {
			
			
		});

		instance.sentTable.getItems().addListener((ListChangeListener.Change<? extends CargonizerSentTableMod> change) -> {
			
			
			
		});
		
		// Multiple selection lets the checkbox cells and the select-all path select several rows
		// at once.
		instance.sentTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		// The table and the binding now share one list, so adding or removing consignments updates
		// both the rows and the select-all state.
		instance.sentTable.setItems(instance.sentConsignmentList);
		
		
		
	}
	
}
