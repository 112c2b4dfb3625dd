/*
 * Stand-in for the jacob class of the same name (the Java-COM bridge), for runs and tests on
 * machines without Windows COM. It has only the members the program calls; the COM objects behind
 * it are the plain Java objects of stubs.jacob (see MamutComObjects). It goes first on the
 * classpath, before the real jacob jar.
 */
package com.jacob.com;

import stubs.jacob.ComObject;
import stubs.jacob.MamutComObjects;

public class Dispatch {

    /** The stand-in COM object behind this dispatch. */
    protected ComObject target;

    public Dispatch() {
    }

    /** Creates the COM object registered under the program id (e.g. "GBAAPI.gba"). */
    public Dispatch(String progId) {
        // Only the program ids that MamutComObjects.create knows work here; any other throws
        // IllegalArgumentException, where jacob reports a COM failure.
        target = MamutComObjects.create(progId);
    }

    public Dispatch(Dispatch dispatch) {
        target = dispatch.target;
    }

    /** Stand-in only: a dispatch over a stand-in object. */
    public Dispatch(ComObject target) {
        this.target = target;
    }

    /** Stand-in only: the stand-in object behind this dispatch. */
    public ComObject getTarget() {
        return target;
    }

    public static Variant call(Dispatch dispatch, String name) {
        return dispatch.target.call(name, new Object[0]);
    }

    /** An Object[] argument is taken as the argument list, as the program passes it. */
    public static Variant call(Dispatch dispatch, String name, Object a1) {
        return dispatch.target.call(name, a1 instanceof Object[] args ? args : new Object[] { a1 });
    }

    public static Variant get(Dispatch dispatch, String name) {
        return dispatch.target.get(name);
    }

    public static void put(Dispatch dispatch, String name, Object value) {
        dispatch.target.put(name, value instanceof Variant v ? v.getJavaValue() : value);
    }
}
