/*
 * Builds the option objects that a consignment can carry, and turns raw row cells into typed
 * values. Most methods create a new option instance on every call. When an option takes data, each
 * argument goes to one setter or constructor without being checked or converted, so validation is
 * left to callers and the option classes. The currency, account-type and unit-code lookups follow
 * one pattern: read the cell at a numeric position, rewrite it through code=value rules, fall back
 * to a default when the cell is blank, then convert. Only the currency lookup appends to the
 * static MapFile2Consignment.exceptionError before it throws.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.util.Currency;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.client.services.ServiceBringAbroadProductEnum;
import no.cyrerix.cargonizeragent.client.services.best.ServiceBest01ASAP;
import no.cyrerix.cargonizeragent.client.services.best.ServiceBest02ASAPOslo;
import no.cyrerix.cargonizeragent.client.services.best.ServiceBest03BulkDelivery;
import no.cyrerix.cargonizeragent.client.services.best.ServiceBest04DeliveryAfterTime;
import no.cyrerix.cargonizeragent.client.services.best.ServiceBest05DeliveryExactTime;
import no.cyrerix.cargonizeragent.client.services.best.ServiceBest06DeliveryWithinTime;
import no.cyrerix.cargonizeragent.client.services.best.ServiceBest07HomeDeliveryPickup;
import no.cyrerix.cargonizeragent.client.services.best.ServiceBest08Other;
import no.cyrerix.cargonizeragent.client.services.bovare.ServiceBoVare01Heat;
import no.cyrerix.cargonizeragent.client.services.brevpost.ServiceBrevPost01CustomsDeclaration;
import no.cyrerix.cargonizeragent.client.services.brevpost.ServiceBrevPost02DigitalStamp;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring01COD;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring02SMSPackages;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring03SMSAbroad;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring04SMSCargo;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring05DeliveryX1;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring06DeliveryX2;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring07SaturdayDelivery;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring08SimplifiedDelivery;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring09OptionalPostOffice;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring10FlexDelivery;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring11TemperatureRegulated;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring12Notification;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring13DeliveryTime;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring14InsurancePackage;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring15BringIDContact;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring16InstallationStd;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring17RecyclingStd;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring18ReturnWrapping;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring19SocialControl;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring20Swap;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring21EarlyDistribution;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring22PalletHalf;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring23Hour1;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring24Hour2;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring25Hour4;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring26FormatMaxi;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring27FormatSmall;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring28FormatLarge;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring29RequiresPassport;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring30ProofIdentityRequired;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring31LongDistance;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring32Priority;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring33Vip;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring34Returservice;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring35Temperatur;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring36PersonalDelivery;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring37ExchangePallets;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring38SignatureRequired;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring39RemovePallets;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring40PickupMailbox;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring41DriveCalls;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring42SpecialGoods;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring43TwoAttemptReturn;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring44DeliveryDate;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring45InstallationCustomized;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring46InstallationTV;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring47InstallationElectronics;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring48ReturnOversize;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring49CarryOversize;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring50TimeCertain;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring51Express;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring52LimitedQuantity;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring53DeliveryInsideHouse;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring54PackagingItem;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring55EveningDelivery;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring56GreenDelivery;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring57InsideDoorDelivery;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring58AfternoonDelivery;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring59BusinessDayDelivery;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring60MorningDelivery;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN0104C;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN02Notification;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN03AgeCheck;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN04COD;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN05ExtraPickupLocation;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN06ExtraDeliveryLocation;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN07ExtraDeliveryAttempt;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN08ExtraWork;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN09EnotificationConsignor;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN10ElectronicNotification3Party;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN11LabelBroughtAlong;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN12OneDeliveryAttemptPickupPoint;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN13FishSeafood;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN14SimplifiedDelivery;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN15FormatMaxi;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN16FormatSmall;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN17FormatBig;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN18FrostFree;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN19PickupTerminal;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN20IdCheck;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN21Cooled4;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN22CopySignedConsignment;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN23KravTilPass;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN24LoadingTailgate;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN25ProofIdentityRequired;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN26EquipmentRental;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN27DeliveryTerminal;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN28DeliveryTerminalFish;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN29DeliveredDesignatedLocation;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN30Labelling;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN31Minus18;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN32ReloadingWholeLoad;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN33PalletHandling;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN34PersonalDelivery;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN35Pickup;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN36PickingDistributionFreshFish;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN37PickingDistributionOtherGoods;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN38DeliveryDoor;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN39BagPackagingMaterial;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN40DriverNotifiesConsignee;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN41SocialCheck;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN42SpecialGoods;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN43Cooled6;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN44CooledBetween58;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN45TemperatureRecords;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN46ThermoTransport;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN47TimeWindowPickup;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN48TimeWindowDelivery;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN49Recycling;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN50OptionalInsurance;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN51TwoDeliveryAttemptsPickupPoint;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN52DryGroceries;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN53SaturdayDelivery;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN54DeliveryEvening;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN55PrintoutNote;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN56PrintWaybill;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN57ChoicePickupPoint;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN58Heated10;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN59Heated15;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN60Heated18;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN61Heated9;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN62NnotificationLetter;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN63ElectronicNotification;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN64PickupMailbox;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN65DeliveryDate;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN66TwoAttemptReturn;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN67PicupOrder;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN68Reservasjon;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN69SameDay;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN70Registrert;
import no.cyrerix.cargonizeragent.client.services.collicare.ServiceColliCare01eVarsling;
import no.cyrerix.cargonizeragent.client.services.collicare.ServiceColliCare02Embalasje;
import no.cyrerix.cargonizeragent.client.services.collicare.ServiceColliCare03Return;
import no.cyrerix.cargonizeragent.client.services.collicare.ServiceColliCare04Pickup;
import no.cyrerix.cargonizeragent.client.services.collicare.ServiceColliCare05CarryOut;
import no.cyrerix.cargonizeragent.client.services.collicare.ServiceColliCare06CarryIn;
import no.cyrerix.cargonizeragent.client.services.collicare.ServiceColliCare07CarryInPlus;
import no.cyrerix.cargonizeragent.client.services.collicare.ServiceColliCare08Heat;
import no.cyrerix.cargonizeragent.client.services.collicare.ServiceColliCare09Tidslossning;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL01DutiesTaxiesPaid;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL02Insurance;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL03NeutralDelivery;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL04CustomsValue;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL05PaperlessTrade;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL06Return;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL07Pickup;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL08ElectronicInvoice;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL09LithiumPI967II;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL10LithiumPI970II;
import no.cyrerix.cargonizeragent.client.services.dhlfreight.ServiceDHLF01B2B;
import no.cyrerix.cargonizeragent.client.services.dhlfreight.ServiceDHLF02B2C;
import no.cyrerix.cargonizeragent.client.services.dhlfreight.ServiceDHLF03PreAD;
import no.cyrerix.cargonizeragent.client.services.dhlfreight.ServiceDHLF04Return;
import no.cyrerix.cargonizeragent.client.services.directLink.ServiceDirectLink01CustomsDeclaration;
import no.cyrerix.cargonizeragent.client.services.dsv.ServiceDSV01Heat;
import no.cyrerix.cargonizeragent.client.services.dsv.ServiceDSV02DeliveryTime;
import no.cyrerix.cargonizeragent.client.services.dsv.ServiceDSV03PickupTime;
import no.cyrerix.cargonizeragent.client.services.easy2you.ServiceEasy2you01OneHour;
import no.cyrerix.cargonizeragent.client.services.easy2you.ServiceEasy2you0218Year;
import no.cyrerix.cargonizeragent.client.services.easy2you.ServiceEasy2you03ADR;
import no.cyrerix.cargonizeragent.client.services.easy2you.ServiceEasy2you04Advisering;
import no.cyrerix.cargonizeragent.client.services.easy2you.ServiceEasy2you05Pic;
import no.cyrerix.cargonizeragent.client.services.easy2you.ServiceEasy2you06ElReturSBSVarehus;
import no.cyrerix.cargonizeragent.client.services.easy2you.ServiceEasy2you07ElReturTilVarehus;
import no.cyrerix.cargonizeragent.client.services.easy2you.ServiceEasy2you08CarryIn;
import no.cyrerix.cargonizeragent.client.services.easy2you.ServiceEasy2you09DeliveryPlace;
import no.cyrerix.cargonizeragent.client.services.easy2you.ServiceEasy2you10ReturnSBS;
import no.cyrerix.cargonizeragent.client.services.easy2you.ServiceEasy2you11ReturnEmbl;
import no.cyrerix.cargonizeragent.client.services.easy2you.ServiceEasy2you12ReturnRecycle;
import no.cyrerix.cargonizeragent.client.services.easy2you.ServiceEasy2you13Signatur;
import no.cyrerix.cargonizeragent.client.services.helthjem.ServiceHeltHjem01NotificationEmail;
import no.cyrerix.cargonizeragent.client.services.helthjem.ServiceHeltHjem02COD;
import no.cyrerix.cargonizeragent.client.services.helthjem.ServiceHeltHjem03Insurance;
import no.cyrerix.cargonizeragent.client.services.helthjem.ServiceHeltHjem04NBT;
import no.cyrerix.cargonizeragent.client.services.helthjem.ServiceHeltHjem05NBSMS;
import no.cyrerix.cargonizeragent.client.services.hgt.ServiceHGT01DeliveryTime;
import no.cyrerix.cargonizeragent.client.services.itide.ServiceItide01eVarsling;
import no.cyrerix.cargonizeragent.client.services.khs.ServiceKHS01Heat;
import no.cyrerix.cargonizeragent.client.services.norlines.ServiceNorLines01Heat;
import no.cyrerix.cargonizeragent.client.services.norlines.ServiceNorLines02Cool;
import no.cyrerix.cargonizeragent.client.services.norlines.ServiceNorLines03Freeze;
import no.cyrerix.cargonizeragent.client.services.norlines.ServiceNorLines04FreshFish;
import no.cyrerix.cargonizeragent.client.services.norlines.ServiceNorLines05FrozenFish;
import no.cyrerix.cargonizeragent.client.services.pleyms.ServicePleyms01Heat;
import no.cyrerix.cargonizeragent.client.services.postnord.ServicePostNord01DeliveryGuide;
import no.cyrerix.cargonizeragent.client.services.postnord.ServicePostNord02NotificationLetter;
import no.cyrerix.cargonizeragent.client.services.postnord.ServicePostNord03FlexChange;
import no.cyrerix.cargonizeragent.client.services.postnord.ServicePostNord04PrivateReciver;
import no.cyrerix.cargonizeragent.client.services.postnord.ServicePostNord05DeliveryWithoutPOD;
import no.cyrerix.cargonizeragent.client.services.postnord.ServicePostNord06ContainerRent;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics01COD;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics02DeliveryReservations;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics03Insurance;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics04HomeDelivery;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics05Heat;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics06DWR;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics07LQDG;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics08NBT;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics10EEReturn;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics11ReturnPackaging;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics12IndoorDelivery;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics13TimeAgreedDelivery;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics14NBSMS;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics15NBMAIL;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics16ProduceLabel;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics17COD;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics18StoreDelivery;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics19PrivateReceiver;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics20Before9;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics21Before12;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics22CarryIn;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics23DeliveryAdvice;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics24DeliveryNotification;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics25DeliveryConfirmation;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics26NotficationByDriver;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics27OptionalServicepoint;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics28BagOnDoor;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics29SplitDestination;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics30SA;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics31TempControll;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics32IDCheck;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics33Heavy;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics34PrintLabelQR;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics35Attended;
import no.cyrerix.cargonizeragent.client.services.ramberg.ServiceRamberg01Advisering;
import no.cyrerix.cargonizeragent.client.services.ramberg.ServiceRamberg02Varme;
import no.cyrerix.cargonizeragent.client.services.ringstad.ServiceRingstad01HM;
import no.cyrerix.cargonizeragent.client.services.ringstad.ServiceRingstad02IndoorDelivery;
import no.cyrerix.cargonizeragent.client.services.ringstad.ServiceRingstad03PrivateDelivery;
import no.cyrerix.cargonizeragent.client.services.ringstad.ServiceRingstad04Thermo;
import no.cyrerix.cargonizeragent.client.services.schenker.ServiceSchenker01DevicesAndPackingReturns;
import no.cyrerix.cargonizeragent.client.services.schenker.ServiceSchenker02DevicesReturn;
import no.cyrerix.cargonizeragent.client.services.schenker.ServiceSchenker03HeatGoods;
import no.cyrerix.cargonizeragent.client.services.schenker.ServiceSchenker04PackingReturns;
import no.cyrerix.cargonizeragent.client.services.schenker.ServiceSchenker05PrivateDelivery;
import no.cyrerix.cargonizeragent.client.services.schenker.ServiceSchenker06VolumeGoods;
import no.cyrerix.cargonizeragent.client.services.schenker.ServiceSchenker07Spesial;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic01Chilled;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic02DeliveryAtWork;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic03EcoNeutral;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic04UnitCode;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic05FixDay;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic06FixDay10;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic07FixDay13;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic08FixDayDelivery;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic09FixDayPickup;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic10FrostFree;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic11Frozen;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic12IndoorDelivery;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic13LongGoodsType1;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic14LongGoodsType2;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic15PickupTerminal;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic16PlusPickup;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic17PrenoticeSMS;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic18PrenoticeEmail;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic19PrenoticePhone;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic20PrenoticePickup;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic21Premium10;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic22Premium13;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic23ReturnElectronics;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic24ReturnPackaging;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic25ReturnShipment;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic26SameDayCollections;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic27DistributionAgreement;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic28DeliveryAfternoon;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic29DeliveryMorning;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic30PickupAfternoon;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic31PickupMorgning;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic32FixDaytba;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland01COD;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland02DAG;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland03Express;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland04FixDay;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland05FixDayAgreement;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland06HeatedTransport;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland07HomeDelivery;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland08IndoorDelivery;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland09PreNotice;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland10Premium10;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland11Premium13;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland12DeliverAfternoon;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland13DeliveryMorning;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland14FixDay10;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland15FixDay13;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland16FixDayPickUp;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland17Insurance;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland18POD;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland19PickupAfternoon;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland20PickupMorgning;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland21PreNoticePickup;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland22PreNoticeSMS;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland23PreNoticeEmail;
import no.cyrerix.cargonizeragent.client.services.tnr.ServiceTnrHeat;
import no.cyrerix.cargonizeragent.client.services.transportlager.Servicetransportoglager01ring;
import no.cyrerix.cargonizeragent.client.services.transportlager.Servicetransportoglager02bil;
import no.cyrerix.cargonizeragent.client.services.transportservice.ServiceTransportService01Advisering;
import no.cyrerix.cargonizeragent.client.services.transportservice.ServiceTransportService02Lengdegods;
import no.cyrerix.cargonizeragent.client.services.transportservice.ServiceTransportService03SikretFlyfrakt;
import no.cyrerix.cargonizeragent.client.services.transportservice.ServiceTransportService04Varmegods;
import no.cyrerix.cargonizeragent.client.services.ups.ServiceUPS01Notification06;
import no.cyrerix.cargonizeragent.client.services.ups.ServiceUPS02Notification07;
import no.cyrerix.cargonizeragent.mapping.MappingService;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.util.AccountTypeEnum;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.UnitCodeEnum;

import org.apache.commons.lang3.StringUtils;

/**
 * Apart from the mu field, instances hold no state. No factory method reads mu; only the three
 * cell lookups use it. Every factory returns an object that the caller then attaches to a
 * consignment itself.
 */
