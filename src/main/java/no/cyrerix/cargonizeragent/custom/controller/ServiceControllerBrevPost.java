/*
 * Drives the letter-post service panel of the custom consignment form. The panel has a customs
 * declaration pane, with content checkboxes, text fields and country and currency pickers, and a
 * digital stamp pane with a code field. setComponents fills the pickers and mounts one of the two
 * panes into the shared servicesTitlePane of CustomConsignmentController.instance. getServices
 * turns the ticks and typed values into Service objects, setBrevPostValues writes existing
 * services back into the controls, and clearService resets the ticks and collapses both panes. The
 * panes are shown, expanded and enabled only by the two checkbox handlers, which the code also
 * calls directly with a null event after it changes a tick.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.client.services.brevpost.ServiceBrevPost01CustomsDeclaration;
import no.cyrerix.cargonizeragent.client.services.brevpost.ServiceBrevPost02DigitalStamp;
import no.cyrerix.cargonizeragent.custom.CurrencyVO;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentErrorMessageUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentMapping;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CountryUtil;
import no.cyrerix.cargonizeragent.util.CurrencyUtil;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;

public class ServiceControllerBrevPost implements Initializable {

    @FXML
    private CheckBox giftCombo;
    @FXML
    private CheckBox docCombo;
    @FXML
    private CheckBox rgCombo;
    @FXML
    private CheckBox CsCombo;
    @FXML
    private CheckBox otherCombo;
    @FXML
    private TextField contentstxt;
    @FXML
    private TextField weightTxt;
    @FXML
    private TextField valueTxt;
    @FXML
    private TextField hstariffNrTxt;

    @FXML
    private ComboBox<CurrencyVO> currencyBox;
    @FXML
    private ComboBox<CountryEnum> countryBox;
    @FXML
    private GridPane directLinkGridPane;
    /**
     * Grid panes handed to ccg.clearServices; the list is built anew by each clearService call and
     * holds directLinkGridPane and dfGRid.
     */
    private List<GridPane> glist;
    private final CustomConsignmentGUIContentUtil ccg = new CustomConsignmentGUIContentUtil();
    private final ServicesUtil su = new ServicesUtil();
    private final CountryUtil cu = new CountryUtil();
    private final CurrencyUtil curr = new CurrencyUtil();
    @FXML
    private CheckBox cdCheckBox;
    @FXML
    private TitledPane cdPane;
    @FXML
    private HBox brevPostHBox;
    @FXML
    private VBox vbox1;
    @FXML
    private TitledPane dfPane;
    @FXML
    private CheckBox dfCB;
    @FXML
    private TextField codeTxt;
    @FXML
    private GridPane dfGRid;

    /**
     * Heading used when a digital stamp error is appended in getServices; it is read from the
     * shared message bundle in initialize, so it is null until initialize has run.
     */
    private String serviceTitle;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Both containers start empty; panes are added back only by setComponents, according to
        // the service list passed in.
        brevPostHBox.getChildren().clear();
        vbox1.getChildren().clear();
        // Keeps the customs fields inert until a tick on the customs checkbox enables the pane.
        cdPane.getContent().setDisable(true);
        serviceTitle = CustomConsignmentController.instance.messageLanguage.getString("DigitalStampCode");
    }

    public void clearService() {
        // A fresh list on each call, so the two grids are not collected twice across repeated
        // clears.
        glist = new ArrayList<>();
        glist.add(directLinkGridPane);
        glist.add(dfGRid);
        ccg.clearServices(brevPostHBox, glist);
        giftCombo.setSelected(false);
        docCombo.setSelected(false);
        rgCombo.setSelected(false);
        CsCombo.setSelected(false);
        otherCombo.setSelected(false);
        cdCheckBox.setSelected(false);

        dfCB.setSelected(false);
        // Calling setSelected in code fires no ActionEvent, so both handlers are run directly to
        // hide, collapse and disable the panes; the handlers ignore their event, so null is
        // accepted.
        cdCheckBoxAction(null);
        dfAction(null);
    }

    @FXML
    private void cdCheckBoxAction(ActionEvent event) {
        // Keeps the pane in step with the tick: ticked means enabled, expanded and visible,
        // unticked means disabled, collapsed and hidden.
        if (cdCheckBox.isSelected()) {
            ccg.setPaneDisable(cdPane, false);
            ccg.setContentExpanded(cdPane, true);
            ccg.setPaneVisible(cdPane, true);
        } else {
            ccg.setPaneDisable(cdPane, true);
            ccg.setContentExpanded(cdPane, false);
            ccg.setPaneVisible(cdPane, false);
        }

    }

    public void setComponents(List<Service> servicesList) {
        brevPostHBox.getChildren().clear();
        vbox1.getChildren().clear();
        /**
         * combo box init
         */
        countryBox.getItems().clear();
        // Both pickers are cleared before being filled, so repeated calls do not duplicate
        // countries or currencies.
        List<CountryEnum> countryList = cu.getCountryList();
        countryBox.getItems().addAll(countryList);

        currencyBox.getItems().clear();
        currencyBox.getItems().addAll(curr.getCurrencyList());
        /**
         * brevpost
         */
        if (servicesList != null && !servicesList.isEmpty()) {
            // The loop stops at the first service matching either identifier, so at most one pane
            // is mounted; for example, with the digital stamp listed before the customs
            // declaration, only dfPane appears.
            for (Service s : servicesList) {
                if (s.getIdentifier().equals(ServicesEnum.ServiceBrevPost01CustomsDeclaration.getIdentifier())) {
                    brevPostHBox.getChildren().add(cdPane);
                    break;
                } else if (s.getIdentifier().equals(ServicesEnum.ServiceBrevPost02DigitaltFrimerke.getIdentifier())) {
                    brevPostHBox.getChildren().add(dfPane);
                    break;
                }
            }

            // If no service matched, the box stays empty and the shared title pane is left as it
            // was.
            if (brevPostHBox.getChildren() != null && !brevPostHBox.getChildren().isEmpty()) {
                CustomConsignmentController.instance.servicesTitlePane.setContent(brevPostHBox);
                CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
            }
        } else {
            // A null or empty list detaches any content, then disables and collapses the shared
            // pane.
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    /**
     * Only ticked services are returned, customs declaration first; the list is empty when nothing
     * is ticked, or when only the stamp is ticked and its code is blank.
     */
    public List<Service> getServices() {
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();
        /**
         * brevpost
         */
        if (cdCheckBox.isSelected()) {
            Float wight = null;
            // Blank text gives a null weight; otherwise the text passes through validateInput
            // before Float.valueOf, and a result that Float.valueOf cannot parse throws
            // NumberFormatException out of this method.
            if (StringUtils.isNotBlank(weightTxt.getText())) {
                ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();
                String validate = vcp.validateInput(weightTxt.getText());
                wight = Float.valueOf(validate);
            }
            Float value = null;
            // Same parsing path as the weight, giving a null value on blank input.
            if (StringUtils.isNotBlank(valueTxt.getText())) {
                ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();
                String validate = vcp.validateInput(valueTxt.getText());
                value = Float.valueOf(validate);
            }

            Currency currency = null;
            if (currencyBox.getValue() != null) {
                currency = currencyBox.getValue().getCurrency();
            }
            // With no country picked, an empty code rather than null is passed on.
            String countryCode = "";
            if (countryBox.getValue() != null) {
                countryCode = countryBox.getValue().getCountryCode();
            }
            // Argument order matters here: the commercial-sample tick is passed before the
            // returned-goods tick, which differs from the order the checkboxes are declared in.
            servicesList.add(sm.getServiceBrevPost01CustomsDeclaration(giftCombo.isSelected(),
                    docCombo.isSelected(),
                    CsCombo.isSelected(),
                    rgCombo.isSelected(),
                    otherCombo.isSelected(),
                    contentstxt.getText(),
                    wight,
                    currency,
                    value,
                    hstariffNrTxt.getText(),
                    countryCode));
        }
        if (dfCB.isSelected()) {
            // A blank code adds no stamp service; instead the field gets an orange-red border and
            // an error is appended under serviceTitle, and the returned list simply lacks the
            // stamp.
            if (StringUtils.isBlank(codeTxt.getText())) {
                CustomConsignmentErrorMessageUtil cceu = new CustomConsignmentErrorMessageUtil();
                cceu.setOrangeRedBorderColorTexField(codeTxt, true);
                cceu.appendErrorMessage(serviceTitle, CustomConsignmentController.instance.messageLanguage.getString("TimeMessage"));
            } else {
                servicesList.add(sm.getServiceBrevPost02DigitalStamp(codeTxt.getText()));
            }
        }
        return servicesList;
    }

    @FXML
    private void dfAction(ActionEvent event) {
        if (dfCB.isSelected()) {
            ccg.setPaneDisable(dfPane, false);
            ccg.setContentExpanded(dfPane, true);
            ccg.setPaneVisible(dfPane, true);
        } else {
            ccg.setPaneDisable(dfPane, true);
            ccg.setContentExpanded(dfPane, false);
            ccg.setPaneVisible(dfPane, false);
        }
    }

    /**
     * Nothing is written unless CustomConsignmentController.instance.patchRegCon is true. Each
     * service that maps to a known enum whose isMapping is false triggers a full pass of
     * setBrevpostPatchServices over the whole list. Two such services therefore give two identical
     * passes, and a list whose known services all have isMapping true writes nothing.
     */
    public void setBrevPostValues(List<Service> servicesList) {
        if (servicesList != null && !servicesList.isEmpty()) {
            servicesList.stream().map(s -> su.getServicesEnum(s)).filter(bse -> bse != null).filter(bse -> CustomConsignmentController.instance.patchRegCon && !bse.isMapping()).forEachOrdered(_item -> setBrevpostPatchServices(servicesList));
        }
    }

    /**
     * The casts rely on the enum value identifying the concrete class. A null weight or value
     * leaves the field empty, a null currency matches no item, and an unknown or empty country
     * code leaves no country selected.
     */
    private void setBrevpostPatchServices(List<Service> servicesList) {
        // Services whose enum is null, or that are neither letter-post type, fall through without
        // touching the controls.
        for (Service s : servicesList) {
            ServicesEnum bse = su.getServicesEnum(s);
            if (bse != null) {
                switch (bse) {
                    case ServiceBrevPost01CustomsDeclaration:
                        giftCombo.setSelected(((ServiceBrevPost01CustomsDeclaration) s).isGift());
                        docCombo.setSelected(((ServiceBrevPost01CustomsDeclaration) s).isDocuments());
                        rgCombo.setSelected(((ServiceBrevPost01CustomsDeclaration) s).isReturnedGoods());
                        CsCombo.setSelected(((ServiceBrevPost01CustomsDeclaration) s).isCommercialSample());
                        otherCombo.setSelected(((ServiceBrevPost01CustomsDeclaration) s).isOther());
                        contentstxt.setText(((ServiceBrevPost01CustomsDeclaration) s).getContents());
                        weightTxt.setText(Objects.toString(((ServiceBrevPost01CustomsDeclaration) s).getWeight(), ""));
                        // Picks the first currency item equal to the service's currency; when none
                        // matches, currencyBox keeps whatever value it had before.
                        for (CurrencyVO c : currencyBox.getItems()) {
                            if (c.getCurrency() != null && c.getCurrency().equals(((ServiceBrevPost01CustomsDeclaration) s).getCurrency())) {
                                currencyBox.setValue(c);
                                break;
                            }
                        }
                        valueTxt.setText(Objects.toString(((ServiceBrevPost01CustomsDeclaration) s).getValue(), ""));
                        hstariffNrTxt.setText(((ServiceBrevPost01CustomsDeclaration) s).getHSTariffNumber());
                        //Verdien settes dirkte her!
                        countryBox.setValue(CustomConsignmentMapping.getCountryCodeEnum(((ServiceBrevPost01CustomsDeclaration) s).getCountryofOrigin()));
                        // Ticking in code fires no handler, so cdCheckBoxAction is called here to
                        // enable, expand and show the customs pane.
                        cdCheckBox.setSelected(true);
                        cdCheckBoxAction(null);
                        break;
                    case ServiceBrevPost02DigitaltFrimerke:
                        // The stamp code goes into codeTxt, and dfAction then reveals the stamp
                        // pane the same way.
                        dfCB.setSelected(true);
                        String value = ((ServiceBrevPost02DigitalStamp) s).getCode();
                        codeTxt.setText(value);
                        dfAction(null);
                        break;

                    default:
                }
            }
        }
    }
}
