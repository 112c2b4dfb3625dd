package no.cyrerix.cargonizeragent.custom.controller;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import javafx.concurrent.WorkerStateEvent;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.User;
import no.cyrerix.cargonizeragent.client.tasks.BigCommerceConnectionTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerOrderListFileTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerOrderListTask;
import no.cyrerix.cargonizeragent.client.tasks.MamutJacobTask;
import no.cyrerix.cargonizeragent.client.tasks.PowerofficeConnectionTask;
import no.cyrerix.cargonizeragent.client.tasks.SquarespaceTaskOrderListTask;
import no.cyrerix.cargonizeragent.client.tasks.TripletexConnectionTask;
import no.cyrerix.cargonizeragent.client.tasks.Twenty47ConnectionTask;
import no.cyrerix.cargonizeragent.client.tasks.VixConnectionTask;
import no.cyrerix.cargonizeragent.client.tasks.VixTaskOrderListTask;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutStatusEnum;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.poweroffice.client.PowerOfficeApiClient;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinterUtil;
import no.cyrerix.cargonizeragent.tripletex.client.TripletexApiClient;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.Twenty47Connection;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * FXML Controller class
 *
 */
public class CustomConsignmentController extends AnchorPane implements Initializable {

  /**
   * Several handlers read messageLanguage and application through this static reference, so it
   * must be set before any task handler runs, or they fail with a NullPointerException.
   */
  public static CustomConsignmentController instance;

  public CargonizerAgent application;

  public LoginVO loginVO;
  public MainMappingVO mainMappingVO;

  /**
   * Shared buffer, replaced with a new builder for every alert. Its contents are only meaningful
   * for the alert being built.
   */
  public StringBuilder msg;

  public BrowserUtil bu;

  public ResourceBundle messageLanguage;

  public Map<String, MainMappingVO> voMappingMap;

  private JACOBMamutStatusEnum status;

  public TextField orderTxt;



  /**
   * These three are assigned only in the matching connection handlers and only when the test
   * returned true.
   */
  private TripletexApiClient tripletexApiClient;
  private Twenty47Connection twentyConnection;

  private PowerOfficeApiClient powerOfficeAPIClient;

