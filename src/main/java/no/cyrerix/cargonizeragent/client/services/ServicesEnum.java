/*
 * Defines a fixed catalogue of shipping add-on services. Each constant holds five values from its
 * constructor: a lookup identifier, an English display text, a Norwegian display text, a carrier
 * label and a final mapping flag. toString picks one of the two texts based on the constant's own
 * language field. That field starts as "no", so every constant shows its Norwegian text until
 * setLanguage is called on it. Every field except mapping has a public setter, and each constant
 * is one shared instance, so a setter call changes that constant for all code that uses it from
 * then on. Identifiers repeat across some constants, so the enum constant name is the only key the
 * language keeps unique.
 */
package no.cyrerix.cargonizeragent.client.services;

/**
 * Service enum
 */
public enum ServicesEnum {

    /**
     * Best
     */
    ServiceBest01ASAP("best_asap", "ASAP", "ASAP", "Best", true),
    /**
     * Arguments are always in this order: identifier, English text, Norwegian text, carrier label,
     * mapping flag. Swapping the two text arguments would silently swap which language toString
     * shows. Here both texts are "ASAP Oslo", so toString returns the same string whatever the
     * language field holds.
     */
    ServiceBest02ASAPOslo("best_asap_u_oslo", "ASAP Oslo", "ASAP Oslo", "Best", true),
    /**
     * Worked example of the language switch. With the initial language "no", toString on this
     * constant returns "Bulklevering". After setLanguage("en") on this same constant it returns
     * "Bulk delivery". Every other constant keeps returning its Norwegian text, because language
     * is stored per constant.
     */
    ServiceBest03BulkDelivery("best_bulk", "Bulk delivery", "Bulklevering", "Best", true),
    ServiceBest04DeliveryAfterTime("best_etter_kl", "Delivery after time", "IP leveres etter kl", "Best", true),
    ServiceBest05DeliveryExactTime("best_eksakt_kl", "Delivery exact time", "IP leveres eksakt kl", "Best", true),
    ServiceBest06DeliveryWithinTime("best_innen_kl", "Delivery within time", "IP leveres innen kl", "Best", true),
    ServiceBest07HomeDeliveryPickup("best_avtalt_tid", "Home delivery pickup", "Hjemme lev/hent - avtal tid", "Best", true),
    ServiceBest08Other("best_annet", "Other", "Annet", "Best", true),

    /**
     * Bring
     */

    ServiceBring01COD("bring_oppkrav", "Bring pakker: Cash on delivery", "Bring pakker: Postoppkrav", "Bring", true),
    /**
     * Constants are separated by commas, and only the last one in the whole list ends with a
     * semicolon. A constant added anywhere in the middle needs its own trailing comma. A constant
     * added at the very end must take over the semicolon, or the fields below will not compile.
     */
    ServiceBring02SMSPackages("bring_e_varsle_for_utlevering", "Bring pakker: eNotification" ,"Bring pakker: eVarsling", "Bring", true),
    ServiceBring03SMSAbroad("bring_sms_advisering", "Bring pakker: eAdvising", "Bring pakker: eAdvising", "Bring", true),
    ServiceBring05DeliveryX1("bring_delivery_attempt_1", "Bring pakker: Delivery attempt x1", "Bring pakker: Utlevering x1", "Bring", true),
    ServiceBring06DeliveryX2("bring_delivery_attempt_2", "Bring pakker: Delivery attempt x2" ,"Bring pakker: Utlevering x2" , "Bring", true),
    /**
     * Several literals hold non-ASCII letters such as ø and æ. The source must be compiled with
     * the encoding it was saved in, usually UTF-8. Otherwise these display texts are stored
     * garbled, and toString returns the garbled form.
     */
    ServiceBring07SaturdayDelivery("bring_utkjoring_lordag" ,"Bring pakker: Saturday delivery" ,"Bring pakker: Utlevering lørdag", "Bring", true),
    ServiceBring09OptionalPostalOffice("bring_valgfritt_postkontor", "Bring pakker: Optional postal office","Bring pakker: Valgfritt postkontor",  "Bring", true),
    ServiceBring10FlexDelivery("bring_flex_delivery", "Bring pakker: Flexible delivery" ,"Bring pakker: Fleksibel levering" ,"Bring", true),
    ServiceBring13DeliveryTime("bring_delivery_time" ,"Bring pakker: Delivery time" ,"Bring pakker: Leveringstidspunkt" , "Bring", true),
    /**
     * The mapping flag changes from true to false here, inside a single carrier group. The flag
     * therefore cannot be inferred from the carrier label or from position in a group. Any new
     * constant needs its fifth argument chosen on its own.
     */
    ServiceBring14InsurancePackage("bring_insurance_single_item" ,"Bring pakker: Insurance package" ,"Bring pakker: Forsikring kolli" ,"Bring", false),
    ServiceBring15BringIdContact("bring_id_kontrakt" ,"Bring pakker: ID/Contact" ,"Bring pakker: ID/kontakt" , "Bring", false),
    ServiceBring16InstallationStd("bring_installation_standard", "Bring pakker: Installation standard", "Bring pakker: Installasjon standard", "Bring", false),
    ServiceBring17RecyclingStd("bring_recycling_standard" ,"Bring pakker: Recycling standard" ,"Bring pakker: Resirkulering standard", "Bring", false),
    ServiceBring18ReturnWrapping("bring_return_wrapping" ,"Bring pakker: Returnable packaging" ,"Bring pakker: Retur emballasje", "Bring", false),
    ServiceBring19SocialControl("bring_sosial_kontroll" ,"Bring pakker: Social control" ,"Bring pakker: Sosial kontroll", "Bring", false),
    ServiceBring20Swap("bring_swap", "Bring pakker: Swap", "Bring pakker: Varer i retur", "Bring", false),
    ServiceBring22Pallet1_2("bring_1_2_pallet" ,"Bring pakker: 1/2 Pallet" ,"Bring pakker: Halv palle", "Bring", false),
    ServiceBring23Hour1("bring_1_hour" ,"Bring pakker: 1 hour" ,"Bring pakker: 1 time" , "Bring", false),
    ServiceBring24Hour2("bring_2_hour" ,"Bring pakker: 2 hours" ,"Bring pakker: 2 timer" , "Bring", false),
    ServiceBring25Hour4("bring_4_hour" ,"Bring pakker: 4 hours" ,"Bring pakker: 4 timer" , "Bring", false),
    ServiceBring26FormatMaxi("bring_format_maxi" ,"Bring pakker: Format Maxi" ,"Bring pakker: Format Maxi" , "Bring", false),
    ServiceBring27FormatSmall("bring_format_small" ,"Bring pakker: Format Small" ,"Bring pakker: Format Small" , "Bring", false),
    ServiceBring28FormatLarge("bring_format_large" ,"Bring pakker: Format Large" ,"Bring pakker: Format Large" , "Bring", false),
    ServiceBring29RequiresPassport("bring_passport" ,"Bring pakker: Requires Passport" ,"Bring pakker: Krav til Pass" , "Bring", true),
    ServiceBring30ProofIdentityRequired("bring_legitimasjonsplikt" ,"Bring pakker: Requires ID" ,"Bring pakker: Legitimasjonsplikt" , "Bring", true),

