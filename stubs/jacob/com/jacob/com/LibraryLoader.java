/*
 * Stand-in for the jacob class of the same name, for runs and tests without COM: the stand-in
 * needs no native DLL, so nothing is loaded (the program still copies its DLL resource and sets
 * jacob.dll.path first).
 */
package com.jacob.com;

public final class LibraryLoader {

    public static void loadJacobLibrary() {
    }
}
