/*
 * Looks up one order by number and turns it into a Consignment, choosing the source from mode
 * flags on the mapping properties. All work runs in the background Task through one
 * CustomConsignment helper. The lookup methods leave side results in public fields of that helper,
 * and call copies them into this service's fields after the chosen lookup returns. These side
 * results are error text, file names, the selected label printer, dangerous-goods lines and the
 * source order object.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.DGS;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutAPI;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.poweroffice.client.PowerOfficeApiClient;
import no.cyrerix.cargonizeragent.tripletex.client.TripletexApiClient;
import no.cyrerix.cargonizeragent.tripletex.client.model.TripletexOrder;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.Twenty47Connection;

import org.apache.commons.lang3.StringUtils;

public class ConsignmentLookupTask extends Service<Consignment> {

    private Consignment consignment;
    private MainMappingVO mainvo;
    private JACOBMamutAPI jacob;
    private String ordernr;
    private TripletexApiClient trileTexapiClient;
    private TripletexOrder tripletexOrder;
    private StringBuilder error;
    private StringBuilder fileNames;
    private String filename;
    private String selectedPrinter;
    /**
     * Stays null unless a database lookup ran with a non-empty DGS SQL list and a dangerous-goods
     * mapping, so callers see null as well as empty.
     */
    private List<DGS> dgsList = null;
    private Twenty47Connection twentyConnection;
    private PowerOfficeApiClient powerOfficeAPIClient;

    public ConsignmentLookupTask(MainMappingVO mainvo, String ordernr, JACOBMamutAPI jacob, TripletexApiClient apiclient, Twenty47Connection twentyConnection, PowerOfficeApiClient powerOfficeAPIClient) {
        this.mainvo = mainvo;
        this.ordernr = ordernr;
        this.jacob = jacob;
        this.trileTexapiClient = apiclient;
        this.twentyConnection = twentyConnection;
        this.powerOfficeAPIClient = powerOfficeAPIClient;
    }

    @Override
    protected Task<Consignment> createTask() {
        return new Task<Consignment>() {

            @Override
            protected Consignment call() {
                CustomConsignment cc = null;  
              
                try {
                    cc = new CustomConsignment();
                    // The helper reads its language resources from the controller's static
                    // instance, so that controller must exist before this service starts.
                    cc.languageResources = CustomConsignmentController.instance.lanuageResource;
                    // Flags are tested in a fixed order and the first equal to 1 wins; with none
                    // set, the order is read from a file at the configured location. For example,
                    // a mapping with both getDbMode and getFtpMode at 1 is read from the database.
                    if (mainvo.getMappingPropertiesVO().getDbMode().equals(1)) {

                        consignment = cc.getConsignmentFromDB(mainvo, ordernr);

                        if (mainvo.getMappingSqlSettingsVO().getDgsSqlList() != null && !mainvo.getMappingSqlSettingsVO().getDgsSqlList().isEmpty()) {
                            if (mainvo.getDangerousGoodsMappingVO() != null) {
                                dgsList = cc.getDgsListFromDB(mainvo, ordernr);
                            }
                        }

                    } else if (mainvo.getMappingPropertiesVO().getMamutMode().equals(1)) {
                        consignment = cc.getConsignmentFromMamut(jacob, mainvo, ordernr);

                    } else if (mainvo.getMappingPropertiesVO().getFtpMode().equals(1)) {
                        // A null or zero protocol means plain FTP. Any other value, such as 1,
                        // selects the SFTP reader.
                        if (mainvo.getMappingFTPVO().getProtocol() != null && !mainvo.getMappingFTPVO().getProtocol().equals(0)) {
                            consignment = cc.getConsignmentFromSFTPFile(mainvo, ordernr);
                        } else {
                            consignment = cc.getConsignmentFromFTPFile(mainvo, ordernr);
                        }
                    } else if (mainvo.getMappingPropertiesVO().getTripletexMode().equals(1)) {
                        consignment = cc.getConsignmentFromTripletex(mainvo, ordernr, trileTexapiClient);
                        // Only this branch sets tripletexOrder; other sources leave it as before.
                        tripletexOrder = cc.tripletexOrder;

                    } else if (mainvo.getMappingPropertiesVO().getTwenty47Mode().equals(1)) {
                        consignment = cc.getConsignmentFromTwenty47Office(mainvo, ordernr, twentyConnection);

                    } else if (mainvo.getMappingPropertiesVO().getVismaNetMode().equals(1)) {
                        consignment = cc.getConsignmentFromVismaNetV3(mainvo, ordernr);
                    } else if (mainvo.getMappingPropertiesVO().getPowerOfficeMode().equals(1)) {
                        consignment = cc.getConsignmentFromPowerOffice(mainvo, ordernr, powerOfficeAPIClient);

                    } else if (mainvo.getMappingPropertiesVO().getBusinessNxtMode().equals(1)) {
                        consignment = cc.getConsignmentFromBusinessNxt(mainvo, ordernr);
                    } else {
                        consignment = cc.getConsignmentFromFile(mainvo, ordernr, mainvo.getMappingPropertiesVO().getFileLocation());
                    }
                    // These copies happen only when the lookup returned normally. A thrown
                    // exception skips them, leaving earlier values.
                    error = cc.error;
                    // Replaced with an empty builder when the helper left none, so getFileNames is
                    // non-null after a normal return.
                    fileNames = cc.fileNames != null ? cc.fileNames : new StringBuilder();
                    filename = cc.filName;
                    selectedPrinter = cc.getSelectedPrinter();
                } catch (FileNotFoundException ex) {
                    error = new StringBuilder();
                    error.append("FileNotFound").append(ex.getMessage());
                } catch (IOException ex) {
                    error = new StringBuilder();
                    error.append("IOException: ").append(ex.getMessage());
                } catch (ApiException ex) {
                    error = new StringBuilder();
                    error.append("ApiException: ").append(ex.getMessage());
                }catch (Exception ex) {
                    filename = cc.filName;
                    error = new StringBuilder();
                    if (StringUtils.isBlank(ex.getMessage())) {
                        error.append(cc.error);
                    } else {
                        error.append(ex.getMessage());
                    }
                }

                return consignment;
            }
        };
    }

    public StringBuilder getError() {
        return error;
    }

    public StringBuilder getFileNames() {
        return fileNames;
    }

    public String getFileName() {
        return filename;
    }

    public String getSelectedLabelPrinterFromFile() {
        return selectedPrinter;
    }

    public List<DGS> getDgsList() {
        return dgsList;
    }

    public TripletexOrder getTripletexOrder() {
        return tripletexOrder;
    }

    public Twenty47Connection getTwenty47Connection() {
        return twentyConnection;
    }
}
