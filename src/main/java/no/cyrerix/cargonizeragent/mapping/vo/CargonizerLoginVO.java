/*
 * Holds a login user name and password as plain properties, printed field by field through
 * reflection.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CargonizerLoginVO implements Serializable {
    private String userName;
    private String passWord;

    @Override
    public String toString() {
        // Lists each field by name on its own line, so fields added later appear without changes
        // here.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
