/*
 * Part of the jacob/Mamut COM stand-in (runs and tests without Windows COM): a stand-in COM
 * object answers property gets and puts and method calls by name.
 */
package stubs.jacob;

import com.jacob.com.Variant;

public interface ComObject {

    Variant get(String name);

    void put(String name, Object value);

    Variant call(String name, Object[] args);
}
