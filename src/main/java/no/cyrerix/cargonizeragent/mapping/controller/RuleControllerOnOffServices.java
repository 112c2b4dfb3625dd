/*
 * Backs a JavaFX dialog in which a user attaches on/off rules to one selected shipping service,
 * and keeps the stored rule text for every supported service in its own StringBuilder field. The
 * setter methods copy non-blank rule strings from service VOs into those fields, the getters hand
 * them back, and clearRules empties them all. A caller runs setApp once and then openDialog with a
 * service, which rebuilds the table rows from the matching field. okAction validates the rows,
 * joins them into a text=value; string, and setRules stores it in the field chosen by the service
 * and, for customs declarations, by the Direct Link type. Cancel closes the dialog without
 * touching stored rules.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.ReturnServicePropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest01ASAPVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest02ASAPOsloVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest03BulkDeliveryVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest07HomeDeliveryPickupVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest08OtherVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring01CodVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring02SMSPackagesVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring03SMSAbroadVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring04SMSCargoVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring05DeliveryX1VO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring06DeliveryX2VO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring07SaturdayDeliveryVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring08SimplifiedDeliveryVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring09OptionalPostOfficeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring10FlexDeliveryVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring11TemperatureRegulatedVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring12NotificationVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring29PassportVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring30ProofIdentityRequiredVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN02NotificationVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN04CodVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN12OneDeliveryAPPVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN14SimplifiedDeliveryVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN25ProofIdentityRequiredVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN35PickupVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN38DagOnDoorVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN40DriverNotifiesConsigneeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN46ThermoVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN51TwoDeliveryAPPVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN57ChoicePickupPointVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN63ElectronicNotificationVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.BringService2N23PassportVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.collicare.ServiceColliCare01VO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL01DutiesTaxiesPaidVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL03NeutralDeliveryVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL04CustomsValuationVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL05PaperlessTradeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL06ReturnVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL07PickupVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.directlink.ServiceDirectLink01CustomsDeclarationVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.khs.ServiceKHS01HeatVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServiceNorLines01HeatVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServiceNorLines02CoolVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServiceNorLines03FreezeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServiceNorLines04FreshFishVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServiceNorLines05FrozenFishVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnord.ServicePostNord01DeliveryGuideVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics01CODVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics04HomeDeliveryVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics05HeatVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics06DWRVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics07LQDGVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics08NBTVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics10EEReturnVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics11RPVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics12IDVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics13TADVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics14NBSVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics15NBMVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics17CODEksportVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics27OtionalServicePointVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics28BagOnDoorVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics29SplitDesVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics31TempControlVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics32IDVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker01DPRVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker02DevicesReturnVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker03HeatVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker04PackingReturnsVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker05PrivateDeliveryVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker06VolumeGoodsVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic13LGT1VO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic14LGT2VO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic17PreNoticeSMSVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic18PreNoticeEmailVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic19PreNoticePhoneVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic20PreNoticePickUpVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.tnr.ServiceTNR01HeatVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.ups.ServiceUPS01Notification06VO;
import no.cyrerix.cargonizeragent.mapping.vo.services.ups.ServiceUPS02Notification07VO;
import no.cyrerix.cargonizeragent.tablemod.OnOffRuleTableMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.DirectLinkServiceEnum;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;

/**
 * One controller instance keeps the rules of all services across repeated openings of the dialog,
 * so its fields outlive each single dialog session and are reset only through clearRules.
 */
public class RuleControllerOnOffServices implements Initializable {

    /**
     * Helper instance used by fillTable to split a stored rule string into entries; the border
     * styles elsewhere come from static MappingUtil methods instead.
     */
    private final MappingUtil mu = new MappingUtil();
    /**
     * Stage of the dialog currently open, set by openDialog; okAction and cancelAction close it,
     * and the error alerts receive it as an argument.
     */
    private Stage dialogStage;
    /**
     * Service chosen in the last openDialog call. setRules switches on it, so openDialog must have
     * run before OK is pressed or setRules would switch on null and throw NullPointerException.
     */
    private ServicesEnum se;
    private StringBuilder rules; // Global rules, built by the OK button and stored on the selected service
    /**
     * Per-service rule stores. Each holds a string of text=value; entries, or null when nothing
     * was loaded or clearRules ran; an OK on an empty table stores an empty builder rather than
     * null.
     */
    private StringBuilder best01ASAPRules = null;
    private StringBuilder best02ASAPOsloRules = null;
    private StringBuilder best03BulkDeliveryRules = null;
    private StringBuilder best07HomeDeliveryPickupRules = null;
    private StringBuilder best08OtherRules = null;
    private StringBuilder bring01CODRules = null;
    private StringBuilder bring02SMSPackagesRules = null;
    private StringBuilder bring03SMSAbroadRules = null;
    private StringBuilder bring04SMSCargoRules = null;
    private StringBuilder bring05DeliveryX1Rules = null;
    private StringBuilder bring06DeliveryX2Rules = null;
    private StringBuilder bring07SaturdayDeliveryRules = null;
    private StringBuilder bring08SimpleDevRules = null;
    private StringBuilder bring09OptionalOfficeRules = null;
    private StringBuilder bring10FlexDeliveryRules = null;
    private StringBuilder bring11TemperatureRegulatedRules = null;
    private StringBuilder bring12NotificationRules = null;
    private StringBuilder bring29PassportRules = null;
    private StringBuilder bring30ProofIdentityRequiredRules = null;
    // Bring2 rules
    private StringBuilder bring2ServiceN02Rules = null;
    /**
     * Bring2 fields follow the same text=value; format and are keyed in openDialog and setRules by
     * the Bring2Service constants of ServicesEnum.
     */
    private StringBuilder bring2ServiceN63Rules = null;
    private StringBuilder bring2ServiceN04PaymentRules = null;
    private StringBuilder bring2ServiceN12Rules = null;
    private StringBuilder bring2ServiceN14Rules = null;
    private StringBuilder bring2ServiceN23Rules = null;
    private StringBuilder bring2ServiceN25Rules = null;
    private StringBuilder bring2ServiceN51Rules = null;
    private StringBuilder bring2ServiceN57Rules = null;
    private StringBuilder bring2ServiceN38Rules = null;
    private StringBuilder bring2ServiceN40Rules = null;
    private StringBuilder bring2ServiceN46Rules = null;
    private StringBuilder bring2ServiceN35Rules = null;
    // DHL rules
    private StringBuilder dhl01DTPRules = null;
    /**
     * The DHL fields are filled from separate DHL VO classes; the customs valuation field is
     * written by setRules under ServiceDHL04CustomsValue.
     */
    private StringBuilder dhl03NetrualDeliveryRules = null;
    private StringBuilder dhl04CustomsValuationRules = null;
    private StringBuilder dhl05PaperlessTradeRules = null;
    private StringBuilder dhl06ReturnRules = null;
    private StringBuilder dhl07PickupRules = null;
    // KHS rules
    private StringBuilder khs01HeatRules = null;
    // NorLines rules
    private StringBuilder norLines01HeatRules = null;
    private StringBuilder norLines02CoolRules = null;
    private StringBuilder norLines03FreezeRules = null;
    private StringBuilder norLines04FreshFishRules = null;
    private StringBuilder norLines05FrozenFishRules = null;
    // PostNord rules
    private StringBuilder postNord01DeliveryGuideRules = null;
    /**
     * PostNord Logistics fields map one to one onto ServicePostNordLogistics constants, although
     * several field names use shorter codes than the constants, such as 11RP for ReturnPackaging.
     */
    private StringBuilder postNordLogistics01CodpaymentRules = null;
    private StringBuilder postNordLogistics04HomeDeliveryRules = null;
    private StringBuilder postNordLogistics05HeatRules = null;
    private StringBuilder postNordLogistics06DWRRules = null;
    private StringBuilder postNordLogistics07LQDGRules = null;
    private StringBuilder postNordLogistics08NBTRules = null;
    private StringBuilder postNordLogistics10EEReturnRules = null;
    private StringBuilder postNordLogistics11RPRules = null;
    private StringBuilder postNordLogistics12IDRules = null;
    private StringBuilder postNordLogistics13ADRules = null;
    private StringBuilder postNordLogistics14NBSRules = null;
    private StringBuilder postNordLogistics15NBMRules = null;
    private StringBuilder postNordLogistics17CodExportRules = null;
    private StringBuilder postNordLogistics27OSPRules = null;
    private StringBuilder postNordLogistics28BODRules = null;
    private StringBuilder postNordLogistics29SplitDesRules = null;
    private StringBuilder postNordLogistics31TempControl = null;
    private StringBuilder postNordLogistics32IDRules = null;
    // Schenker rules
    private StringBuilder schenker01DPRRules = null;
    /**
     * Schenker international fields, one per ServiceSchenker constant handled in openDialog and
     * setRules.
     */
    private StringBuilder schenker02DevicesReturnRules = null;
    private StringBuilder schenker03HeatGoodsRules = null;
    private StringBuilder schenker04PackingReturnsRules = null;
    private StringBuilder schenker05PrivateDeliveryRules = null;
    private StringBuilder schenker06VolumeGoodsRules = null;
    // Schenker Domestic
    private StringBuilder schenkerDomsetic13Rules = null;
    /**
     * Schenker domestic fields, keyed by the ServiceSchenkerDomestic constants numbered 13, 14 and
     * 17 to 20.
     */
    private StringBuilder schenkerDomsetic14Rules = null;
    private StringBuilder schenkerDomsetic17Rules = null;
    private StringBuilder schenkerDomsetic18Rules = null;
    private StringBuilder schenkerDomsetic19Rules = null;
    private StringBuilder schenkerDomsetic20Rules = null;
    // TNR
    private StringBuilder tnr01HeatRules = null;
    // Direct Link
    private StringBuilder directLinkLinkGiftRules = null;
    /**
     * Together with the gift field above, the five Direct Link fields all belong to
     * ServiceDirectLink01CustomsDeclaration; openDialog and setRules pick among them by the dlse
     * passed to openDialog.
     */
    private StringBuilder directLinkDocumentsRules = null;
    private StringBuilder directLinkCommercialSampleRule = null;
    private StringBuilder directLinkReturnedGoodsRules = null;
    private StringBuilder directLinkOtherRules = null;
    // UPS
    private StringBuilder ups01Notification06Rules = null;
    /**
     * The two UPS fields are addressed by ServiceUPSeNotification06 and ServiceUPSeNotification07.
     */
    private StringBuilder ups02Notification07Rules = null;
    // Collicare01
    private StringBuilder colliCare01Rules = null;

    // Return service
    private StringBuilder returnLabelRules = null;
    /**
     * Return label and return email rules both come from ReturnServicePropertiesVO and are
     * addressed by ReturnLabelService and ReturnEmailService.
     */
    private StringBuilder returnEmailRules = null;

    /**
     * Options offered in every row's combo box: the OnOffServicesEnum values whose isSpes is
     * false, in declaration order, filled by setApp. getValue searches only this list.
     */
    private List<OnOffServicesEnum> list = new ArrayList<OnOffServicesEnum>();

    /**
     * Rows of the dialog; each OnOffRuleTableMod holds the editable text field, the fixed " ="
     * label and the option combo box of one rule.
     */
    @FXML
    private TableView<OnOffRuleTableMod> table;
    /**
     * Column cells hold controls rather than plain text; setApp binds this and the two columns
     * below through PropertyValueFactory.
     */
    @FXML
    private TableColumn<OnOffRuleTableMod, TextField> txtRuleColumn;
    @FXML
    private TableColumn<OnOffRuleTableMod, String> equalsRuleColumn;
    /**
     * Its width sets the minimum width of every combo box created for a row.
     */
    @FXML
    private TableColumn<OnOffRuleTableMod, ComboBox> validRuleColumn;
    /**
     * Enabled once a row exists and disabled again when removeRuleAction takes out the last row.
     */
    @FXML
    private Button removeRuleButton;

    /**
     * Direct Link type from the last openDialog; only consulted when se is
     * ServiceDirectLink01CustomsDeclaration.
     */
    private DirectLinkServiceEnum dlse;
    /**
     * Image for the empty-table placeholder, loaded on each openDialog and reused by fillTable and
     * removeRuleAction.
     */
    private Image placeHolderNoRulesImage;