public class MappingServices extends MappingService {

	/**
	 * Holds one MappingUtil per instance. In each cell lookup, the result of its splitBySemicolon
	 * is iterated as the list of rewrite rules.
	 */
	private final MappingUtil mu = new MappingUtil();

	/**
	 * Returns a new instance on every call with nothing cached, so options attached to different
	 * consignments never share an object.
	 */
	public ServiceBest01ASAP getServiceBest01ASAP() {
		return new ServiceBest01ASAP();
	}

	public ServiceBest02ASAPOslo getServiceBest02ASAPOslo() {
		return new ServiceBest02ASAPOslo();
	}

	public ServiceBest03BulkDelivery getServiceBest03BulkDelivery() {
		return new ServiceBest03BulkDelivery();
	}

	/**
	 * Both Integer arguments go straight to setTime and setMinute. No range check happens here, so
	 * an hour of 25, a minute of 70 or a null reaches the option unchanged.
	 */
	public ServiceBest04DeliveryAfterTime getServiceBest04DeliveryAfterTime(Integer time, Integer minute) {
		ServiceBest04DeliveryAfterTime sbft = new ServiceBest04DeliveryAfterTime();
		sbft.setTime(time);
		sbft.setMinute(minute);
		return sbft;
	}

	/**
	 * Same two-step fill as the after-time option: time first, then minute, each passed through
	 * without checking.
	 */
	public ServiceBest05DeliveryExactTime getServiceBest05DeliveryExactTime(Integer time, Integer minute) {
		ServiceBest05DeliveryExactTime sbdet = new ServiceBest05DeliveryExactTime();
		sbdet.setTime(time);
		sbdet.setMinute(minute);
		return sbdet;
	}

	/**
	 * Third of the time-and-minute builders. The three differ only in the option type they build,
	 * so a change to how times are passed belongs in all three.
	 */
	public ServiceBest06DeliveryWithinTime getServiceBest06DeliveryWithinTime(Integer time, Integer minute) {
		ServiceBest06DeliveryWithinTime sbdwt = new ServiceBest06DeliveryWithinTime();
		sbdwt.setTime(time);
		sbdwt.setMinute(minute);
		return sbdwt;
	}

	/**
	 * Options with no arguments need nothing from the row; the caller only decides whether to add
	 * them.
	 */
	public ServiceBest07HomeDeliveryPickup getServiceBest07HomeDeliveryPickup() {
		return new ServiceBest07HomeDeliveryPickup();
	}

	public ServiceBest08Other getServiceBest08Other() {
		return new ServiceBest08Other();
	}

	/**
	 * The account number is fixed at construction, while amount and kid come in through setters.
	 * amount is a primitive double, so it can never be null, and any default must be chosen by the
	 * caller.
	 */
	public ServiceBring01COD getServiceBring01COD(String accountnr, double amount, String kid) {
		ServiceBring01COD sbcod = new ServiceBring01COD(accountnr);
		sbcod.setAmount(amount);
		sbcod.setKID(kid);
		return sbcod;
	}

	/**
	 * Built without data; whatever the option sends is fixed by its own class.
	 */
	public ServiceBring02SMSPackages getServiceBring02SMSPackages() {
		return new ServiceBring02SMSPackages();
	}

	public ServiceBring03SMSAbroad getServiceBring03SMSAbroad() {
		return new ServiceBring03SMSAbroad();
	}

	public ServiceBring04SMSCargo getServiceBring04SMSCargo() {
		return new ServiceBring04SMSCargo();
	}

	/**
	 * The method name says DeliveryAttemptX1 but the returned type ends in DeliveryX1, so search
	 * by the type name when tracing where it is built.
	 */
	public ServiceBring05DeliveryX1 getServiceBring05DeliveryAttemptX1() {
		return new ServiceBring05DeliveryX1();
	}

	/**
	 * Same naming gap as the previous builder: the method says DeliveryAttemptX2, the type ends in
	 * DeliveryX2.
	 */
	public ServiceBring06DeliveryX2 getServiceBring06DeliveryAttemptX2() {
		return new ServiceBring06DeliveryX2();
	}

	public ServiceBring07SaturdayDelivery getServiceBring07SaturdayDelivery() {
		return new ServiceBring07SaturdayDelivery();
	}

	public ServiceBring08SimplifiedDelivery getServiceBring08SimplifiedDelivery() {
		return new ServiceBring08SimplifiedDelivery();
	}

	public ServiceBring09OptionalPostOffice getServiceBring09OptionalPostOffice() {
		return new ServiceBring09OptionalPostOffice();
	}

	public ServiceBring10FlexDelivery getServiceBring10FlexDelivery() {
		return new ServiceBring10FlexDelivery();
	}

	public ServiceBring11TemperatureRegulated getServiceBring11TemperatureRegulated() {
		return new ServiceBring11TemperatureRegulated();
	}

	public ServiceBring12Notification getServiceBring12Notification() {
		return new ServiceBring12Notification();
	}

	/**
	 * Earliest and latest delivery times arrive as plain strings and are set in that order. There
	 * is no parsing and no ordering check, so a latest time before the earliest is passed on as
	 * is.
	 */
	public ServiceBring13DeliveryTime getServiceBring13DeliveryTime(String dte, String dtl) {
		ServiceBring13DeliveryTime sbdt = new ServiceBring13DeliveryTime();
		sbdt.setDeliveryTimeEarliest(dte);
		sbdt.setDeliveryTimeLatest(dtl);
		return sbdt;
	}

	public ServiceBring14InsurancePackage getServiceBring14InsurancePackage() {
		return new ServiceBring14InsurancePackage();
	}

	public ServiceBring15BringIDContact getServiceBring15BringIDContact() {
		return new ServiceBring15BringIDContact();
	}

	public ServiceBring16InstallationStd getServiceBring16InstallationStd() {
		return new ServiceBring16InstallationStd();
	}

	public ServiceBring17RecyclingStd getServiceBring17RecyclingStd() {
		return new ServiceBring17RecyclingStd();
	}

	public ServiceBring18ReturnWrapping getServiceBring18ReturnWrapping() {
		return new ServiceBring18ReturnWrapping();
	}

	public ServiceBring19SocialControl getServiceBring19SocialControl() {
		return new ServiceBring19SocialControl();
	}

	public ServiceBring20Swap getServiceBring20Swap() {
		return new ServiceBring20Swap();
	}

