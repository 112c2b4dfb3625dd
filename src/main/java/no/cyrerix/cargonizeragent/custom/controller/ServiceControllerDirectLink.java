/*
 * Drives the single Direct Link customs-declaration pane inside the consignment dialog's shared
 * services title pane. setComponents shows the pane and refills the country and currency choices
 * when any services are given. setServices loads a stored declaration into the checkboxes and
 * fields, and getServices reads them back into one declaration service. cdCheckBox decides,
 * through cdCheckBoxAction, whether the pane is enabled, expanded and visible, and the clear and
 * load paths call that handler too.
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

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.client.services.directLink.ServiceDirectLink01CustomsDeclaration;
import no.cyrerix.cargonizeragent.custom.CurrencyVO;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentMapping;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CountryUtil;
import no.cyrerix.cargonizeragent.util.CurrencyUtil;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;

public class ServiceControllerDirectLink implements Initializable {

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
    private HBox directLinkHBox;
    @FXML
    private GridPane directLinkGridPane;

    /**
     * Rebuilt on each clearService call, holding the one grid, for the GUI helper's reset.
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

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Nothing shows until setComponents adds the pane, and the pane's content stays disabled
        // until the checkbox enables it.
        directLinkHBox.getChildren().clear();
        cdPane.getContent().setDisable(true);

    }

    /**
     * Unticks the five content-type boxes but not cdCheckBox. The closing handler call then syncs
     * the pane to whatever cdCheckBox currently holds.
     */
    public void clearService() {
        glist = new ArrayList<>();
        glist.add(directLinkGridPane);

        ccg.clearServices(directLinkHBox, glist);

        giftCombo.setSelected(false);
        docCombo.setSelected(false);
        rgCombo.setSelected(false);
        CsCombo.setSelected(false);
        otherCombo.setSelected(false);

        cdCheckBoxAction(null);
    }

    @FXML
    private void cdCheckBoxAction(ActionEvent event) {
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

    /**
     * Any non-empty list shows the pane, whichever services it holds. Country and currency items
     * are cleared before being added, so repeated calls do not duplicate entries. A null or empty
     * list empties, disables and collapses the shared title pane.
     */
    public void setComponents(List<Service> servicesList) {
        if (servicesList != null && !servicesList.isEmpty()) {
            directLinkHBox.getChildren().clear();
            directLinkHBox.getChildren().add(cdPane);

            List<CountryEnum> countryList = cu.getCountryList();
            countryBox.getItems().clear();
            countryBox.getItems().addAll(countryList);
            currencyBox.getItems().clear();
            currencyBox.getItems().addAll(curr.getCurrencyList());

            CustomConsignmentController.instance.servicesTitlePane.setContent(directLinkHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);

        } else {
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    /**
     * Only the customs-declaration service is read, and other or unknown services are skipped. If
     * the list holds several declarations, later ones overwrite the fields.
     */
    public void setServices(List<Service> servicesList) {
        if (servicesList != null && !servicesList.isEmpty()) {
            for (Service s : servicesList) {
                ServicesEnum bse = su.getServicesEnum(s);
                if (bse == null) {
                    continue;
                }
                switch (bse) {
                    case ServiceDirectLink01CustomsDeclaration -> {
                        // Ticks and syncs the pane before filling it, so the pane is visible and
                        // enabled when the values arrive; setSelected alone fires no action.
                        cdCheckBox.setSelected(true);
                        cdCheckBoxAction(null);
                        giftCombo.setSelected(((ServiceDirectLink01CustomsDeclaration) s).isGift());
                        docCombo.setSelected(((ServiceDirectLink01CustomsDeclaration) s).isDocuments());
                        otherCombo.setSelected(((ServiceDirectLink01CustomsDeclaration) s).isOther());
                        CsCombo.setSelected(((ServiceDirectLink01CustomsDeclaration) s).isCommercialSample());
                        rgCombo.setSelected(((ServiceDirectLink01CustomsDeclaration) s).isReturnedGoods());
                        contentstxt.setText(((ServiceDirectLink01CustomsDeclaration) s).getContents());
                        // A null weight or value shows as empty text instead of "null".
                        weightTxt.setText(Objects.toString(((ServiceDirectLink01CustomsDeclaration) s).getWeight(), ""));

                        // The combo holds CurrencyVO objects, so the stored Currency is wrapped in
                        // a new one.
                        CurrencyVO vo = new CurrencyVO();
                        vo.setCurrency(((ServiceDirectLink01CustomsDeclaration) s).getCurrency());
                        currencyBox.setValue(vo);

                        valueTxt.setText(Objects.toString(((ServiceDirectLink01CustomsDeclaration) s).getValue(), ""));
                        hstariffNrTxt.setText(((ServiceDirectLink01CustomsDeclaration) s).getHSTariffNumber());
                        // The stored origin is a country code; an unknown or empty code leaves
                        // no country selected.
                        countryBox.setValue(CustomConsignmentMapping.getCountryCodeEnum(((ServiceDirectLink01CustomsDeclaration) s).getCountryofOrigin()));
                    }
                    default -> {
                    }
                }
            }
        }
    }

    /**
     * Always returns exactly one declaration, built from the current field values whether or not
     * cdCheckBox is ticked. A blank weight or value becomes null. Otherwise validateInput
     * normalizes the text before Float.valueOf, which throws NumberFormatException if the result
     * is not a number.
     */
    public List<Service> getServices() {
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();

        Float wight = null;
        if (StringUtils.isNotBlank(weightTxt.getText())) {
            ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();
            String validate = vcp.validateInput(weightTxt.getText());
            wight = Float.valueOf(validate);
        }
        Float value = null;
        if (StringUtils.isNotBlank(valueTxt.getText())) {
            ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();
            String validate = vcp.validateInput(valueTxt.getText());
            value = Float.valueOf(validate);
        }

        // When no currency is selected, null is passed on.
        Currency currency = null;
        if (currencyBox.getValue() != null) {
            currency = currencyBox.getValue().getCurrency();
        }

        // When no country is selected, an empty code is passed on rather than null.
        String countryCode = "";
        if (countryBox.getValue() != null) {
            countryCode = countryBox.getValue().getCountryCode();
        }
        servicesList.add(sm.getServiceDirectLink01CustomsDeclaration(giftCombo.isSelected(),
                docCombo.isSelected(), CsCombo.isSelected(), rgCombo.isSelected(), otherCombo.isSelected(),
                contentstxt.getText(), wight, currency, value, hstariffNrTxt.getText(),
                countryCode));
        return servicesList;
    }
}
