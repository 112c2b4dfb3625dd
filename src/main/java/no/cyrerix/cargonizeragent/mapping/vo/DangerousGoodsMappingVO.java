/*
 * Holds mapping settings for dangerous-goods items as plain String properties, grouped in triples
 * per item: a Pos, a Rule and a DefValue. The class only stores and returns what callers set. It
 * parses, validates and interprets none of the values, so every rule about their format lives in
 * the code that fills and reads it. Instances start with every field null and are filled through
 * setters, one property at a time and in any order. It is Serializable and prints its instance
 * fields through a reflection-based toString.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class DangerousGoodsMappingVO implements Serializable {
	/**
	 * Fixed serial version. If the fields change while this stays 1L, older serialized data still
	 * loads: fields missing from the stream are left null, and fields no longer declared are
	 * ignored.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each dangerous-goods item has a Pos, a Rule and a DefValue field sharing one prefix. Nothing
	 * links the three at runtime, so one can be set while the others stay null.
	 */
	private String dgUNnumberPos;
	private String dgUNnumberRule;
	private String dgUNnumberDefValue;
	private String dgGrossWeightPos;
	private String dgGrossWeightRule;
	private String dgGrossWeightDefValue;

	private String dgNetWeightPos;
	private String dgNetWeightRule;
	private String dgNetWeightDefValue;
	private String dgHazardLabelPos;
	private String dgHazardLabelRule;
	private String dgHazardLabelDefValue;

	private String dgPackingGroupPos;
	private String dgPackingGroupRule;
	private String dgPackingGroupDefValue;
	private String dgTunnelCodePos;
	private String dgTunnelCodeRule;
	private String dgTunnelCodeDefValue;

	private String dgTechnicalNamePos;
	private String dgTechnicalNameRule;
	private String dgTechnicalNameDefValue;
	private String dgDescriptionPos;
	private String dgDescriptionRule;
	private String dgDescriptionDefValue;

	private String dgPointsPos;
	private String dgPointsRule;
	private String dgPointsDefValue;
	/**
	 * From here the prefix is dgs rather than dg. The accessor names repeat these exact spellings,
	 * so renaming a field means renaming its getter and setter too.
	 */
	private String dgsTypePos;
	private String dgsTypeRule;
	private String dgsTypeDefValue;

	private String dgsNumbersPos;
	private String dgsNumbersRule;
	/**
	 * Spelled dgsNumber, singular, while its Pos and Rule siblings use dgsNumbers. The getter and
	 * setter keep the singular form, so the three names do not share one prefix.
	 */
	private String dgsNumberDefValue;

	@Override
	public String toString() {
		// ReflectionToStringBuilder reads every non-static, non-transient field by reflection. New
		// fields therefore show up in the output with no change here, and serialVersionUID is left
		// out. MULTI_LINE_STYLE puts each field on its own line after the class name and identity
		// hash, and fields that are null print as <null>.
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}
	
	/**
	 * This is the only constructor, so every field starts null. The explicit super() call adds
	 * nothing beyond the implicit one.
	 */
	public DangerousGoodsMappingVO() {
		super();
	}	

	/**
	 * Returns null until the matching setter has been called.
	 */
	public String getDgUNnumberPos() {
		return dgUNnumberPos;
	}

	/**
	 * Setters store the given reference as is. Null and empty strings are accepted and nothing is
	 * trimmed, so callers must tell an unset value from an empty one themselves.
	 */
	public void setDgUNnumberPos(String dgUNnumberPos) {
		this.dgUNnumberPos = dgUNnumberPos;
	}

	public String getDgUNnumberRule() {
		return dgUNnumberRule;
	}

	public void setDgUNnumberRule(String dgUNnumberRule) {
		this.dgUNnumberRule = dgUNnumberRule;
	}

	public String getDgUNnumberDefValue() {
		return dgUNnumberDefValue;
	}

	public void setDgUNnumberDefValue(String dgUNnumberDefValue) {
		this.dgUNnumberDefValue = dgUNnumberDefValue;
	}

	public String getDgGrossWeightPos() {
		return dgGrossWeightPos;
	}

	public void setDgGrossWeightPos(String dgGrossWeightPos) {
		this.dgGrossWeightPos = dgGrossWeightPos;
	}

	public String getDgGrossWeightRule() {
		return dgGrossWeightRule;
	}

	public void setDgGrossWeightRule(String dgGrossWeightRule) {
		this.dgGrossWeightRule = dgGrossWeightRule;
	}

	public String getDgGrossWeightDefValue() {
		return dgGrossWeightDefValue;
	}

	public void setDgGrossWeightDefValue(String dgGrossWeightDefValue) {
		this.dgGrossWeightDefValue = dgGrossWeightDefValue;
	}

	public String getDgNetWeightPos() {
		return dgNetWeightPos;
	}

	public void setDgNetWeightPos(String dgNetWeightPos) {
		this.dgNetWeightPos = dgNetWeightPos;
	}

	public String getDgNetWeightRule() {
		return dgNetWeightRule;
	}

	public void setDgNetWeightRule(String dgNetWeightRule) {
		this.dgNetWeightRule = dgNetWeightRule;
	}

	public String getDgNetWeightDefValue() {
		return dgNetWeightDefValue;
	}

	public void setDgNetWeightDefValue(String dgNetWeightDefValue) {
		this.dgNetWeightDefValue = dgNetWeightDefValue;
	}

	/**
	 * The hazard label, like every other item here, is a plain String. No list or code set
	 * constrains it.
	 */
	public String getDgHazardLabelPos() {
		return dgHazardLabelPos;
	}

	public void setDgHazardLabelPos(String dgHazardLabelPos) {
		this.dgHazardLabelPos = dgHazardLabelPos;
	}

	public String getDgHazardLabelRule() {
		return dgHazardLabelRule;
	}

	public void setDgHazardLabelRule(String dgHazardLabelRule) {
		this.dgHazardLabelRule = dgHazardLabelRule;
	}

	public String getDgHazardLabelDefValue() {
		return dgHazardLabelDefValue;
	}

	public void setDgHazardLabelDefValue(String dgHazardLabelDefValue) {
		this.dgHazardLabelDefValue = dgHazardLabelDefValue;
	}

	public String getDgPackingGroupPos() {
		return dgPackingGroupPos;
	}

	public void setDgPackingGroupPos(String dgPackingGroupPos) {
		this.dgPackingGroupPos = dgPackingGroupPos;
	}

	public String getDgPackingGroupRule() {
		return dgPackingGroupRule;
	}

	public void setDgPackingGroupRule(String dgPackingGroupRule) {
		this.dgPackingGroupRule = dgPackingGroupRule;
	}

	public String getDgPackingGroupDefValue() {
		return dgPackingGroupDefValue;
	}

	public void setDgPackingGroupDefValue(String dgPackingGroupDefValue) {
		this.dgPackingGroupDefValue = dgPackingGroupDefValue;
	}

	public String getDgTunnelCodePos() {
		return dgTunnelCodePos;
	}

	public void setDgTunnelCodePos(String dgTunnelCodePos) {
		this.dgTunnelCodePos = dgTunnelCodePos;
	}

	public String getDgTunnelCodeRule() {
		return dgTunnelCodeRule;
	}

	public void setDgTunnelCodeRule(String dgTunnelCodeRule) {
		this.dgTunnelCodeRule = dgTunnelCodeRule;
	}

	public String getDgTunnelCodeDefValue() {
		return dgTunnelCodeDefValue;
	}

	public void setDgTunnelCodeDefValue(String dgTunnelCodeDefValue) {
		this.dgTunnelCodeDefValue = dgTunnelCodeDefValue;
	}

	public String getDgTechnicalNamePos() {
		return dgTechnicalNamePos;
	}

	public void setDgTechnicalNamePos(String dgTechnicalNamePos) {
		this.dgTechnicalNamePos = dgTechnicalNamePos;
	}

	public String getDgTechnicalNameRule() {
		return dgTechnicalNameRule;
	}

	public void setDgTechnicalNameRule(String dgTechnicalNameRule) {
		this.dgTechnicalNameRule = dgTechnicalNameRule;
	}

	public String getDgTechnicalNameDefValue() {
		return dgTechnicalNameDefValue;
	}

	public void setDgTechnicalNameDefValue(String dgTechnicalNameDefValue) {
		this.dgTechnicalNameDefValue = dgTechnicalNameDefValue;
	}

	public String getDgDescriptionPos() {
		return dgDescriptionPos;
	}

	public void setDgDescriptionPos(String dgDescriptionPos) {
		this.dgDescriptionPos = dgDescriptionPos;
	}

	public String getDgDescriptionRule() {
		return dgDescriptionRule;
	}

	public void setDgDescriptionRule(String dgDescriptionRule) {
		this.dgDescriptionRule = dgDescriptionRule;
	}

	public String getDgDescriptionDefValue() {
		return dgDescriptionDefValue;
	}

	public void setDgDescriptionDefValue(String dgDescriptionDefValue) {
		this.dgDescriptionDefValue = dgDescriptionDefValue;
	}

	/**
	 * The points settings are Strings too, so any arithmetic on them needs parsing outside this
	 * class.
	 */
	public String getDgPointsPos() {
		return dgPointsPos;
	}

	public void setDgPointsPos(String dgPointsPos) {
		this.dgPointsPos = dgPointsPos;
	}

	public String getDgPointsRule() {
		return dgPointsRule;
	}

	public void setDgPointsRule(String dgPointsRule) {
		this.dgPointsRule = dgPointsRule;
	}

	public String getDgPointsDefValue() {
		return dgPointsDefValue;
	}

	public void setDgPointsDefValue(String dgPointsDefValue) {
		this.dgPointsDefValue = dgPointsDefValue;
	}

	public String getDgsTypePos() {
		return dgsTypePos;
	}

	public void setDgsTypePos(String dgsTypePos) {
		this.dgsTypePos = dgsTypePos;
	}

	public String getDgsTypeRule() {
		return dgsTypeRule;
	}

	public void setDgsTypeRule(String dgsTypeRule) {
		this.dgsTypeRule = dgsTypeRule;
	}

	public String getDgsTypeDefValue() {
		return dgsTypeDefValue;
	}

	public void setDgsTypeDefValue(String dgsTypeDefValue) {
		this.dgsTypeDefValue = dgsTypeDefValue;
	}

	public String getDgsNumbersPos() {
		return dgsNumbersPos;
	}

	public void setDgsNumbersPos(String dgsNumbersPos) {
		this.dgsNumbersPos = dgsNumbersPos;
	}

	public String getDgsNumbersRule() {
		return dgsNumbersRule;
	}

	public void setDgsNumbersRule(String dgsNumbersRule) {
		this.dgsNumbersRule = dgsNumbersRule;
	}

	/**
	 * Returns dgsNumberDefValue. There is no getDgsNumbersDefValue, so code that expects the
	 * plural form used by the other two dgsNumbers accessors must use this name.
	 */
	public String getDgsNumberDefValue() {
		return dgsNumberDefValue;
	}

	/**
	 * Stores the singular-named default value exactly as given, null included, like every other
	 * setter here.
	 */
	public void setDgsNumberDefValue(String dgsNumberDefValue) {
		this.dgsNumberDefValue = dgsNumberDefValue;
	}

}