	public ServiceBring21EarlyDistribution getServiceBring21EarlyDistribution() {
		return new ServiceBring21EarlyDistribution();
	}

	public ServiceBring22PalletHalf getServiceBring22PalletHalf() {
		return new ServiceBring22PalletHalf();
	}

	public ServiceBring23Hour1 getServiceBring23Hour1() {
		return new ServiceBring23Hour1();
	}

	public ServiceBring24Hour2 getServiceBring24Hour2() {
		return new ServiceBring24Hour2();
	}

	public ServiceBring25Hour4 getServiceBring25Hour4() {
		return new ServiceBring25Hour4();
	}

	public ServiceBring26FormatMaxi getServiceBring26FormatMaxi() {
		return new ServiceBring26FormatMaxi();
	}

	public ServiceBring27FormatSmall getServiceBring27FormatSmall() {
		return new ServiceBring27FormatSmall();
	}

	public ServiceBring28FormatLarge getServiceBring28FormatLarge() {
		return new ServiceBring28FormatLarge();
	}

	public ServiceBring29RequiresPassport getServiceBring29RequiresPassport() {
		return new ServiceBring29RequiresPassport();
	}

	public ServiceBring30ProofIdentityRequired getServiceBring30ProofIdentityRequired() {
		return new ServiceBring30ProofIdentityRequired();
	}

	public ServiceBring31LongDistance getServiceBring31LongDistance() {
		return new ServiceBring31LongDistance();
	}

	/**
	 * The type string goes to setType unchanged; the values the option accepts are decided by the
	 * option class, not here.
	 */
	public ServiceBring32Priority getServiceBring32Priority(String type) {
		ServiceBring32Priority s32 = new ServiceBring32Priority();
		s32.setType(type);
		return s32;
	}

	public ServiceBring33Vip getServiceBring33Vip() {
		return new ServiceBring33Vip();
	}

	public ServiceBring34Returservice getServiceBring34Returservice() {
		return new ServiceBring34Returservice();
	}

	public ServiceBring35Temperatur getServiceBring35Temperatur() {
		return new ServiceBring35Temperatur();
	}

	public ServiceBring36PersonalDelivery getServiceBring36PersonalDelivery() {
		return new ServiceBring36PersonalDelivery();
	}

	/**
	 * The number goes into the constructor rather than a setter, so it is fixed when the object is
	 * created. Being an Integer, it may be null on this path.
	 */
	public ServiceBring37ExchangePallets getServiceBring37ExchangePallets(Integer number) {
		return new ServiceBring37ExchangePallets(number);
	}

	public ServiceBring38SignatureRequired getServiceBring38SignatureRequired() {
		return new ServiceBring38SignatureRequired();
	}

	public ServiceBring39RemovePallets getServiceBring39RemovePallets() {
		return new ServiceBring39RemovePallets();
	}

	public ServiceBring40PickupMailbox getServiceBring40PickupMailbox() {
		return new ServiceBring40PickupMailbox();
	}

	public ServiceBring41DriveCalls getServiceBring41DriveCalls() {
		return new ServiceBring41DriveCalls();
	}

	public ServiceBring42SpecialGoods getServiceBring42SpecialGoods() {
		return new ServiceBring42SpecialGoods();
	}

	/**
	 * The method name has a lower-case twoAttemptReturn while the type has TwoAttemptReturn, so
	 * callers must use the method's spelling.
	 */
	public ServiceBring43TwoAttemptReturn getServiceBring43twoAttemptReturn() {
		return new ServiceBring43TwoAttemptReturn();
	}

	/**
	 * The date string is passed through unparsed, so its format must already match what the option
	 * class expects.
	 */
	public ServiceBring44DeliveryDate getServiceBring44DeliveryDate(String deliveryDate) {
		ServiceBring44DeliveryDate date44 = new ServiceBring44DeliveryDate();
		date44.setDeliveryDate(deliveryDate);
		return date44;
	}

	public ServiceBring45InstallationCustomized getServiceBring45InstallationCustomized() {
		return new ServiceBring45InstallationCustomized();
	}

	public ServiceBring46InstallationTV getServiceBring46InstallationTV() {
		return new ServiceBring46InstallationTV();
	}

	public ServiceBring47InstallationElectronics getServiceBring47InstallationElectronics() {
		return new ServiceBring47InstallationElectronics();
	}

	public ServiceBring48ReturnOversize getServiceBring48ReturnOversize() {
		return new ServiceBring48ReturnOversize();
	}

	public ServiceBring49CarryOversize getServiceBring49CarryOversize() {
		return new ServiceBring49CarryOversize();
	}

	public ServiceBring50TimeCertain getServiceBring50TimeCertain() {
		return new ServiceBring50TimeCertain();
	}

	public ServiceBring51Express getServiceBring51Express() {
		return new ServiceBring51Express();
	}

	public ServiceBring52LimitedQuantity getServiceBring52LimitedQuantity() {
		return new ServiceBring52LimitedQuantity();
	}

	public ServiceBring53DeliveryInsideHouse getServiceBring53DeliveryInsideHouse() {
		return new ServiceBring53DeliveryInsideHouse();
	}

	public ServiceBring54PackagingItem getServiceBring54PackagingItem() {
		return new ServiceBring54PackagingItem();
	}

	public ServiceBring55EveningDelivery getServiceBring55EveningDelivery() {
		return new ServiceBring55EveningDelivery();
	}

	public ServiceBring56GreenDelivery getServiceBring56GreenDelivery() {
		return new ServiceBring56GreenDelivery();
	}

	public ServiceBring57InsideDoorDelivery getServiceBring57InsideDoorDelivery() {
		return new ServiceBring57InsideDoorDelivery();
	}

	public ServiceBring58AfternoonDelivery getServiceBring58AfternoonDelivery() {
		return new ServiceBring58AfternoonDelivery();
	}

	public ServiceBring59BusinessDayDelivery getServiceBring59BusinessDayDelivery() {
		return new ServiceBring59BusinessDayDelivery();
	}

	public ServiceBring60MorningDelivery getServiceBring60MorningDelivery() {
		return new ServiceBring60MorningDelivery();
	}

	/**
	 * Start of another block of builders; options built without data here carry only their type.
	 */
	public ServiceDHL01DutiesTaxiesPaid getServiceDHL01DutiesTaxiesPaid() {
		return new ServiceDHL01DutiesTaxiesPaid();
	}

	/**
	 * This option takes its currency as a String, unlike the builders that take a Currency object.
	 * A value from getCurrencyValue would need turning into a code string first, and no code check
	 * happens on this path.
	 */
	public ServiceDHL02Insurance getServiceDHL02Insurance(double amount, String curr) {
		ServiceDHL02Insurance sei = new ServiceDHL02Insurance();
		sei.setAmount(amount);
		sei.setCurrency(curr);
		return sei;
	}

	public ServiceDHL03NeutralDelivery getServiceDHL03NeutralDelivery() {
		return new ServiceDHL03NeutralDelivery();
	}

	/**
	 * Amount, currency string and paidByCustno are each set once, in that order. The currency is
	 * again a raw String rather than a Currency.
	 */
	public ServiceDHL04CustomsValue getServiceDHL04CustomsValue(double amount, String curr, String paidByCustno) {
		ServiceDHL04CustomsValue scv = new ServiceDHL04CustomsValue();
		scv.setAmount(amount);
		scv.setCurrency(curr);
		scv.setPaidByCustno(paidByCustno);
		return scv;
	}

	public ServiceDHL05PaperlessTrade getServiceDHL05PaperlessTrade() {
		return new ServiceDHL05PaperlessTrade();
	}

	public ServiceDHL06Return getServiceDHL06Return() {
		return new ServiceDHL06Return();
	}

	/**
	 * Four independent strings fill the pickup option: time, location, location close time and
	 * instructions. None is checked, and any of them may be null.
	 */
	public ServiceDHL07Pickup getServiceDHL07Pickup(String time, String location, String locationCloseTime, String instructions) {
		ServiceDHL07Pickup sd07 = new ServiceDHL07Pickup();
		sd07.setTime(time);
		sd07.setLocation(location);
		sd07.setLocationCloseTime(locationCloseTime);
		sd07.setInstructions(instructions);
		return sd07;
	}

	public ServiceDHL08ElectronicInvoice getServiceDHL08ElectronicInvoice() {
		return new ServiceDHL08ElectronicInvoice();
	}

	public ServiceDHL09LithiumPI967II getServiceDHL09LithiumPI967II() {
		return new ServiceDHL09LithiumPI967II();
	}

	public ServiceDHL10LithiumPI970II getServiceDHL10LithiumPI970II() {
		return new ServiceDHL10LithiumPI970II();
	}

	/**
	 * The first argument is the estimated pickup time and the second the estimated delivery time.
	 * Swapping them at a call site still compiles, because both are Strings.
	 */
	public ServiceHGT01DeliveryTime getServiceHGT01DeliveryTime(String ept, String edp) {
		ServiceHGT01DeliveryTime hgt01 = new ServiceHGT01DeliveryTime();
		hgt01.setEstimatedPickupTime(ept);
		hgt01.setEstimatedDeliveryTime(edp);
		return hgt01;
	}

	/**
	 * No arguments; returns a new instance each time, like the other data-free builders.
	 */
	public ServiceDHLF01B2B getServiceDHLF01B2B() {
		return new ServiceDHLF01B2B();
	}

	public ServiceDHLF02B2C getServiceDHLF02B2C() {
		return new ServiceDHLF02B2C();
	}

	public ServiceDHLF03PreAD getServiceDHLF03PreAD() {
		return new ServiceDHLF03PreAD();
	}

	public ServiceDHLF04Return getServiceDHLF04Return() {
		return new ServiceDHLF04Return();
	}

	/**
	 * The method name ends in a lower-case heat while the returned type ends in Heat; callers must
	 * use the method's spelling.
	 */
	public ServiceKHS01Heat getServiceKHS01heat() {
		return new ServiceKHS01Heat();
	}

	public ServiceBoVare01Heat getServiceBoVare01Heat() {
		return new ServiceBoVare01Heat();
	}

	public ServicePleyms01Heat getServicePleyms01Heat() {
		return new ServicePleyms01Heat();
	}

	/**
	 * The temperatures are Strings, not numbers, so min and max are passed through without being
	 * compared; a minimum above the maximum is not rejected here.
	 */
	public ServiceDSV01Heat getServiceDSV01Heat(String minTemp, String maxTemp) {
		ServiceDSV01Heat dsv1 = new ServiceDSV01Heat();
		dsv1.setMinTemp(minTemp);
		dsv1.setMaxTemp(maxTemp);
		return dsv1;
	}

	/**
	 * Date and time are set separately, each as a String, so a combined date-time value has to be
	 * split by the caller first.
	 */
	public ServiceDSV02DeliveryTime getServiceDSV02DeliveryTime(String date, String time) {
		ServiceDSV02DeliveryTime dsv02 = new ServiceDSV02DeliveryTime();
		dsv02.setDeliveryDate(date);
		dsv02.setDeliveryTime(time);
		return dsv02;
	}

