/*
 * Stand-in for the jacob class of the same name (a COM VARIANT), for runs and tests without COM.
 * It wraps a plain Java value; a COM object is held as a Dispatch. See Dispatch.
 */
package com.jacob.com;

public class Variant {

    private final Object value;

    public Variant() {
        this.value = null;
    }

    public Variant(Object value) {
        this.value = value instanceof Variant v ? v.value : value;
    }

    public Variant(int value) {
        this.value = value;
    }

    public Variant(boolean value) {
        this.value = value;
    }

    public Dispatch toDispatch() {
        return (Dispatch) value;
    }

    public boolean getBoolean() {
        return (Boolean) value;
    }

    public int getInt() {
        // Any Number is narrowed here, whereas jacob's getInt accepts only an int variant.
        return ((Number) value).intValue();
    }

    /** Stand-in only: the wrapped Java value. */
    public Object getJavaValue() {
        return value;
    }

    /** As jacob: a null (VT_NULL) value gives "null". */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
