/*
 * Carries the connection and directory values of one FTP or SFTP source as plain properties. A
 * fixed serialVersionUID keeps serialised objects readable across compatible changes to the class.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * FTP/SFTP source settings. protocol 0 is FTP, anything else SFTP; port is kept as text.
 */
public class MappingFTPVO implements Serializable {

    /**
     * Fixed at 1, so Java serialisation still reads objects written before a compatible change;
     * changing it makes earlier serialised settings unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so the value may be null; a null protocol is not 0, and a reader comparing with 0
     * must handle null itself.
     */
    private Integer protocol;
    private String host;
    /**
     * Held as text, so it is neither range-checked nor required to be numeric here.
     */
    private String port;
    private String username;
    private String password;
    /**
     * The three directories are kept exactly as given, with no path check, existence test or
     * separator handling.
     */
    private String fileDir;
    private String saveDir;
    private String cargonizerDir;

    @Override
    public String toString() {
        // Lists every field on its own line through reflection.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public Integer getProtocol() {
        return protocol;
    }

    public void setProtocol(Integer protocol) {
        this.protocol = protocol;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFileDir() {
        return fileDir;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public String getCargonizerDir() {
        return cargonizerDir;
    }

    public void setCargonizerDir(String cargonizerDir) {
        this.cargonizerDir = cargonizerDir;
    }
}