	/**
	 * Mirror of the delivery-time builder for pickup: the date goes to setPickupDate and the time
	 * to setPickupTime.
	 */
	public ServiceDSV03PickupTime getServiceDSV03PickupTime(String date, String time) {
		ServiceDSV03PickupTime dsv03 = new ServiceDSV03PickupTime();
		dsv03.setPickupDate(date);
		dsv03.setPickupTime(time);
		return dsv03;
	}

	/**
	 * Returns a new instance on every call; nothing from the row is needed.
	 */
	public ServiceItide01eVarsling getServiceItide01eVarsling() {
		return new ServiceItide01eVarsling();
	}

	/**
	 * The tlf string is the only data this option takes and is set unchanged.
	 */
	public Servicetransportoglager01ring getServicetransportoglager01ring(String tlf) {
		Servicetransportoglager01ring stl01 = new Servicetransportoglager01ring();
		stl01.setTlf(tlf);
		return stl01;
	}

	/**
	 * The regnr string is the only data and goes to setRegNr without any format check.
	 */
	public Servicetransportoglager02bil getServicetransportoglager02bil(String regnr) {
		Servicetransportoglager02bil stl02 = new Servicetransportoglager02bil();
		stl02.setRegNr(regnr);
		return stl02;
	}

	/**
	 * No-argument builders in this block behave identically; each call yields an independent
	 * object.
	 */
	public ServiceRamberg01Advisering getServiceRamberg01Advisering() {
		return new ServiceRamberg01Advisering();
	}

	public ServiceRamberg02Varme getServiceRamberg02Varme() {
		return new ServiceRamberg02Varme();
	}

	/**
	 * Start of a run of data-free temperature-related builders; each returns a fresh instance.
	 */
	public ServiceNorLines01Heat getServiceNorLines01Heat() {
		return new ServiceNorLines01Heat();
	}

	public ServiceNorLines02Cool getServiceNorLines02Cool() {
		return new ServiceNorLines02Cool();
	}

	public ServiceNorLines03Freeze getServiceNorLines03Freeze() {
		return new ServiceNorLines03Freeze();
	}

	public ServiceNorLines04FreshFish getServiceNorLines04FreshFish() {
		return new ServiceNorLines04FreshFish();
	}

	public ServiceNorLines05FrozenFish getServiceNorLines05FrozenFish() {
		return new ServiceNorLines05FrozenFish();
	}

	/**
	 * The method name says ShippingGuide while the returned type ends in 01DeliveryGuide, and the
	 * number goes to setDeliveryNr. Search by the type name when tracing callers.
	 */
	public ServicePostNord01DeliveryGuide getServicePostNordShippingGuide(String number) {
		ServicePostNord01DeliveryGuide spnsg = new ServicePostNord01DeliveryGuide();
		spnsg.setDeliveryNr(number);
		return spnsg;
	}

	public ServicePostNord02NotificationLetter getServicePostNord02NotificationLetter() {
		return new ServicePostNord02NotificationLetter();
	}

	public ServicePostNord03FlexChange getServicePostNord03FlexChange() {
		return new ServicePostNord03FlexChange();
	}

	public ServicePostNord04PrivateReciver getServicePostNord04PrivateReciver() {
		return new ServicePostNord04PrivateReciver();
	}

	public ServicePostNord05DeliveryWithoutPOD getServicePostNord05DeliveryWithoutPOD() {
		return new ServicePostNord05DeliveryWithoutPOD();
	}

	public ServicePostNord06ContainerRent getServicePostNord06ContainerRent() {
		return new ServicePostNord06ContainerRent();
	}

	/**
	 * Takes a Currency object, which pairs with getCurrencyValue below. Amount, currency and kid
	 * are set in that order, the last through an upper-case setKID.
	 */
	public ServicePostNordLogistics01COD getServicePostNordLogistics01COD(double amount, Currency curr, String kid) {
		ServicePostNordLogistics01COD spnc = new ServicePostNordLogistics01COD();
		spnc.setAmount(amount);
		spnc.setCurrency(curr);
		spnc.setKID(kid);
		return spnc;
	}

	/**
	 * Same amount, currency and kid as the 01 option, plus an account number. The setter here is
	 * the mixed-case setKid, unlike setKID on the 01 option, so copying code between the two needs
	 * care.
	 */
	public ServicePostNordLogistics02DeliveryReservations getServicePostNordLogistics02DeliveryReservations(double amount, Currency curr, String kid,
			String accountNr) {
		ServicePostNordLogistics02DeliveryReservations spndr = new ServicePostNordLogistics02DeliveryReservations();
		spndr.setAmount(amount);
		spndr.setCurrency(curr);
		spndr.setKid(kid);
		spndr.setAccountNumber(accountNr);
		return spndr;
	}

	/**
	 * Only amount and Currency are needed. A null Currency is passed through, because this method
	 * does no check.
	 */
	public ServicePostNordLogistics03Insurance getServicePostNordLogistics03Insurance(double amount, Currency curr) {
		ServicePostNordLogistics03Insurance insurance = new ServicePostNordLogistics03Insurance();
		insurance.setAmount(amount);
		insurance.setCurrency(curr);
		return insurance;
	}

	/**
	 * Data-free builder; the many that follow in this block differ only in the type they
	 * instantiate.
	 */
	public ServicePostNordLogistics04HomeDelivery getServicePostNordLogistics04HomeDelivery() {
		return new ServicePostNordLogistics04HomeDelivery();
	}

	public ServicePostNordLogistics05Heat getServicePostNordLogistics05Heat() {
		return new ServicePostNordLogistics05Heat();
	}

	public ServicePostNordLogistics06DWR getServicePostNordLogistics06DWR() {
		return new ServicePostNordLogistics06DWR();
	}

	public ServicePostNordLogistics07LQDG getServicePostNordLogistics07LQDG() {
		return new ServicePostNordLogistics07LQDG();
	}

	public ServicePostNordLogistics08NBT getServicePostNordLogistics08NBT() {
		return new ServicePostNordLogistics08NBT();
	}

	public ServicePostNordLogistics10EEReturn getServicePostNordLogistics10EEReturn() {
		return new ServicePostNordLogistics10EEReturn();
	}

	public ServicePostNordLogistics11ReturnPackaging getServicePostNordLogistics11ReturnPackaging() {
		return new ServicePostNordLogistics11ReturnPackaging();
	}

	public ServicePostNordLogistics12IndoorDelivery getServicePostNordLogistics12IndoorDelivery() {
		return new ServicePostNordLogistics12IndoorDelivery();
	}

	public ServicePostNordLogistics13TimeAgreedDelivery getServicePostNordLogistics13TimeAgreedDelivery() {
		return new ServicePostNordLogistics13TimeAgreedDelivery();
	}

	public ServicePostNordLogistics14NBSMS getServicePostNordLogistics14NBSMS() {
		return new ServicePostNordLogistics14NBSMS();
	}

	public ServicePostNordLogistics15NBMAIL getServicePostNordLogistics15NBMAIL() {
		return new ServicePostNordLogistics15NBMAIL();
	}

	public ServicePostNordLogistics16ProduceLabel getServicePostNordLogistics16ProduceLabel() {
		return new ServicePostNordLogistics16ProduceLabel();
	}

	/**
	 * The widest builder in this block: seven values, one setter each. accountType is the
	 * AccountTypeEnum produced by getAccountType, and bic and iban are set through upper-case
	 * setters.
	 */
	public ServicePostNordLogistics17COD getServicePostNordLogistics17COD(double amount, Currency curr, String kid, AccountTypeEnum accountType,
			String accountNr, String bic, String iban) {
		ServicePostNordLogistics17COD spn17 = new ServicePostNordLogistics17COD();
		spn17.setAmount(amount);
		spn17.setCurrency(curr);
		spn17.setKid(kid);
		spn17.setAccountType(accountType);
		spn17.setAccountNr(accountNr);
		spn17.setBIC(bic);
		spn17.setIBAN(iban);
		return spn17;
	}

	public ServicePostNordLogistics18StoreDelivery getServicePostNordLogistics18StoreDelivery() {
		return new ServicePostNordLogistics18StoreDelivery();
	}

	public ServicePostNordLogistics19PrivateReceiver getServicePostNordLogistics19PrivateReceiver() {
		return new ServicePostNordLogistics19PrivateReceiver();
	}

	public ServicePostNordLogistics20Before9 getServicePostNordLogistics20Before9() {
		return new ServicePostNordLogistics20Before9();
	}

	public ServicePostNordLogistics21Before12 getServicePostNordLogistics21Before12() {
		return new ServicePostNordLogistics21Before12();
	}

	public ServicePostNordLogistics22CarryIn getServicePostNordLogistics22CarryIn() {
		return new ServicePostNordLogistics22CarryIn();
	}

	public ServicePostNordLogistics23DeliveryAdvice getServicePostNordLogistics23DeliveryAdvice() {
		return new ServicePostNordLogistics23DeliveryAdvice();
	}

	public ServicePostNordLogistics24DeliveryNotification getServicePostNordLogistics24DeliveryNotification() {
		return new ServicePostNordLogistics24DeliveryNotification();
	}

	public ServicePostNordLogistics25DeliveryConfirmation getServicePostNordLogistics25DeliveryConfirmation() {
		return new ServicePostNordLogistics25DeliveryConfirmation();
	}

	public ServicePostNordLogistics26NotficationByDriver getServicePostNordLogistics26NotficationByDriver() {
		return new ServicePostNordLogistics26NotficationByDriver();
	}

	public ServicePostNordLogistics27OptionalServicepoint getServicePostNordLogistics27OptionalServicepoint() {
		return new ServicePostNordLogistics27OptionalServicepoint();
	}

	public ServicePostNordLogistics28BagOnDoor getServicePostNordLogistics28BagOnDoor() {
		return new ServicePostNordLogistics28BagOnDoor();
	}

	public ServicePostNordLogistics29SplitDestination getServicePostNordLogistics29SplitDestination() {
		return new ServicePostNordLogistics29SplitDestination();
	}

	/**
	 * The method name adds a Controller suffix that the returned type, ending in 30SA, does not
	 * have.
	 */
	public ServicePostNordLogistics30SA getServicePostNordLogistics30SAController() {
		return new ServicePostNordLogistics30SA();
	}

	public ServicePostNordLogistics31TempControll getServicePostNordLogistics31TempControll() {
		return new ServicePostNordLogistics31TempControll();
	}

	public ServicePostNordLogistics32IDCheck getServicePostNordLogistics32IDCheck() {
		return new ServicePostNordLogistics32IDCheck();
	}

	public ServicePostNordLogistics33Heavy getServicePostNordLogistics33Heavy() {
		return new ServicePostNordLogistics33Heavy();
	}

	public ServicePostNordLogistics34PrintLabelQR getServicePostNordLogistics34PrintLabelQR() {
		return new ServicePostNordLogistics34PrintLabelQR();
	}

	public ServicePostNordLogistics35Attended getServicePostNordLogistics35Attended() {
		return new ServicePostNordLogistics35Attended();
	}