    ServiceBring31LongDistance("bring_long_distance" ,"Bring pakker: Long Distance" ,"Bring pakker: Lang avstand" , "Bring", false),
    ServiceBring32Priority("bring_priority" ,"Bring pakker: Priority" ,"Bring pakker: Prioritet" , "Bring", false),
    ServiceBring33Vip("bring_vip" ,"Bring pakker: VIP" ,"Bring pakker: VIP" , "Bring", false),
    ServiceBring35Temperatur("bring_temperatur" ,"Bring pakker: Temperature" ,"Bring pakker: Temperatur" , "Bring", false),
    ServiceBring36PersonalDelivery("bring_personlig_utlevering" ,"Bring pakker: Personal Delivery" ,"Bring pakker: Personlig utlevering" , "Bring", false),
    ServiceBring37ExchangePallets("bring_utvekslingspaller" ,"Bring pakker: Exchange pallets" ,"Bring pakker: Utvekslingspaller" , "Bring", false),
    /**
     * Both text arguments are identical here, as for many constants in this file. For such
     * constants the language field has no visible effect on toString, and a language bug would not
     * show up when testing them.
     */
    ServiceBring38SignatureRequired("bring_signature_required" ,"Signatur Required" ,"Signatur Required" , "Bring", false),
    ServiceBring39RemovePallets("bring_remove_pallets" ,"Remove pallets" ,"Fjern emballasje" , "Bring", false),
    ServiceBring40PickupMailbox("bring_pickup_mailbox" ,"Pickup Mailbox" ,"Henting i Postkasse" , "Bring", false),
    ServiceBring41DriveCalls("bring_driver_call" ,"Driver calls" ,"Sjåfør ringer" , "Bring", false),
    ServiceBring42SpecialGoods("bring_spesialgods" ,"Special goods" ,"Spesialgods" , "Bring", false),
    ServiceBring43TwoAttemptReturn("bring_two_delivery_attempts_then_return" ,"To leveringsforsøk, så retur" ,"To leveringsforsøk, så retur" , "Bring", false),
    ServiceBring44DeliveryDate("bring_delivery_date" ,"Delivery date" ,"Utkjøringsdato" , "Bring", false),
    ServiceBring45InstallationCustomized("bring_installation_customized" ,"Installation Customized" ,"Installasjon tilpasset" , "Bring", false),
    ServiceBring46InstallationTV("bring_installation_TV" ,"Installation TV" ,"Installasjon TV" , "Bring", false),
    ServiceBring47InstallationElectronics("bring_installation_electronics" ,"Installation Electronics" ,"Installasjon elektronikk" , "Bring", false),
    ServiceBring48ReturnOversize("bring_return_oversize" ,"Return oversize" ,"Returner oversize" , "Bring", false),
    ServiceBring49CarryOversize("bring_carry_oversize" ,"Carry oversize" ,"Bære oversize" , "Bring", false),
    ServiceBring50TimeCertain("bring_time_certain" ,"Time Certain" ,"Tids sikker" , "Bring", false),
    ServiceBring51Express("bring_express" ,"Express" ,"Express" , "Bring", false),
    ServiceBring52LimitedQuantity("bring_limited_quantity" ,"Limited quantity" ,"Begrenset mengde" , "Bring", false),
    ServiceBring53DeliveryInsideHouse("bring_delivery_inside_house" ,"Delivery inside house" ,"Levering i huset" , "Bring", false),
    ServiceBring54PackagingItem("bring_packaging_item" ,"Packaging item" ,"Ta med emballasje" , "Bring", false),
    ServiceBring55EveningDelivery("bring_evening_delivery" ,"Evening delivery" ,"Kveldslevering" , "Bring", false),
    ServiceBring56GreenDelivery("bring_green_delivery" ,"Green delivery" ,"Grønnlevering" , "Bring", false),
    ServiceBring57InsideDoorDelivery("bring_inside_door_delivery" ,"Inside delivery" ,"innendørs levering" , "Bring", false),
    ServiceBring58AfternoonDelivery("bring_afternoon_delivery" ,"Afternoon Delivery" ,"Afternoon Delivery" , "Bring", false),
    ServiceBring59BusinessDayDelivery("bring_business_day_delivery" ,"Business Day Delivery" ,"Business Day Delivery" , "Bring", false),
    ServiceBring60MorningDelivery("bring_morning_delivery" ,"Morning Delivery" ,"Morning Delivery" , "Bring", false),

    /** Bring cargo
     */
    ServiceBring04SMSCargo("bring_e_varsle_mottaker_om_distrib", "Bring cargo: eNotification","Bring cargo: eVarsling",  "Bring", true),
    /**
     * Ordinals and the order of values() follow source position, not the number embedded in a
     * constant's name. This constant, numbered 11, comes after one numbered 60 and after its own
     * group's number 04. Inserting, removing or moving any constant shifts the ordinal of every
     * constant after it. That changes anything that stored ordinals or relied on values() order.
     */
    ServiceBring11TemperatureRegulated("bring_log_temperaturregulert", "Bring cargo: Temperature regulated", "Bring cargo: Temperaturregulert", "Bring", true),
    ServiceBring12Notification("bring_advisering" ,"Bring cargo: Notification","Bring cargo: Advisering"  , "Bring", true),
    ServiceBring21EarlyDistribution("bring_tidlig_distribusjon" ,"Bring cargo: Early distribution" ,"Bring cargo: Tidlig distribusjon", "Bring", false),
    ServiceBring34ReturnService("bring_returservice" ,"Bring cargo: Return service" ,"Bring cargo: Returservice" , "Bring", false),
    ServiceBring08SimplifiedDelivery ("bring_forenklet_utlevering" ,"Bring cargo/pakker: Simplified delivery" ,"Bring cargo/pakker: Forenkelet utlevering", "Bring", true),

    /** DHL
     */
    /** Express */
    ServiceDHL01DTP("dhl_express_dtp" ,"Duties & taxes paid" ,"Duties & taxes paid" , "DHL" , true),
    ServiceDHL02Insurance("dhl_express_insurance" ,"Insurance" ,"Forsikring" , "DHL" , true),
    ServiceDHL03NeutralDelivery("dhl_express_nds" ,"Neutral delivery" ,"Neutral Delivery" , "DHL" , true),
    ServiceDHL04CustomsValue("dhl_express_customs_value" ,"Customs Valuation" ,"Tollverdi", "DHL" , true),
    ServiceDHL05PaperlessTrade("dhl_express_paperless_trade" ,"Paperless Trade" ,"Paperless Trade" , "DHL" , true),
    ServiceDHL06Return("dhl_express_return" ,"Returne" ,"Retur" , "DHL" , true),
    ServiceDHL07Pickup("dhl_express_pickup" ,"Pickup" ,"Pickup", "DHL" , true),
    ServiceDHL08ElectronicInvoice("dhl_express_electronic_invoice","Electronic Invoice", "Electronic Invoice" , "DHL" ,false),
    ServiceDHL09LithiumPI967II("dhl_express_lithium_ion_pi967ii","Lithium/PI967-II", "Lithium/PI967-II" , "DHL" ,false),
    ServiceDHL10LithiumPI970II("dhl_express_lithium_metal_pi970ii","Lithium/PI970-II", "Lithium/PI970-II" , "DHL" ,false),