    /**
     * FXML initialization does nothing here; column binding and option loading wait for setApp,
     * which reads the login language from MappingController.instance.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    /**
     * Must run before the first openDialog, since getComboBox draws its options from list. list is
     * never cleared, so each further call appends the non-spes options again and every new combo
     * box would then show them twice.
     */
    public void setApp() {
        // The property names must match the getters of OnOffRuleTableMod (getRuleTxt, getEqual,
        // getComboBox); PropertyValueFactory leaves a cell empty when no such getter exists.
        txtRuleColumn.setCellValueFactory(new PropertyValueFactory<>("ruleTxt"));
        equalsRuleColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
        validRuleColumn.setCellValueFactory(new PropertyValueFactory<>("comboBox"));

        // Need to add language to each enum
        for (OnOffServicesEnum fp : OnOffServicesEnum.values()) {
            // Each constant, including those kept out of list, receives the language string of the
            // logged-in user before any combo box shows it.
            fp.setLanguage(MappingController.instance.loginVO.getLanguage().toString());
            // Entries with isSpes true are never offered as a choice and can therefore never be
            // written by okAction.
            if (!fp.isSpes()) {
                list.add(fp);
            }
        }

    }

    /**
     * Opens up the dialog window including table fields and button methods for
     * properties connected to the selected ServiceEnum service
     *
     * @param dialogStage the current window
     * @param se ServiceEnum the selected service
     * @param hasValue whether the service already has rules to show
     * @param dlse the selected Direct Link service type
     */
    public void openDialog(Stage dialogStage, ServicesEnum se, boolean hasValue, DirectLinkServiceEnum dlse) {
        // Kept so that setRules, run later from okAction, stores Direct Link rules under the same
        // type they were loaded from.
        this.dlse = dlse;
        // Rows left from a previous opening are dropped; okAction does not clear the table, so
        // without this a new service would show the last service's rows.
        table.getItems().clear();

        // The image path comes from ImageUtilEnum.listviewImage and is resolved as a class
        // resource, then turned into a URL string for Image.
        placeHolderNoRulesImage = new Image(this.getClass().getResource(ImageUtilEnum.listviewImage.getUrl()).toExternalForm());
        // The placeholder shows while the table has no rows, which holds until fillTable or
        // addRuleAction adds one.
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));

        this.dialogStage = dialogStage;
        this.se = se;
        // With hasValue false the dialog opens empty. With hasValue true the matching getter's
        // builder is turned into text and parsed, so hasValue must be true only when that getter
        // returns non-null; a null builder throws NullPointerException on toString.
        if (hasValue) {
            // Each case maps a ServicesEnum constant to its own getter. A service reaching default
            // opens with an empty table even when hasValue is true.
            switch (se) {
                case ServiceBest01ASAP:
                    fillTable(getBest01ASAPRules().toString());
                    break;
                case ServiceBest02ASAPOslo:
                    fillTable(getBest02ASAPOsloRules().toString());
                    break;
                case ServiceBest03BulkDelivery:
                    fillTable(getBest03BulkDeliveryRules().toString());
                    break;
                case ServiceBest07HomeDeliveryPickup:
                    fillTable(getBest07HomeDeliveryPickupRules().toString());
                    break;
                case ServiceBest08Other:
                    fillTable(getBest08OtherRules().toString());
                    break;
                case ServiceBring01COD:
                    fillTable(getBring01CODServiceRules().toString());
                    break;
                case ServiceBring02SMSPackages:
                    fillTable(getBring02SMSPackagesServiceRules().toString());
                    break;
                case ServiceBring03SMSAbroad:
                    fillTable(getBring03SMSAbroadServiceRules().toString());
                    break;
                case ServiceBring04SMSCargo:
                    fillTable(getBring04SMSCargoServiceRules().toString());
                    break;
                case ServiceBring05DeliveryX1:
                    fillTable(getBring05DeliveryX1ServiceRules().toString());
                    break;
                case ServiceBring06DeliveryX2:
                    fillTable(getBring06DeliveryX2ServiceRules().toString());
                    break;
                case ServiceBring07SaturdayDelivery:
                    fillTable(getBring07SaturdayDeliveryServiceRules().toString());
                    break;
                case ServiceBring08SimplifiedDelivery:
                    fillTable(getBring08SimpleDeliveryServiceRules().toString());
                    break;
                case ServiceBring09OptionalPostalOffice:
                    fillTable(getBring09OptionalPostOfficeServiceRules().toString());
                    break;
                case ServiceBring10FlexDelivery:
                    fillTable(getBring10FlexDeliveryRules().toString());
                    break;
                case ServiceBring11TemperatureRegulated:
                    fillTable(getBring11TemperatureRegulatedRules().toString());
                    break;
                case ServiceBring12Notification:
                    fillTable(getBring12NotificationRules().toString());
                    break;
                case ServiceBring29RequiresPassport:
                    fillTable(getBring29PassportRules().toString());
                    break;
                case ServiceBring30ProofIdentityRequired:
                    fillTable(getBring30ProofIdentityRequiredRules().toString());
                    break;
                case Bring2ServiceN02Notification:
                    fillTable(getBring2ServiceN02Rules().toString());
                    break;
                case Bring2ServiceN63ElectronicNotification:
                    fillTable(getBring2ServiceN63Rules().toString());
                    break;
                case Bring2ServiceN04COD:
                    fillTable(getBring2ServiceN04PaymentRules().toString());
                    break;
                // The N12 field is read through getBring2ServiceN12ODPPARules, whose name differs
                // from the field bring2ServiceN12Rules.
                case Bring2ServiceN12OneDeliveryAttemptPickupPoint:
                    fillTable(getBring2ServiceN12ODPPARules().toString());
                    break;
                case Bring2ServiceN14SimplifiedDelivery:
                    fillTable(getBring2ServiceN14Rules().toString());
                    break;
                case Bring2ServiceN23KravTilPass:
                    fillTable(getBring2ServiceN23Rules().toString());
                    break;
                case Bring2ServiceN25ProofIdentityRequired:
                    fillTable(getBring2ServiceN25Rules().toString());
                    break;
                case Bring2ServiceN51TwoDeliveryAttemptsPickupPoint:
                    fillTable(getBring2ServiceN51Rules().toString());
                    break;
                case Bring2ServiceN57ChoicePickupPoint:
                    fillTable(getBring2ServiceN57Rules().toString());
                    break;
                case Bring2ServiceN38DeliveryDoor:
                    fillTable(getBring2ServiceN38Rules().toString());
                    break;
                case Bring2ServiceN40DriverNotifiesConsignee:
                    fillTable(getBring2ServiceN40Rules().toString());
                    break;
                case Bring2ServiceN46ThermoTransport:
                    fillTable(getBring2ServiceN46Rules().toString());
                    break;
                case Bring2ServiceN35Pickup:
                    fillTable(getBring2ServiceN35Rules().toString());
                    break;
                case ServiceDHL01DTP:
                    fillTable(getDHL01DTPRules().toString());
                    break;
                case ServiceDHL03NeutralDelivery:
                    fillTable(getDHL03NetrualDeliveryRules().toString());
                    break;
                case ServiceDHL05PaperlessTrade:
                    fillTable(getDHL05PaperlessTradeRules().toString());
                    break;
                case ServiceDHL06Return:
                    fillTable(getDHL06ReturnRules().toString());
                    break;
                case ServiceDHL07Pickup:
                    fillTable(getDHL07PickupRules().toString());
                    break;
                case ServiceKHS01Heat:
                    fillTable(getKHSHeatRules().toString());
                    break;
                case ServiceColliCare01:
                    fillTable(getColliCare01Rules().toString());
                    break;
                case ServiceNorLines01Heat:
                    fillTable(getNorLines01HeatServiceRules().toString());
                    break;
                case ServiceNorLines02Cool:
                    fillTable(getNorLines02CoolRules().toString());
                    break;
                case ServiceNorLines03Freeze:
                    fillTable(getNorLines03FreezeRules().toString());
                    break;
                case ServiceNorLines04FreshFish:
                    fillTable(getNorLines04FreshFishRules().toString());
                    break;
                case ServiceNorLines05FrozenFish:
                    fillTable(getNorLines05FrozenFishRules().toString());
                    break;
                case ServicePostNord01DeliveryGuide:
                    fillTable(getPostNord01DeliveryGuideRules().toString());
                    break;
                case ServicePostNordLogistics01COD:
                    fillTable(getPostNordLogistics01CODServiceRules().toString());
                    break;
                case ServicePostNordLogistics04HomeDelivery:
                    fillTable(getPostNordLogistics04HomeDeliveryServiceRules().toString());
                    break;
                case ServicePostNordLogistics05Heat:
                    fillTable(getPostNordLogistics05HeatServiceRules().toString());
                    break;
                case ServicePostNordLogistics06DWR:
                    fillTable(getPostNordLogistics06DWRRules().toString());
                    break;
                case ServicePostNordLogistics07LQDG:
                    fillTable(getPostNordLogistics07LQDGRules().toString());
                    break;
                case ServicePostNordLogistics08NBT:
                    fillTable(getPostNordLogistics08NBTRules().toString());
                    break;
                case ServicePostNordLogistics10EEReturn:
                    fillTable(getPostNordLogistics10EEReturnRules().toString());
                    break;
                case ServicePostNordLogistics11ReturnPackaging:
                    fillTable(getPostNordLogistics11RPRules().toString());
                    break;
                case ServicePostNordLogistics12IndoorDelivery:
                    fillTable(getPostNordLogistics12IDRules().toString());
                    break;
                case ServicePostNordLogistics13TimeAgreedDelivery:
                    fillTable(getPostNordLogistics13ADRules().toString());
                    break;
                case ServicePostNordLogistics14BSMS:
                    fillTable(getPostNordLogistics14NBSRules().toString());
                    break;
                case ServicePostNordLogistics15NBEMAIL:
                    fillTable(getPostNordLogistics15NBMRules().toString());
                    break;
                case ServicePostNordLogistics17CODETTKRAV:
                    // PostNord Logistics 17 is read through
                    // getServicePostNordLogistics17CODEksportRules, the one getter in this group
                    // with a Service prefix.
                    fillTable(getServicePostNordLogistics17CODEksportRules().toString());
                    break;
                case ServicePostNordLogistics27OptionalServicepoint:
                    fillTable(getPostNordLogistics27OSPRules().toString());
                    break;
                case ServicePostNordLogistics28BagOnDoor:
                    fillTable(getPostNordLogistics28BODRules().toString());
                    break;
                case ServicePostNordLogistics29SplitDestination:
                    fillTable(getPostNordLogistics29SplitDesRules().toString());
                    break;
                case ServicePostNordLogistics31TempControl:
                    fillTable(getPostNordLogistics31TempControlRules().toString());
                    break;
                case ServicePostNordLogistics32IDCheck:
                    fillTable(getPostNordLogistics32IDRules().toString());
                    break;
                case ServiceSchenker01DPR:
                    fillTable(getSchenker01DPRRules().toString());
                    break;
                case ServiceSchenker02DevicesReturn:
                    fillTable(getSchenker02DevicesReturnRules().toString());
                    break;
                case ServiceSchenker03HeatGoods:
                    fillTable(getSchenker03HeatGoodsRules().toString());
                    break;
                case ServiceSchenker04PackingReturns:
                    fillTable(getSchenker04PackingReturnsRules().toString());
                    break;
                case ServiceSchenker05PrivateDelivery:
                    fillTable(getSchenker05PrivateDeliveryRules().toString());
                    break;
                case ServiceSchenker06VolumeGoods:
                    fillTable(getSchenker06VolumeGoodsRules().toString());
                    break;
                case ServiceTNR01Heat:
                    fillTable(getTNR01HeatRules().toString());
                    break;
                case ServiceDirectLink01CustomsDeclaration:
                    // Customs declaration rules are split by Direct Link type, so dlse must be
                    // non-null here; a switch on a null enum throws NullPointerException.
                    switch (dlse) {
                        case ServiceGift:
                            fillTable(getDirectLinkGiftRules().toString());
                            break;
                        case ServiceDocuments:
                            fillTable(getDirectLinkDocumentsRules().toString());
                            break;
                        case ServiceCommercialSample:
                            fillTable(getDirectLinkcommercialSampleRule().toString());
                            break;
                        case ServiceReturnedGoods:
                            fillTable(getDirectLinkreturnedGoodsRules().toString());
                            break;
                        case ServiceOther:
                            fillTable(getDirectLinkOtherRules().toString());
                            break;
                        default:
                            break;
                    }
                    break;
                // Return label and return email rules are kept apart even though one VO type feeds
                // both.
                case ReturnLabelService:
                    fillTable(getReturnLabelRules().toString());
                    break;
                case ReturnEmailService:
                    fillTable(getReturnEmailRules().toString());
                    break;
                case ServiceUPSeNotification06:
                    fillTable(getUPS01Notification06Rules().toString());
                    break;
                case ServiceUPSeNotification07:
                    fillTable(getUPS02Notification07Rules().toString());
                    break;
                case ServiceSchenkerDomestic13LongGoodsType1:
                    fillTable(getSchenkerDomestic13Rules().toString());
                    break;
                case ServiceSchenkerDomestic14LongGoodsType2:
                    fillTable(getSchenkerDomestic14Rules().toString());
                    break;
                case ServiceSchenkerDomestic17PrenoticeSMS:
                    fillTable(getSchenkerDomestic17Rules().toString());
                    break;
                case ServiceSchenkerDomestic18PrenoticeEmail:
                    fillTable(getSchenkerDomestic18Rules().toString());
                    break;
                case ServiceSchenkerDomestic19PrenoticePhone:
                    fillTable(getSchenkerDomestic19Rules().toString());
                    break;
                case ServiceSchenkerDomestic20PrenoticePickup:
                    fillTable(getSchenkerDomestic20Rules().toString());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates a ComboBox with the on/off service values
     *
     * @return ComboBox object containing the selectable values
     */
    private ComboBox<OnOffServicesEnum> getComboBox() {
        // A new box per row, because a JavaFX node can have only one parent in the scene graph;
        // one shared box would jump between rows.
        ComboBox<OnOffServicesEnum> comboBox = new ComboBox<OnOffServicesEnum>();

        // Items are copied from list in its order, so if setApp has not run the box offers only
        // the empty choice added below.
        comboBox.getItems().addAll(list);

        // Add null as default
        comboBox.getItems().add(0, null);
        // With the null item selected the box shows the prompt text from the bundle key
        // TitleValidValues, and okAction rejects such a row.
        comboBox.setPromptText(MappingController.instance.mappingMsgLanguage.getString("TitleValidValues"));
        return comboBox;
    }

    /**
     * Adds the rules to the table
     *
     * @param rules String the rules
     */
    private void fillTable(String rules) {
        // Clearing first keeps repeated calls from stacking rows on top of rows from an earlier
        // load.
        table.getItems().clear();
        // The placeholder is reset so it is in place if parsing yields no rows.
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        // The remove button is enabled before parsing, whatever number of rows follows.
        setRemoveButtonDisable(false);

        // Each entry is one "text=value" pair as written by okAction. Rule text may itself hold
        // ";", so a piece without "=" is joined to the next piece. Every complete entry becomes
        // one row with its own text field and combo box.
        for (String splitTxt : mu.splitRulesBySemicolon(rules)) {
            // Only the first two pieces of a split on '=' are read: the entry weight=X gives text
            // weight and value X, while a=b=X gives text a and value b.
            String txt = splitTxt.split("=")[0];
            // An entry with no '=' has no second piece and throws ArrayIndexOutOfBoundsException
            // here.
            String value = splitTxt.split("=")[1];
            ComboBox<OnOffServicesEnum> comboBox = getComboBox();
            // An unknown value yields null, so that row shows the prompt and must be chosen again
            // before OK succeeds.
            comboBox.setValue(getValue(value));
            // The width is read from the column at load time; a 150-pixel column gives a box at
            // least 145 pixels wide, leaving a 5-pixel margin inside the cell.
            comboBox.setMinWidth(validRuleColumn.getWidth() - 5);
            // The " =" label is trimmed to "=" by okAction, so the separator written back matches
            // the one parsed here.
            OnOffRuleTableMod prtmod = new OnOffRuleTableMod(new TextField(txt), " =", comboBox);
            table.getItems().add(prtmod);
        }
    }

    /**
     * Finds the OnOffServicesEnum whose short description matches the input String value
     *
     * @param value String the value
     * @return OnOffServicesEnum the found value, or null
     */
    private OnOffServicesEnum getValue(String value) {
        // Linear search over list by exact, case-sensitive short description; the first match
        // wins, and null is returned when nothing matches, including values that belong to isSpes
        // entries left out of list.
        OnOffServicesEnum oose = null;
        for (OnOffServicesEnum f : list) {
            // value is the receiver, so a null value would throw, while a null short description
            // on an entry just fails the comparison.
            if (value.equals(f.getShortDescription())) {
                oose = f;
                break;
            }
        }
        return oose;
    }

    /**
     * Adds one blank row, an empty text field and a combo box with nothing chosen, which okAction
     * flags until both are filled.
     */
    @FXML
    private void addRuleAction(ActionEvent event) {
        ComboBox<OnOffServicesEnum> comboBox = getComboBox();
        // The same 5-pixel inset as in fillTable, so new and loaded rows line up.
        comboBox.setMinWidth(validRuleColumn.getWidth() - 5);
        OnOffRuleTableMod mod = new OnOffRuleTableMod(new TextField(), " =", comboBox);
        table.getItems().add(mod);

        // The table holds at least the row just added, so the remove button is enabled here.
        if (!table.getItems().isEmpty()) {
            setRemoveButtonDisable(false);
        }
    }

    /**
     * Removes the selected row, or shows an error alert when no row is selected.
     */
    @FXML
    private void removeRuleAction(ActionEvent event) {
        OnOffRuleTableMod selectedRow = table.getSelectionModel().getSelectedItem();
        // With no selection a modal alert is shown through showAndWait; afterwards the method goes
        // on, and removing null leaves the list unchanged.
        if (selectedRow == null) {
            StringBuilder msg = new StringBuilder();
            // The message starts with AlertFormat.lineSeperator and a bullet, the same layout
            // okAction uses for each problem it reports.
            msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("TitleCanNotRemoveRule"));
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorRemovingRule"), msg.toString(), dialogStage);
            a.showAndWait();
        }
        table.getItems().remove(selectedRow);

        if (table.getItems().isEmpty()) { // Disables the remove button when no rules are left
            setRemoveButtonDisable(true);
            // The placeholder is set again so the empty table shows the no-rules image.
            table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        }
    }

    /**
     * Validates the rows, joins them and stores the result for the current service before closing;
     * a validation failure keeps the dialog open and leaves the stored rules as they were.
     */
    @FXML
    private void okAction(ActionEvent event) {
        // Red borders from a previous failed attempt are reset first, so only rows failing now are
        // marked.
        clearBorderLines();
        ObservableList<OnOffRuleTableMod> dataList = table.getItems();

        StringBuilder msg = new StringBuilder();
        // A new builder each time: setRules stores this object itself, so reusing one builder
        // would make an earlier service's field change along with later edits.
        rules = new StringBuilder();

        // Both branches end in setRules and close; with no rows the empty builder is stored, which
        // replaces whatever rules this service had.
        if (dataList != null && !dataList.isEmpty()) {
            for (OnOffRuleTableMod prd : dataList) {
                // isBlank treats text made only of whitespace like an empty field.
                if (StringUtils.isBlank(prd.getRuleTxt().getText())) {
                    prd.getRuleTxt().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageMissingRule"));
                }
                // A row whose combo box still holds the null choice counts as having no option
                // selected.
                if (prd.getComboBox().getValue() == null) {
                    prd.getComboBox().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageNoValidRulesSelected"));
                }
                // msg is checked after each row, so validation stops at the first row with a
                // problem: its text field or combo box gets a red border, later rows are not
                // checked, and rules holds only the rows before it. setRules is not reached.
                if (msg.length() > 0) {
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorAddingRule"), msg.toString(), dialogStage);
                    a.showAndWait();
                    return;
                }
                // Example: text weight, the label " =" trimmed to "=", and an option with short
                // description X append weight=X; so three valid rows give three such entries back
                // to back, the last one ending in ';'.
                rules.append(prd.getRuleTxt().getText()).append(prd.getEqual().trim()).append(prd.getComboBox().getValue().getShortDescription()).append(";");
            }
            // Runs only after every row passed, storing the builder under se and, for Direct Link,
            // under dlse.
            setRules();
            dialogStage.close();
        } else {
            // The table is empty so all service rules will be emptied
            setRules();
            dialogStage.close();
        }
    }

    /**
     * Sets rules on the correct parameter
     */
    private void setRules() {
        // Assigns the rules builder itself, not a copy, to the field for se. Services that reach
        // default are not stored anywhere.
        switch (se) {
            case ServiceBest01ASAP:
                best01ASAPRules = rules;
                break;
            case ServiceBest02ASAPOslo:
                best02ASAPOsloRules = rules;
                break;
            case ServiceBest03BulkDelivery:
                best03BulkDeliveryRules = rules;
                break;
            case ServiceBest07HomeDeliveryPickup:
                best07HomeDeliveryPickupRules = rules;
                break;
            case ServiceBest08Other:
                best08OtherRules = rules;
                break;
            case ServiceBring01COD:
                bring01CODRules = rules;
                break;
            case ServiceBring02SMSPackages:
                bring02SMSPackagesRules = rules;
                break;
            case ServiceBring03SMSAbroad:
                bring03SMSAbroadRules = rules;
                break;
            case ServiceBring04SMSCargo:
                bring04SMSCargoRules = rules;
                break;
            case ServiceBring05DeliveryX1:
                bring05DeliveryX1Rules = rules;
                break;
            case ServiceBring06DeliveryX2:
                bring06DeliveryX2Rules = rules;
                break;
            case ServiceBring07SaturdayDelivery:
                bring07SaturdayDeliveryRules = rules;
                break;
            case ServiceBring08SimplifiedDelivery:
                bring08SimpleDevRules = rules;
                break;
            case ServiceBring09OptionalPostalOffice:
                bring09OptionalOfficeRules = rules;
                break;
            case ServiceBring10FlexDelivery:
                bring10FlexDeliveryRules = rules;
                break;
            case ServiceBring11TemperatureRegulated:
                bring11TemperatureRegulatedRules = rules;
                break;
            case ServiceBring12Notification:
                bring12NotificationRules = rules;
                break;
            case ServiceBring29RequiresPassport:
                bring29PassportRules = rules;
                break;
            case ServiceBring30ProofIdentityRequired:
                bring30ProofIdentityRequiredRules = rules;
                break;
            case Bring2ServiceN02Notification:
                bring2ServiceN02Rules = rules;
                break;
            case Bring2ServiceN63ElectronicNotification:
                bring2ServiceN63Rules = rules;
                break;
            case Bring2ServiceN04COD:
                bring2ServiceN04PaymentRules = rules;
                break;
            case Bring2ServiceN12OneDeliveryAttemptPickupPoint:
                bring2ServiceN12Rules = rules;
                break;
            case Bring2ServiceN14SimplifiedDelivery:
                bring2ServiceN14Rules = rules;
                break;
            case Bring2ServiceN23KravTilPass:
                bring2ServiceN23Rules = rules;
                break;
            case Bring2ServiceN25ProofIdentityRequired:
                bring2ServiceN25Rules = rules;
                break;
            case Bring2ServiceN51TwoDeliveryAttemptsPickupPoint:
                bring2ServiceN51Rules = rules;
                break;
            case Bring2ServiceN57ChoicePickupPoint:
                bring2ServiceN57Rules = rules;
                break;
            case Bring2ServiceN38DeliveryDoor:
                bring2ServiceN38Rules = rules;
                break;
            case Bring2ServiceN40DriverNotifiesConsignee:
                bring2ServiceN40Rules = rules;
                break;
            case Bring2ServiceN46ThermoTransport:
                bring2ServiceN46Rules = rules;
                break;
            case Bring2ServiceN35Pickup:
                bring2ServiceN35Rules = rules;
                break;
            case ServiceDHL01DTP:
                dhl01DTPRules = rules;
                break;
            case ServiceDHL03NeutralDelivery:
                dhl03NetrualDeliveryRules = rules;
                break;
            case ServiceDHL05PaperlessTrade:
                dhl05PaperlessTradeRules = rules;
                break;
            case ServiceDHL06Return:
                dhl06ReturnRules = rules;
                break;
            case ServiceDHL07Pickup:
                dhl07PickupRules = rules;
                break;
            case ServiceKHS01Heat:
                khs01HeatRules = rules;
                break;
            case ServiceColliCare01:
                colliCare01Rules = rules;
                break;
            case ServiceNorLines01Heat:
                norLines01HeatRules = rules;
                break;
            case ServiceNorLines02Cool:
                norLines02CoolRules = rules;
                break;
            case ServiceNorLines03Freeze:
                norLines03FreezeRules = rules;
                break;
            case ServiceNorLines04FreshFish:
                norLines04FreshFishRules = rules;
                break;
            case ServiceNorLines05FrozenFish:
                norLines05FrozenFishRules = rules;
                break;
            case ServicePostNord01DeliveryGuide:
                postNord01DeliveryGuideRules = rules;
                break;
            case ServicePostNordLogistics01COD:
                postNordLogistics01CodpaymentRules = rules;
                break;
            case ServicePostNordLogistics04HomeDelivery:
                postNordLogistics04HomeDeliveryRules = rules;
                break;
            case ServicePostNordLogistics05Heat:
                postNordLogistics05HeatRules = rules;
                break;
            case ServicePostNordLogistics06DWR:
                postNordLogistics06DWRRules = rules;
                break;
            case ServicePostNordLogistics07LQDG:
                postNordLogistics07LQDGRules = rules;
                break;
            case ServicePostNordLogistics08NBT:
                postNordLogistics08NBTRules = rules;
                break;
            case ServicePostNordLogistics10EEReturn:
                postNordLogistics10EEReturnRules = rules;
                break;
            case ServicePostNordLogistics11ReturnPackaging:
                postNordLogistics11RPRules = rules;
                break;
            case ServicePostNordLogistics12IndoorDelivery:
                postNordLogistics12IDRules = rules;
                break;
            case ServicePostNordLogistics13TimeAgreedDelivery:
                postNordLogistics13ADRules = rules;
                break;
            case ServicePostNordLogistics14BSMS:
                postNordLogistics14NBSRules = rules;
                break;
            case ServicePostNordLogistics15NBEMAIL:
                postNordLogistics15NBMRules = rules;
                break;
            case ServicePostNordLogistics17CODETTKRAV:
                postNordLogistics17CodExportRules = rules;
                break;
            case ServicePostNordLogistics27OptionalServicepoint:
                postNordLogistics27OSPRules = rules;
                break;
            case ServicePostNordLogistics28BagOnDoor:
                postNordLogistics28BODRules = rules;
                break;
            case ServicePostNordLogistics29SplitDestination:
                postNordLogistics29SplitDesRules = rules;
                break;
            case ServicePostNordLogistics31TempControl:
                postNordLogistics31TempControl = rules;
                break;
            case ServicePostNordLogistics32IDCheck:
                postNordLogistics32IDRules = rules;
                break;
            case ServiceSchenker01DPR:
                schenker01DPRRules = rules;
                break;
            case ServiceSchenker02DevicesReturn:
                schenker02DevicesReturnRules = rules;
                break;
            case ServiceSchenker03HeatGoods:
                schenker03HeatGoodsRules = rules;
                break;
            case ServiceSchenker04PackingReturns:
                schenker04PackingReturnsRules = rules;
                break;
            case ServiceSchenker05PrivateDelivery:
                schenker05PrivateDeliveryRules = rules;
                break;
            case ServiceSchenker06VolumeGoods:
                schenker06VolumeGoodsRules = rules;
                break;
            case ServiceTNR01Heat:
                tnr01HeatRules = rules;
                break;
            case ServiceDirectLink01CustomsDeclaration:
                // Nested on dlse like the load switch in openDialog, so a Direct Link rule goes
                // back into the same field it was read from.
                switch (dlse) {
                    case ServiceGift:
                        directLinkLinkGiftRules = rules;
                        break;
                    case ServiceDocuments:
                        directLinkDocumentsRules = rules;
                        break;
                    case ServiceCommercialSample:
                        directLinkCommercialSampleRule = rules;
                        break;
                    case ServiceReturnedGoods:
                        directLinkReturnedGoodsRules = rules;
                        break;
                    case ServiceOther:
                        directLinkOtherRules = rules;
                        break;
                    default:
                        break;
                }
                break;
            // Return label and email rules are written under their own ServicesEnum constants,
            // matching the two cases in openDialog.
            case ReturnLabelService:
                returnLabelRules = rules;
                break;
            case ReturnEmailService:
                returnEmailRules = rules;
                break;
            case ServiceUPSeNotification06:
                ups01Notification06Rules = rules;
                break;
            case ServiceUPSeNotification07:
                ups02Notification07Rules = rules;
                break;
            case ServiceSchenkerDomestic13LongGoodsType1:
                schenkerDomsetic13Rules = rules;
                break;
            case ServiceSchenkerDomestic14LongGoodsType2:
                schenkerDomsetic14Rules = rules;
                break;
            case ServiceSchenkerDomestic17PrenoticeSMS:
                schenkerDomsetic17Rules = rules;
                break;
            case ServiceSchenkerDomestic18PrenoticeEmail:
                schenkerDomsetic18Rules = rules;
                break;
            case ServiceSchenkerDomestic19PrenoticePhone:
                schenkerDomsetic19Rules = rules;
                break;
            case ServiceSchenkerDomestic20PrenoticePickup:
                schenkerDomsetic20Rules = rules;
                break;
            // Stores the DHL customs value rules in dhl04CustomsValuationRules, which
            // getDHL04CustomsValuationRules returns.
            case ServiceDHL04CustomsValue:
                dhl04CustomsValuationRules = rules;
                break;
            default:
                break;
        }
    }

    /**
     * Resets the border of each row's combo box and text field to the white style; map runs only
     * for its effect on the combo box and passes each row on to forEach for the text field.
     */
    private void clearBorderLines() {
        // The cast only changes the declared type; the list is the table's own items list, not a
        // copy.
        List<OnOffRuleTableMod> nodeList = (List<OnOffRuleTableMod>) table.getItems();

        nodeList.stream()
                .map((n) -> {
                    n.getComboBox().setStyle(MappingUtil.getWhiteBorderStyle());
                    return n;
                }).forEach(n -> n.getRuleTxt().setStyle(MappingUtil.getWhiteBorderStyle()));

    }

    /**
     * Closes without calling setRules, so stored rules stay as before; the rows are dropped, and
     * the next openDialog rebuilds them from the stored fields.
     */
    @FXML
    private void cancelAction(ActionEvent event) {
        table.getItems().clear();
        dialogStage.close();
    }

    /**
     * Single place that toggles the remove button, used by fillTable, addRuleAction and
     * removeRuleAction.
     */
    private void setRemoveButtonDisable(boolean status) {
        removeRuleButton.setDisable(status);
    }

    /**
     * Clears the stored service related rules
     */
    public void clearRules() {
        // Resets the shared rules builder and every per-service field to null and empties the
        // table. The setters skip blank values, so this must run before loading a new set or old
        // rules would remain beside the new ones.
        table.getItems().clear();
        rules = null;
        best01ASAPRules = null;
        best02ASAPOsloRules = null;
        best03BulkDeliveryRules = null;
        best07HomeDeliveryPickupRules = null;
        best08OtherRules = null;
        bring01CODRules = null;
        bring02SMSPackagesRules = null;
        bring03SMSAbroadRules = null;
        bring04SMSCargoRules = null;
        bring05DeliveryX1Rules = null;
        bring06DeliveryX2Rules = null;
        bring07SaturdayDeliveryRules = null;
        bring08SimpleDevRules = null;
        bring09OptionalOfficeRules = null;
        bring10FlexDeliveryRules = null;
        bring11TemperatureRegulatedRules = null;
        bring12NotificationRules = null;
        bring29PassportRules = null;
        bring30ProofIdentityRequiredRules = null;
        // Bring2 rules
        bring2ServiceN02Rules = null;
        bring2ServiceN63Rules = null;
        bring2ServiceN04PaymentRules = null;
        bring2ServiceN12Rules = null;
        bring2ServiceN14Rules = null;
        bring2ServiceN23Rules = null;
        bring2ServiceN51Rules = null;
        bring2ServiceN57Rules = null;
        bring2ServiceN25Rules = null;
        bring2ServiceN38Rules = null;
        bring2ServiceN40Rules = null;
        bring2ServiceN46Rules = null;
        bring2ServiceN35Rules = null;
        // DHL rules
        dhl01DTPRules = null;
        dhl03NetrualDeliveryRules = null;
        dhl04CustomsValuationRules = null;
        dhl05PaperlessTradeRules = null;
        dhl06ReturnRules = null;
        dhl07PickupRules = null;
        // Direct Link rules
        directLinkLinkGiftRules = null;
        directLinkDocumentsRules = null;
        directLinkCommercialSampleRule = null;
        directLinkReturnedGoodsRules = null;
        directLinkOtherRules = null;
        // KHS rules
        khs01HeatRules = null;
        // NorLines rules
        norLines01HeatRules = null;
        norLines02CoolRules = null;
        norLines03FreezeRules = null;
        norLines04FreshFishRules = null;
        norLines05FrozenFishRules = null;
        // PostNord rules
        postNord01DeliveryGuideRules = null;
        postNordLogistics01CodpaymentRules = null;
        postNordLogistics04HomeDeliveryRules = null;
        postNordLogistics05HeatRules = null;
        postNordLogistics06DWRRules = null;
        postNordLogistics07LQDGRules = null;
        postNordLogistics08NBTRules = null;
        postNordLogistics10EEReturnRules = null;
        postNordLogistics11RPRules = null;
        postNordLogistics12IDRules = null;
        postNordLogistics13ADRules = null;
        postNordLogistics14NBSRules = null;
        postNordLogistics15NBMRules = null;
        postNordLogistics27OSPRules = null;
        postNordLogistics28BODRules = null;
        postNordLogistics29SplitDesRules = null;
        postNordLogistics17CodExportRules = null;
        postNordLogistics31TempControl = null;
        postNordLogistics32IDRules = null;
        // Schenker rules
        schenker01DPRRules = null;
        schenker02DevicesReturnRules = null;
        schenker03HeatGoodsRules = null;
        schenker04PackingReturnsRules = null;
        schenker05PrivateDeliveryRules = null;
        schenker06VolumeGoodsRules = null;
        // Schenker Domestic
        schenkerDomsetic13Rules = null;
        schenkerDomsetic14Rules = null;
        schenkerDomsetic17Rules = null;
        schenkerDomsetic18Rules = null;
        schenkerDomsetic19Rules = null;
        schenkerDomsetic20Rules = null;
        // Tnr rules
        tnr01HeatRules = null;
        // Return
        returnLabelRules = null;
        returnEmailRules = null;
        // UPS
        ups01Notification06Rules = null;
        ups02Notification07Rules = null;
        // Collicare
        colliCare01Rules = null;
    }

    /**
     * Returns the stored builder itself, not a copy, so appending to it changes what openDialog
     * shows; null until set. openDialog reads it for ServicePostNordLogistics01COD.
     */
    public StringBuilder getPostNordLogistics01CODServiceRules() {
        return postNordLogistics01CodpaymentRules;
    }

    /**
     * Copies the VO's COD payment rule into a fresh builder. Null, empty or whitespace-only text
     * leaves the field as it was rather than clearing it; vo itself must be non-null, since its
     * getter is called without a check.
     */
    public void setPostNordLogistics01CODServiceRules(ServicePostNordLogistics01CODVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics01CodpaymentRule())) {
            postNordLogistics01CodpaymentRules = new StringBuilder();
            postNordLogistics01CodpaymentRules.append(vo.getServicePostNordLogistics01CodpaymentRule());
        }
    }

    /**
     * Backs ServicePostNordLogistics04HomeDelivery in both openDialog and setRules.
     */
    public StringBuilder getPostNordLogistics04HomeDeliveryServiceRules() {
        return postNordLogistics04HomeDeliveryRules;
    }

    /**
     * Loads from getServicePostNordLogistics04HomeDeliveryRule and replaces the field only for
     * non-blank text, so reloading needs clearRules first.
     */
    public void setPostNordLogistics04HomeDeliveryServiceRules(ServicePostNordLogistics04HomeDeliveryVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics04HomeDeliveryRule())) {
            postNordLogistics04HomeDeliveryRules = new StringBuilder();
            postNordLogistics04HomeDeliveryRules.append(vo.getServicePostNordLogistics04HomeDeliveryRule());
        }
    }

    /**
     * Read for ServicePostNordLogistics05Heat; filled by setPostNord05HeatServiceRules below.
     */
    public StringBuilder getPostNordLogistics05HeatServiceRules() {
        return postNordLogistics05HeatRules;
    }

    /**
     * A new builder is made on each call, so a builder handed out earlier by the getter keeps its
     * old text.
     */
    public void setPostNord05HeatServiceRules(ServicePostNordLogistics05HeatVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics05HeatRule())) {
            postNordLogistics05HeatRules = new StringBuilder();
            postNordLogistics05HeatRules.append(vo.getServicePostNordLogistics05HeatRule());
        }
    }

    /**
     * Read by openDialog and replaced by setRules for ServiceBring01COD.
     */
    public StringBuilder getBring01CODServiceRules() {
        return bring01CODRules;
    }

    /**
     * Takes the COD payment rule of ServiceBring01CodVO; an empty string is treated as no rule and
     * skipped.
     */
    public void setBring01CODServiceRules(ServiceBring01CodVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceBring01CodpaymentRule())) {
            bring01CODRules = new StringBuilder();
            bring01CODRules.append(vo.getServiceBring01CodpaymentRule());
        }
    }

    /**
     * Holds the rules for ServiceBring02SMSPackages; null while no rule was loaded or saved.
     */
    public StringBuilder getBring02SMSPackagesServiceRules() {
        return bring02SMSPackagesRules;
    }

    /**
     * Copies getBring02SMSPackagesRule when it has visible text; otherwise the previous value,
     * possibly null, remains.
     */
    public void setBring02SMSPackagesServiceRules(ServiceBring02SMSPackagesVO vo) {
        if (StringUtils.isNotBlank(vo.getBring02SMSPackagesRule())) {
            bring02SMSPackagesRules = new StringBuilder();
            bring02SMSPackagesRules.append(vo.getBring02SMSPackagesRule());
        }
    }

    /**
     * Rules for ServiceBring03SMSAbroad, in the same text=value; format okAction writes.
     */
    public StringBuilder getBring03SMSAbroadServiceRules() {
        return bring03SMSAbroadRules;
    }

    /**
     * Only non-blank text from getBring03SMSAbroadRule replaces the field.
     */
    public void setBring03SMSAbroadServiceRules(ServiceBring03SMSAbroadVO vo) {
        if (StringUtils.isNotBlank(vo.getBring03SMSAbroadRule())) {
            bring03SMSAbroadRules = new StringBuilder();
            bring03SMSAbroadRules.append(vo.getBring03SMSAbroadRule());
        }
    }

    /**
     * Backs ServiceBring04SMSCargo.
     */
    public StringBuilder getBring04SMSCargoServiceRules() {
        return bring04SMSCargoRules;
    }

    /**
     * The cargo rule is read through getBring04CargoRule; a blank value keeps whatever the field
     * held.
     */
    public void setBring04SMSCargoServiceRules(ServiceBring04SMSCargoVO vo) {
        if (StringUtils.isNotBlank(vo.getBring04CargoRule())) {
            bring04SMSCargoRules = new StringBuilder();
            bring04SMSCargoRules.append(vo.getBring04CargoRule());
        }
    }

    /**
     * Returns the ServiceBring05DeliveryX1 rules for openDialog and for callers that persist them.
     */
    public StringBuilder getBring05DeliveryX1ServiceRules() {
        return bring05DeliveryX1Rules;
    }

    /**
     * Non-blank text from getBring05DeliveryX1Rule becomes a new builder; blank text changes
     * nothing.
     */
    public void setBring05DeliveryX1ServiceRules(ServiceBring05DeliveryX1VO vo) {
        if (StringUtils.isNotBlank(vo.getBring05DeliveryX1Rule())) {
            bring05DeliveryX1Rules = new StringBuilder();
            bring05DeliveryX1Rules.append(vo.getBring05DeliveryX1Rule());
        }
    }

    /**
     * Rules for ServiceBring06DeliveryX2.
     */
    public StringBuilder getBring06DeliveryX2ServiceRules() {
        return bring06DeliveryX2Rules;
    }

    /**
     * Replaces the field with a new builder from getBring06DeliveryX2Rule, provided that text is
     * not blank.
     */
    public void setBring06DeliveryX2ServiceRules(ServiceBring06DeliveryX2VO vo) {
        if (StringUtils.isNotBlank(vo.getBring06DeliveryX2Rule())) {
            bring06DeliveryX2Rules = new StringBuilder();
            bring06DeliveryX2Rules.append(vo.getBring06DeliveryX2Rule());
        }
    }

    /**
     * Rules for ServiceBring07SaturdayDelivery, null until loaded or saved.
     */
    public StringBuilder getBring07SaturdayDeliveryServiceRules() {
        return bring07SaturdayDeliveryRules;
    }

    /**
     * Loading is skipped for a blank Saturday delivery rule, so an earlier value survives.
     */
    public void setBring07SaturdayDeliveryServiceRules(ServiceBring07SaturdayDeliveryVO vo) {
        if (StringUtils.isNotBlank(vo.getBring07SaturdayDeliveryRule())) {
            bring07SaturdayDeliveryRules = new StringBuilder();
            bring07SaturdayDeliveryRules.append(vo.getBring07SaturdayDeliveryRule());
        }
    }

    /**
     * The field behind this getter is bring08SimpleDevRules; openDialog reads it for
     * ServiceBring08SimplifiedDelivery.
     */
    public StringBuilder getBring08SimpleDeliveryServiceRules() {
        return bring08SimpleDevRules;
    }

    /**
     * Copies getBring08SimplifiedDeliveryRule into bring08SimpleDevRules when it has visible text.
     */
    public void setBring08SimpleDeliveryServiceRules(ServiceBring08SimplifiedDeliveryVO vo) {
        if (StringUtils.isNotBlank(vo.getBring08SimplifiedDeliveryRule())) {
            bring08SimpleDevRules = new StringBuilder();
            bring08SimpleDevRules.append(vo.getBring08SimplifiedDeliveryRule());
        }
    }

    /**
     * Backs ServiceBring09OptionalPostalOffice; the field is bring09OptionalOfficeRules.
     */
    public StringBuilder getBring09OptionalPostOfficeServiceRules() {
        return bring09OptionalOfficeRules;
    }

    /**
     * A blank optional post office rule leaves bring09OptionalOfficeRules untouched.
     */
    public void setBring09OptionalPostOfficeServiceRules(ServiceBring09OptionalPostOfficeVO vo) {
        if (StringUtils.isNotBlank(vo.getBring09OptionalPostOfficeRule())) {
            bring09OptionalOfficeRules = new StringBuilder();
            bring09OptionalOfficeRules.append(vo.getBring09OptionalPostOfficeRule());
        }
    }

    /**
     * Rules for ServiceBring10FlexDelivery.
     */
    public StringBuilder getBring10FlexDeliveryRules() {
        return bring10FlexDeliveryRules;
    }

    /**
     * Uses getBring10FlexDeliveryRule; only non-blank text is taken over.
     */
    public void setBring10FlexDeliveryRules(ServiceBring10FlexDeliveryVO vo) {
        if (StringUtils.isNotBlank(vo.getBring10FlexDeliveryRule())) {
            bring10FlexDeliveryRules = new StringBuilder();
            bring10FlexDeliveryRules.append(vo.getBring10FlexDeliveryRule());
        }
    }

    /**
     * Rules for ServiceBring11TemperatureRegulated.
     */
    public StringBuilder getBring11TemperatureRegulatedRules() {
        return bring11TemperatureRegulatedRules;
    }

    /**
     * Replaces the temperature rules with a fresh builder when the VO value is not blank.
     */
    public void setBring11TemperatureRegulatedRules(ServiceBring11TemperatureRegulatedVO vo) {
        if (StringUtils.isNotBlank(vo.getBring11TemperatureRegulatedRule())) {
            bring11TemperatureRegulatedRules = new StringBuilder();
            bring11TemperatureRegulatedRules.append(vo.getBring11TemperatureRegulatedRule());
        }
    }

    /**
     * Rules for ServiceBring12Notification.
     */
    public StringBuilder getBring12NotificationRules() {
        return bring12NotificationRules;
    }

    /**
     * Loaded through setBring12Notificationrules with a lower-case r; blank VO text leaves the
     * field unchanged.
     */
    public void setBring12Notificationrules(ServiceBring12NotificationVO vo) {
        if (StringUtils.isNotBlank(vo.getBring12NotificationRule())) {
            bring12NotificationRules = new StringBuilder();
            bring12NotificationRules.append(vo.getBring12NotificationRule());
        }
    }

    /**
     * Read by openDialog for ServiceBring29RequiresPassport.
     */
    public StringBuilder getBring29PassportRules() {
        return bring29PassportRules;
    }

    /**
     * Copies getBring29PassportRule when non-blank; otherwise nothing happens.
     */
    public void setBring29PassportRules(ServiceBring29PassportVO vo) {
        if (StringUtils.isNotBlank(vo.getBring29PassportRule())) {
            bring29PassportRules = new StringBuilder();
            bring29PassportRules.append(vo.getBring29PassportRule());
        }
    }

    /**
     * Rules for ServiceBring30ProofIdentityRequired.
     */
    public StringBuilder getBring30ProofIdentityRequiredRules() {
        return bring30ProofIdentityRequiredRules;
    }

    /**
     * The rule comes from getBring30ServiceRule of the proof-of-identity VO; blank text is
     * ignored.
     */
    public void setBring30ProofIdentityRequiredRules(ServiceBring30ProofIdentityRequiredVO vo) {
        if (StringUtils.isNotBlank(vo.getBring30ServiceRule())) {
            bring30ProofIdentityRequiredRules = new StringBuilder();
            bring30ProofIdentityRequiredRules.append(vo.getBring30ServiceRule());
        }
    }

    /**
     * Rules for ServiceNorLines01Heat, read by openDialog through this getter.
     */
    public StringBuilder getNorLines01HeatServiceRules() {
        return norLines01HeatRules;
    }

    /**
     * The setter name ends in Rule, singular; it stores getServiceNorLines01HeatRule only when
     * that text is not blank.
     */
    public void setNorLines01HeatServiceRule(ServiceNorLines01HeatVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceNorLines01HeatRule())) {
            norLines01HeatRules = new StringBuilder();
            norLines01HeatRules.append(vo.getServiceNorLines01HeatRule());
        }
    }

    /**
     * Rules for ServiceNorLines02Cool.
     */
    public StringBuilder getNorLines02CoolRules() {
        return norLines02CoolRules;
    }

    /**
     * A new builder replaces the cool rules only for non-blank VO text.
     */
    public void setNorLines02CoolRules(ServiceNorLines02CoolVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceNorLines02CoolRule())) {
            norLines02CoolRules = new StringBuilder();
            norLines02CoolRules.append(vo.getServiceNorLines02CoolRule());
        }
    }

    /**
     * Rules for ServiceNorLines03Freeze.
     */
    public StringBuilder getNorLines03FreezeRules() {
        return norLines03FreezeRules;
    }

    /**
     * Keeps the previous freeze rules when the VO rule is blank.
     */
    public void setNorLines03FreezeRules(ServiceNorLines03FreezeVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceNorLines03FreezeRule())) {
            norLines03FreezeRules = new StringBuilder();
            norLines03FreezeRules.append(vo.getServiceNorLines03FreezeRule());
        }
    }

    /**
     * Rules for ServiceNorLines04FreshFish.
     */
    public StringBuilder getNorLines04FreshFishRules() {
        return norLines04FreshFishRules;
    }

    /**
     * Copies getServiceNorLines04FreshFishRule into a fresh builder when it has visible text.
     */
    public void setNorLines04FreshFishRules(ServiceNorLines04FreshFishVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceNorLines04FreshFishRule())) {
            norLines04FreshFishRules = new StringBuilder();
            norLines04FreshFishRules.append(vo.getServiceNorLines04FreshFishRule());
        }
    }

    /**
     * Rules for ServiceNorLines05FrozenFish.
     */
    public StringBuilder getNorLines05FrozenFishRules() {
        return norLines05FrozenFishRules;
    }

    /**
     * Blank frozen-fish text leaves the field as it was.
     */
    public void setNorLines05FrozenFishRules(ServiceNorLines05FrozenFishVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceNorLines05FrozenFishRule())) {
            norLines05FrozenFishRules = new StringBuilder();
            norLines05FrozenFishRules.append(vo.getServiceNorLines05FrozenFishRule());
        }
    }

    /**
     * Rules for ServiceDHL01DTP.
     */
    public StringBuilder getDHL01DTPRules() {
        return dhl01DTPRules;
    }

    /**
     * Reads getServiceDutiesTaxiesPaidRule and stores it only when it is not blank.
     */
    public void setDHL01DTPRule(ServiceDHL01DutiesTaxiesPaidVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceDutiesTaxiesPaidRule())) {
            dhl01DTPRules = new StringBuilder();
            dhl01DTPRules.append(vo.getServiceDutiesTaxiesPaidRule());
        }
    }

    /**
     * Rules for ServiceDHL03NeutralDelivery; the field name is spelled dhl03NetrualDeliveryRules.
     */
    public StringBuilder getDHL03NetrualDeliveryRules() {
        return dhl03NetrualDeliveryRules;
    }

    /**
     * Copies getServiceNeutralDeliveryRule when it has visible text.
     */
    public void setDHL03NetrualDeliveryRules(ServiceDHL03NeutralDeliveryVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceNeutralDeliveryRule())) {
            dhl03NetrualDeliveryRules = new StringBuilder();
            dhl03NetrualDeliveryRules.append(vo.getServiceNeutralDeliveryRule());
        }
    }

    /**
     * Returns the customs valuation rules that setRules writes under ServiceDHL04CustomsValue.
     */
    public StringBuilder getDHL04CustomsValuationRules() {
        return dhl04CustomsValuationRules;
    }

    /**
     * The stored text comes from getServiceDHL04cvCurrencyRule of the customs valuation VO; blank
     * text is skipped.
     */
    public void setDHL04CustomsValuationRules(ServiceDHL04CustomsValuationVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceDHL04cvCurrencyRule())) {
            dhl04CustomsValuationRules = new StringBuilder();
            dhl04CustomsValuationRules.append(vo.getServiceDHL04cvCurrencyRule());
        }
    }

    /**
     * Rules for ServiceDHL05PaperlessTrade.
     */
    public StringBuilder getDHL05PaperlessTradeRules() {
        return dhl05PaperlessTradeRules;
    }

    /**
     * Non-blank getServicePaperlessTradeRules text replaces the field.
     */
    public void setDHL05PaperlessTradeRules(ServiceDHL05PaperlessTradeVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePaperlessTradeRules())) {
            dhl05PaperlessTradeRules = new StringBuilder();
            dhl05PaperlessTradeRules.append(vo.getServicePaperlessTradeRules());
        }
    }

    /**
     * Rules for ServiceDHL06Return.
     */
    public StringBuilder getDHL06ReturnRules() {
        return dhl06ReturnRules;
    }

    /**
     * Stores getServiceReturnRules only when it is not blank.
     */
    public void setDHL06ReturnRules(ServiceDHL06ReturnVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceReturnRules())) {
            dhl06ReturnRules = new StringBuilder();
            dhl06ReturnRules.append(vo.getServiceReturnRules());
        }
    }

    /**
     * Rules for ServiceDHL07Pickup.
     */
    public StringBuilder getDHL07PickupRules() {
        return dhl07PickupRules;
    }

    /**
     * The pickup rules are read from getServiceStatusRules of ServiceDHL07PickupVO; blank text
     * leaves the field unchanged.
     */
    public void setDHL07PickupRules(ServiceDHL07PickupVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceStatusRules())) {
            dhl07PickupRules = new StringBuilder();
            dhl07PickupRules.append(vo.getServiceStatusRules());
        }
    }

    /**
     * Rules for ServiceKHS01Heat, kept in khs01HeatRules.
     */
    public StringBuilder getKHSHeatRules() {
        return khs01HeatRules;
    }

    /**
     * Copies getServiceKHS01HeatRule into a new builder when non-blank.
     */
    public void setKHSHeatRules(ServiceKHS01HeatVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceKHS01HeatRule())) {
            khs01HeatRules = new StringBuilder();
            khs01HeatRules.append(vo.getServiceKHS01HeatRule());
        }
    }

    /**
     * @return the schenker01DPRRules
     */
    public StringBuilder getSchenker01DPRRules() {
        // Read by openDialog for ServiceSchenker01DPR; the builder itself is returned.
        return schenker01DPRRules;
    }

    /**
     * @param vo the VO holding the schenker01DPRRules to set
     */
    public void setSchenker01DPRRules(ServiceSchenker01DPRVO vo) {
        // Only non-blank text replaces the field, so a VO without a DPR rule keeps an earlier
        // value.
        if (StringUtils.isNotBlank(vo.getServiceSchenker01DPRRule())) {
            schenker01DPRRules = new StringBuilder();
            schenker01DPRRules.append(vo.getServiceSchenker01DPRRule());
        }
    }

    /**
     * @return the schenker02DevicesReturnRules
     */
    public StringBuilder getSchenker02DevicesReturnRules() {
        // Read by openDialog for ServiceSchenker02DevicesReturn.
        return schenker02DevicesReturnRules;
    }

    /**
     * @param vo the VO holding the schenker02DevicesReturnRules to set
     */
    public void setSchenker02DevicesReturnRules(ServiceSchenker02DevicesReturnVO vo) {
        // A blank devices-return rule leaves the field as it was.
        if (StringUtils.isNotBlank(vo.getServiceSchenker02DevicesReturnRule())) {
            schenker02DevicesReturnRules = new StringBuilder();
            schenker02DevicesReturnRules.append(vo.getServiceSchenker02DevicesReturnRule());
        }
    }

    /**
     * @return the schenker03HeatGoodsRules
     */
    public StringBuilder getSchenker03HeatGoodsRules() {
        // Read by openDialog for ServiceSchenker03HeatGoods.
        return schenker03HeatGoodsRules;
    }

    /**
     * @param vo the VO holding the schenker03HeatGoodsRules to set
     */
    public void setSchenker03HeatGoodsRules(ServiceSchenker03HeatVO vo) {
        // The heat goods field is filled from ServiceSchenker03HeatVO, and only with non-blank
        // text.
        if (StringUtils.isNotBlank(vo.getServiceSchenker03HeatRule())) {
            schenker03HeatGoodsRules = new StringBuilder();
            schenker03HeatGoodsRules.append(vo.getServiceSchenker03HeatRule());
        }
    }

    /**
     * @return the schenker04PackingReturnsRules
     */
    public StringBuilder getSchenker04PackingReturnsRules() {
        // Read by openDialog for ServiceSchenker04PackingReturns.
        return schenker04PackingReturnsRules;
    }

    /**
     * @param vo the VO holding the schenker04PackingReturnsRules to set
     */
    public void setSchenker04PackingReturnsRules(ServiceSchenker04PackingReturnsVO vo) {
        // Stores getServiceSchenker04PackingReturnsRule when it has visible text.
        if (StringUtils.isNotBlank(vo.getServiceSchenker04PackingReturnsRule())) {
            schenker04PackingReturnsRules = new StringBuilder();
            schenker04PackingReturnsRules.append(vo.getServiceSchenker04PackingReturnsRule());
        }
    }

    /**
     * @return the schenker05PrivateDeliveryRules
     */
    public StringBuilder getSchenker05PrivateDeliveryRules() {
        // Read by openDialog for ServiceSchenker05PrivateDelivery.
        return schenker05PrivateDeliveryRules;
    }

    /**
     * @param vo the VO holding the schenker05PrivateDeliveryRules to set
     */
    public void setSchenker05PrivateDeliveryRules(ServiceSchenker05PrivateDeliveryVO vo) {
        // Blank private-delivery text is skipped rather than stored as empty.
        if (StringUtils.isNotBlank(vo.getServiceSchenker05PrivateDeliveryRule())) {
            schenker05PrivateDeliveryRules = new StringBuilder();
            schenker05PrivateDeliveryRules.append(vo.getServiceSchenker05PrivateDeliveryRule());
        }
    }

    /**
     * @return the schenker06VolumeGoodsRules
     */
    public StringBuilder getSchenker06VolumeGoodsRules() {
        // Read by openDialog for ServiceSchenker06VolumeGoods.
        return schenker06VolumeGoodsRules;
    }

    /**
     * @param vo the VO holding the schenker06VolumeGoodsRules to set
     */
    public void setSchenker06VolumeGoodsRules(ServiceSchenker06VolumeGoodsVO vo) {
        // Copies getServiceSchenker06VolumeGoodsRule only when it is not blank.
        if (StringUtils.isNotBlank(vo.getServiceSchenker06VolumeGoodsRule())) {
            schenker06VolumeGoodsRules = new StringBuilder();
            schenker06VolumeGoodsRules.append(vo.getServiceSchenker06VolumeGoodsRule());
        }
    }

    /**
     * @return the schenkerDomsetic13Rules
     */
    public StringBuilder getSchenkerDomestic13Rules() {
        // Read for ServiceSchenkerDomestic13LongGoodsType1; the field name is spelled
        // schenkerDomsetic13Rules.
        return schenkerDomsetic13Rules;
    }

    /**
     * @param vo the VO holding the schenkerDomsetic13Rules to set
     */
    public void setSchenkerDomestic13Rules(ServiceSchenkerDomestic13LGT1VO vo) {
        // Uses getServiceSchenkerDomsetic13Rule; blank text keeps the previous builder.
        if (StringUtils.isNotBlank(vo.getServiceSchenkerDomsetic13Rule())) {
            schenkerDomsetic13Rules = new StringBuilder();
            schenkerDomsetic13Rules.append(vo.getServiceSchenkerDomsetic13Rule());
        }
    }

    /**
     * @return the schenkerDomsetic14Rules
     */
    public StringBuilder getSchenkerDomestic14Rules() {
        // Read for ServiceSchenkerDomestic14LongGoodsType2.
        return schenkerDomsetic14Rules;
    }

    /**
     * @param vo the VO holding the schenkerDomsetic14Rules to set
     */
    public void setSchenkerDomestic14Rules(ServiceSchenkerDomestic14LGT2VO vo) {
        // The 14 to 20 domestic VOs expose their rule through a PosRule getter; blank text is
        // ignored.
        if (StringUtils.isNotBlank(vo.getServiceSchenkerDomsetic14PosRule())) {
            schenkerDomsetic14Rules = new StringBuilder();
            schenkerDomsetic14Rules.append(vo.getServiceSchenkerDomsetic14PosRule());
        }
    }

    /**
     * @return the schenkerDomsetic17Rules
     */
    public StringBuilder getSchenkerDomestic17Rules() {
        // Read for ServiceSchenkerDomestic17PrenoticeSMS.
        return schenkerDomsetic17Rules;
    }

    /**
     * @param vo the VO holding the schenkerDomsetic17Rules to set
     */
    public void setSchenkerDomestic17Rules(ServiceSchenkerDomestic17PreNoticeSMSVO vo) {
        // Stores getServiceSchenkerDomsetic17PosRule when it has visible text.
        if (StringUtils.isNotBlank(vo.getServiceSchenkerDomsetic17PosRule())) {
            schenkerDomsetic17Rules = new StringBuilder();
            schenkerDomsetic17Rules.append(vo.getServiceSchenkerDomsetic17PosRule());
        }
    }

    /**
     * @return the schenkerDomsetic18Rules
     */
    public StringBuilder getSchenkerDomestic18Rules() {
        // Read for ServiceSchenkerDomestic18PrenoticeEmail.
        return schenkerDomsetic18Rules;
    }

    /**
     * @param vo the VO holding the schenkerDomsetic18Rules to set
     */
    public void setSchenkerDomestic18Rules(ServiceSchenkerDomestic18PreNoticeEmailVO vo) {
        // A blank e-mail pre-notice rule leaves the field unchanged.
        if (StringUtils.isNotBlank(vo.getServiceSchenkerDomsetic18PosRule())) {
            schenkerDomsetic18Rules = new StringBuilder();
            schenkerDomsetic18Rules.append(vo.getServiceSchenkerDomsetic18PosRule());
        }
    }

    /**
     * @return the schenkerDomsetic19Rules
     */
    public StringBuilder getSchenkerDomestic19Rules() {
        // Read for ServiceSchenkerDomestic19PrenoticePhone.
        return schenkerDomsetic19Rules;
    }

    /**
     * @param vo the VO holding the schenkerDomsetic19Rules to set
     */
    public void setSchenkerDomestic19Rules(ServiceSchenkerDomestic19PreNoticePhoneVO vo) {
        // Copies getServiceSchenkerDomsetic19PosRule into a fresh builder when non-blank.
        if (StringUtils.isNotBlank(vo.getServiceSchenkerDomsetic19PosRule())) {
            schenkerDomsetic19Rules = new StringBuilder();
            schenkerDomsetic19Rules.append(vo.getServiceSchenkerDomsetic19PosRule());
        }
    }

    /**
     * @return the schenkerDomsetic20Rules
     */
    public StringBuilder getSchenkerDomestic20Rules() {
        // Read for ServiceSchenkerDomestic20PrenoticePickup.
        return schenkerDomsetic20Rules;
    }

    /**
     * @param vo the VO holding the schenkerDomsetic20Rules to set
     */
    public void setSchenkerDomestic20Rules(ServiceSchenkerDomestic20PreNoticePickUpVO vo) {
        // Only a non-blank pickup pre-notice rule replaces the field.
        if (StringUtils.isNotBlank(vo.getServiceSchenkerDomsetic20PosRule())) {
            schenkerDomsetic20Rules = new StringBuilder();
            schenkerDomsetic20Rules.append(vo.getServiceSchenkerDomsetic20PosRule());
        }
    }

    /**
     * Rules for ServiceTNR01Heat.
     */
    public StringBuilder getTNR01HeatRules() {
        return tnr01HeatRules;
    }

    /**
     * Stores getServiceTNR01HeatRule when it is not blank; otherwise the field keeps its value.
     */
    public void setTNR01HeatRules(ServiceTNR01HeatVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceTNR01HeatRule())) {
            tnr01HeatRules = new StringBuilder();
            tnr01HeatRules.append(vo.getServiceTNR01HeatRule());
        }
    }

    /**
     * Rules for ServiceBest01ASAP.
     */
    public StringBuilder getBest01ASAPRules() {
        return best01ASAPRules;
    }

    /**
     * Copies getServiceBest01ASAPRule into a new builder for non-blank text.
     */
    public void setBest01ASAPRules(ServiceBest01ASAPVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceBest01ASAPRule())) {
            best01ASAPRules = new StringBuilder();
            best01ASAPRules.append(vo.getServiceBest01ASAPRule());
        }
    }

    /**
     * Rules for ServiceBest02ASAPOslo.
     */
    public StringBuilder getBest02ASAPOsloRules() {
        return best02ASAPOsloRules;
    }

    /**
     * A blank Oslo ASAP rule leaves the field unchanged.
     */
    public void setBest02ASAPOsloRules(ServiceBest02ASAPOsloVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceBest02ASAPOsloRule())) {
            best02ASAPOsloRules = new StringBuilder();
            best02ASAPOsloRules.append(vo.getServiceBest02ASAPOsloRule());
        }
    }

    /**
     * Rules for ServiceBest03BulkDelivery.
     */
    public StringBuilder getBest03BulkDeliveryRules() {
        return best03BulkDeliveryRules;
    }

    /**
     * Stores getServiceBest03BulkDeliveryRule only when it has visible text.
     */
    public void setBest03BulkDeliveryRules(ServiceBest03BulkDeliveryVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceBest03BulkDeliveryRule())) {
            best03BulkDeliveryRules = new StringBuilder();
            best03BulkDeliveryRules.append(vo.getServiceBest03BulkDeliveryRule());
        }
    }

    /**
     * Rules for ServiceBest07HomeDeliveryPickup.
     */
    public StringBuilder getBest07HomeDeliveryPickupRules() {
        return best07HomeDeliveryPickupRules;
    }

    /**
     * Non-blank home delivery pickup text replaces the field with a fresh builder.
     */
    public void setBest07HomeDeliveryPickupRules(ServiceBest07HomeDeliveryPickupVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceBest07HomeDeliveryPickupRule())) {
            best07HomeDeliveryPickupRules = new StringBuilder();
            best07HomeDeliveryPickupRules.append(vo.getServiceBest07HomeDeliveryPickupRule());
        }
    }

    /**
     * Rules for ServiceBest08Other.
     */
    public StringBuilder getBest08OtherRules() {
        return best08OtherRules;
    }

    /**
     * Reads getServiceBestBest08OtherRule, with the doubled Best in its name, and skips blank
     * text.
     */
    public void setBest08OtherRules(ServiceBest08OtherVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceBestBest08OtherRule())) {
            best08OtherRules = new StringBuilder();
            best08OtherRules.append(vo.getServiceBestBest08OtherRule());
        }
    }

    /**
     * Rules for ServicePostNord01DeliveryGuide, the single plain PostNord service here.
     */
    public StringBuilder getPostNord01DeliveryGuideRules() {
        return postNord01DeliveryGuideRules;
    }

    /**
     * Copies the delivery guide rule only when it is not blank.
     */
    public void setPostNord01DeliveryGuideRules(ServicePostNord01DeliveryGuideVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNord01DeliveryGuideRule())) {
            postNord01DeliveryGuideRules = new StringBuilder();
            postNord01DeliveryGuideRules.append(vo.getServicePostNord01DeliveryGuideRule());
        }
    }

    /**
     * Rules for ServicePostNordLogistics06DWR.
     */
    public StringBuilder getPostNordLogistics06DWRRules() {
        return postNordLogistics06DWRRules;
    }

    /**
     * A blank DWR rule keeps whatever the field held before.
     */
    public void setPostNordLogistics06DWRRules(ServicePostNordLogistics06DWRVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics06DWRRule())) {
            postNordLogistics06DWRRules = new StringBuilder();
            postNordLogistics06DWRRules.append(vo.getServicePostNordLogistics06DWRRule());
        }
    }

    /**
     * Rules for ServicePostNordLogistics07LQDG.
     */
    public StringBuilder getPostNordLogistics07LQDGRules() {
        return postNordLogistics07LQDGRules;
    }

    /**
     * Stores getServicePostNordLogistics07LQDGRule when it has visible text.
     */
    public void setPostNordLogistics07LQDGRules(ServicePostNordLogistics07LQDGVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics07LQDGRule())) {
            postNordLogistics07LQDGRules = new StringBuilder();
            postNordLogistics07LQDGRules.append(vo.getServicePostNordLogistics07LQDGRule());
        }
    }

    /**
     * Rules for ServicePostNordLogistics08NBT.
     */
    public StringBuilder getPostNordLogistics08NBTRules() {
        return postNordLogistics08NBTRules;
    }

    /**
     * Non-blank NBT text replaces the field; blank text does nothing.
     */
    public void setPostNordLogistics08NBTRules(ServicePostNordLogistics08NBTVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics08NBTRule())) {
            postNordLogistics08NBTRules = new StringBuilder();
            postNordLogistics08NBTRules.append(vo.getServicePostNordLogistics08NBTRule());
        }
    }

    /**
     * Rules for ServicePostNordLogistics10EEReturn.
     */
    public StringBuilder getPostNordLogistics10EEReturnRules() {
        return postNordLogistics10EEReturnRules;
    }

    /**
     * Copies getServicePostNordLogistics10EEReturnRule into a fresh builder when not blank.
     */
    public void setPostNordLogistics10EEReturnRules(ServicePostNordLogistics10EEReturnVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics10EEReturnRule())) {
            postNordLogistics10EEReturnRules = new StringBuilder();
            postNordLogistics10EEReturnRules.append(vo.getServicePostNordLogistics10EEReturnRule());
        }
    }

    /**
     * Rules for ServicePostNordLogistics11ReturnPackaging, held in postNordLogistics11RPRules.
     */
    public StringBuilder getPostNordLogistics11RPRules() {
        return postNordLogistics11RPRules;
    }

    /**
     * A blank RP rule leaves postNordLogistics11RPRules unchanged.
     */
    public void setPostNordLogistics11RPRules(ServicePostNordLogistics11RPVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics11RPRule())) {
            postNordLogistics11RPRules = new StringBuilder();
            postNordLogistics11RPRules.append(vo.getServicePostNordLogistics11RPRule());
        }
    }

    /**
     * Rules for ServicePostNordLogistics12IndoorDelivery.
     */
    public StringBuilder getPostNordLogistics12IDRules() {
        return postNordLogistics12IDRules;
    }

    /**
     * Stores getServicePostNordLogistics12IDRule only for non-blank text.
     */
    public void setPostNordLogistics12IDRules(ServicePostNordLogistics12IDVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics12IDRule())) {
            postNordLogistics12IDRules = new StringBuilder();
            postNordLogistics12IDRules.append(vo.getServicePostNordLogistics12IDRule());
        }
    }

    /**
     * Rules for ServicePostNordLogistics13TimeAgreedDelivery, kept in postNordLogistics13ADRules.
     */
    public StringBuilder getPostNordLogistics13ADRules() {
        return postNordLogistics13ADRules;
    }

    /**
     * The rule comes from getServicePostNordLogistics13TADRule; blank text is skipped.
     */
    public void setPostNordLogistics13ADRules(ServicePostNordLogistics13TADVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics13TADRule())) {
            postNordLogistics13ADRules = new StringBuilder();
            postNordLogistics13ADRules.append(vo.getServicePostNordLogistics13TADRule());
        }
    }

    /**
     * Rules for ServicePostNordLogistics14BSMS, kept in postNordLogistics14NBSRules.
     */
    public StringBuilder getPostNordLogistics14NBSRules() {
        return postNordLogistics14NBSRules;
    }

    /**
     * Copies getServicePostNordLogistics14NBSRule when it has visible text.
     */
    public void setPostNordLogistics14NBSRules(ServicePostNordLogistics14NBSVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics14NBSRule())) {
            postNordLogistics14NBSRules = new StringBuilder();
            postNordLogistics14NBSRules.append(vo.getServicePostNordLogistics14NBSRule());
        }
    }

    /**
     * Rules for ServicePostNordLogistics15NBEMAIL, kept in postNordLogistics15NBMRules.
     */
    public StringBuilder getPostNordLogistics15NBMRules() {
        return postNordLogistics15NBMRules;
    }

    /**
     * A blank NBM rule leaves the field as it was.
     */
    public void setPostNordLogistics15NBMRules(ServicePostNordLogistics15NBMVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics15NBMRule())) {
            postNordLogistics15NBMRules = new StringBuilder();
            postNordLogistics15NBMRules.append(vo.getServicePostNordLogistics15NBMRule());
        }
    }

    /**
     * Rules for ServicePostNordLogistics27OptionalServicepoint.
     */
    public StringBuilder getPostNordLogistics27OSPRules() {
        return postNordLogistics27OSPRules;
    }

    /**
     * Reads getServicePostNordLogistics27Rules and stores it only when non-blank.
     */
    public void setPostNordLogistics27OSPRules(ServicePostNordLogistics27OtionalServicePointVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics27Rules())) {
            postNordLogistics27OSPRules = new StringBuilder();
            postNordLogistics27OSPRules.append(vo.getServicePostNordLogistics27Rules());
        }
    }

    /**
     * Rules for ServicePostNordLogistics28BagOnDoor.
     */
    public StringBuilder getPostNordLogistics28BODRules() {
        return postNordLogistics28BODRules;
    }

    /**
     * Non-blank bag-on-door text replaces the field with a new builder.
     */
    public void setPostNordLogistics28BODRules(ServicePostNordLogistics28BagOnDoorVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics28BODRule())) {
            postNordLogistics28BODRules = new StringBuilder();
            postNordLogistics28BODRules.append(vo.getServicePostNordLogistics28BODRule());
        }
    }

    /**
     * Rules for ServicePostNordLogistics17CODETTKRAV, kept in postNordLogistics17CodExportRules.
     */
    public StringBuilder getServicePostNordLogistics17CODEksportRules() {
        return postNordLogistics17CodExportRules;
    }

    /**
     * The rule comes from getPaymentRule of the export COD VO; blank text leaves the field
     * unchanged.
     */
    public void setServicePostNordLogistics17CODEksportRules(ServicePostNordLogistics17CODEksportVO vo) {
        if (StringUtils.isNotBlank(vo.getPaymentRule())) {
            postNordLogistics17CodExportRules = new StringBuilder();
            postNordLogistics17CodExportRules.append(vo.getPaymentRule());
        }
    }

    /**
     * Returns postNordLogistics31TempControl, the one field in this group without a Rules suffix,
     * for ServicePostNordLogistics31TempControl.
     */
    public StringBuilder getPostNordLogistics31TempControlRules() {
        return postNordLogistics31TempControl;
    }

    /**
     * Stores getServicePostNordLogistics31Rule when it has visible text.
     */
    public void setPostNordLogistics31TempControlRules(ServicePostNordLogistics31TempControlVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics31Rule())) {
            postNordLogistics31TempControl = new StringBuilder();
            postNordLogistics31TempControl.append(vo.getServicePostNordLogistics31Rule());
        }
    }

    /**
     * Rules for ServicePostNordLogistics32IDCheck.
     */
    public StringBuilder getPostNordLogistics32IDRules() {
        return postNordLogistics32IDRules;
    }

    /**
     * A blank ID-check rule keeps the earlier value.
     */
    public void setPostNordLogistics32IDRules(ServicePostNordLogistics32IDVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics32IDRule())) {
            postNordLogistics32IDRules = new StringBuilder();
            postNordLogistics32IDRules.append(vo.getServicePostNordLogistics32IDRule());
        }
    }

    /**
     * Rules for ServicePostNordLogistics29SplitDestination.
     */
    public StringBuilder getPostNordLogistics29SplitDesRules() {
        return postNordLogistics29SplitDesRules;
    }

    /**
     * Copies getServicePostNordLogistics29SDRule into a new builder only for non-blank text.
     */
    public void setPostNordLogistics29SplitDesRules(ServicePostNordLogistics29SplitDesVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics29SDRule())) {
            postNordLogistics29SplitDesRules = new StringBuilder();
            postNordLogistics29SplitDesRules.append(vo.getServicePostNordLogistics29SDRule());
        }
    }

    /**
     * Rules used when dlse is ServiceGift.
     */
    public StringBuilder getDirectLinkGiftRules() {
        return directLinkLinkGiftRules;
    }

    /**
     * The five Direct Link setters all read the same VO type, each through its own rule getter;
     * this one takes getServiceDL01GiftRule and skips blank text.
     */
    public void setDirectLinkGiftRules(ServiceDirectLink01CustomsDeclarationVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceDL01GiftRule())) {
            directLinkLinkGiftRules = new StringBuilder();
            directLinkLinkGiftRules.append(vo.getServiceDL01GiftRule());
        }
    }

    /**
     * Rules used when dlse is ServiceDocuments.
     */
    public StringBuilder getDirectLinkDocumentsRules() {
        return directLinkDocumentsRules;
    }

    /**
     * Stores getServiceDL01DocRule when it is not blank.
     */
    public void setDirectLinkDocumentsRules(ServiceDirectLink01CustomsDeclarationVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceDL01DocRule())) {
            directLinkDocumentsRules = new StringBuilder();
            directLinkDocumentsRules.append(vo.getServiceDL01DocRule());
        }
    }

    /**
     * Rules used when dlse is ServiceCommercialSample.
     */
    public StringBuilder getDirectLinkcommercialSampleRule() {
        return directLinkCommercialSampleRule;
    }

    /**
     * A blank commercial sample rule leaves the field unchanged.
     */
    public void setDirectLinkcommercialSampleRule(ServiceDirectLink01CustomsDeclarationVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceDL01CsRule())) {
            directLinkCommercialSampleRule = new StringBuilder();
            directLinkCommercialSampleRule.append(vo.getServiceDL01CsRule());
        }
    }

    /**
     * Rules used when dlse is ServiceReturnedGoods.
     */
    public StringBuilder getDirectLinkreturnedGoodsRules() {
        return directLinkReturnedGoodsRules;
    }

    /**
     * The setter is named setDirectLinkreturnedGoods without a Rules suffix; it copies
     * getServiceDL01RsRule when non-blank.
     */
    public void setDirectLinkreturnedGoods(ServiceDirectLink01CustomsDeclarationVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceDL01RsRule())) {
            directLinkReturnedGoodsRules = new StringBuilder();
            directLinkReturnedGoodsRules.append(vo.getServiceDL01RsRule());
        }
    }

    /**
     * Rules used when dlse is ServiceOther.
     */
    public StringBuilder getDirectLinkOtherRules() {
        return directLinkOtherRules;
    }

    /**
     * Stores getServiceDL01OtherRule only when it has visible text.
     */
    public void setDirectLinkOtherRules(ServiceDirectLink01CustomsDeclarationVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceDL01OtherRule())) {
            directLinkOtherRules = new StringBuilder();
            directLinkOtherRules.append(vo.getServiceDL01OtherRule());
        }
    }

    /**
     * Rules for ServiceUPSeNotification06.
     */
    public StringBuilder getUPS01Notification06Rules() {
        return ups01Notification06Rules;
    }

    /**
     * Copies getUps01Notification06Rule into a fresh builder when not blank.
     */
    public void setUPS01Notification06Rules(ServiceUPS01Notification06VO vo) {
        if (StringUtils.isNotBlank(vo.getUps01Notification06Rule())) {
            ups01Notification06Rules = new StringBuilder();
            ups01Notification06Rules.append(vo.getUps01Notification06Rule());
        }
    }

    /**
     * Rules for ServiceUPSeNotification07.
     */
    public StringBuilder getUPS02Notification07Rules() {
        return ups02Notification07Rules;
    }

    /**
     * A blank notification 07 rule keeps whatever the field held.
     */
    public void setUPS02Notification07Rules(ServiceUPS02Notification07VO vo) {
        if (StringUtils.isNotBlank(vo.getUps02Notification07Rule())) {
            ups02Notification07Rules = new StringBuilder();
            ups02Notification07Rules.append(vo.getUps02Notification07Rule());
        }
    }

    /**
     * Rules for ReturnLabelService.
     */
    public StringBuilder getReturnLabelRules() {
        return returnLabelRules;
    }

    /**
     * Reads only the label rule of ReturnServicePropertiesVO; the e-mail rule of the same VO goes
     * through setReturnEmailRules.
     */
    public void setReturnLabelRules(ReturnServicePropertiesVO vo) {
        if (StringUtils.isNotBlank(vo.getLabelRule())) {
            returnLabelRules = new StringBuilder();
            returnLabelRules.append(vo.getLabelRule());
        }
    }

    /**
     * Rules for ReturnEmailService.
     */
    public StringBuilder getReturnEmailRules() {
        return returnEmailRules;
    }

    /**
     * Stores getEmailRule when it is not blank.
     */
    public void setReturnEmailRules(ReturnServicePropertiesVO vo) {
        if (StringUtils.isNotBlank(vo.getEmailRule())) {
            returnEmailRules = new StringBuilder();
            returnEmailRules.append(vo.getEmailRule());
        }
    }

    /**
     * Rules for ServiceColliCare01.
     */
    public StringBuilder getColliCare01Rules() {
        return colliCare01Rules;
    }

    /**
     * Copies getServiceColliCare01Rule into a new builder for non-blank text.
     */
    public void setColliCare01Rules(ServiceColliCare01VO vo) {
        if (StringUtils.isNotBlank(vo.getServiceColliCare01Rule())) {
            colliCare01Rules = new StringBuilder();
            colliCare01Rules.append(vo.getServiceColliCare01Rule());
        }
    }

    /**
     * Rules for Bring2ServiceN02Notification.
     */
    public StringBuilder getBring2ServiceN02Rules() {
        return bring2ServiceN02Rules;
    }

    /**
     * A blank N02 rule leaves the field unchanged.
     */
    public void setBring2ServiceN02Rules(Bring2ServiceN02NotificationVO vo) {
        if (StringUtils.isNotBlank(vo.getBring2ServiceN02Rule())) {
            bring2ServiceN02Rules = new StringBuilder();
            bring2ServiceN02Rules.append(vo.getBring2ServiceN02Rule());
        }
    }

    /**
     * Rules for Bring2ServiceN25ProofIdentityRequired.
     */
    public StringBuilder getBring2ServiceN25Rules() {
        return bring2ServiceN25Rules;
    }

    /**
     * Stores getBring2ServiceN25Rule only when it has visible text.
     */
    public void setBring2ServiceN25Rules(Bring2ServiceN25ProofIdentityRequiredVO vo) {
        if (StringUtils.isNotBlank(vo.getBring2ServiceN25Rule())) {
            bring2ServiceN25Rules = new StringBuilder();
            bring2ServiceN25Rules.append(vo.getBring2ServiceN25Rule());
        }
    }

    /**
     * Rules for Bring2ServiceN04COD.
     */
    public StringBuilder getBring2ServiceN04PaymentRules() {
        return bring2ServiceN04PaymentRules;
    }

    /**
     * The rule is read through getServiceBringN04CodpaymentRule; blank text is skipped.
     */
    public void setBring2ServiceN04PaymentRules(Bring2ServiceN04CodVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceBringN04CodpaymentRule())) {
            bring2ServiceN04PaymentRules = new StringBuilder();
            bring2ServiceN04PaymentRules.append(vo.getServiceBringN04CodpaymentRule());
        }
    }

    /**
     * Rules for Bring2ServiceN12OneDeliveryAttemptPickupPoint.
     */
    public StringBuilder getBring2ServiceN12ODPPARules() {
        return bring2ServiceN12Rules;
    }

    /**
     * Copies getBring2ServiceN12Rule when it is not blank.
     */
    public void setBring2ServiceN12ODPPARules(Bring2ServiceN12OneDeliveryAPPVO vo) {
        if (StringUtils.isNotBlank(vo.getBring2ServiceN12Rule())) {
            bring2ServiceN12Rules = new StringBuilder();
            bring2ServiceN12Rules.append(vo.getBring2ServiceN12Rule());
        }
    }

    /**
     * Rules for Bring2ServiceN14SimplifiedDelivery.
     */
    public StringBuilder getBring2ServiceN14Rules() {
        return bring2ServiceN14Rules;
    }

    /**
     * Non-blank N14 text replaces the field with a fresh builder.
     */
    public void setBring2ServiceN14Rules(Bring2ServiceN14SimplifiedDeliveryVO vo) {
        if (StringUtils.isNotBlank(vo.getBring2ServiceN14Rule())) {
            bring2ServiceN14Rules = new StringBuilder();
            bring2ServiceN14Rules.append(vo.getBring2ServiceN14Rule());
        }
    }

    /**
     * Rules for Bring2ServiceN23KravTilPass.
     */
    public StringBuilder getBring2ServiceN23Rules() {
        return bring2ServiceN23Rules;
    }

    /**
     * Takes the rule from BringService2N23PassportVO, whose name orders Service and 2 differently
     * from the other Bring2 VOs; blank text is ignored.
     */
    public void setBring2ServiceN23Rules(BringService2N23PassportVO vo) {
        if (StringUtils.isNotBlank(vo.getBring2ServiceN23Rule())) {
            bring2ServiceN23Rules = new StringBuilder();
            bring2ServiceN23Rules.append(vo.getBring2ServiceN23Rule());
        }
    }

    /**
     * Rules for Bring2ServiceN51TwoDeliveryAttemptsPickupPoint.
     */
    public StringBuilder getBring2ServiceN51Rules() {
        return bring2ServiceN51Rules;
    }

    /**
     * Stores getBring2ServiceN51Rule when it has visible text.
     */
    public void setBring2ServiceN51Rules(Bring2ServiceN51TwoDeliveryAPPVO vo) {
        if (StringUtils.isNotBlank(vo.getBring2ServiceN51Rule())) {
            bring2ServiceN51Rules = new StringBuilder();
            bring2ServiceN51Rules.append(vo.getBring2ServiceN51Rule());
        }
    }

    /**
     * Rules for Bring2ServiceN57ChoicePickupPoint.
     */
    public StringBuilder getBring2ServiceN57Rules() {
        return bring2ServiceN57Rules;
    }

    /**
     * A blank N57 rule keeps the earlier value.
     */
    public void setBring2ServiceN57Rules(Bring2ServiceN57ChoicePickupPointVO vo) {
        if (StringUtils.isNotBlank(vo.getBring2ServiceN57Rule())) {
            bring2ServiceN57Rules = new StringBuilder();
            bring2ServiceN57Rules.append(vo.getBring2ServiceN57Rule());
        }
    }

    /**
     * Rules for Bring2ServiceN63ElectronicNotification.
     */
    public StringBuilder getBring2ServiceN63Rules() {
        return bring2ServiceN63Rules;
    }

    /**
     * Copies getBring2ServiceN63Rule into a new builder only when non-blank.
     */
    public void setBring2ServiceN63Rules(Bring2ServiceN63ElectronicNotificationVO vo) {
        if (StringUtils.isNotBlank(vo.getBring2ServiceN63Rule())) {
            bring2ServiceN63Rules = new StringBuilder();
            bring2ServiceN63Rules.append(vo.getBring2ServiceN63Rule());
        }
    }

    /**
     * Rules for Bring2ServiceN38DeliveryDoor.
     */
    public StringBuilder getBring2ServiceN38Rules() {
        return bring2ServiceN38Rules;
    }

    /**
     * The VO type is Bring2ServiceN38DagOnDoorVO; non-blank text from getBring2ServiceN38Rule is
     * stored.
     */
    public void setBring2ServiceN38Rules(Bring2ServiceN38DagOnDoorVO vo) {
        if (StringUtils.isNotBlank(vo.getBring2ServiceN38Rule())) {
            bring2ServiceN38Rules = new StringBuilder();
            bring2ServiceN38Rules.append(vo.getBring2ServiceN38Rule());
        }
    }

    /**
     * Rules for Bring2ServiceN40DriverNotifiesConsignee.
     */
    public StringBuilder getBring2ServiceN40Rules() {
        return bring2ServiceN40Rules;
    }

    /**
     * Blank N40 text leaves the field as it was.
     */
    public void setBring2ServiceN40Rules(Bring2ServiceN40DriverNotifiesConsigneeVO vo) {
        if (StringUtils.isNotBlank(vo.getBring2ServiceN40Rule())) {
            bring2ServiceN40Rules = new StringBuilder();
            bring2ServiceN40Rules.append(vo.getBring2ServiceN40Rule());
        }
    }

    /**
     * Rules for Bring2ServiceN46ThermoTransport.
     */
    public StringBuilder getBring2ServiceN46Rules() {
        return bring2ServiceN46Rules;
    }

    /**
     * Stores getBring2ServiceN46Rule when it is not blank.
     */
    public void setBring2ServiceN46Rules(Bring2ServiceN46ThermoVO vo) {
        if (StringUtils.isNotBlank(vo.getBring2ServiceN46Rule())) {
            bring2ServiceN46Rules = new StringBuilder();
            bring2ServiceN46Rules.append(vo.getBring2ServiceN46Rule());
        }
    }

    /**
     * Rules for Bring2ServiceN35Pickup.
     */
    public StringBuilder getBring2ServiceN35Rules() {
        return bring2ServiceN35Rules;
    }

    /**
     * Copies getBring2ServiceN35Rule into a fresh builder for non-blank text; like every loader
     * here, it never sets the field back to null.
     */
    public void setBring2ServiceN35Rules(Bring2ServiceN35PickupVO vo) {
        if (StringUtils.isNotBlank(vo.getBring2ServiceN35Rule())) {
            bring2ServiceN35Rules = new StringBuilder();
            bring2ServiceN35Rules.append(vo.getBring2ServiceN35Rule());
        }
    }
}
