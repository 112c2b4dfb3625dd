/*
 * Holds the pickup service settings in five groups. The first is a service status with an on/off
 * default. The other four are time, location, location close time and instructions, each with a
 * position and a string default. Only the status, location and instructions groups carry a rules
 * field; time and close time have just a position and a default. Values are stored as given, and
 * nothing checks that the two time groups hold a valid time string.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.dhl;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceDHL07PickupVO implements Serializable {

    /**
     * The status group's default is an OnOffServicesEnum named serviceStatusDefault rather than
     * ending in DefValue, so its accessors are getServiceStatusDefault and
     * setServiceStatusDefault.
     */
    private String serviceStatusPos;
    private String serviceStatusRules;
    private OnOffServicesEnum serviceStatusDefault;
    /**
     * The time group has no rules field, only a position and a default string.
     */
    private String timePos;
    private String timeDefValue;
    /**
     * Location group: position, rules and a string default.
     */
    private String locationPos;
    private String locationRules;
    private String locationDefValue;
    /**
     * Like time, the close time group has no rules field.
     */
    private String locationCloseTimePos;
    private String locationCloseTimeDefValue;
    /**
     * Instructions group: position, rules and a free-text default.
     */
    private String instructionsPos;
    private String instructionsRules;
    private String instructionsDefValue;

    /**
     * Prints all thirteen fields by reflection, so unset groups appear as nulls next to the set
     * ones.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServiceStatusPos() {
        return serviceStatusPos;
    }

    public void setServiceStatusPos(String serviceStatusPos) {
        this.serviceStatusPos = serviceStatusPos;
    }

    public String getServiceStatusRules() {
        return serviceStatusRules;
    }

    public void setServiceStatusRules(String serviceStatusRules) {
        this.serviceStatusRules = serviceStatusRules;
    }

    public OnOffServicesEnum getServiceStatusDefault() {
        return serviceStatusDefault;
    }

    public void setServiceStatusDefault(OnOffServicesEnum serviceStatusDefault) {
        this.serviceStatusDefault = serviceStatusDefault;
    }

    public String getTimePos() {
        return timePos;
    }

    public void setTimePos(String timePos) {
        this.timePos = timePos;
    }

    public String getTimeDefValue() {
        return timeDefValue;
    }

    public void setTimeDefValue(String timeDefValue) {
        this.timeDefValue = timeDefValue;
    }

    public String getLocationPos() {
        return locationPos;
    }

    public void setLocationPos(String locationPos) {
        this.locationPos = locationPos;
    }

    public String getLocationRules() {
        return locationRules;
    }

    public void setLocationRules(String locationRules) {
        this.locationRules = locationRules;
    }

    public String getLocationDefValue() {
        return locationDefValue;
    }

    public void setLocationDefValue(String locationDefValue) {
        this.locationDefValue = locationDefValue;
    }

    public String getLocationCloseTimePos() {
        return locationCloseTimePos;
    }

    public void setLocationCloseTimePos(String locationCloseTimePos) {
        this.locationCloseTimePos = locationCloseTimePos;
    }

    public String getLocationCloseTimeDefValue() {
        return locationCloseTimeDefValue;
    }

    public void setLocationCloseTimeDefValue(String locationCloseTimeDefValue) {
        this.locationCloseTimeDefValue = locationCloseTimeDefValue;
    }

    public String getInstructionsPos() {
        return instructionsPos;
    }

    public void setInstructionsPos(String instructionsPos) {
        this.instructionsPos = instructionsPos;
    }

    public String getInstructionsRules() {
        return instructionsRules;
    }

    public void setInstructionsRules(String instructionsRules) {
        this.instructionsRules = instructionsRules;
    }

    public String getInstructionsDefValue() {
        return instructionsDefValue;
    }

    public void setInstructionsDefValue(String instructionsDefValue) {
        this.instructionsDefValue = instructionsDefValue;
    }
}