    /** Freight */
    ServiceDHLF01("dhl_freight_b2b", "B2B", "B2B", "DHL", false),
    /**
     * Names in this small block carry only a sequence number. The identifier and the two
     * descriptions are the only readable data about each service. valueOf must still be given the
     * exact constant name, for example the one on this line, not its identifier or display text.
     */
    ServiceDHLF02("dhl_freight_b2c", "B2C", "B2C" , "DHL", false),
    ServiceDHLF03("dhl_freight_pre_advise_delivery", "Pre-advise delivery", "Pre-advise delivery", "DHL", false),
    ServiceDHLF04("dhl_freight_return", "Return", "Return", "DHL", false),

    /** HGT
     */
    ServiceHGT01DeliveryTime("delivery_time" ,"Delivery time" ,"Leveringstidspunkt", "HGT", true),

    /** KHS
     */
    ServiceKHS01Heat("kjell_heat" ,"Heat" ,"Varme" , "KHS", true),

    /**
     * Ramberg
     */
    ServiceRamberg01Advisering("ramberg_varsling_mottaker", "Advisering", "Advisering", "Ramberg", false),
    ServiceRamberg02Varme("ramberg_varmegods", "Heat","Varme",  "Ramberg", false),

    /**
     * Itide
     */
    ServiceItide01eVarsling("itide_evarsling", "evarsling","evarsling",  "Itide", false),


    /**
     * CC Logistics
     */
    ServiceColliCare01("collicare_evarsling", "eVarsling", "eVarsling", "ColliCare Logistics", true),
    ServiceColliCare02("collicare_emballasjeretur", "Emballasjeretur", "Emballasjeretur","ColliCare Logistics", false),
    ServiceColliCare03("collicare_returvare", "Returvare", "Returvare", "ColliCare Logistics",false),
    ServiceColliCare04("collicare_henter_selv", "Henter selv", "Henter selv", "ColliCare Logistics",false),
    ServiceColliCare05("collicare_utbaring", "Utbæring", "Utbæring", "ColliCare Logistics",false),
    ServiceColliCare06("collicare_innbaring", "Innbæring", "Innbæring", "ColliCare Logistics",false),
    ServiceColliCare07("collicare_innbaring_plus", "Innbæring Pluss", "Innbæring Pluss", "ColliCare Logistics",false),
    ServiceColliCare08("collicare_varmegods", "Varmegods","Varmegods", "ColliCare Logistics",false),
    ServiceColliCare09("collicare_tidslossing", "Tids lossning","Tids lossning", "ColliCare Logistics",false),


    /**
     * NOR Lines
     */
    ServiceNorLines01Heat("nl_heat","Nor Lines service - Heat","Nor Lines tjeneste - Varme" ,  "NorLines", true),
    ServiceNorLines02Cool("norlines_kjol","Nor Lines service - Cool","Nor Lines tjeneste - Kjøl" ,  "NorLines", true),
    ServiceNorLines03Freeze("norlines_frys","Nor Lines service - Freeze","Nor Lines tjeneste - Frys" ,  "NorLines", true),
    ServiceNorLines04FreshFish("norlines_fersk_fisk","Nor Lines service - Fresh fish","Nor Lines tjeneste - Fersk fisk" ,  "NorLines", true),
    ServiceNorLines05FrozenFish("norlines_fryst_fisk","Nor Lines service - Frozen fish ","Nor Lines tjeneste - Fryst fisk" ,  "NorLines", true),


    /**
     * PostNordLogistics
     */
    ServicePostNordLogistics01COD("tg_etterkrav", "Cash on delivery", "Etterkrav", "PostNordL", true),
    /**
     * No trimming, case change or formatting happens anywhere in this enum. The constructor stores
     * each description as passed, and toString returns the stored string itself.
     */
    ServicePostNordLogistics02DeliveryReservation("tg_giro", "Delivery reservations ","Utleveringsforbehold",  "PostNordL", true),
    ServicePostNordLogistics03Insurance("tg_insurance", "Insurance ","Forsikring",  "PostNordL", true),
    ServicePostNordLogistics04HomeDelivery("tg_hjemlevering", "Home delivery ","Hjemlevering",  "PostNordL", true),
    ServicePostNordLogistics05Heat("tg_heat","Heat","Varme" ,  "PostNordL", true),
    ServicePostNordLogistics06DWR("postnord_delivery_without_receipt","Delivery Without Receipt","Utleveres uten sign." ,  "PostNordL", true),
    ServicePostNordLogistics07LQDG("postnord_limited_dgs","Limited Quantity Of Dangerous Goods","Begrenset mengde av farlig gods" ,  "PostNordL", true),
    ServicePostNordLogistics08NBT("postnord_notification_by_telephone","Call before delivery" ,"Ring før levering",   "PostNordL", true),
    ServicePostNordLogistics10EEReturn("postnord_ee_retur" ,"EE Return" ,"EE retur",  "PostNordL", true),
    ServicePostNordLogistics11ReturnPackaging("tg_return_packaging" ,"Packaging return" ,"Pakkeretur",  "PostNordL", true),
    ServicePostNordLogistics12IndoorDelivery("postnord_indoor_delivery" ,"Indoor delivery" ,"Innendørs levering ", "PostNordL" ,  true),
    ServicePostNordLogistics13TimeAgreedDelivery("postnord_timeagreed_delivery" ,"Time Agreed Delivery" ,"Tidspunkt avtalt levering",  "PostNordL", true),
    ServicePostNordLogistics14BSMS("postnord_notification_sms","Notification By SMS" ,"Varsling via SMS",   "PostNordL", true),
    ServicePostNordLogistics15NBEMAIL("postnord_notification_email" ,"Notification By Email" ,"Varsling via epost" , "PostNordL", true),
    ServicePostNordLogistics16ProduceLabel("postnord_produce_label" ,"Carrier produce label" ,"Transportør skriver ut etikett", "PostNordL" ,  false),
    /**
     * Most identifiers here start with a carrier-related prefix, but that is only a convention the
     * constructor never checks. This one is a short bare word. Nothing stops an identifier from
     * matching another constant's, as happens elsewhere in the list.
     */
    ServicePostNordLogistics17CODETTKRAV("cod" ,"Cash on delivery - export" ,"Etterkrav eksport",  "PostNordL", true),
    ServicePostNordLogistics18StoreDelivery("postnord_innlevering_butikk" ,"Innlevering butikk" ,"Store delivery", "PostNordL" ,  false),
    ServicePostNordLogistics19PrivateReceiver("postnord_private_receiver" ,"Privatlevering" ,"Private receiver", "PostNordL" ,  false),
    ServicePostNordLogistics20Before9("postnord_before_9" ,"Before 9" ,"Before 9", "PostNordL" ,  false),
    ServicePostNordLogistics21Before12("postnord_before_12" ,"Before 12","Before 12",  "PostNordL", false),
    ServicePostNordLogistics22CarryIn("postnord_carry_in","Carry In" ,"Carry In",   "PostNordL", false),
    ServicePostNordLogistics23DeliveryAdvice("postnord_delivery_advice" ,"Delivery Advice" ,"Delivery Advice",  "PostNordL", false),
    ServicePostNordLogistics24DeliveryNotification("postnord_delivery_notification" ,"Delivery Notification" ,"Delivery Notification",  "PostNordL", false),
    ServicePostNordLogistics25DeliveryConfirmation("postnord_delivery_confirmation" ,"Delivery Confirmation" ,"Delivery Confirmation" ,  "PostNordL", false),
    ServicePostNordLogistics26NotficationByDriver("postnord_notification_driver" ,"Notfication by Driver" ,"Notfication by Driver",  "PostNordL", false),
    ServicePostNordLogistics27OptionalServicepoint("postnord_optional_service_point" ,"Optional Servicepoint" ,"Valgfritt utleveringsted" ,  "PostNordL", true),
    ServicePostNordLogistics28BagOnDoor("postnord_pose_pa_doren" ,"Bag on door" ,"Pose på døren" ,  "PostNordL", true),
    ServicePostNordLogistics29SplitDestination("postnord_split_at_destination" ,"Split at destination" ,"Split at destination", "PostNordL" ,  true),
    ServicePostNordLogistics30SignatureAssurance("postnord_signature_assurance" ,"Signature Assurance" ,"Signature Assurance", "PostNordL" ,  false),
    ServicePostNordLogistics31TempControl("postnord_temp_control" ,"Temp Controll" ,"Temperatur kontroll" ,  "PostNordL", true),
    ServicePostNordLogistics32IDCheck("postnord_id_check" ,"ID Check" ,"ID Check" ,  "PostNordL", true),
    ServicePostNordLogistics33Heavy("postnord_heavy" ,"Heavy" ,"Heavy" ,  "PostNordL", false),
    ServicePostNordLogistics34PrintLabelQR("postnord_print_label" ,"Print Label QR" ,"Print Label QR" ,  "PostNordL", false),
    ServicePostNordLogistics35Attended("postnord_attended", "Attended","Attended",  "PostNordL", false),