	/**
	 * Start of a block of data-free builders; each call returns a new object.
	 */
	public ServiceSchenker01DevicesAndPackingReturns getServiceSchenker01DevicesAndPackingReturns() {
		return new ServiceSchenker01DevicesAndPackingReturns();
	}

	public ServiceSchenker02DevicesReturn getServiceSchenker02DevicesReturn() {
		return new ServiceSchenker02DevicesReturn();
	}

	/**
	 * The method name ends in Heat while the returned type ends in HeatGoods.
	 */
	public ServiceSchenker03HeatGoods getServiceSchenker03Heat() {
		return new ServiceSchenker03HeatGoods();
	}

	public ServiceSchenker04PackingReturns getServiceSchenker04PackingReturns() {
		return new ServiceSchenker04PackingReturns();
	}

	public ServiceSchenker05PrivateDelivery getServiceSchenker05PrivateDelivery() {
		return new ServiceSchenker05PrivateDelivery();
	}

	public ServiceSchenker06VolumeGoods getServiceSchenker06VolumeGoods() {
		return new ServiceSchenker06VolumeGoods();
	}

	public ServiceSchenker07Spesial getServiceSchenker07Spesial() {
		return new ServiceSchenker07Spesial();
	}

	/**
	 * Five values are set once each: amount, Currency, reference number, giro number and payee
	 * name. The parameter names refNr, giroNumber and payee differ from the setter names, so match
	 * them by position.
	 */
	public ServiceSchenkerUtland01COD getServiceSchenkerUtland01COD(double amount, Currency curr, String refNr, String giroNumber, String payee) {
		ServiceSchenkerUtland01COD sscod = new ServiceSchenkerUtland01COD();
		sscod.setAmount(amount);
		sscod.setCurrency(curr);
		sscod.setReferenceNumber(refNr);
		sscod.setBankGiroNumber(giroNumber);
		sscod.setNameOfPayee(payee);
		return sscod;
	}

	public ServiceSchenkerUtland02DAG getServiceSchenkerUtland02DAG() {
		return new ServiceSchenkerUtland02DAG();
	}

	public ServiceSchenkerUtland03Express getServiceSchenkerUtland03Express() {
		return new ServiceSchenkerUtland03Express();
	}

	/**
	 * The single dt string goes to setDeliveryTime; the 14 and 15 variants below take the same
	 * argument the same way.
	 */
	public ServiceSchenkerUtland04FixDay getServiceSchenkerUtland04FixDay(String dt) {
		ServiceSchenkerUtland04FixDay fixday = new ServiceSchenkerUtland04FixDay();
		fixday.setDeliveryTime(dt);
		return fixday;
	}

	public ServiceSchenkerUtland05FixDayAgreement getServiceSchenkerUtland05FixDayAgreement() {
		return new ServiceSchenkerUtland05FixDayAgreement();
	}

	public ServiceSchenkerUtland06HeatedTransport getServiceSchenkerUtland06HeatedTransport() {
		return new ServiceSchenkerUtland06HeatedTransport();
	}

	public ServiceSchenkerUtland07HomeDelivery getServiceSchenkerUtland07HomeDelivery() {
		return new ServiceSchenkerUtland07HomeDelivery();
	}

	public ServiceSchenkerUtland08IndoorDelivery getServiceSchenkerUtland08IndoorDelivery() {
		return new ServiceSchenkerUtland08IndoorDelivery();
	}

	public ServiceSchenkerUtland09PreNotice getServiceSchenkerUtland09PreNotice() {
		return new ServiceSchenkerUtland09PreNotice();
	}

	public ServiceSchenkerUtland10Premium10 getServiceSchenkerUtland10Premium10() {
		return new ServiceSchenkerUtland10Premium10();
	}

	public ServiceSchenkerUtland11Premium13 getServiceSchenkerUtland11Premium13() {
		return new ServiceSchenkerUtland11Premium13();
	}

	public ServiceSchenkerUtland12DeliverAfternoon getServiceSchenkerUtland12DeliverAfternoon() {
		return new ServiceSchenkerUtland12DeliverAfternoon();
	}

	public ServiceSchenkerUtland13DeliveryMorning getServiceSchenkerUtland13DeliveryMorning() {
		return new ServiceSchenkerUtland13DeliveryMorning();
	}

	/**
	 * Same one-string fill as the 04 fix-day builder, only the option type differs.
	 */
	public ServiceSchenkerUtland14FixDay10 getServiceSchenkerUtland14FixDay10(String dt) {
		ServiceSchenkerUtland14FixDay10 fixday = new ServiceSchenkerUtland14FixDay10();
		fixday.setDeliveryTime(dt);
		return fixday;
	}

	public ServiceSchenkerUtland15FixDay13 getServiceSchenkerUtland15FixDay13(String dt) {
		ServiceSchenkerUtland15FixDay13 fixday = new ServiceSchenkerUtland15FixDay13();
		fixday.setDeliveryTime(dt);
		return fixday;
	}

	public ServiceSchenkerUtland16FixDayPickUp getServiceSchenkerUtland16FixDayPickUp() {
		return new ServiceSchenkerUtland16FixDayPickUp();
	}

	/**
	 * The same amount-and-Currency pair as the other insurance builders that take a Currency
	 * object.
	 */
	public ServiceSchenkerUtland17Insurance getServiceSchenkerUtland17Insurance(double amount, Currency curr) {
		ServiceSchenkerUtland17Insurance insurance = new ServiceSchenkerUtland17Insurance();
		insurance.setAmount(amount);
		insurance.setCurrency(curr);
		return insurance;
	}

	public ServiceSchenkerUtland18POD getServiceSchenkerUtland18POD() {
		return new ServiceSchenkerUtland18POD();
	}

	public ServiceSchenkerUtland19PickupAfternoon getServiceSchenkerUtland19PickupAfternoon() {
		return new ServiceSchenkerUtland19PickupAfternoon();
	}

	public ServiceSchenkerUtland20PickupMorgning getServiceSchenkerUtland20PickupMorgning() {
		return new ServiceSchenkerUtland20PickupMorgning();
	}

	public ServiceSchenkerUtland21PreNoticePickup getServiceSchenkerUtland21PreNoticePickup() {
		return new ServiceSchenkerUtland21PreNoticePickup();
	}

	public ServiceSchenkerUtland22PreNoticeSMS getServiceSchenkerUtland22PreNoticeSMS() {
		return new ServiceSchenkerUtland22PreNoticeSMS();
	}

	public ServiceSchenkerUtland23PreNoticeEmail getServiceSchenkerUtland23PreNoticeEmail() {
		return new ServiceSchenkerUtland23PreNoticeEmail();
	}

	/**
	 * The method name carries 01, but the returned type's name has no number.
	 */
	public ServiceTnrHeat getServiceTNR01Heat() {
		return new ServiceTnrHeat();
	}

	public ServiceTransportService01Advisering getServiceTransportService01Advisering() {
		return new ServiceTransportService01Advisering();
	}

	public ServiceTransportService02Lengdegods getServiceTransportService02Lengdegods() {
		return new ServiceTransportService02Lengdegods();
	}

	public ServiceTransportService03SikretFlyfrakt getServiceTransportService03SikretFlyfrakt() {
		return new ServiceTransportService03SikretFlyfrakt();
	}

	public ServiceTransportService04Varmegods getServiceTransportService04Varmegods() {
		return new ServiceTransportService04Varmegods();
	}

	/**
	 * Eleven arguments map one-to-one onto eleven setters in the same order. The five booleans are
	 * primitives and cannot be null; weight and value are Float objects and can be. The body
	 * matches the next customs builder line for line, so the two stay in step only if they are
	 * edited together.
	 */
	public ServiceDirectLink01CustomsDeclaration getServiceDirectLink01CustomsDeclaration(boolean gift, boolean documents, boolean commercialSample,
			boolean returnedGoods, boolean other, String contents, Float weight, Currency currency, Float value, String HSTariffNumber, String CountryofOrigin) {
		ServiceDirectLink01CustomsDeclaration sdlcd = new ServiceDirectLink01CustomsDeclaration();
		sdlcd.setGift(gift);
		sdlcd.setDocuments(documents);
		sdlcd.setCommercialSample(commercialSample);
		sdlcd.setReturnedGoods(returnedGoods);
		sdlcd.setOther(other);
		sdlcd.setContents(contents);
		sdlcd.setWeight(weight);
		sdlcd.setCurrency(currency);
		sdlcd.setValue(value);
		sdlcd.setHSTariffNumber(HSTariffNumber);
		sdlcd.setCountryofOrigin(CountryofOrigin);
		return sdlcd;
	}

	/**
	 * Same eleven-setter fill as the previous customs builder, applied to a different option type.
	 */
	public ServiceBrevPost01CustomsDeclaration getServiceBrevPost01CustomsDeclaration(boolean gift, boolean documents, boolean commercialSample,
			boolean returnedGoods, boolean other, String contents, Float weight, Currency currency, Float value, String HSTariffNumber, String CountryofOrigin) {
		ServiceBrevPost01CustomsDeclaration sbpcd = new ServiceBrevPost01CustomsDeclaration();
		sbpcd.setGift(gift);
		sbpcd.setDocuments(documents);
		sbpcd.setCommercialSample(commercialSample);
		sbpcd.setReturnedGoods(returnedGoods);
		sbpcd.setOther(other);
		sbpcd.setContents(contents);
		sbpcd.setWeight(weight);
		sbpcd.setCurrency(currency);
		sbpcd.setValue(value);
		sbpcd.setHSTariffNumber(HSTariffNumber);
		sbpcd.setCountryofOrigin(CountryofOrigin);
		return sbpcd;
	}

	/**
	 * The code string is given to the constructor, so the object is created already carrying it,
	 * with no setter call.
	 */
	public ServiceBrevPost02DigitalStamp getServiceBrevPost02DigitalStamp(String code) {
		return new ServiceBrevPost02DigitalStamp(code);
	}

	/**
	 * Reports whether productCode equals the part link code of any constant in the abroad-product
	 * enum. The comparison uses String.equals, so it is exact and case-sensitive: a code of x or "
	 * X" does not match X.
	 */
	public boolean isAbroadProduct(String productCode) {
		// Starting at false means an enum with no constants, or a code that matches none, yields
		// false.
		boolean abroad = false;
		// The loop has no break, so every constant is checked even after a match. Later constants
		// cannot reset the flag, because nothing assigns false inside the loop.
		for (ServiceBringAbroadProductEnum sbe : ServiceBringAbroadProductEnum.values()) {
			// productCode is the receiver of equals, so a null code raises NullPointerException
			// here as soon as the enum has a constant. A constant whose part link code is null
			// just fails to match.
			if (productCode.equals(sbe.getPartLinkCode())) {
				abroad = true;
			}
		}
		return abroad;
	}

