/*
 * An unchecked exception which, being an IllegalArgumentException, is also caught by handlers for
 * that type.
 */
package no.cyrerix.cargonizeragent.util;

public class TestingException extends IllegalArgumentException {

    private static final long serialVersionUID = 1L;

    public TestingException() {
    }

    public TestingException(String s) {
        super(s);
    }

}
