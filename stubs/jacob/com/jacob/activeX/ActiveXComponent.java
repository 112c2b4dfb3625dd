/*
 * Stand-in for the jacob class of the same name, for runs and tests without COM: creates the
 * stand-in COM object for a program id (see stubs.jacob.MamutComObjects) and invokes its methods.
 */
package com.jacob.activeX;

import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

public class ActiveXComponent extends Dispatch {

    public ActiveXComponent(String progId) {
        super(progId);
    }

    public Variant invoke(String name, Variant[] args) {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i].getJavaValue();
        }
        return target.call(name, values);
    }
}
