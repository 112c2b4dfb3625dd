/*
 * Drives a JavaFX dialog that searches one sender's closed and transferred consignments over a
 * date range and then exports them as CSV. setDialog must run first: it records the stage, key and
 * sender ID, copies the sender list from the main controller and hides the result controls.
 * searchAction chooses the key and sender ID, builds the query with getrequestParams and starts a
 * background search. The search's success handler stores the page and hit counts and reveals the
 * export controls. exportCSVsent, with CSV chosen, passes that query and page count on, and the
 * outcome comes back through updateOnSucceeded, which saves the file, or updateOnFailed, which
 * hides the controls and shows the error.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.ToolBar;
import javafx.scene.image.ImageView;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignmentClient;
import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.User;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsignmentSearchTask;
import no.cyrerix.cargonizeragent.client.tasks.UserTask;
import no.cyrerix.cargonizeragent.custom.ConsignmentStatisticsSearchController;
import no.cyrerix.cargonizeragent.custom.ConsignmentStatisticsSearchVO;
import no.cyrerix.cargonizeragent.custom.CustomRegConsignmentUtil;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.DateIntervalEnum;
import no.cyrerix.cargonizeragent.util.TimeUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class CustomConsignmentExportDialog implements Initializable {
    
	/**
	 * Static handle that setDialog sets to the instance passed in, so code outside this dialog can
	 * reach it; it always refers to the dialog set up most recently.
	 */
	public static CustomConsignmentExportDialog ccedialog;
	
    @FXML
    private DatePicker conFromDate;
    @FXML
    private DatePicker conToDate;
    
    @FXML
    private Button exportCSVButtonSent;
    @FXML
    private RadioButton csvRadio;
    @FXML
    private ToggleGroup toggleGroup;
    @FXML
    private RadioButton excelRadio;
   
    /**
     * Key and sender ID used by every request; setDialog sets them first, and each search replaces
     * them, either from the text fields or from the sender combo and the login.
     */
    private String apiKey;
    private String senderID;
    
    /**
     * Pieces of the query that getrequestParams joins into
     * "/consignments.xml?state[]=closed&state[]=transferred&from=...&to=..."; pageQuesry adds a
     * page number after that.
     */
    private final String xmlConsignmenturl = "/consignments.xml?";
    private final String stateClosed = "state[]=closed&state[]=transferred";
    private final String toDate = "&to=";
    private final String fromDate = "&from=";
    private final String pageQuesry = "&page=";
       
	private Stage dialogStage;
    @FXML
    private Label label1;
    @FXML
    private Label label2;
    
    /**
     * Set only by a successful search (search == true). The statistics search of a CSV export
     * fetches this many pages.
     */
    private int totalPages;
    /**
     * Total hit count of the last successful search, shown in label2.
     */
    private int totalCount;
    
    /**
     * State for a page-by-page fetch: multitSearch resets these, and the non-search branch of
     * getConsignments appends each page to completeConList, so that list has to exist before such
     * a call.
     */
    private int complete;
    private int unComplete;
    private List<Consignment> completeConList;
    /**
     * List from the last search response; searchAction resets it to an empty list each time.
     */
    private List<Consignment> conList;

    @FXML
    private ImageView loadImage;
    
    @FXML
    private ComboBox<Managership> senderCombo;
    @FXML
    private ComboBox<DateIntervalEnum> daterangeCombo;
    @FXML
    private TitledPane rapportTitlePane;
    @FXML
    private TextField apiKeyTxt;
    @FXML
    private TextField senderIDTxt;
    @FXML
    private ToolBar exportToolbar;
    
    /**
     * Name of the managership whose ID matches the typed sender ID; reset to "" on each lookup and
     * filled in later by a background task, so it can still be empty just after searchAction
     * returns.
     */
    private String profileName;
    
    private long startTime;

    @Override
    /**
     * Initializes the controller class.
     */
    public void initialize(URL url, ResourceBundle rb) {

    }  
    
    /**
     * Must be called once after the FXML is loaded and before any button is used, because the
     * other methods need the stage, key and sender set here. Sender items are added rather than
     * replaced, so a second call would list every sender twice.
     */
    public void setDialog(Stage dialogStage, String apiKey, String senderID, CustomConsignmentExportDialog ccedialog) {

    	CustomConsignmentExportDialog.ccedialog = ccedialog;
        this.dialogStage = dialogStage;
        this.apiKey = apiKey;
        this.senderID = senderID;
        
        // Copies the main window's senders and its current choice; searchAction falls back to this
        // combo's ID when the typed fields are blank.
        senderCombo.getItems().addAll(CustomConsignmentController.instance.senderCombo.getItems());
        senderCombo.setValue(CustomConsignmentController.instance.senderCombo.getValue());
                
        conFromDate.setValue(LocalDate.now().minusMonths(1));
        conToDate.setValue(LocalDate.now());
        
        // Results and export controls stay hidden until a search succeeds.
        exportCSVButtonSent.setVisible(false);
        exportToolbar.setVisible(false);
        rapportTitlePane.setVisible(false);
        label1.setVisible(false);
        label2.setVisible(false);
        
        showhideIcon(false);
        
        setDateInterval();    
       
    }
    
    /**
     * Fills the range combo with every DateIntervalEnum constant after setting each one's language
     * from the login. Enum constants are single shared instances, so this language setting applies
     * wherever the enum is used.
     */
    private void setDateInterval(){

        List<DateIntervalEnum> dateIntervalEnumList = new ArrayList<>();
        for (DateIntervalEnum de: DateIntervalEnum.values() ){
            de.setLanguage(CustomConsignmentController.instance.loginVO.getLanguage().toString());
            dateIntervalEnumList.add(de);
        }
        
        daterangeCombo.getItems().addAll(dateIntervalEnumList);
       
        // A cleared selection (null) leaves the pickers as they are; any other new range is
        // applied through its numeric code.
        daterangeCombo.valueProperty().addListener((ov, oldValue, newValue) -> {
            if (newValue != null){
                if (!newValue.equals(oldValue)){
                    updateDateInterval(newValue.getCode());
                }
            }
        });
        
    }
    
    /**
     * Sets both pickers from a range code; any code outside 1 to 5 leaves them unchanged. Weeks
     * run Monday to Sunday because with(DayOfWeek.MONDAY) moves within the ISO week.
     */
    private void updateDateInterval(Integer value){
       
        ZonedDateTime input = ZonedDateTime.now();

        switch (value){
            case 1: //= "last week";
                
                // Example: run on a Wednesday, minusWeeks(1) gives the previous Wednesday,
                // with(MONDAY) moves to that week's Monday, and plusDays(6) gives its Sunday.
                ZonedDateTime startOfLastWeek = input.minusWeeks(1)
                        .with(DayOfWeek.MONDAY);
                ZonedDateTime endOfLastWeek = startOfLastWeek.plusDays(6);
                
                conFromDate.setValue(startOfLastWeek.toLocalDate());
                conToDate.setValue(endOfLastWeek.toLocalDate());

                break;
            case 2: //"this week";
                
                // Run on a Sunday, this goes back six days to the Monday of the same week, so the
                // range ends today.
                ZonedDateTime startOfThisWeek = input.with(DayOfWeek.MONDAY);
                ZonedDateTime endOfThistWeek = startOfThisWeek.plusDays(6);
                
                conFromDate.setValue(startOfThisWeek.toLocalDate());
                conToDate.setValue(endOfThistWeek.toLocalDate());
                
                
                break;
            case 3: //"last month";
                   
                // Example on the 15th: minus 14 days is the 1st of this month and minus one month
                // the 1st of last month; the end is today minus 15 days, the last day of last
                // month, whatever that month's length.
                LocalDate start = LocalDate.now().minusDays(LocalDate.now().getDayOfMonth()-1).minusMonths(1);
                LocalDate end = LocalDate.now().minusDays(LocalDate.now().getDayOfMonth());

                conFromDate.setValue(start);
                conToDate.setValue(end);
                
                break;
            case 4: //"this month";
                
                // Subtracting dayOfMonth-1 lands on the 1st; lastDayOfMonth copes with months of
                // 28 to 31 days.
                start = LocalDate.now().minusDays(LocalDate.now().getDayOfMonth()-1);
                end = LocalDate.now().with(TemporalAdjusters.lastDayOfMonth());

                conFromDate.setValue(start);
                conToDate.setValue(end);
                
                break;
            case 5: //"last year";
                
                // The first and last day of the current year, each moved back one year.
                start = LocalDate.now().with(TemporalAdjusters.firstDayOfYear()).minusYears(1);
                end = LocalDate.now().with(TemporalAdjusters.lastDayOfYear()).minusYears(1);
                
                conFromDate.setValue(start);
                conToDate.setValue(end);
                
                break;
            default:
                
                break;
                 
         }
        
    }
    
    @FXML
    private void CloseAction(ActionEvent event) {
        
        dialogStage.close();
    }
    
    /**
     * Clears earlier results and the format choice, then shows the spinner. Typed key and sender
     * ID are used only when both are non-blank; otherwise the combo's sender ID is paired with the
     * login's key. The result arrives later in getConsignments.
     */
    @FXML
    private void searchAction(ActionEvent event) {
        exportCSVButtonSent.setVisible(false);
        exportToolbar.setVisible(false);
        rapportTitlePane.setVisible(false);
        toggleGroup.selectToggle(null);
        conList = new ArrayList<>();
        showhideIcon(true);
                        
        if (StringUtils.isNotBlank(apiKeyTxt.getText()) && StringUtils.isNotBlank(senderIDTxt.getText())){
                apiKey = apiKeyTxt.getText();
                senderID = senderIDTxt.getText();
                
                // The profile lookup runs in the background next to the search below; neither one
                // waits for the other.
                getProfileName();
                
        }else {

                Integer newID = senderCombo.getValue().getID();
                senderID = newID.toString();
                apiKey = CustomConsignmentController.instance.loginVO.getApiKey();
        }
        // The query reads the date pickers as they are at this moment.
        getConsignments(true, getrequestParams());
    }
    /**
     * Fetches the user for the current key and takes the name of the managership whose ID equals
     * senderID, which parseInt requires to be numeric. If the user is null or no ID matches,
     * profileName stays "".
     */
    private void getProfileName(){
        
        profileName = "";
        
        UserTask ut = new UserTask(apiKey);
        ut.setOnSucceeded(t -> {
            if ( (User) t.getSource().getValue() != null ){
                User user = (User) t.getSource().getValue();
                for (Managership ms :user.getManagerships()){
                    if (ms.getID()==Integer.parseInt(senderID)){
                        profileName = ms.getName();
                        break;
                    }
                }
            }
        });
        
        ut.setOnFailed(t -> {
            
            // The alert lists a service line and the exception message, plus a connection hint
            // when the message contains "Network", and waits modally on the main stage.
            String ex = t.getSource().getException().getMessage();
            StringBuilder error = new StringBuilder();
            error.append(AlertFormat.lineSeperator).append('\u2022').append(" Cargonizer Agent service error ");
            error.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(ex);
            if (ex.contains("Network")){
               error.append(AlertFormat.lineSeperator)
                       .append('\u2022')
                       .append(" Please verify your internet connection");
            }
            Alert a = CustomConsignmentController.instance.application
                    .btu.
                    getAlert(AlertType.ERROR, "Cargonizer Agent problem",
                            error.toString(),
                            CustomConsignmentController.instance.application.getStage());
            a.showAndWait();
        });
        ut.start();
    
    }
    
    /**
     * Starts a background search. On success, a non-blank error message wins over any list. With
     * search true, the list and counts are stored and the export controls shown; with false, the
     * page is appended to completeConList. A null list raises an alert only when there is a
     * message.
     */
    private void getConsignments(boolean search, String request){
        
        CargonizerConsignmentSearchTask service  = new CargonizerConsignmentSearchTask(apiKey, senderID, request);
        
        service.setOnSucceeded(t -> {
            
            if ( (List<Consignment>) t.getSource().getValue() != null ){
                 
                if (StringUtils.isNotBlank(service.getErrorMsg())){
                    
                    showErrorMessage(service, true);
                    
                }else{
                    if (search){

                        conList = (List<Consignment>) t.getSource().getValue();
                        
                        // totalPages later sets how many pages the CSV export asks for; totalCount
                        // becomes the shown hit count.
                        totalPages = service.getTotalPages();
                        totalCount = service.getToalCount();
                       
                        exportCSVButtonSent.setDisable(false);

                        exportToolbar.setVisible(false);
                        label1.setVisible(true);
                        label2.setVisible(true);
                        label2.setText(Integer.toString(totalCount));
                        rapportTitlePane.setVisible(true);
                        exportToolbar.setVisible(true);
                        exportCSVButtonSent.setVisible(true);

                        showhideIcon(false);

                    }else{
                        completeConList.addAll( (List<Consignment>) t.getSource().getValue() );
                    }
                }
                
            }else{
                
                if (StringUtils.isNotBlank(service.getErrorMsg())){

                    showErrorMessage(service, true);
                }
            }            
        });
        
        
        service.start();
    
    }
    /**
     * For a search error the header is TitleNoSearchResult with a TitleTransferred bullet;
     * otherwise ExportError serves as both header and bullet. The task's message is appended
     * straight after the bullet text, with no separator, and all texts come from the main
     * controller's language bundle.
     */
    private void showErrorMessage(CargonizerConsignmentSearchTask service, boolean search){
        
        StringBuilder msg = new StringBuilder();
        String header = CustomConsignmentController.instance.lanuageResource.getString("TitleNoSearchResult");
        if (search){
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(CustomConsignmentController.instance.lanuageResource.getString("TitleTransferred"));
        }else{
            header = CustomConsignmentController.instance.lanuageResource.getString("ExportError");
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(CustomConsignmentController.instance.lanuageResource.getString("ExportError"));
        }
        msg.append(service.getErrorMsg());
        
        Alert a = CustomConsignmentController.instance.application
                .btu.
                getAlert(AlertType.ERROR, header,
                        msg.toString(),
                        CustomConsignmentController.instance.application.getStage());
        a.showAndWait();
        
    }
 
    /**
     * Nothing is exported until CSV or Excel is chosen. With CSV every page of the search, one
     * page too, goes to the statistics search, which hands them to updateOnSucceeded. Excel
     * exports nothing.
     */
    @FXML
    private void exportCSVsent(ActionEvent event) {
        
        // With no format chosen, both radios get the style from MappingUtil.getWhiteBorderStyle
        // and nothing else happens until the user picks one.
        if (toggleGroup.getSelectedToggle() == null) {
            csvRadio.setStyle(MappingUtil.getWhiteBorderStyle());
            excelRadio.setStyle(MappingUtil.getWhiteBorderStyle());
            
        }else{
        
            startTime = System.currentTimeMillis();
        
            csvRadio.setStyle(MappingUtil.getWhiteBorderStyle());
            excelRadio.setStyle(MappingUtil.getWhiteBorderStyle());
            
            // The spinner is hidden again by downloadCSVExport or updateOnFailed.
            showhideIcon(true);
              
            if (csvRadio.isSelected()){
                testnyttsok();
            }
        
        }
    }
    private void getPageQuesry(){
        String request = getrequestParams();
        request = request + pageQuesry + unComplete;
        
        serach(request);
    }
       
    private void serach(String request){
        
        
    }
    
    /**
     * Packs the query, page count, key, sender ID and a new client for the current run mode into
     * one VO. The query is rebuilt from the pickers now, while totalPages comes from the last
     * search, so the two match only if the dates are unchanged since that search.
     */
    private void testnyttsok(){
        
        ConsignmentStatisticsSearchVO csscVO = new ConsignmentStatisticsSearchVO();
        
        csscVO.setSearchParam(getrequestParams());
        csscVO.setTotalPages(totalPages);
        csscVO.setApiKey(apiKey);
        csscVO.setSenderID(senderID);
        
        CargonizerConsignmentClient ccc = new CargonizerConsignmentClient(apiKey, senderID, CargonizerAPI.getMainRunMode());
        csscVO.setCcc(ccc);
        
        ConsignmentStatisticsSearchController.StatisticsSearch(csscVO);
        
    }
        
    private void multitSearch(){
                
        startTime = System.currentTimeMillis();

        completeConList = new ArrayList<>();
        complete = 0;
        unComplete = 0;
        
        // Pages run from 1 to totalPages, with a 3-second pause before each page after the first;
        // four pages take at least 9 seconds.
        for (int i=1; i <= totalPages; i++){
            String request = getrequestParams();
            request = request + pageQuesry + i;
            
            if (i >1){
                try {
                    TimeUnit.SECONDS.sleep(3);
                } catch (InterruptedException ignore) {
                }
            }
        }
        
        System.currentTimeMillis();
        

    }
    
   
    /**
     * runLater lets background handlers call this; the change is applied later on the FX thread,
     * not at once.
     */
    private void showhideIcon(boolean show){
        Platform.runLater(() -> {
           
           loadImage.setVisible(show);
        
        });
    
    }
  
    /**
     * Each date is formatted by TimeUtil.formatCargonizerDate. An empty from picker falls back to
     * 30 days before today, an empty to picker to today, so the query always carries both bounds.
     */
    private String getrequestParams(){
        StringBuilder paramRequest = new StringBuilder();
        
        paramRequest.append(stateClosed);
        
        if (conFromDate.getValue() != null){
            paramRequest.append(fromDate).append(TimeUtil.formatCargonizerDate(conFromDate.getValue()));   
        }else{
            paramRequest.append(fromDate).append(getRequestDateString(true));  
        }

        if (conToDate.getValue() != null){
            paramRequest.append(toDate).append(TimeUtil.formatCargonizerDate(conToDate.getValue()));
        }else{
            paramRequest.append(toDate).append(getRequestDateString(false));  
        }

        String encodeRequest = xmlConsignmenturl + paramRequest.toString();

        return encodeRequest;
    
    }
    private String getRequestDateString(boolean fromDate){
        String dateStr;
        
        if (fromDate){
            dateStr = TimeUtil.formatCargonizerDate(LocalDate.now().minusDays(30));   
        }else{
            dateStr = TimeUtil.formatCargonizerDate(LocalDate.now());
        }
     
        return dateStr;
    }
    
    /**
     * Hides the spinner first, so it goes away even when the user cancels. The chooser opens in
     * the user's home folder with a *.csv filter and suggests fileName plus ".csv". A cancelled
     * chooser (null) writes nothing and shows no alert.
     */
    private void downloadCSVExport(StringBuilder csvString, String fileName){
           
        showhideIcon(false);
                
        final FileChooser.ExtensionFilter extentionFilter = new FileChooser.ExtensionFilter(
                "Files (*.csv)", "*.csv");
        FileChooser fileChooser = new FileChooser();
        fileChooser.getExtensionFilters().add(extentionFilter);
        fileChooser.setTitle("Save Cargonizer Agent Export");
                
        String userHome = System.getProperty("user.home");
                
        fileChooser.setInitialFileName(fileName + ".csv");
        File filePath = new File(userHome);
        fileChooser.setInitialDirectory(filePath);
        
        File file = fileChooser.showSaveDialog(CustomConsignmentController.instance.application.getStage());
                
        if ( file != null) {

            try {

                // FileOutputStream without an append flag replaces an existing file; the text is
                // trimmed and encoded with the charset name from CharsetEnum.UTF8.
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file.getAbsolutePath()), CharsetEnum.UTF8.getShortDescription()));
                bw.write(csvString.toString().trim());
                bw.flush();
                bw.close();
                
                Platform.runLater(() -> {
                    
                    StringBuilder msg = new StringBuilder();
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Cargonizer Agent Export file downloaded OK");
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(" File location: ").append(file.getAbsolutePath());
                    
                    Alert a = CustomConsignmentController.instance.application
                            .btu.
                            getAlert(AlertType.INFORMATION, "Cargonizer Agent Export download OK",
                                    msg.toString(),
                                    CustomConsignmentController.instance.application.getStage());
                    a.showAndWait();
            
                });

            } catch (IOException ex) {
                // An IOException is only logged, under CustomRegConsignmentUtil's logger, and the
                // user gets no alert.
                LogManager.getLogger(CustomRegConsignmentUtil.class).fatal("Error XMLformatter", ex);
            }
        }
    
    
    }

    /**
     * Public entry point for a finished export, called on the FX thread with the consignments of
     * every page: they are written as CSV to the file the user picks.
     */
    public void updateOnSucceeded(List<Consignment> consignments){

        // The file name uses the sender ID of the last search; with sender ID 42 the suggested
        // name ends in "_42.csv".
        downloadCSVExport(new CustomConsignmentExport2CSV().getExport2CSV(consignments), "Cargonizer_Agent_Export_" + senderID);
    }

    /**
     * Undoes what a successful search revealed: the export button is disabled and hidden, and the
     * labels, report pane, toolbar and spinner are hidden, so the user must search again before
     * exporting. The error uses the export header.
     */
    public void updateOnFailed(CargonizerConsignmentSearchTask service){
     
        exportCSVButtonSent.setDisable(true);
        exportToolbar.setVisible(false);
        label1.setVisible(false);
        label2.setVisible(false);
        
        rapportTitlePane.setVisible(false);
        exportToolbar.setVisible(false);

        exportCSVButtonSent.setVisible(false);

        showhideIcon(false);
        showErrorMessage(service, false);
        
    }
      
}