    /**
     * PostNord
     */
    ServicePostNord01DeliveryGuide("postnord_leveransanvisning" ,"PostNord service - Delivery guide" ,"PostNord - Leveransanvisning" ,  "PostNord", true),
    ServicePostNord02NotificationLetter("postnord_notification_letter", "Notification by letter","Varsling via brev",  "PostNord", false),
    ServicePostNord03FlexChange("postnord_flexchange","FlexChange" ,"FlexChange" ,   "PostNord", false),
    ServicePostNord05DeliveryWithoutPOD("postnord_delivery_without_pod","Delivery without POD" ,"Delivery without POD" ,   "PostNord", false),
    ServicePostNord06ContainerRent("postnord_container_rent","Container Rent" ,"Container Rent" ,   "PostNord", false),

    
    
    /**
     * Schenker
     */
    ServiceSchenker01DPR("schenker_app_emb_retur" ,"Devices and packing returns" ,"Enheter og embalasje retur" , "Schenker", true),
    ServiceSchenker02DevicesReturn("schenker_app_retur" ,"Devices return" ,"Apparatretur" , "Schenker", true),
    ServiceSchenker03HeatGoods("schenker_varmegods" ,"Heat" ,"Varme" , "Schenker", true),
    ServiceSchenker04PackingReturns("schenker_emb_retur" ,"Packing returns" ,"Embalasje retur" , "Schenker", true),
    ServiceSchenker05PrivateDelivery("schenker_privatlevering" ,"Private delivery" ,"Privatlevering " , "Schenker", true),
    ServiceSchenker06VolumeGoods("schenker_volumgods" ,"Volume goods" ,"Volume goods" , "Schenker", true),
    ServiceSchenker07Spesial("schenker_spesial" ,"Spesial" ,"Spesialgods" , "Schenker", false),

    /**
     * Schenker_utland
     */
    ServiceSchenkerUtland01COD("schenker_cod", "Cash on delivery","Etterkrav",  "Schenker", false),
    ServiceSchenkerUtland02DAG("schenker_dag","DAG–Limited Quantity" , "DAG–Begrenset antall",  "Schenker", false),
    ServiceSchenkerUtland03Express("schenker_express", "Express","Ekspress", "Schenker", false),
    ServiceSchenkerUtland04FixDay("schenker_fix_day", "Fix day","Fix day", "Schenker", false),
    ServiceSchenkerUtland05FixDayAgreement("schenker_fix_day_agree", "Fix Day (Agreement)","Fix Day (Agreement)", "Schenker", false),
    ServiceSchenkerUtland06HeatedTransport("schenker_heated_transport", "Heated transport","Varme transport", "Schenker", false),
    ServiceSchenkerUtland07HomeDelivery("schenker_home_delivery", "Home delivery","Hjemlevering", "Schenker", false),
    ServiceSchenkerUtland08IndoorDelivery("schenker_indoor_delivery", "Indoor delivery","Innendørs levering",  "Schenker", false),
    ServiceSchenkerUtland09PreNotice("schenker_pre_notice", "Pre-Notice","Pre-Notice",  "Schenker", false),
    ServiceSchenkerUtland10Premium10("schenker_premium_10" ,"Premium10" ,"Premium10" , "Schenker", false),
    ServiceSchenkerUtland11Premium13("schenker_premium_13" ,"Premium13" ,"Premium13" , "Schenker", false),
    ServiceSchenkerUtland12DeliverAfternoon("schenker_deliver_afternoon" ,"Delivery Afternoon" ,"Delivery Afternoon" , "Schenker", false),
    ServiceSchenkerUtland13DeliveryMorning("schenker_delivery_morning" ,"Delivery Morning" ,"Delivery Morning" , "Schenker", false),
    ServiceSchenkerUtland14FixDay10("schenker_fix_day_10" ,"Fix Day (10)" ,"Fix Day (10)" , "Schenker", false),
    ServiceSchenkerUtland15FixDay13("schenker_fix_day_13" ,"Fix Day (13)" ,"Fix Day (13)" , "Schenker", false),
    ServiceSchenkerUtland16FixDayPickUp("schenker_fix_day_pickup" ,"Fix Day (Pickup)" ,"Fix Day (Pickup)" , "Schenker", false),
    ServiceSchenkerUtland17Insurance("schenker_insurance" ,"Insurance" ,"Forsikring" , "Schenker", false),
    ServiceSchenkerUtland18POD("schenker_pod" ,"POD" ,"POD" , "Schenker", false),
    ServiceSchenkerUtland19PickupAfternoon("schenker_pickup_afternoon" ,"Pickup Afternoon" ,"Pickup Afternoon" , "Schenker", false),
    ServiceSchenkerUtland20PickupMorgning("schenker_pickup_morning" ,"Pickup Morgning" ,"Pickup Morgning" , "Schenker", false),
    ServiceSchenkerUtland21PreNoticePickup("schenker_pre_notice_pickup" ,"Pre-Notice Pickup" ,"Pre-Notice Pickup" , "Schenker", false),
    ServiceSchenkerUtland22PreNoticeSMS("schenker_prenotice_sms" ,"Pre-Notice SMS" ,"Pre-Notice SMS" , "Schenker", false),
    ServiceSchenkerUtland23PreNoticeEmail("schenker_prenotice_email" ,"Pre-Notice Email" ,"Pre-Notice Email" , "Schenker", false),

