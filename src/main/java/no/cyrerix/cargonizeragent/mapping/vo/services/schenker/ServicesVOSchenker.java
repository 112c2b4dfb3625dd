/*
 * Aggregates six per-item settings objects into one serializable bean, with one field for each
 * class in this package, and each child holds its own Pos, Rule and default values. Callers reach
 * an item through its getter and must expect null for any item never set, because no constructor
 * creates the children. Replacing an item through its setter swaps the whole object rather than
 * copying fields into the one already held.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.schenker;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicesVOSchenker implements Serializable{

	private ServiceSchenker01DPRVO serviceSchenker01DPRVO;
	/**
	 * This field drops the VO suffix its siblings carry, and so do its accessors,
	 * getServiceSchenker02DevicesReturn and setServiceSchenker02DevicesReturn. Code that calls
	 * them must use that spelling, and the toString output labels the field by this name.
	 */
	private ServiceSchenker02DevicesReturnVO serviceSchenker02DevicesReturn;
	private ServiceSchenker03HeatVO serviceSchenker03HeatVO;
	private ServiceSchenker04PackingReturnsVO serviceSchenker04PackingReturnsVO;
	private ServiceSchenker05PrivateDeliveryVO serviceSchenker05PrivateDeliveryVO;
	private ServiceSchenker06VolumeGoodsVO serviceSchenker06VolumeGoodsVO;


	@Override
	public String toString() {
		// Each child's own toString is reflective too, so the result embeds a multi-line block for
		// each child inside this one. A child that was never set prints as <null>.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	public ServiceSchenker01DPRVO getServiceSchenker01DPRVO() {
		return serviceSchenker01DPRVO;
	}

	public void setServiceSchenker01DPRVO(ServiceSchenker01DPRVO serviceSchenker01DPRVO) {
		this.serviceSchenker01DPRVO = serviceSchenker01DPRVO;
	}

	public ServiceSchenker02DevicesReturnVO getServiceSchenker02DevicesReturn() {
		return serviceSchenker02DevicesReturn;
	}

	public void setServiceSchenker02DevicesReturn(ServiceSchenker02DevicesReturnVO serviceSchenker02DevicesReturn) {
		this.serviceSchenker02DevicesReturn = serviceSchenker02DevicesReturn;
	}

	public ServiceSchenker03HeatVO getServiceSchenker03HeatVO() {
		return serviceSchenker03HeatVO;
	}

	public void setServiceSchenker03HeatVO(ServiceSchenker03HeatVO serviceSchenker03HeatVO) {
		this.serviceSchenker03HeatVO = serviceSchenker03HeatVO;
	}

	public ServiceSchenker04PackingReturnsVO getServiceSchenker04PackingReturnsVO() {
		return serviceSchenker04PackingReturnsVO;
	}

	public void setServiceSchenker04PackingReturnsVO(ServiceSchenker04PackingReturnsVO serviceSchenker04PackingReturnsVO) {
		this.serviceSchenker04PackingReturnsVO = serviceSchenker04PackingReturnsVO;
	}



	public ServiceSchenker05PrivateDeliveryVO getServiceSchenker05PrivateDeliveryVO() {
		return serviceSchenker05PrivateDeliveryVO;
	}

	public void setServiceSchenker05PrivateDeliveryVO(ServiceSchenker05PrivateDeliveryVO serviceSchenker05PrivateDeliveryVO) {
		this.serviceSchenker05PrivateDeliveryVO = serviceSchenker05PrivateDeliveryVO;
	}



	public ServiceSchenker06VolumeGoodsVO getServiceSchenker06VolumeGoodsVO() {
		return serviceSchenker06VolumeGoodsVO;
	}

	public void setServiceSchenker06VolumeGoodsVO(ServiceSchenker06VolumeGoodsVO serviceSchenker06VolumeGoodsVO) {
		this.serviceSchenker06VolumeGoodsVO = serviceSchenker06VolumeGoodsVO;
	}
}
