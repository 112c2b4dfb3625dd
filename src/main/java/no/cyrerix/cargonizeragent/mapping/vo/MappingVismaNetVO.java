/*
 * Has no fields, so its reflective toString prints only the class name and identity hash code,
 * with an empty field section.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Settings of the old Visma.net integration, kept so that mappings saved with it still load. Its
 * presence (element vismaNetvo) makes the start-up notice ask for the Visma.net V3 setup; saving
 * the mapping from the configuration drops it. No value of it is read.
 */
public class MappingVismaNetVO {

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }
}