    /**
     * TNR
     */
    ServiceTNR01Heat("tnr_heat", "Heat","Heat",  "TNR", true),


    /**
     * UPS service
     */
    ServiceUPSeNotification06("ups_evarsling_06" ,"Notification upcoming shipments" ,"Evarsling - kommende forsendelser" , "UPS", true),
    ServiceUPSeNotification07("ups_evarsling_07" ,"Notification delivered later" ,"Evarsling - levert senere" , "UPS", true),

    /**
     * UPS
     */
    serviceUPSCommercialInvoiceRemoval01("ups_commercialinvoiceremoval","Commercial Invoice Removal","Commercial Invoice Removal","UPS", false),

    /**
     * Brevpost
     */
    ServiceBrevPost01CustomsDeclaration("customs_declaration", "Customs Declaration", "Tolldeklarasjon", "Brevpost", false),
    /**
     * "customs_declaration" is also the identifier of a later constant. That later one has a
     * different carrier label and mapping true, while this one has mapping false. A first-match
     * scan of values() reaches this constant first. So isMapping on the scan result is false
     * unless the carrier is checked too.
     */
    ServiceBrevPost02DigitaltFrimerke("digital_stamp", "Digitalt Frimerke", "Digitalt Frimerke", "Brevpost", false),

    /**
     * Ringstad Transport
     */
    ServiceRingstad01HM("ringstad_hjelpemann","Hjelpemann","Hjelpemann","Ringstad Transport", false),
    ServiceRingstad02IndoorDelivery("ringstad_innbaering","indoor_delivery ","Hjelpemann","Ringstad Transport", false),
    ServiceRingstad03PrivateDelivery("ringstad_privatlevering","Private delivery ","Privatlevering","Ringstad Transport", false),
    ServiceRingstad04Thermo("ringstad_thermo","Thermo","Thermo","Ringstad Transport", false),

    /**
     * Return label and return e-mail services
     */
    ReturnLabelService("rls", "return label", "retur etikett", "NA", true),
    /**
     * These two constants use the same five-field layout as the rest. Their carrier label "NA" is
     * stored and returned like any other carrier text. Their mapping flag is true, and both have
     * distinct English and Norwegian texts.
     */
    ReturnEmailService("res", "return email ", "retur epost", "NA", true),