  /**
   * Runs when the VixConnectionTask started by the order-list search succeeds. A null task value
   * shows nothing. A non-blank error message takes precedence over the boolean result, so an error
   * is reported even when the task returned true.
   */
  private void _lambda$searchOrderListVix$14(VixConnectionTask connectionService, WorkerStateEvent event) {
    if (event.getSource().getValue() != null) {
      if (StringUtils.isNotBlank(connectionService.getErrorMsg())) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(
            instance.messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
            connectionService.getErrorMsg());
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR, "Wix connection refused",
            msg.toString(), application.getStage());
        alert.showAndWait();
      } else {
        // The non-null check above means unboxing cannot fail here, but the cast requires the task
        // value to be a Boolean.
        boolean connection = (boolean)event.getSource().getValue();
        if (connection) {
          orderTxt.setPromptText("");

          VixTaskOrderListTask service =
              new VixTaskOrderListTask(mainMappingVO);
          // The handler is registered before start() so that it is in place when the list task
          // finishes. This chains the list fetch to run only after a successful connection test.
          service.setOnSucceeded(succeeded -> _lambda$searchOrderListVix$13(service, (WorkerStateEvent) succeeded));
          service.start();



        } else {
          msg = new StringBuilder();
          msg.append(AlertFormat.lineSeperator).append('\u2022').append(
              instance.messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
              connectionService.getErrorMsg());
          Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR, "Wix connection refused",
              msg.toString(), application.getStage());
          alert.showAndWait();
        }
      }
    }
  }

  /**
   * Outcomes are checked in this order: a value opens the dialog, then an error message, then a
   * generic "not found" notice. In all failure cases the alert title is
   * MessageFaildToOpenOrderList.
   */
  private void _lambda$searchOrderListVix$13(VixTaskOrderListTask service, WorkerStateEvent event) {
    if (event.getSource().getValue() != null) {
      List<Consignment> resultList = service.getResultList();
      openOrderFileListDialog(resultList, true);
    } else if (service.getErrorMsg() != null) {

      msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"));
      // The error text is appended directly after the label, with no separator line.
      msg.append(service.getErrorMsg().toString());
      Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(),
          application.getStage());
      alert.showAndWait();

    } else {

      msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
          instance.messageLanguage.getString("MessageNotFindProsessOrderList"));
      Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(),
          application.getStage());
      alert.showAndWait();
    }

  }

  /**
   * Same three-way handling as the Vix order-list result: a value, then an error message, then a
   * "not found" notice.
   */
  private void _lambda$searchOrderListSquarespace$12(SquarespaceTaskOrderListTask service,
      WorkerStateEvent event) {
    if (event.getSource().getValue() != null) {
      List<Consignment> resultList = service.getResultList();
      openOrderFileListDialog(resultList, true);
    } else if (service.getErrorMsg() != null) {

      msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"));
      msg.append(service.getErrorMsg().toString());
      Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(),
          application.getStage());
      alert.showAndWait();

    } else {

      msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
          instance.messageLanguage.getString("MessageNotFindProsessOrderList"));
      Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(),
          application.getStage());
      alert.showAndWait();
    }

  }

  /**
   * Unlike the other list handlers, an error message is shown even when a value came back, and the
   * dialog is then still opened with whatever consignments were returned. So a partly failed file
   * read still reaches the user.
   */
  private void _lambda$searchOrderListFiles$11(CargonizerOrderListFileTask service,
      WorkerStateEvent event) {
    if (event.getSource().getValue() != null) {
      List<Consignment> conList = service.getResultList();

      // A blank error string counts as no error here. In the final branch an empty message falls
      // through to the "not found" alert, while in the other list handlers a non-null empty
      // message gets the failure alert with nothing appended.
      if (service.getErrorMsg() != null && service.getErrorMsg().length() > 0) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(
            instance.messageLanguage.getString("TitleCouldNotOpenOrder"));
        msg.append(service.getErrorMsg().toString());
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
            instance.messageLanguage.getString("MessageFaildToOpenCompleteOrderList"),
            msg.toString(), application.getStage());
        alert.showAndWait();
      }
      // Passes false, whereas the Vix and Squarespace results pass true to the same dialog.
      openOrderFileListDialog(conList, false);

    } else if (service.getErrorMsg() != null && service.getErrorMsg().length() > 0) {

      msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"));
      msg.append(service.getErrorMsg().toString());
      Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(),
          application.getStage());
      alert.showAndWait();

    } else {

      msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
          instance.messageLanguage.getString("MessageNotFindProsessOrderList"));
      Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(),
          application.getStage());
      alert.showAndWait();
    }

  }

  /**
   * The database search yields plain strings, not consignments, so it opens openOrderListDialog
   * instead of the consignment-file dialog.
   */
  private void _lambda$searchOrderListDB$10(CargonizerOrderListTask service, WorkerStateEvent event) {


    if (event.getSource().getValue() != null) {
      List<String> resultList = service.getResultList();
      openOrderListDialog(resultList);
    } else if (service.getErrorMsg() != null) {

      msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"));
      msg.append(service.getErrorMsg().toString());
      Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(),
          application.getStage());
      alert.showAndWait();

    } else {

      msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
          instance.messageLanguage.getString("MessageNotFindProsessOrderList"));
      Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(),
          application.getStage());
      alert.showAndWait();
    }
  }



  /**
   * Connection handlers for each integration share one pattern. A non-blank error message wins, a
   * true value moves on to setMappingStep2, and false shows the error alert with whatever error
   * text exists.
   */
  private void _lambda$setBigCommerceConnection$9(BigCommerceConnectionTask service,
      WorkerStateEvent event) {


    if (event.getSource().getValue() != null) {
      if (StringUtils.isNotBlank(service.getErrorMsg())) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(
            messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
            service.getErrorMsg());
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
            "BigCommerce connection refused", msg.toString(), application.getStage());
        alert.showAndWait();
      } else {
        boolean connection = (boolean)event.getSource().getValue();
        if (connection) {
          orderTxt.setPromptText("");
          setMappingStep2();

        } else {
          msg = new StringBuilder();
          msg.append(AlertFormat.lineSeperator).append('\u2022').append(
              messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
              service.getErrorMsg());
          Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
              "BigCommerce connection refused", msg.toString(), application.getStage());
          alert.showAndWait();
        }
      }
    }
  }

  private void _lambda$setVixConnection$8(VixConnectionTask service, WorkerStateEvent event) {


    if (event.getSource().getValue() != null) {
      if (StringUtils.isNotBlank(service.getErrorMsg())) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(
            messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
            service.getErrorMsg());
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
            "Wix connection refused", msg.toString(), application.getStage());
        alert.showAndWait();
      } else {
        boolean connection = (boolean)event.getSource().getValue();
        if (connection) {
          orderTxt.setPromptText("");
          setMappingStep2();

        } else {
          msg = new StringBuilder();
          msg.append(AlertFormat.lineSeperator).append('\u2022').append(
              messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
              service.getErrorMsg());
          Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
              "Wix connection refused", msg.toString(), application.getStage());
          alert.showAndWait();
        }
      }
    }
  }

  private void _lambda$setPowerOfficeConnection$7(PowerofficeConnectionTask service,
      WorkerStateEvent event) {

    if (event.getSource().getValue() != null) {
      if (StringUtils.isNotBlank(service.getErrorMsg())) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(
            messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
            service.getErrorMsg());
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
            messageLanguage.getString("PowerOfficeConnectionRefused"), msg.toString(),
            application.getStage());
        alert.showAndWait();
      } else {
        boolean conneciton = (boolean)event.getSource().getValue();
        if (conneciton) {
          // The API client is kept only after a confirmed connection, so the field stays at its
          // previous value, or null, when the test fails.
          powerOfficeAPIClient = service.getApiClient();
          orderTxt.setPromptText("");
          setMappingStep2();

        } else {
          msg = new StringBuilder();
          msg.append(AlertFormat.lineSeperator).append('\u2022').append(
              messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
              service.getErrorMsg());
          Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
              messageLanguage.getString("PowerOfficeConnectionRefused"), msg.toString(),
              application.getStage());
          alert.showAndWait();
        }
      }
    }

  }

  private void _lambda$setTwentyfourSevenConnection$6(Twenty47ConnectionTask service,
      WorkerStateEvent event) {

    if (event.getSource().getValue() != null) {
      if (StringUtils.isNotBlank(service.getErrorMsg())) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(
            messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
            service.getErrorMsg());
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
            messageLanguage.getString("Twenty47ConnectionRefused"), msg.toString(),
            application.getStage());
        alert.showAndWait();
      } else {
        boolean conneciton = (boolean)event.getSource().getValue();
        if (conneciton) {
          // As with the other clients, the 24SevenOffice connection is stored only on success,
          // before setMappingStep2 runs.
          twentyConnection = service.getTwenty47Connection();
          orderTxt.setPromptText("");
          setMappingStep2();

        } else {
          msg = new StringBuilder();
          msg.append(AlertFormat.lineSeperator).append('\u2022').append(
              messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
              service.getErrorMsg());
          Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
              messageLanguage.getString("Twenty47ConnectionRefused"), msg.toString(),
              application.getStage());
          alert.showAndWait();
        }
      }
    }
  }

  private void _lambda$setTripeltexConnection$5(TripletexConnectionTask service,
      WorkerStateEvent event) {

    if (event.getSource().getValue() != null) {
      if (StringUtils.isNotBlank(service.getErrorMsg())) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(
            messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
            service.getErrorMsg());
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
            messageLanguage.getString("TripletexConnectionRefused"), msg.toString(),
            application.getStage());
        alert.showAndWait();
      } else {
        boolean conneciton = (boolean)event.getSource().getValue();
        if (conneciton) {
          // The client is stored before setMappingStep2, so the next step can already use it.
          tripletexApiClient = service.getApiClient();
          orderTxt.setPromptText("");
          setMappingStep2();

        } else {
          msg = new StringBuilder();
          msg.append(AlertFormat.lineSeperator).append('\u2022').append(
              messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
              service.getErrorMsg());
          Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
              messageLanguage.getString("TripletexConnectionRefused"), msg.toString(),
              application.getStage());
          alert.showAndWait();
        }
      }
    }
  }

  /**
   * Mamut handling has two failure kinds. A task error message is shown with an extra hint and a
   * second button when it mentions ActiveX. A non-Success status returned by the task is shown
   * with its code and description.
   */
  private void _lambda$setMappingStep1$4(MamutJacobTask service, WorkerStateEvent event) {

    if (event.getSource().getValue() != null) {
      if (StringUtils.isNotBlank(service.getErrorMsg())) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022')
            .append(messageLanguage.getString("TitleTestingConnectionError"))
            .append(service.getErrorMsg());
        if (service.getErrorMsg().contains("ActiveX")) {
          msg.append(AlertFormat.lineSeperator).append('\u2022')
              .append(messageLanguage.getString("TestMamutAPI"));
        }
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
            messageLanguage.getString("TitleConnectionFailed"), msg.toString(),
            application.getStage());

        if (service.getErrorMsg().contains("ActiveX")) {
          ButtonType mamutButton = new ButtonType("Test Mamut API");
          alert.getButtonTypes().setAll(mamutButton, ButtonType.OK);


        } else {
          alert.getButtonTypes().setAll(ButtonType.OK);
        }

        Optional<ButtonType> result = alert.showAndWait();
        // Any choice other than OK can only be the added Mamut test button, because the ActiveX
        // branch is the only place a second button is offered. The prompt text is restored either
        // way.
        if (result.get() != ButtonType.OK) {
          String urlLink = "https://vendor.example/mamut-api-test";
          bu.openDeaultBrowser(urlLink);
          orderTxt.setPromptText(messageLanguage.getString("TitleMamutConnection"));
        } else {
          orderTxt.setPromptText(messageLanguage.getString("TitleMamutConnection"));
        }
      } else {
        // The status is kept in a field. Only Success continues to step 2, and only this path
        // disables orderTxt.
        status = (JACOBMamutStatusEnum)event.getSource().getValue();
        if (status.equals(JACOBMamutStatusEnum.Success)) {
          orderTxt.setDisable(true);
          orderTxt.setPromptText("");
          setMappingStep2();
        } else {
          msg = new StringBuilder();
          msg.append(AlertFormat.lineSeperator).append('\u2022')
              .append(messageLanguage.getString("TitleTestingConnectionError"));
          msg.append(status.getCode()).append(": ").append(status.getDescription());
          Alert alert = application.btu.getAlert(Alert.AlertType.ERROR,
              messageLanguage.getString("TitleConnectionFailed"), msg.toString(),
              application.getStage());
          alert.showAndWait();
        }

      }
    }

  }

  /**
   * Failure handler for the reload. The alert text comes from the task's exception message, and a
   * message containing "Network" adds a connectivity hint.
   */
  private void _lambda$reloadMappingWithTA$3(WorkerStateEvent event) {
    String ex = event.getSource().getException().getMessage();
    StringBuilder error = new StringBuilder();
    error.append(AlertFormat.lineSeperator).append('\u2022').append(" Cargonizer Agent service error ");
    error.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(ex);
    if (ex.contains("Network")) {
      error.append(AlertFormat.lineSeperator).append('\u2022').append(
          " Please verify your internet connection");
    }
    Alert alert = application.btu.getAlert(Alert.AlertType.ERROR, "Cargonizer Agent problem",
        error.toString(), application.getStage());
    alert.showAndWait();
  }

  /**
   * Success handler for the reload: store the user, load transport agreements, refresh printers,
   * clear nodes, then restart at step 1 with the same setApp and validateSub flags.
   */
  private void _lambda$reloadMappingWithTA$2(boolean setApp, boolean validateSub,
      WorkerStateEvent event) {
    TransportAgreementUtil tau;
    if (event.getSource().getValue() != null) {

      try {
        User user = (User) event.getSource().getValue();
        loginVO.setUser(user);

        tau = new TransportAgreementUtil();
        tau.getTransportAgreementsManager(loginVO, null);
        // parseInt throws on a null or non-numeric sender ID. That exception is caught below and
        // shown as a service error.
        Integer senderID = Integer.parseInt(loginVO.getSenderID());

        // Only the first managership whose ID equals the sender ID updates mainMappingVO and the
        // map. If none matches, the existing lists and map entry stay as they were.
        for (Managership ms : loginVO.getUser().getManagerships()) {
          if (ms.getID() == senderID.intValue()) {
            mainMappingVO.setTransportAgreementList(ms.getTransportAgreementList());
            mainMappingVO.setProductList(ms.getProductList());
            // The map is keyed by the sender ID string, while the match above uses the parsed int.
            voMappingMap.put(this.loginVO.getSenderID(), mainMappingVO);
            break;
          }
        }

        CargonizerAgentPrinterUtil capu;
        capu = new CargonizerAgentPrinterUtil();
        // The printer list is fetched again with the reloaded login, so it stays consistent with
        // the current user.
        instance.application.printerList = capu.getAllPrinters(loginVO);

        // clearNodes runs before setMappingStep1, so step 1 starts only after the clear has
        // happened.
        clearNodes(true, false);

        setMappingStep1(setApp, validateSub);

      } catch (Exception ex) {
        StringBuilder error = new StringBuilder();
        error.append(AlertFormat.lineSeperator).append('\u2022').append(
            " Cargonizer Agent service error");
        error.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(ex.getMessage());
        if (ex.getMessage().contains("Network")) {
          error.append(AlertFormat.lineSeperator).append('\u2022').append(
              " Please verify your internet connection");
        }
        Alert alert = application.btu.getAlert(Alert.AlertType.ERROR, "Cargonizer Agent problem",
            error.toString(), application.getStage());
        alert.showAndWait();
      }
    }
  }



}