	/**
	 * Reads the cell at position pos of a split row and turns it into a Currency. pos is a decimal
	 * string parsed on each call. The cell is rewritten by the rules, a blank cell falls back to
	 * defaultValue, and a non-blank result that is not an ISO 4217 code is reported with
	 * workingRow and pos, then thrown. Returns null when both the cell and the default are blank.
	 */
	public Currency getCurrencyValue(String[] splitList, int workingRow, String pos, String rules, String defaultValue) {
		// Stays null unless a non-blank value converts; this null is what callers get for an empty
		// cell with no default.
		Currency currency = null;
		// Starting from the empty string means a null or empty row takes the default branch below.
		String value = "";
		// Checking the length avoids reading index 0 of an empty array. With a non-empty row, a
		// pos past the end raises ArrayIndexOutOfBoundsException and a non-numeric pos raises
		// NumberFormatException; neither is written to exceptionError.
		if (splitList != null && splitList.length != 0) {
			value = splitList[Integer.parseInt(pos)];
		}
		// isNotBlank treats null, empty and whitespace-only cells alike, so a cell holding only
		// spaces falls to the default just like a missing one.
		if (StringUtils.isNotBlank(value)) {
			// Rules apply only to a cell value, never to the default. With cell kr and rules
			// kr=NOK the value becomes NOK, but a blank cell with default kr stays kr and fails
			// conversion below.
			if (rules != null && !rules.isEmpty()) {
				// Each piece is checked in turn against the current value, and the loop does not
				// stop at a match, so rewrites chain: with pieces A=B then B=C, a cell of A
				// becomes B and then C. With the pieces in reverse order, the same cell ends at B.
				for (String rule : mu.splitBySemicolon(rules)) {
					// A matching piece with no text after its equals sign, such as X or X=, has no
					// element at index 1, so ArrayIndexOutOfBoundsException is thrown. A piece
					// such as X=Y=Z rewrites X to Y only, because later parts are ignored.
					if (value.equals(rule.split("=")[0])) {
						value = rule.split("=")[1];
					}
				}
			}
		} else if (StringUtils.isNotBlank(defaultValue)) {
			// The default is used only when the cell is blank and the default itself is not blank;
			// otherwise value keeps the blank cell content, which may be null.
			value = defaultValue;
		}
		// A blank value here means neither the cell nor the default had content, and the method
		// returns null without writing anything.
		if (StringUtils.isNotBlank(value)) {
			// an unknown code is reported below instead of failing silently here
			try {
				// Currency.getInstance throws IllegalArgumentException for a string that is not a
				// supported ISO 4217 code. Catching it turns that case into null, so both failures
				// share the report below.
				currency = Currency.getInstance(value);
			} catch (IllegalArgumentException e) {
				currency = null;
			}
			// The availability check also catches a Currency that getInstance returned but
			// getAvailableCurrencies does not list; that case and a null result take the same
			// reporting path.
			if (currency == null || !Currency.getAvailableCurrencies().contains(currency)) {
				// The message goes to the static exceptionError before the throw. It carries the
				// value after rules or default, the row number and the raw pos string. For value
				// kr, row 7 and pos 3 it reads: Currency Exception on value: "kr" - value is not a
				// valid currency. Row: 7 Position: 3, after a separator and a bullet.
				MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" Currency Exception on value: ").append("\"")
						.append(value).append("\"").append(" - value is not a valid currency.").append(" Row: ").append(workingRow).append(" Position: ")
						.append(pos);
				// Thrown with no message; the detail lives only in exceptionError, so a caller
				// that catches this must read that field to explain the failure.
				throw new IllegalArgumentException();
			}
		}
		// Either a listed Currency or null; an invalid non-blank value never reaches this line.
		return currency;
	}

	/**
	 * Resolves a cell to an AccountTypeEnum using the same read, rule-rewrite and default steps as
	 * getCurrencyValue, then looks the result up by constant name. Unlike the currency lookup, a
	 * bad value is not written to exceptionError; the exception from the lookup goes straight to
	 * the caller.
	 */
	public AccountTypeEnum getAccountType(String[] splitList, int workingRow, String pos, String rules, String defaultValue) {
		AccountTypeEnum accountType = null;
		String value = "";
		// Same guards as the currency lookup: a null or empty row leaves value empty, but a bad
		// pos on a non-empty row throws before any rule runs.
		if (splitList != null && splitList.length != 0) {
			value = splitList[Integer.parseInt(pos)];
		}
		if (StringUtils.isNotBlank(value)) {
			if (rules != null && !rules.isEmpty()) {
				// Rules chain here too, since the loop keeps going after a match. A rules string
				// such as 1=A;2=B lets numeric cells map onto whatever constant names the enum
				// defines.
				for (String rule : mu.splitBySemicolon(rules)) {
					if (value.equals(rule.split("=")[0])) {
						value = rule.split("=")[1];
					}
				}
			}
		} else if (StringUtils.isNotBlank(defaultValue)) {
			// The default replaces a blank cell and skips the rules, so it must already be an
			// exact constant name.
			value = defaultValue;
		}
		if (StringUtils.isNotBlank(value)) {
			// Enum.valueOf needs an exact, case-sensitive constant name. Any other non-blank
			// value, including one with leading or trailing spaces, throws
			// IllegalArgumentException with nothing appended to exceptionError.
			accountType = AccountTypeEnum.valueOf(value);
		}
		// null when neither the cell nor the default had content.
		return accountType;
	}

	/**
	 * Third lookup in the same shape: read the cell, apply rules, fall back to the default, then
	 * convert, this time through UnitCodeEnum.fromCode. What happens on an unknown code is up to
	 * fromCode; nothing is written to exceptionError here.
	 */
	public UnitCodeEnum getUnitCodeEnum(String[] splitList, int workingRow, String pos, String rules, String defaultValue) {
		UnitCodeEnum unitCodeValue = null;
		String value = "";
		// Kept the same as the two lookups above, so a given row, pos, rules and default produce
		// the same intermediate value in all three; a change to one step should be mirrored in the
		// others.
		if (splitList != null && splitList.length != 0) {
			value = splitList[Integer.parseInt(pos)];
		}
		if (StringUtils.isNotBlank(value)) {
			if (rules != null && !rules.isEmpty()) {
				// rules is re-split on every call and each piece is split again per comparison, so
				// nothing is reused between rows.
				for (String rule : mu.splitBySemicolon(rules)) {
					if (value.equals(rule.split("=")[0])) {
						value = rule.split("=")[1];
					}
				}
			}
		} else if (StringUtils.isNotBlank(defaultValue)) {
			// As in the other lookups, the default skips the rules, so it must already be a code
			// that fromCode accepts.
			value = defaultValue;
		}
		if (StringUtils.isNotBlank(value)) {
			// Only non-blank values reach fromCode, so it never receives null or an empty string
			// from this method.
			unitCodeValue = UnitCodeEnum.fromCode(value);
		}
		// null when there was no cell content and no default; otherwise whatever fromCode
		// returned.
		return unitCodeValue;
	}

	/**
	 * Returns a new object each time; the caller attaches it to a consignment itself.
	 */
	public ServiceUPS01Notification06 getServiceUPS01Notification06() {
		return new ServiceUPS01Notification06();
	}

	public ServiceUPS02Notification07 getServiceUPS02Notification07() {
		return new ServiceUPS02Notification07();
	}

	/**
	 * Start of a small block in which only the 02 and 03 builders take data.
	 */
	public ServiceHeltHjem01NotificationEmail getServiceHeltHjem01NotificationEmail() {
		return new ServiceHeltHjem01NotificationEmail();
	}

	/**
	 * The currency is a String here, as with the other builders in this block, unlike the builders
	 * that take a Currency object, so getCurrencyValue's result cannot be passed directly.
	 */
	public ServiceHeltHjem02COD getServiceHeltHjem02COD(double amount, String curr, String kid) {
		ServiceHeltHjem02COD spnc = new ServiceHeltHjem02COD();
		spnc.setAmount(amount);
		spnc.setCurrency(curr);
		spnc.setKID(kid);
		return spnc;
	}

	/**
	 * Amount and String currency only; neither is checked before it is set.
	 */
	public ServiceHeltHjem03Insurance getServiceHeltHjem03Insurance(double amount, String curr) {
		ServiceHeltHjem03Insurance insurance = new ServiceHeltHjem03Insurance();
		insurance.setAmount(amount);
		insurance.setCurrency(curr);
		return insurance;
	}

	public ServiceHeltHjem04NBT getServiceHeltHjem04NBT() {
		return new ServiceHeltHjem04NBT();
	}

	public ServiceHeltHjem05NBSMS getServiceHeltHjem05NBSMS() {
		return new ServiceHeltHjem05NBSMS();
	}

	/**
	 * Start of a block of four data-free builders, each returning a new instance.
	 */
	public ServiceRingstad01HM getServiceRingstad01HM() {
		return new ServiceRingstad01HM();
	}

	public ServiceRingstad02IndoorDelivery getServiceRingstad02IndoorDelivery() {
		return new ServiceRingstad02IndoorDelivery();
	}

	public ServiceRingstad03PrivateDelivery getServiceRingstad03PrivateDelivery() {
		return new ServiceRingstad03PrivateDelivery();
	}

	public ServiceRingstad04Thermo getServiceRingstad04Thermo() {
		return new ServiceRingstad04Thermo();
	}

	/**
	 * First of a block whose option types carry an N-number in their name. Like most builders
	 * here, it returns a fresh instance with no data set.
	 */
	public Bring2ServiceN0104C getBring2ServiceN0104C() {
		return new Bring2ServiceN0104C();
	}

	public Bring2ServiceN02Notification getBring2ServiceN02Notification() {
		return new Bring2ServiceN02Notification();
	}

	public Bring2ServiceN03AgeCheck getBring2ServiceN03AgeCheck() {
		return new Bring2ServiceN03AgeCheck();
	}

	/**
	 * Four values are set by setter in the order account number, amount, reference and Currency.
	 * Unlike the first COD builder in this class, whose account number goes to the constructor,
	 * every field here comes from a setter.
	 */
	public Bring2ServiceN04COD getBring2ServiceN04COD(String accountnr, double amount, String ref, Currency curr) {
		Bring2ServiceN04COD cod = new Bring2ServiceN04COD();
		cod.setAccountNumber(accountnr);
		cod.setAmount(amount);
		cod.setReference(ref);
		cod.setCurrency(curr);
		return cod;
	}

	public Bring2ServiceN05ExtraPickupLocation getBring2ServiceN05ExtraPickupLocation() {
		return new Bring2ServiceN05ExtraPickupLocation();
	}

	public Bring2ServiceN06ExtraDeliveryLocation getBring2ServiceN06ExtraDeliveryLocation() {
		return new Bring2ServiceN06ExtraDeliveryLocation();
	}

	public Bring2ServiceN07ExtraDeliveryAttempt getBring2ServiceN07ExtraDeliveryAttempt() {
		return new Bring2ServiceN07ExtraDeliveryAttempt();
	}

	public Bring2ServiceN08ExtraWork getBring2ServiceN08ExtraWork() {
		return new Bring2ServiceN08ExtraWork();
	}

	public Bring2ServiceN09EnotificationConsignor getBring2ServiceN09EnotificationConsignor() {
		return new Bring2ServiceN09EnotificationConsignor();
	}

	public Bring2ServiceN10ElectronicNotification3Party getBring2ServiceN10ElectronicNotification3Party() {
		return new Bring2ServiceN10ElectronicNotification3Party();
	}

	public Bring2ServiceN11LabelBroughtAlong getBring2ServiceN11LabelBroughtAlong() {
		return new Bring2ServiceN11LabelBroughtAlong();
	}

	public Bring2ServiceN12OneDeliveryAttemptPickupPoint getBring2ServiceN12OneDeliveryAttemptPickupPoint() {
		return new Bring2ServiceN12OneDeliveryAttemptPickupPoint();
	}

	public Bring2ServiceN13FishSeafood getBring2ServiceN13FishSeafood() {
		return new Bring2ServiceN13FishSeafood();
	}

	public Bring2ServiceN14SimplifiedDelivery getBring2ServiceN14SimplifiedDelivery() {
		return new Bring2ServiceN14SimplifiedDelivery();
	}

	public Bring2ServiceN15FormatMaxi getBring2ServiceN15FormatMaxi() {
		return new Bring2ServiceN15FormatMaxi();
	}

	public Bring2ServiceN16FormatSmall getBring2ServiceN16FormatSmall() {
		return new Bring2ServiceN16FormatSmall();
	}

	public Bring2ServiceN17FormatBig getBring2ServiceN17FormatBig() {
		return new Bring2ServiceN17FormatBig();
	}

	public Bring2ServiceN18FrostFree getBring2ServiceN18FrostFree() {
		return new Bring2ServiceN18FrostFree();
	}

	public Bring2ServiceN19PickupTerminal getBring2ServiceN19PickupTerminal() {
		return new Bring2ServiceN19PickupTerminal();
	}

	public Bring2ServiceN20IdCheck getBring2ServiceN20IdCheck() {
		return new Bring2ServiceN20IdCheck();
	}

	public Bring2ServiceN21Cooled4 getBring2ServiceN21Cooled4() {
		return new Bring2ServiceN21Cooled4();
	}

	public Bring2ServiceN22CopySignedConsignment getBring2ServiceN22CopySignedConsignment() {
		return new Bring2ServiceN22CopySignedConsignment();
	}

	public Bring2ServiceN23KravTilPass getBring2ServiceN23KravTilPass() {
		return new Bring2ServiceN23KravTilPass();
	}

	public Bring2ServiceN24LoadingTailgate getBring2ServiceN24LoadingTailgate() {
		return new Bring2ServiceN24LoadingTailgate();
	}

	public Bring2ServiceN25ProofIdentityRequired getBring2ServiceN25ProofIdentityRequired() {
		return new Bring2ServiceN25ProofIdentityRequired();
	}

	public Bring2ServiceN26EquipmentRental getBring2ServiceN26EquipmentRental() {
		return new Bring2ServiceN26EquipmentRental();
	}

	public Bring2ServiceN27DeliveryTerminal getBring2ServiceN27DeliveryTerminal() {
		return new Bring2ServiceN27DeliveryTerminal();
	}

	public Bring2ServiceN28DeliveryTerminalFish getBring2ServiceN28DeliveryTerminalFish() {
		return new Bring2ServiceN28DeliveryTerminalFish();
	}

	public Bring2ServiceN29DeliveredDesignatedLocation getBring2ServiceN29DeliveredDesignatedLocation() {
		return new Bring2ServiceN29DeliveredDesignatedLocation();
	}

	public Bring2ServiceN30Labelling getBring2ServiceN30Labelling() {
		return new Bring2ServiceN30Labelling();
	}

	public Bring2ServiceN31Minus18 getBring2ServiceN31Minus18() {
		return new Bring2ServiceN31Minus18();
	}

	public Bring2ServiceN32ReloadingWholeLoad getBring2ServiceN32ReloadingWholeLoad() {
		return new Bring2ServiceN32ReloadingWholeLoad();
	}

	/**
	 * The pallet count goes to the constructor, like the exchange-pallets option earlier, and may
	 * be null because it is an Integer.
	 */
	public Bring2ServiceN33PalletHandling getBring2ServiceN33PalletHandling(Integer number) {
		return new Bring2ServiceN33PalletHandling(number);
	}

	public Bring2ServiceN34PersonalDelivery getBring2ServiceN34PersonalDelivery() {
		return new Bring2ServiceN34PersonalDelivery();
	}

	public Bring2ServiceN35Pickup getBring2ServiceN35Pickup() {
		return new Bring2ServiceN35Pickup();
	}

	public Bring2ServiceN36PickingDistributionFreshFish getBring2ServiceN36PickingDistributionFreshFish() {
		return new Bring2ServiceN36PickingDistributionFreshFish();
	}

	public Bring2ServiceN37PickingDistributionOtherGoods getBring2ServiceN37PickingDistributionOtherGoods() {
		return new Bring2ServiceN37PickingDistributionOtherGoods();
	}

	public Bring2ServiceN38DeliveryDoor getBring2ServiceN38DeliveryDoor() {
		return new Bring2ServiceN38DeliveryDoor();
	}

	public Bring2ServiceN39BagPackagingMaterial getBring2ServiceN39BagPackagingMaterial() {
		return new Bring2ServiceN39BagPackagingMaterial();
	}

	public Bring2ServiceN40DriverNotifiesConsignee getBring2ServiceN40DriverNotifiesConsignee() {
		return new Bring2ServiceN40DriverNotifiesConsignee();
	}

	public Bring2ServiceN41SocialCheck getBring2ServiceN41SocialCheck() {
		return new Bring2ServiceN41SocialCheck();
	}

	public Bring2ServiceN42SpecialGoods getBring2ServiceN42SpecialGoods() {
		return new Bring2ServiceN42SpecialGoods();
	}

	public Bring2ServiceN43Cooled6 getBring2ServiceN43Cooled6() {
		return new Bring2ServiceN43Cooled6();
	}

	public Bring2ServiceN44CooledBetween58 getBring2ServiceN44CooledBetween58() {
		return new Bring2ServiceN44CooledBetween58();
	}

	public Bring2ServiceN45TemperatureRecords getBring2ServiceN45TemperatureRecords() {
		return new Bring2ServiceN45TemperatureRecords();
	}

	public Bring2ServiceN46ThermoTransport getBring2ServiceN46ThermoTransport() {
		return new Bring2ServiceN46ThermoTransport();
	}

	/**
	 * pickup1 goes to the constructor and pickup2 to setLatestTimePickup, so the second argument
	 * is the latest pickup time.
	 */
	public Bring2ServiceN47TimeWindowPickup getBring2ServiceN47TimeWindowPickup(String pickup1, String pickup2) {
		Bring2ServiceN47TimeWindowPickup twp = new Bring2ServiceN47TimeWindowPickup(pickup1);
		twp.setLatestTimePickup(pickup2);
		return twp;
	}

	/**
	 * Arguments are routed the opposite way from the pickup-window builder: delivery2 goes to the
	 * constructor and delivery1 to setDeliveryTimeEarliest. For a call with 08:00 and 16:00, 08:00
	 * becomes the earliest time and 16:00 reaches the constructor.
	 */
	public Bring2ServiceN48TimeWindowDelivery getBring2ServiceN48TimeWindowDelivery(String delivery1, String delivery2) {
		Bring2ServiceN48TimeWindowDelivery twd = new Bring2ServiceN48TimeWindowDelivery(delivery2);
		twd.setDeliveryTimeEarliest(delivery1);
		return twd;
	}

	public Bring2ServiceN49Recycling getBring2ServiceN49Recycling() {
		return new Bring2ServiceN49Recycling();
	}

	public Bring2ServiceN50OptionalInsurance getBring2ServiceN50OptionalInsurance() {
		return new Bring2ServiceN50OptionalInsurance();
	}

	public Bring2ServiceN51TwoDeliveryAttemptsPickupPoint getBring2ServiceN51TwoDeliveryAttemptsPickupPoint() {
		return new Bring2ServiceN51TwoDeliveryAttemptsPickupPoint();
	}

	public Bring2ServiceN52DryGroceries getBring2ServiceN52DryGroceries() {
		return new Bring2ServiceN52DryGroceries();
	}

	public Bring2ServiceN53SaturdayDelivery getBring2ServiceN53SaturdayDelivery() {
		return new Bring2ServiceN53SaturdayDelivery();
	}

	public Bring2ServiceN54DeliveryEvening getBring2ServiceN54DeliveryEvening() {
		return new Bring2ServiceN54DeliveryEvening();
	}

	public Bring2ServiceN55PrintoutNote getBring2ServiceN55PrintoutNote() {
		return new Bring2ServiceN55PrintoutNote();
	}

	public Bring2ServiceN56PrintWaybill getBring2ServiceN56PrintWaybill() {
		return new Bring2ServiceN56PrintWaybill();
	}

	public Bring2ServiceN57ChoicePickupPoint getBring2ServiceN57ChoicePickupPoint() {
		return new Bring2ServiceN57ChoicePickupPoint();
	}

	public Bring2ServiceN58Heated10 getBring2ServiceN58Heated10() {
		return new Bring2ServiceN58Heated10();
	}

	public Bring2ServiceN59Heated15 getBring2ServiceN59Heated15() {
		return new Bring2ServiceN59Heated15();
	}

	public Bring2ServiceN60Heated18 getBring2ServiceN60Heated18() {
		return new Bring2ServiceN60Heated18();
	}

	public Bring2ServiceN61Heated9 getBring2ServiceN61Heated9() {
		return new Bring2ServiceN61Heated9();
	}

	public Bring2ServiceN62NnotificationLetter getBring2ServiceN62NnotificationLetter() {
		return new Bring2ServiceN62NnotificationLetter();
	}

	public Bring2ServiceN63ElectronicNotification getBring2ServiceN63ElectronicNotification() {
		return new Bring2ServiceN63ElectronicNotification();
	}

	public Bring2ServiceN64PickupMailbox getBring2ServiceN64PickupMailbox() {
		return new Bring2ServiceN64PickupMailbox();
	}

	/**
	 * The date string is passed to setDeliveryDate unchanged, as with the earlier delivery-date
	 * option.
	 */
	public Bring2ServiceN65DeliveryDate getBring2ServiceN65DeliveryDate(String date) {
		Bring2ServiceN65DeliveryDate n65 = new Bring2ServiceN65DeliveryDate();
		n65.setDeliveryDate(date);
		return n65;
	}

	public Bring2ServiceN66TwoAttemptReturn getBring2ServiceN66TwoAttemptReturn() {
		return new Bring2ServiceN66TwoAttemptReturn();
	}

	/**
	 * Date, time and message are set through setPicupDate, setTime and setMessage; the setter
	 * keeps the Picup spelling from the type name.
	 */
	public Bring2ServiceN67PicupOrder getBring2ServiceN67PicupOrder(String date, String time, String message) {
		Bring2ServiceN67PicupOrder n67 = new Bring2ServiceN67PicupOrder();
		n67.setPicupDate(date);
		n67.setTime(time);
		n67.setMessage(message);
		return n67;
	}

	public Bring2ServiceN68Reservasjon getBring2ServiceN68Reservasjon() {
		return new Bring2ServiceN68Reservasjon();
	}

	public Bring2ServiceN69SameDay getBring2ServiceN69SameDay() {
		return new Bring2ServiceN69SameDay();
	}

	public Bring2ServiceN70Registrert getBring2ServiceN70Registrert() {
		return new Bring2ServiceN70Registrert();
	}

	/**
	 * Start of a block of nine data-free builders; each call yields an independent instance.
	 */
	public ServiceColliCare01eVarsling getServiceColliCare01eVarsling() {
		return new ServiceColliCare01eVarsling();
	}

	public ServiceColliCare02Embalasje getServiceColliCare02Embalasje() {
		return new ServiceColliCare02Embalasje();
	}

	public ServiceColliCare03Return getServiceColliCare03Return() {
		return new ServiceColliCare03Return();
	}

	public ServiceColliCare04Pickup getServiceColliCare04Pickup() {
		return new ServiceColliCare04Pickup();
	}

	public ServiceColliCare05CarryOut getServiceColliCare05CarryOut() {
		return new ServiceColliCare05CarryOut();
	}

	public ServiceColliCare06CarryIn getServiceColliCare06CarryIn() {
		return new ServiceColliCare06CarryIn();
	}

	public ServiceColliCare07CarryInPlus getServiceColliCare07CarryInPlus() {
		return new ServiceColliCare07CarryInPlus();
	}

	public ServiceColliCare08Heat getServiceColliCare08Heat() {
		return new ServiceColliCare08Heat();
	}

	public ServiceColliCare09Tidslossning getServiceColliCare09Tidslossning() {
		return new ServiceColliCare09Tidslossning();
	}

	/**
	 * Start of another block of data-free builders; none of them reads row data.
	 */
	public ServiceEasy2you01OneHour getServiceEasy2you01OneHour() {
		return new ServiceEasy2you01OneHour();
	}

	public ServiceEasy2you0218Year getServiceEasy2you0218Year() {
		return new ServiceEasy2you0218Year();
	}

	public ServiceEasy2you03ADR getServiceEasy2you03ADR() {
		return new ServiceEasy2you03ADR();
	}

	public ServiceEasy2you04Advisering getServiceEasy2you04Advisering() {
		return new ServiceEasy2you04Advisering();
	}

	public ServiceEasy2you05Pic getServiceEasy2you05Pic() {
		return new ServiceEasy2you05Pic();
	}

	public ServiceEasy2you06ElReturSBSVarehus getServiceEasy2you06ElReturSBSVarehus() {
		return new ServiceEasy2you06ElReturSBSVarehus();
	}

	public ServiceEasy2you07ElReturTilVarehus getServiceEasy2you07ElReturTilVarehus() {
		return new ServiceEasy2you07ElReturTilVarehus();
	}

	public ServiceEasy2you08CarryIn getServiceEasy2you08CarryIn() {
		return new ServiceEasy2you08CarryIn();
	}

	public ServiceEasy2you09DeliveryPlace getServiceEasy2you09DeliveryPlace() {
		return new ServiceEasy2you09DeliveryPlace();
	}

	public ServiceEasy2you10ReturnSBS getServiceEasy2you10ReturnSBS() {
		return new ServiceEasy2you10ReturnSBS();
	}

	public ServiceEasy2you11ReturnEmbl getServiceEasy2you11ReturnEmbl() {
		return new ServiceEasy2you11ReturnEmbl();
	}

	public ServiceEasy2you12ReturnRecycle getServiceEasy2you12ReturnRecycle() {
		return new ServiceEasy2you12ReturnRecycle();
	}

	public ServiceEasy2you13Signatur getServiceEasy2you13Signatur() {
		return new ServiceEasy2you13Signatur();
	}

	/**
	 * Start of the last block, which mixes data-free builders with ones that take a single String.
	 */
	public ServiceSchenkerDomestic01Chilled getServiceSchenkerDomestic01Chilled() {
		return new ServiceSchenkerDomestic01Chilled();
	}

	public ServiceSchenkerDomestic02DeliveryAtWork getServiceSchenkerDomestic02DeliveryAtWork() {
		return new ServiceSchenkerDomestic02DeliveryAtWork();
	}

	public ServiceSchenkerDomestic03EcoNeutral getServiceSchenkerDomestic03EcoNeutral() {
		return new ServiceSchenkerDomestic03EcoNeutral();
	}

	/**
	 * The type string is set directly. It is a plain String, not a UnitCodeEnum, so a value from
	 * getUnitCodeEnum would need converting before being passed here.
	 */
	public ServiceSchenkerDomestic04UnitCode getServiceSchenkerDomestic04UnitCode(String type) {
		ServiceSchenkerDomestic04UnitCode sd04 = new ServiceSchenkerDomestic04UnitCode();
		sd04.setType(type);
		return sd04;
	}

	/**
	 * The fix-day builders 05 to 09, and the plus-pickup builder further down, each take one
	 * serviceDate String and set it through setServiceDate without checking its format.
	 */
	public ServiceSchenkerDomestic05FixDay getServiceSchenkerDomestic05FixDay(String serviceDate) {
		ServiceSchenkerDomestic05FixDay sdd05 = new ServiceSchenkerDomestic05FixDay();
		sdd05.setServiceDate(serviceDate);
		return sdd05;
	}

	public ServiceSchenkerDomestic06FixDay10 getServiceSchenkerDomestic06FixDay10(String serviceDate) {
		ServiceSchenkerDomestic06FixDay10 sdd06 = new ServiceSchenkerDomestic06FixDay10();
		sdd06.setServiceDate(serviceDate);
		return sdd06;
	}

	public ServiceSchenkerDomestic07FixDay13 getServiceSchenkerDomestic07FixDay13(String serviceDate) {
		ServiceSchenkerDomestic07FixDay13 ssd07 = new ServiceSchenkerDomestic07FixDay13();
		ssd07.setServiceDate(serviceDate);
		return ssd07;
	}

	public ServiceSchenkerDomestic08FixDayDelivery getServiceSchenkerDomestic08FixDayDelivery(String serviceDate) {
		ServiceSchenkerDomestic08FixDayDelivery ssd08 = new ServiceSchenkerDomestic08FixDayDelivery();
		ssd08.setServiceDate(serviceDate);
		return ssd08;
	}

	public ServiceSchenkerDomestic09FixDayPickup getServiceSchenkerDomestic09FixDayPickup(String serviceDate) {
		ServiceSchenkerDomestic09FixDayPickup ssd09 = new ServiceSchenkerDomestic09FixDayPickup();
		ssd09.setServiceDate(serviceDate);
		return ssd09;
	}

	public ServiceSchenkerDomestic10FrostFree getServiceSchenkerDomestic10FrostFree() {
		return new ServiceSchenkerDomestic10FrostFree();
	}

	public ServiceSchenkerDomestic11Frozen getServiceSchenkerDomestic11Frozen() {
		return new ServiceSchenkerDomestic11Frozen();
	}

	public ServiceSchenkerDomestic12IndoorDelivery getServiceSchenkerDomestic12IndoorDelivery() {
		return new ServiceSchenkerDomestic12IndoorDelivery();
	}

	public ServiceSchenkerDomestic13LongGoodsType1 getServiceSchenkerDomestic13LongGoodsType1() {
		return new ServiceSchenkerDomestic13LongGoodsType1();
	}

	public ServiceSchenkerDomestic14LongGoodsType2 getServiceSchenkerDomestic14LongGoodsType2() {
		return new ServiceSchenkerDomestic14LongGoodsType2();
	}

	public ServiceSchenkerDomestic15PickupTerminal getServiceSchenkerDomestic15PickupTerminal() {
		return new ServiceSchenkerDomestic15PickupTerminal();
	}

	/**
	 * Same single serviceDate fill as the fix-day builders above.
	 */
	public ServiceSchenkerDomestic16PlusPickup getServiceSchenkerDomestic16PlusPickup(String serviceDate) {
		ServiceSchenkerDomestic16PlusPickup ssd16 = new ServiceSchenkerDomestic16PlusPickup();
		ssd16.setServiceDate(serviceDate);
		return ssd16;
	}

	public ServiceSchenkerDomestic17PrenoticeSMS getServiceSchenkerDomestic17PrenoticeSMS() {
		return new ServiceSchenkerDomestic17PrenoticeSMS();
	}

	public ServiceSchenkerDomestic18PrenoticeEmail getServiceSchenkerDomestic18PrenoticeEmail() {
		return new ServiceSchenkerDomestic18PrenoticeEmail();
	}

	public ServiceSchenkerDomestic19PrenoticePhone getServiceSchenkerDomestic19PrenoticePhone() {
		return new ServiceSchenkerDomestic19PrenoticePhone();
	}

	public ServiceSchenkerDomestic20PrenoticePickup getServiceSchenkerDomestic20PrenoticePickup() {
		return new ServiceSchenkerDomestic20PrenoticePickup();
	}

	public ServiceSchenkerDomestic21Premium10 getServiceSchenkerDomestic21Premium10() {
		return new ServiceSchenkerDomestic21Premium10();
	}

	public ServiceSchenkerDomestic22Premium13 getServiceSchenkerDomestic22Premium13() {
		return new ServiceSchenkerDomestic22Premium13();
	}

	public ServiceSchenkerDomestic23ReturnElectronics getServiceSchenkerDomestic23ReturnElectronics() {
		return new ServiceSchenkerDomestic23ReturnElectronics();
	}

	public ServiceSchenkerDomestic24ReturnPackaging getServiceSchenkerDomestic24ReturnPackaging() {
		return new ServiceSchenkerDomestic24ReturnPackaging();
	}

	public ServiceSchenkerDomestic25ReturnShipment getServiceSchenkerDomestic25ReturnShipment() {
		return new ServiceSchenkerDomestic25ReturnShipment();
	}

	public ServiceSchenkerDomestic26SameDayCollections getServiceSchenkerDomestic26SameDayCollections() {
		return new ServiceSchenkerDomestic26SameDayCollections();
	}

	public ServiceSchenkerDomestic27DistributionAgreement getServiceSchenkerDomestic27DistributionAgreement() {
		return new ServiceSchenkerDomestic27DistributionAgreement();
	}

	public ServiceSchenkerDomestic28DeliveryAfternoon getServiceSchenkerDomestic28DeliveryAfternoon() {
		return new ServiceSchenkerDomestic28DeliveryAfternoon();
	}

	public ServiceSchenkerDomestic29DeliveryMorning getServiceSchenkerDomestic29DeliveryMorning() {
		return new ServiceSchenkerDomestic29DeliveryMorning();
	}

	public ServiceSchenkerDomestic30PickupAfternoon getServiceSchenkerDomestic30PickupAfternoon() {
		return new ServiceSchenkerDomestic30PickupAfternoon();
	}

	public ServiceSchenkerDomestic31PickupMorgning getServiceSchenkerDomestic31PickupMorgning() {
		return new ServiceSchenkerDomestic31PickupMorgning();
	}

	/**
	 * Data-free like the others in its block; including it is purely the caller's decision.
	 */
	public ServiceSchenkerDomestic32FixDaytba getServiceSchenkerDomestic32FixDaytba() {
		return new ServiceSchenkerDomestic32FixDaytba();
	}
}