    /**
     * Bring2
     */
    Bring2ServiceN0104C("bring2_0_4c","Cooled +4C", "Kjølegods + 4 CC","Bring2", false),
    Bring2ServiceN02Notification("bring2_notification","SMS notification","Advisering","Bring2", true),
    Bring2ServiceN03AgeCheck("bring2_age_check","Alderskontroll","Alderskontroll","Bring2", false),
    Bring2ServiceN04COD("bring2_cash_on_delivery","Cash on delivery ","Bet.ved utlev. (COD)","Bring2", true),
    Bring2ServiceN05ExtraPickupLocation("bring2_extra_pickup_location","Extra pickup location","Ekstra hentested","Bring2", false),
    Bring2ServiceN06ExtraDeliveryLocation("bring2_extra_delivery_location","Extra delivery location","Ekstra leveringssted","Bring2", false),
    Bring2ServiceN07ExtraDeliveryAttempt("bring2_extra_delivery_attempt","Extra delivery attempt","Ekstra utleveringsforsøk","Bring2", false),
    Bring2ServiceN08ExtraWork("bring2_extra_work","Extra work","Ekstraarbeid","Bring2", false),
    Bring2ServiceN09EnotificationConsignor("bring2_e_notification_to_consignor","eNotification to consignor","eVarsling varsling til avsender om utlevering","Bring2", false),
    Bring2ServiceN10ElectronicNotification3Party("bring2_electronic_notification_to_a_third_party","eNotification third party","eVarsling varsling til tredjepart","Bring2", false),
    Bring2ServiceN11LabelBroughtAlong("bring2_label_brought_along","Label brought along","Etikett medbringes","Bring", false),
    Bring2ServiceN12OneDeliveryAttemptPickupPoint("bring2_one_delivery_attempt_then_pickup_point","One delivery attempt - pickup point","Utleveringsforsøk x1, så hentested","Bring2", true),
    Bring2ServiceN13FishSeafood("bring2_fish_and_seafood","Fish & seafood","Fisk & sjømat 0 til +4C","Bring2", false),
    Bring2ServiceN14SimplifiedDelivery("bring2_simplified_delivery","Simplified delivery","Forenklet utlevering","Bring2", true),
    Bring2ServiceN15FormatMaxi("bring2_format_maxi","Format Maxi","Format Maxi","Bring2", false),
    Bring2ServiceN16FormatSmall("bring2_format_small","Format small","Format Små","Bring2", false),
    Bring2ServiceN17FormatBig("bring2_format_big","Format big","Format store","Bring2", false),
    Bring2ServiceN18FrostFree("bring2_frost_free","Frost free","Frostfritt","Bring2", false),
    Bring2ServiceN19PickupTerminal("bring2_pickup_at_terminal","Pickup at terminal","Hentet på terminal","Bring2", false),
    Bring2ServiceN20IdCheck("bring2_id_check","ID/Contact","ID-kontrakt","Bring2", false),
    Bring2ServiceN21Cooled4("bring2_cooled_4","Cooled +4C","Kjølegods + 4 C","Bring2", false),
    Bring2ServiceN22CopySignedConsignment("bring2_copy_of_signed_consignment_note","Copy signed consignment note","Kopi av signert fraktbrev","Bring2", false),
    Bring2ServiceN23KravTilPass("bring2_krav_til_pass","Requires Passport","Krav til Pass","Bring2", true),
    Bring2ServiceN24LoadingTailgate("bring2_loading_with_tailgate","Loading with tailgate","Lasting med løftelem","Bring2", false),
    Bring2ServiceN25ProofIdentityRequired("bring2_proof_of_identity_required","Requires ID","Legitimasjonsplikt","Bring2",true),
    Bring2ServiceN26EquipmentRental("bring2_equipment_rental","Equipment rental","Leie av utstyr","Bring2", false),
    Bring2ServiceN27DeliveryTerminal("bring2_delivery_at_terminal","Delivery at terminal","Levert på terminal","Bring2", false),
    Bring2ServiceN28DeliveryTerminalFish("bring2_delivery_at_terminal_fish","Delivery at terminal fish","Levert på terminal fisk","Bring2", false),
    Bring2ServiceN29DeliveredDesignatedLocation("bring2_delivered_designated_location","Delivered designated location","Levert til anvist plass","Bring2", false),
    Bring2ServiceN30Labelling("bring2_labelling","Labelling","Merking","Bring2", false),
    Bring2ServiceN31Minus18("bring2_minus18","Labelling","Minus 18C (dypfryst)","Bring2", false),
    Bring2ServiceN32ReloadingWholeLoad("bring2_reloading_whole_load","Reloading whole load","Omlasting hele lass","Bring2", false),
    Bring2ServiceN33PalletHandling("bring2_pallet_handling","Pallet handling","Pallehåndtering","Bring2", false),
    Bring2ServiceN34PersonalDelivery("bring2_personal_delivery","Personal Delivery","Personlig utlevering","Bring2", false),
    Bring2ServiceN35Pickup("bring2_pickup","Pick-up","Pick-up","Bring2",true),
    Bring2ServiceN36PickingDistributionFreshFish("bring2_picking_and_distribution_fresh_fish","Picking distribution fresh fish","Plukk og fordeling fersk fisk","Bring2", false),
    Bring2ServiceN37PickingDistributionOtherGoods("bring2_picking_and_distribution_of_other_goods","Picking distribution other goods","Plukk og fordeling øvrig gods","Bring2", false),
    Bring2ServiceN38DeliveryDoor("bring2_delivery_to_door_handle","Delivery door handle","Pose på døren","Bring2",true),
    Bring2ServiceN39BagPackagingMaterial("bring2_bag_as_packaging_material","Bag as packaging material","Pose som emballasje","Bring2", false),
    Bring2ServiceN40DriverNotifiesConsignee("bring2_driver_notifies_consignee","Driver notifies consignee","Sjåfør ringer","Bring2", true),
    Bring2ServiceN41SocialCheck("bring2_social_check","Social control","Sjåfør ringe","Bring2", false),
    Bring2ServiceN42SpecialGoods("bring2_special_goods","Spesial","Spesialgods","Bring2", false),
    Bring2ServiceN43Cooled6("bring2_cooled_6","Cooled +6C","Svalegods +6C","Bring2", false),
    Bring2ServiceN44CooledBetween58("bring2_cooled_between_5_8","Cooled between +5C to +8C","Svalegods +5C til +8C","Bring2", false),
    Bring2ServiceN45TemperatureRecords("bring2_temperature_records","Temperature records","Temperaturlogg","Bring2",false),
    Bring2ServiceN46ThermoTransport("bring2_thermo_transport","Thermo transport","Termo","Bring2",true),
    Bring2ServiceN47TimeWindowPickup("bring2_time_window_pickup","Time window pickup","Tidsvindu for henting","Bring2",false),
    Bring2ServiceN48TimeWindowDelivery("bring2_time_window_delivery","Time window delivery","Tidsvindu for levering","Bring2", false),
    Bring2ServiceN49Recycling("bring2_to_recycling","To recycling","Til gjenvinning","Bring2", false),
    Bring2ServiceN50OptionalInsurance("bring2_optional_insurance","Optional insurance","Tilleggsforsikring","Bring2", false),
    Bring2ServiceN51TwoDeliveryAttemptsPickupPoint("bring2_two_delivery_attempts_then_pickup_point","Two delivery attempt - pickup point", "Utleveringsforsøk x2 , så hentested","Bring2", true),
    Bring2ServiceN52DryGroceries("bring2_dry_groceries","Dry groceries","Tørt/kolonial","Bring2", false),
    Bring2ServiceN53SaturdayDelivery("bring2_saturday_delivery","Saturday delivery","Utlevering lørdag","Bring2", false),
    Bring2ServiceN54DeliveryEvening("bring2_delivery_evening","Delivery evening","Utlevering på kveld","Bring2", false),
    Bring2ServiceN55PrintoutNote("bring2_printout_additional_consignment_note","Print additional waybill","Utskrift av ekstra fraktbrev","Bring2", false),
    Bring2ServiceN56PrintWaybill("bring2_print_out_consignment_note","Print waybill","Utskrift av fraktbrev","Bring2", false),
    Bring2ServiceN57ChoicePickupPoint("bring2_choice_of_pickup_point","Choice of pickup point","Valgfritt hentested","Bring2", true),
    Bring2ServiceN58Heated10("bring2_heated_10","Heated goods +10C","Varmegods +10C","Bring2", false),
    Bring2ServiceN59Heated15("bring2_heated_15","Heated goods +15C","Varmegods +15C","Bring2", false),
    Bring2ServiceN60Heated18("bring2_heated_over_18","Heated goods +18C","Varmegods +18C","Bring2", false),
    Bring2ServiceN61Heated9("bring2_heated_over_9","Heated goods +9C","Varmegods +9C","Bring2", false),
    Bring2ServiceN62NnotificationLetter("bring2_notification_by_letter","Notification by letter","Varsling per brev","Bring2", false),
    Bring2ServiceN63ElectronicNotification("bring2_electronic_notification","eNotificationr","eVarsling","Bring2", true),
    Bring2ServiceN64PickupMailbox("bring2_pickup_mailbox","Pickup Mailbox","Henting i Postkasse","Bring2", false),
    Bring2ServiceN65DeliveryDate("bring2_delivery_date","Delivery date","Leveringsdato","Bring2", false),
    Bring2ServiceN66TwoAttemptReturn("bring2_two_delivery_attempts_then_return","Two deliveries are attempted, then sent in return.","To leveringsforsøk, så retur","Bring2", false),
    Bring2ServiceN67PicupOrder("bring2_pickup_order","Pickup Order","Pickup Order","Bring2", false),
    Bring2ServiceN68Reservasjon("bring2_change_reservation","Reservasjon mot endring","Reservasjon mot endring","Bring2", false),
    Bring2ServiceN69SameDay("bring2_same_day","Same day","Samme dag","Bring2", false),
    Bring2ServiceN70Registrert("bring2_registered","Registrert","Registrert","Bring2", false),

    /**
     * DirectLinkShipment
     */
    ServiceDirectLink01CustomsDeclaration("customs_declaration", "Customs Declaration", "Tolldeklarasjon", "DirectLink", true),

    /**
     * Transport and Lager
     */
    Servicetransportoglager01ring("transportoglager_ring", "Ring før levering", "Call before delivery", "Transport og Lager AS", false),
    Servicetransportoglager02bil("transportoglager_bil", "Transportmiddel", "Means of transport", "Transport og Lager AS", false),

