/*
 * Holds one mapping configuration: an Integer and a String setting for the service part link, plus
 * one slot for each carrier-specific services object, each behind a plain getter and setter. No
 * method reads one field to derive another. Each setter stores the given reference as is, null
 * included, so callers must keep any rule about which carrier slots are filled or how the two link
 * settings agree. toString prints every field by reflection.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServicesVOBestTransport;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServicesVOBring;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.ServicesVOBring2;
import no.cyrerix.cargonizeragent.mapping.vo.services.collicare.ServicesVOCollicare;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServicesVODHL;
import no.cyrerix.cargonizeragent.mapping.vo.services.directlink.ServicesDirectLinkVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dsv.ServicesVODSV;
import no.cyrerix.cargonizeragent.mapping.vo.services.hgt.ServicesVOHGT;
import no.cyrerix.cargonizeragent.mapping.vo.services.khs.ServicesVOKHS;
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServicesVONorLines;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnord.ServicesVOPostNord;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicesVOPostNordLogistics;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServicesVOSchenker;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServicesVOSchenkerDomestic;
import no.cyrerix.cargonizeragent.mapping.vo.services.tnr.ServicesVOTNR;
import no.cyrerix.cargonizeragent.mapping.vo.services.ups.ServicesVOUPS;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Java serialization of an instance succeeds only if every non-null nested services object is
 * itself serializable; slots left null add no such condition.
 */
public class ServiceMappingVO implements Serializable {

	/**
	 * Boxed Integer, so it starts as null and can be set back to null; code that unboxes the
	 * getter's result into an int must check for null first or get a NullPointerException.
	 */
	private Integer servicePartLink;
	/**
	 * Stored independently of servicePartLink; setting one never updates the other.
	 */
	private String servicePartLinkPos;
	/**
	 * The field name is spelled exactly like its type; in an expression such as the getter's
	 * return, the bare name resolves to this field, not the class.
	 */
	private ServicesVOBestTransport ServicesVOBestTransport;
	private ServicesVOBring servicesVOBring;
	private ServicesVODHL servicesVODHL;
	/**
	 * Capitalised like the BestTransport slot, identical to its type name.
	 */
	private ServicesVOKHS ServicesVOKHS;
	private ServicesVONorLines servicesVONorLines;
	private ServicesVOPostNord servicesVOPostNord;
	private ServicesVOPostNordLogistics servicesVOPostNordLogistics;
	private ServicesVOSchenker servicesVOSchenker;
	private ServicesVOTNR servicesVOTNR;
	private ServicesVOHGT servicesVOHGT;
	private ServicesDirectLinkVO servicesDirectLink;
	private ServicesVOUPS servicesVOUPS;
	private ServicesVOCollicare servicesVOColliCare;
	private ServicesVOBring2 servicesVOBring2;
	/**
	 * This field and the next use the prefix serviceVO rather than servicesVO, and their accessors
	 * keep that spelling, so callers must write getServiceVODSV and getServiceVOSchenkerDomestic
	 * exactly.
	 */
	private ServicesVODSV serviceVODSV;
	private ServicesVOSchenkerDomestic serviceVOSchenkerDomestic;

	@Override
	public String toString() {
		// Lists each field by name and value on its own line; nested services objects appear
		// through their own toString and empty slots print as <null>.
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}

	public Integer getServicePartLink() {
		return servicePartLink;
	}

	public void setServicePartLink(Integer servicePartLink) {
		this.servicePartLink = servicePartLink;
	}

	public String getServicePartLinkPos() {
		return servicePartLinkPos;
	}

	public void setServicePartLinkPos(String servicePartLinkPos) {
		this.servicePartLinkPos = servicePartLinkPos;
	}

	public ServicesVOBestTransport getServicesVOBestTransport() {
		return ServicesVOBestTransport;
	}

	public void setServicesVOBestTransport(ServicesVOBestTransport servicesVOBestTransport) {
		// Assigns without this because the parameter differs from the field only in case; a
		// parameter named ServicesVOBestTransport would make this line assign the parameter to
		// itself and leave the field unchanged.
		ServicesVOBestTransport = servicesVOBestTransport;
	}

