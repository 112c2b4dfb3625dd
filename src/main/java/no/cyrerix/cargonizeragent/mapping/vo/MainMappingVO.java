/*
 * Gathers the whole mapping configuration in one object: the API key and sender ID, the transport
 * agreement and product lists, and one nested settings object per mapping area or integration,
 * each behind a plain getter and setter pair. The class is a JAXB root element and is
 * Serializable, so instances can be marshalled to XML and written with Java serialization. Under
 * JAXB's default public-member access every public getter and setter pair becomes an XML property,
 * except the two lists marked @XmlTransient.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL08ElectronicInvoice;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutSettingsVO;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@XmlRootElement
public class MainMappingVO implements Serializable {
	
	/**
	 * Fixed at 1 so Java serialization compares this value instead of one computed from the class
	 * shape; changing it makes streams written under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private String apiKey;
	private String senderID;
	/**
	 * Both lists are kept by reference: the getters return the stored list and the setters store
	 * the caller's list, so changes made on either side show through.
	 */
	private List<TransportAgreement> transportAgreementList;
	private List<Product> productList;
	/**
	 * Each nested settings object defaults to null and no getter creates one on demand, so callers
	 * have to check for null before reading a section that was never set.
	 */
	private MappingPropertiesVO mappingPropertiesVO;
	private ConsigneeMappingVO consigneeMappingVO;
	private ParcelMappingVO parcelMappingVO;
	private ReferenceMappingVO referenceMappingVO;
	private ProductMappingVO productMappingVO;
	private CarrierMappingVO carrierMappingVO;
	private ThirdPartyMappingVO thirdPartyMappingVO;
	private DangerousGoodsMappingVO dangerousGoodsMappingVO;
	private AbroadPaymentMappingVO abroadPaymentMappingVO;
	private MessageMappingVO messageMappingVO;
	private ServiceMappingVO serviceMappingVO;
	private DeliveryPointMappingVO deliveryPointMappingVO;
	private ReturnPartMappingVO returnPartMappingVO; 
	private DeliveryPartMappingVO deliveryPartMappingVO; 
	private MappingSqlSettingsVO mappingSqlSettingsVO;
	private JACOBMamutSettingsVO mappingJACOBMamutSettingsVO;
	private NumberSeriesMappingVO numberSeriesMappingVO;
	private MultipleOrdersVO multipleOrdersVO;
	private MappingFTPVO mappingFTPVO;
	private CargonizerLoginVO cargonizerLoginVO;
	private EmailNotificationServiceVO emailNotificationServiceVO;
	/**
	 * Boxed Integer initialised to 0, so a new instance, or an unmarshalled XML document without
	 * this element, reports 0; the setter accepts null, after which code that unboxes the value
	 * gets a NullPointerException.
	 */
	private Integer bring2Update = 0;
	private ConsolidationVO consolidationVO;
	/**
	 * One field backs two public accessor pairs, dhl08ElectronicInvoice and
	 * dhl08ElectronicInvoiceVO, so setting through either name changes what both getters return,
	 * and JAXB binds each pair as its own property.
	 */
	private ServiceDHL08ElectronicInvoice dhl08ElectronicInvoice;
	private List<CustomPackageTypeVO> customPackageTypeList;
	private MappingTripletexSettingsVO tripletexVO;
	private Mapping247OfficeSettingsVO twenty47VO;
	private MappingVismaNetVO vismaNetvo;
	private MappingPowerOfficeVO powerOfficeVO;
	private MappingVismaNetVOV3 vismaNetvoV3;
	private NvitMappingVO nvitMappingVO;
	private MappingSquarespaceVO squarespaceVO;
	private MappingVixVO vixVO;
	private MappingBigCommerceVO bigComVO;
	private MappingBusinessNxtVO businessNxtVO;


	@Override
	public String toString() {
		// Reflection covers every non-static, non-transient field, so each nested settings object
		// is printed through its own toString, serialVersionUID is left out, and apiKey appears as
		// stored.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
	/**
	 * Returns the same text as toString, built the same way, for callers that ask for the
	 * multi-line form by name.
	 */
	public String multiLineToString() { return(ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE)); }

	public String getApiKey() {
		return apiKey;
	}
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}
	public String getSenderID() {
		return senderID;
	}
	public void setSenderID(String senderID) {
		this.senderID = senderID;
	}
	@XmlTransient
	public List<TransportAgreement> getTransportAgreementList() {
		return transportAgreementList;
	}
	public void setTransportAgreementList(List<TransportAgreement> transportAgreementList) {
		this.transportAgreementList = transportAgreementList;
	}
	/**
	 * Excluded from XML in the same way as the agreement list; after unmarshalling, the product
	 * list stays null until set.
	 */
	@XmlTransient
	public List<Product> getProductList() {
		return productList;
	}
	public void setProductList(List<Product> productList) {
		this.productList = productList;
	}
	public MappingPropertiesVO getMappingPropertiesVO() {
		return mappingPropertiesVO;
	}
	public void setMappingPropertiesVO(MappingPropertiesVO mappingPropertiesVO) {
		this.mappingPropertiesVO = mappingPropertiesVO;
	}
	public ConsigneeMappingVO getConsigneeMappingVO() {
		return consigneeMappingVO;
	}
	public void setConsigneeMappingVO(ConsigneeMappingVO consigneeMappingVO) {
		this.consigneeMappingVO = consigneeMappingVO;
	}
	public ParcelMappingVO getParcelMappingVO() {
		return parcelMappingVO;
	}
	public void setParcelMappingVO(ParcelMappingVO parcelMappingVO) {
		this.parcelMappingVO = parcelMappingVO;
	}
	public ReferenceMappingVO getReferenceMappingVO() {
		return referenceMappingVO;
	}
	public void setReferenceMappingVO(ReferenceMappingVO referenceMappingVO) {
		this.referenceMappingVO = referenceMappingVO;
	}
	public ProductMappingVO getProductMappingVO() {
		return productMappingVO;
	}
	public void setProductMappingVO(ProductMappingVO productMappingVO) {
		this.productMappingVO = productMappingVO;
	}
	public CarrierMappingVO getCarrierMappingVO() {
		return carrierMappingVO;
	}
	public void setCarrierMappingVO(CarrierMappingVO carrierMappingVO) {
		this.carrierMappingVO = carrierMappingVO;
	}
	public ThirdPartyMappingVO getThirdPartyMappingVO() {
		return thirdPartyMappingVO;
	}
	public void setThirdPartyMappingVO(ThirdPartyMappingVO thirdPartyMappingVO) {
		this.thirdPartyMappingVO = thirdPartyMappingVO;
	}
	public DangerousGoodsMappingVO getDangerousGoodsMappingVO() {
		return dangerousGoodsMappingVO;
	}
	public void setDangerousGoodsMappingVO(DangerousGoodsMappingVO dangerousGoodsMappingVO) {
		this.dangerousGoodsMappingVO = dangerousGoodsMappingVO;
	}
	public AbroadPaymentMappingVO getAbroadPaymentMappingVO() {
		return abroadPaymentMappingVO;
	}
	public void setAbroadPaymentMappingVO(AbroadPaymentMappingVO abroadPaymentMappingVO) {
		this.abroadPaymentMappingVO = abroadPaymentMappingVO;
	}
	public MessageMappingVO getMessageMappingVO() {
		return messageMappingVO;
	}
	public void setMessageMappingVO(MessageMappingVO messageMappingVO) {
		this.messageMappingVO = messageMappingVO;
	}
	public ServiceMappingVO getServiceMappingVO() {
		return serviceMappingVO;
	}
	public void setServiceMappingVO(ServiceMappingVO serviceMappingVO) {
		this.serviceMappingVO = serviceMappingVO;
	}
	public DeliveryPointMappingVO getDeliveryPointMappingVO() {
		return deliveryPointMappingVO;
	}
	public void setDeliveryPointMappingVO(DeliveryPointMappingVO deliveryPointMappingVO) {
		this.deliveryPointMappingVO = deliveryPointMappingVO;
	}
	public MappingSqlSettingsVO getMappingSqlSettingsVO() {
		return mappingSqlSettingsVO;
	}
	public void setMappingSqlSettingsVO(MappingSqlSettingsVO mappingSqlSettingsVO) {
		this.mappingSqlSettingsVO = mappingSqlSettingsVO;
	}
	public JACOBMamutSettingsVO getMappingJACOBMamutSettingsVO() {
		return mappingJACOBMamutSettingsVO;
	}
	public void setMappingJACOBMamutSettingsVO(JACOBMamutSettingsVO mappingJACOBMamutSettingsVO) {
		this.mappingJACOBMamutSettingsVO = mappingJACOBMamutSettingsVO;
	}
	public NumberSeriesMappingVO getNumberSeriesMappingVO() {
		return numberSeriesMappingVO;
	}
	public void setNumberSeriesMappingVO(NumberSeriesMappingVO numberSeriesMappingVO) {
		this.numberSeriesMappingVO = numberSeriesMappingVO;
	}
	public ReturnPartMappingVO getReturnPartMappingVO() {
		return returnPartMappingVO;
	}
	public void setReturnPartMappingVO(ReturnPartMappingVO returnPartMappingVO) {
		this.returnPartMappingVO = returnPartMappingVO;
	}
	public DeliveryPartMappingVO getDeliveryPartMappingVO() {
		return deliveryPartMappingVO;
	}
	public void setDeliveryPartMappingVO(DeliveryPartMappingVO deliveryPartMappingVO) {
		this.deliveryPartMappingVO = deliveryPartMappingVO;
	}
	public MultipleOrdersVO getMultipleOrdersVO() {
		return multipleOrdersVO;
	}
	public void setMultipleOrdersVO(MultipleOrdersVO multipleOrdersVO) {
		this.multipleOrdersVO = multipleOrdersVO;
	}
	public MappingFTPVO getMappingFTPVO() {
		return mappingFTPVO;
	}
	public void setMappingFTPVO(MappingFTPVO mappingFTPVO) {
		this.mappingFTPVO = mappingFTPVO;
	}

	public CargonizerLoginVO getCargonizerLoginVO() {
		return cargonizerLoginVO;
	}
	public void setCargonizerLoginVO(CargonizerLoginVO cargonizerLoginVO) {
		this.cargonizerLoginVO = cargonizerLoginVO;
	}
	public EmailNotificationServiceVO getEmailNotificationServiceVO() {
		return emailNotificationServiceVO;
	}
	public void setEmailNotificationServiceVO(EmailNotificationServiceVO emailNotificationServiceVO) {
		this.emailNotificationServiceVO = emailNotificationServiceVO;
	}
	
	public Integer getBring2Update() {
		return bring2Update;
	}
	public void setBring2Update(Integer bring2Update) {
		this.bring2Update = bring2Update;
	}
	public ConsolidationVO getConsolidationVO() {
		return consolidationVO;
	}
	public void setConsolidationVO(ConsolidationVO consolidationVO) {
		this.consolidationVO = consolidationVO;
	}

	public ServiceDHL08ElectronicInvoice getDhl08ElectronicInvoiceVO() {
		// Delegates to getDhl08ElectronicInvoice instead of reading the field, so both getters
		// stay in step if that getter changes.
		return getDhl08ElectronicInvoice();
	}
	public void setDhl08ElectronicInvoiceVO(ServiceDHL08ElectronicInvoice dhl08ElectronicInvoiceVO) {
		// Delegates to setDhl08ElectronicInvoice, so both property names write the same field.
		setDhl08ElectronicInvoice(dhl08ElectronicInvoiceVO);
	}
	public List<CustomPackageTypeVO> getCustomPackageTypeList() {
		return customPackageTypeList;
	}
	public void setCustomPackageTypeList(List<CustomPackageTypeVO> customPackageTypeList) {
		this.customPackageTypeList = customPackageTypeList;
	}
	public MappingTripletexSettingsVO getTripletexVO() {
		return tripletexVO;
	}
	public void setTripletexVO(MappingTripletexSettingsVO tripletexVO) {
		this.tripletexVO = tripletexVO;
	}
	public ServiceDHL08ElectronicInvoice getDhl08ElectronicInvoice() {
		return dhl08ElectronicInvoice;
	}
	public void setDhl08ElectronicInvoice(ServiceDHL08ElectronicInvoice dhl08ElectronicInvoice) {
		this.dhl08ElectronicInvoice = dhl08ElectronicInvoice;
	}
	public Mapping247OfficeSettingsVO getTwenty47VO() {
		return twenty47VO;
	}
	public void setTwenty47VO(Mapping247OfficeSettingsVO twenty47vo) {
		// The parameter differs from the field only in letter case, so this unqualified assignment
		// still targets the field twenty47VO.
		twenty47VO = twenty47vo;
	}
	public MappingVismaNetVO getVismaNetvo() {
		return vismaNetvo;
	}
	public void setVismaNetvo(MappingVismaNetVO vismaNetvo) {
		this.vismaNetvo = vismaNetvo;
	}
	public MappingPowerOfficeVO getPowerOfficeVO() {
		return powerOfficeVO;
	}
	public void setPowerOfficeVO(MappingPowerOfficeVO powerOfficeVO) {
		this.powerOfficeVO = powerOfficeVO;
	}
	public MappingVismaNetVOV3 getVismaNetvoV3() {
		return vismaNetvoV3;
	}
	public void setVismaNetvoV3(MappingVismaNetVOV3 vismaNetvoV3) {
		this.vismaNetvoV3 = vismaNetvoV3;
	}
	public NvitMappingVO getNvitMappingVO() {
		return nvitMappingVO;
	}
	public void setNvitMappingVO(NvitMappingVO nvitMappingVO) {
		this.nvitMappingVO = nvitMappingVO;
	}
	public MappingSquarespaceVO getSquarespaceVO() {
		return squarespaceVO;
	}
	public void setSquarespaceVO(MappingSquarespaceVO squarespaceVO) {
		this.squarespaceVO = squarespaceVO;
	}
	public MappingVixVO getVixVO() {
		return vixVO;
	}
	public void setVixVO(MappingVixVO vixVO) {
		this.vixVO = vixVO;
	}
	public MappingBigCommerceVO getBigComVO() {
		return bigComVO;
	}
	public void setBigComVO(MappingBigCommerceVO bigComVO) {
		this.bigComVO = bigComVO;
	}
	public MappingBusinessNxtVO getBusinessNxtVO() {
		return businessNxtVO;
	}
	public void setBusinessNxtVO(MappingBusinessNxtVO businessNxtVO) {
		// As with the other integration settings, the value is null until set, and nothing in this
		// class checks which integrations are filled in or limits how many are.
		this.businessNxtVO = businessNxtVO;
	}

}