    /**
     * Easy2You
     */
    ServiceEasy2you01OneHour("easy2you_1hd","","","Easy2you", false),
    /**
     * Both description arguments are empty here and in the rest of this group. toString therefore
     * returns an empty string in either language. At runtime, apart from the enum name and
     * ordinal, only the identifier separates these constants from each other.
     */
    ServiceEasy2you0218Year("easy2you_18","","","Easy2you", false),
    ServiceEasy2you03ADR("easy2you_adr","","","Easy2you", false),
    ServiceEasy2you04Advisering("easy2you_adv","","","Easy2you", false),
    ServiceEasy2you05Pic("easy2you_pic","","","Easy2you", false),
    ServiceEasy2you06ElReturSBSVarehus("easy2you_sbs","","","Easy2you", false),
    ServiceEasy2you07ElReturTilVarehus("easy2you_elr","","","Easy2you", false),
    ServiceEasy2you08CarryIn("easy2you_inn","","","Easy2you", false),
    ServiceEasy2you09DeliveryPlace("easy2you_lpa","","","Easy2you", false),
    ServiceEasy2you10ReturnSBS("easy2you_sbg","","","Easy2you", false),
    ServiceEasy2you11ReturnEmbl("easy2you_ret","","","Easy2you", false),
    ServiceEasy2you12ReturnRecycle("easy2you_gjr","","","Easy2you", false),
    ServiceEasy2you13Signatur("easy2you_sgn","","","Easy2you", false),

    /**
     * Schenker Domestic
     */
    ServiceSchenkerDomestic01Chilled("schenker_domestic_temp_control_chilled", "Chilled", "Chilled", "Schenker Domestic", false),
    ServiceSchenkerDomestic02DeliveryAtWork("schenker_domestic_delivery_at_work", "Delivery at work", "Delivery at work", "Schenker Domestic", false),
    ServiceSchenkerDomestic03EcoNeutral("schenker_domestic_eco_neutral", "Eco-neutral", "Eco-neutral", "Schenker Domestic", false),
    ServiceSchenkerDomestic04UnitCode("schenker_domestic_unit_code", "Unit code", "Unit code", "Schenker", true),
    ServiceSchenkerDomestic05FixDay("schenker_domestic_fix_day", "Fix day", "Fix day", "Schenker Domestic", false),
    ServiceSchenkerDomestic06FixDay10("schenker_domestic_fix_day_10", "Fix day 10", "Fix day 10", "Schenker Domestic", false),
    ServiceSchenkerDomestic07FixDay13("schenker_domestic_fix_day_13", "Fix day 13", "Fix day 13", "Schenker Domestic", false),
    ServiceSchenkerDomestic08FixDayDelivery("schenker_domestic_fix_day_delivery", "Fix day delivery", "Fix day delivery", "Schenker Domestic", false),
    ServiceSchenkerDomestic09FixDayPickup("schenker_domestic_fix_day_pickup", "Fix day pick-up", "Fix day pick-up", "Schenker Domestic", false),
    ServiceSchenkerDomestic10FrostFree("schenker_domestic_temp_control_frost_free", "Frost free", "Frost free", "Schenker Domestic", false),
    ServiceSchenkerDomestic11Frozen("schenker_domestic_temp_control_frozen", "Frozen", "Frozen", "Schenker Domestic", false),
    ServiceSchenkerDomestic12IndoorDelivery("schenker_domestic_indoor_delivery", "Indoor delivery", "Indoor delivery", "Schenker Domestic", false),
    /**
     * The mapping flag is true for this constant and the next, although most of the surrounding
     * group is false. This again shows the flag is set one constant at a time.
     */
    ServiceSchenkerDomestic13LongGoodsType1("schenker_domestic_long_goods_type_1", "Long Goods Type 1", "Long Goods Type 1", "Schenker Domestic", true),
    ServiceSchenkerDomestic14LongGoodsType2("schenker_domestic_long_goods_type_2", "Long Goods Type 2", "Long Goods Type 2", "Schenker Domestic", true),
    ServiceSchenkerDomestic15PickupTerminal("schenker_domestic_pickup_at_terminal", "Pick up at Schenker terminal", "Pick up at Schenker terminal", "Schenker Domestic", false),
    ServiceSchenkerDomestic16PlusPickup("schenker_domestic_plus_pickup", "Plus pick-up", "Plus pick-up", "Schenker Domestic", false),
    ServiceSchenkerDomestic17PrenoticeSMS("schenker_domestic_pre_notice_sms", "Pre-notice SMS", "Pre-notice SMS", "Schenker Domestic", true),
    ServiceSchenkerDomestic18PrenoticeEmail("schenker_domestic_pre_notice_email", "Pre-notice Email", "Pre-notice Email", "Schenker Domestic", true),
    ServiceSchenkerDomestic19PrenoticePhone("schenker_domestic_pre_notice_phone", "Pre-notice phone", "Pre-notice phone", "Schenker Domestic", true),
    ServiceSchenkerDomestic20PrenoticePickup("schenker_domestic_pre_notice_pickup", "Pre-notice pick-up", "Pre-notice pick-up", "Schenker Domestic", true),
    ServiceSchenkerDomestic21Premium10("schenker_domestic_premium_10", "Premium 10", "Premium 10", "Schenker Domestic", false),
    ServiceSchenkerDomestic22Premium13("schenker_domestic_premium_13", "Premium 13", "Premium 13", "Schenker Domestic", false),
    ServiceSchenkerDomestic23ReturnElectronic("schenker_domestic_return_electronics", "Return electronics", "Return electronics", "Schenker Domestic", false),
    ServiceSchenkerDomestic24ReturnPackaging("schenker_domestic_return_packaging", "Return packaging", "Return packaging", "Schenker Domestic", false),
    ServiceSchenkerDomestic25ReturnShipment("schenker_domestic_return_private", "Return shipment", "Return shipment", "Schenker Domestic", false),
    ServiceSchenkerDomestic26SameDayCollections("schenker_domestic_same_day_collections", "Same day collections", "Same day collections", "Schenker Domestic", false),
    ServiceSchenkerDomestic27DistributionAgreement("schenker_domestic_spredningsavtale", "Distribution agreement", "Distribution agreement", "Schenker Domestic", false),
    ServiceSchenkerDomestic28DeliveryAfternoon("schenker_domestic_time_window_delivery_afternoon", "Time window delivery 13-16", "Time window delivery 13-16", "Schenker Domestic", false),
    ServiceSchenkerDomestic29DeliveryMornin("schenker_domestic_time_window_delivery_morning", "Time window delivery 9-12", "Time window delivery 9-12", "Schenker Domestic", false),
    ServiceSchenkerDomestic30PickupAfternoon("schenker_domestic_time_window_pickup_afternoon", "Time window pick-up 13-16", "Time window pick-up 13-16", "Schenker Domestic", false),
    ServiceSchenkerDomestic31PickupMorgning("schenker_domestic_time_window_pickup_morning", "Time window pick-up 9-12", "Time window pick-up 9-12", "Schenker Domestic", false),
    ServiceSchenkerDomestic32FixDaytba("schenker_domestic_fix_day_tba", "Fix Day tba", "Fix Day tba", "Schenker Domestic", false),

