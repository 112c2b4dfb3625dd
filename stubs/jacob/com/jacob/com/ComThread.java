/*
 * Stand-in for the jacob class of the same name, for runs and tests without COM: there is no COM
 * apartment to enter or leave, so both calls do nothing.
 */
package com.jacob.com;

public abstract class ComThread {

    public static synchronized void InitSTA() {
    }

    public static synchronized void Release() {
    }
}