	public ServicesVOBring getServicesVOBring() {
		return servicesVOBring;
	}

	public void setServicesVOBring(ServicesVOBring servicesVOBring) {
		this.servicesVOBring = servicesVOBring;
	}

	public ServicesVODHL getServicesVODHL() {
		return servicesVODHL;
	}

	public void setServicesVODHL(ServicesVODHL servicesVODHL) {
		this.servicesVODHL = servicesVODHL;
	}

	public ServicesVOKHS getServicesVOKHS() {
		return ServicesVOKHS;
	}

	public void setServicesVOKHS(ServicesVOKHS servicesVOKHS) {
		// Same case-only distinction as setServicesVOBestTransport: the bare capitalised name here
		// is the field.
		ServicesVOKHS = servicesVOKHS;
	}

	public ServicesVONorLines getServicesVONorLines() {
		return servicesVONorLines;
	}

	public void setServicesVONorLines(ServicesVONorLines servicesVONorLines) {
		this.servicesVONorLines = servicesVONorLines;
	}

	public ServicesVOPostNord getServicesVOPostNord() {
		return servicesVOPostNord;
	}

	public void setServicesVOPostNord(ServicesVOPostNord servicesVOPostNord) {
		this.servicesVOPostNord = servicesVOPostNord;
	}

	public ServicesVOPostNordLogistics getServicesVOPostNordLogistics() {
		return servicesVOPostNordLogistics;
	}

	public void setServicesVOPostNordLogistics(ServicesVOPostNordLogistics servicesVOPostNordLogistics) {
		this.servicesVOPostNordLogistics = servicesVOPostNordLogistics;
	}

	public ServicesVOSchenker getServicesVOSchenker() {
		return servicesVOSchenker;
	}

	public void setServicesVOSchenker(ServicesVOSchenker servicesVOSchenker) {
		this.servicesVOSchenker = servicesVOSchenker;
	}

	public ServicesVOTNR getServicesVOTNR() {
		return servicesVOTNR;
	}

	public void setServicesVOTNR(ServicesVOTNR servicesVOTNR) {
		this.servicesVOTNR = servicesVOTNR;
	}

	public ServicesVOHGT getServicesVOHGT() {
		return servicesVOHGT;
	}

	public void setServicesVOHGT(ServicesVOHGT servicesVOHGT) {
		this.servicesVOHGT = servicesVOHGT;
	}

	public ServicesDirectLinkVO getServicesDirectLink() {
		return servicesDirectLink;
	}

	public void setServicesDirectLink(ServicesDirectLinkVO servicesDirectLink) {
		this.servicesDirectLink = servicesDirectLink;
	}

	public ServicesVOUPS getServicesVOUPS() {
		return servicesVOUPS;
	}

	public void setServicesVOUPS(ServicesVOUPS servicesVOUPS) {
		this.servicesVOUPS = servicesVOUPS;
	}

	/**
	 * The accessors capitalise ColliCare while the type is spelled ServicesVOCollicare; code that
	 * finds this getter by name must use the accessor spelling.
	 */
	public ServicesVOCollicare getServicesVOColliCare() {
		return servicesVOColliCare;
	}

	public void setServicesVOColliCare(ServicesVOCollicare servicesVOColliCare) {
		this.servicesVOColliCare = servicesVOColliCare;
	}

	public ServicesVOBring2 getServicesVOBring2() {
		return servicesVOBring2;
	}

	public void setServicesVOBring2(ServicesVOBring2 servicesVOBring2) {
		this.servicesVOBring2 = servicesVOBring2;
	}

	public ServicesVODSV getServiceVODSV() {
		return serviceVODSV;
	}

	public void setServiceVODSV(ServicesVODSV serviceVODSV) {
		this.serviceVODSV = serviceVODSV;
	}

	public ServicesVOSchenkerDomestic getServiceVOSchenkerDomestic() {
		return serviceVOSchenkerDomestic;
	}

	public void setServiceVOSchenkerDomestic(ServicesVOSchenkerDomestic serviceVOSchenkerDomestic) {
		// Like every setter here, stores the reference without copying or validation, so later
		// changes to the passed object show through the getter.
		this.serviceVOSchenkerDomestic = serviceVOSchenkerDomestic;
	}

}