    /**
     * DSV
     */
    ServiceDSV01Temp("dsv_temp_goods","Temperaturgods", "Temperaturgods","DSV", true),
    /**
     * The second constant with identifier "delivery_time". A lookup by identifier alone reaches
     * the earlier constant first, so this one is found only when the carrier label is checked as
     * well.
     */
    ServiceDSV02DeliveryTime("delivery_time","Delivery Time", "Delivery Time","DSV", false),
    ServiceDSV03PickupTime("pickup_time","Pickup Time", "Pickup Time","DSV", false),

    /**
     * Pleyms
     */
    ServicePleyms01Heat("pleyms_varmegods", "Varmegods","Varmegods",  "Pleyms Transport", false),

    /**
     * BoVareTransport 
     */    
    BoVareTransport01Heat("bo_varmegods", "Varmegods","Varmegods",  "Bø Varetransport", false),

    /**
     * TransportService
     */
    ServiceTransportService01Advisering("transportservice_advisering", "Advisering","Advisering",  "Transport-Service", false),
    ServiceTransportService02Lengdegods("transportservice_lengdegods", "Lengdegods","Lengdegods",  "Transport-Service", false),
    ServiceTransportService03SikretFlyfrakt("transportservice_secured_flyfrakt", "Sikret Flyfrakt","Sikret Flyfrakt",  "Transport-Service", false),
    /**
     * This semicolon ends the constant list, and Java requires it before any field or method. The
     * fields and methods that follow belong to every constant alike. Each constant has its own
     * copy of each field.
     */
    ServiceTransportService04Varmegods("transportservice_varmegods", "Varmegods","Varmegods",  "Transport-Service", false);


    /**
     * The identifier is not final, and setIdentifier can replace it at runtime. Java serialization
     * writes an enum constant by name only. A replaced identifier, like any other field changed
     * through a setter, is not carried across serialization and comes back as the constructor
     * value in a fresh JVM.
     */
    private String identifier;
    /**
     * Text returned by toString whenever language is anything other than exactly "no".
     */
    private String englishDescription;
    /**
     * Text returned by toString while language equals "no", which is the initial value for every
     * constant.
     */
    private String norwegianDescription;
    /**
     * A plain string rather than a separate type. Constants count as the same carrier only if
     * their labels are spelled identically. The comment headings between groups play no part in
     * this value.
     */
    private String carrier;

    /**
     * Set by this initializer for each constant, not by the constructor. Each constant starts at
     * "no" and changes only through its own setLanguage. Switching every constant to English means
     * calling setLanguage on each element of values().
     */
    private String language = "no";

    /**
     * The only final field and the only one without a setter. It keeps the fifth constructor
     * argument for the life of the constant.
     */
    private final boolean mapping;

    /**
     * Enum constructors are implicitly private. This one runs exactly once per constant, in
     * declaration order, while the class is initialized. The language initializer above runs
     * before this body. No argument is checked, so null or empty strings are stored as given.
     */
    ServicesEnum(String identifier, final String englishDescription, final String norwegianDescription, final String carrier,
                 boolean mapping) {
        this.identifier = identifier;
        this.englishDescription = englishDescription;
        this.norwegianDescription = norwegianDescription;
        this.carrier = carrier;
        this.mapping = mapping;
    }

    /**
     * Replaces the default Enum.toString, which would return the constant name. String
     * concatenation, logging and display lists therefore show a description instead. name() still
     * returns the constant name, and valueOf accepts only that name, not this output.
     */
    @Override
    public String toString() {
        // The comparison is exact and case-sensitive. "no" selects the Norwegian text, while "NO",
        // "nb", "en" or any other value selects the English one. If language was set to null,
        // calling equals on it throws NullPointerException.
        if (getLanguage().equals("no")) {
            return norwegianDescription;
        } else {
            return englishDescription;
        }
    }

    /**
     * Getter
     *
     * @return the englishDescription
     */
    public String getEnglishDescription() {
        // Returns the current value. This may differ from the constructor argument if
        // setEnglishDescription was called on this constant earlier.
        return englishDescription;
    }

    /**
     * Setter
     *
     * @param englishDescription the englishDescription to set
     */
    public void setEnglishDescription(String englishDescription) {
        // Replaces the English text for this constant everywhere in the JVM, with no null check.
        // If null is passed while language is not "no", toString then returns null.
        this.englishDescription = englishDescription;
    }

    /**
     * Getter
     *
     * @return the norwegianDescription
     */
    public String getNorwegianDescription() {
        // Returns the current Norwegian text, which is what toString returns while language is
        // still "no".
        return norwegianDescription;
    }

    /**
     * Setter
     *
     * @param norwegianDescription the norwegianDescription to set
     */
    public void setNorwegianDescription(String norwegianDescription) {
        // Replaces the Norwegian text for this constant everywhere in the JVM, with no null check.
        // With the initial language, toString returns the new value immediately.
        this.norwegianDescription = norwegianDescription;
    }

    /**
     * Getter
     *
     * @return the carrier
     */
    public String getCarrier() {
        // Returns the carrier label as currently stored. setCarrier can have changed it since
        // construction.
        return carrier;
    }

    /**
     * Setter
     *
     * @param carrier the carrier to set
     */
    public void setCarrier(String carrier) {
        // Changing the label effectively moves this constant into another carrier group for any
        // code that groups or filters by getCarrier. Constants declared next to it keep their old
        // label.
        this.carrier = carrier;
    }

    /**
     * Getter
     *
     * @return the identifier
     */
    public String getIdentifier() {
        // Returns the current identifier. It is not guaranteed unique, since two pairs of
        // constants already share one.
        return identifier;
    }

    /**
     * Setter
     *
     * @param identifier the identifier to set
     */
    public void setIdentifier(String identifier) {
        // Changes this constant's identifier at runtime without any duplicate check. It can make
        // an identifier collide with another constant's, or break a lookup that used the old
        // value.
        this.identifier = identifier;
    }

    /**
     * Getter
     *
     * @return the language
     */
    public String getLanguage() {
        // Read by toString on every call, so the result of toString always reflects the latest
        // setLanguage on this constant.
        return language;
    }

    /**
     * Setter
     *
     * @param language the language to set
     */
    public void setLanguage(String language) {
        // Affects only the constant it is called on. For example, after
        // ReturnLabelService.setLanguage("en"), ReturnLabelService.toString() returns "return
        // label", while ReturnEmailService.toString() still returns "retur epost". Passing null
        // makes this constant's toString throw.
        this.language = language;
    }

    /**
     * Returns the final flag fixed at construction. No setter can change it, so it is the same for
     * the whole run.
     */
    public boolean isMapping() {
        return mapping;
    }

}
