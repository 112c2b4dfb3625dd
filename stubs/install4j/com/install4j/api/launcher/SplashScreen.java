/*
 * Stand-in for install4j's launcher SplashScreen (i4jruntime.jar, served by no registry reached here).
 * Only the members the program calls. Without an install4j launcher there is no splash screen,
 * so messages go to the console and hide() does nothing.
 */
package com.install4j.api.launcher;

public class SplashScreen {

    public static void writeMessage(String message) throws ConnectionException {
        System.out.println("[splash] " + message);
    }

    public static void hide() throws ConnectionException {
    }

    public static class ConnectionException extends Exception {
        private static final long serialVersionUID = 1L;

        public ConnectionException(String message) {
            super(message);
        }
    }
}
