/*
 * Declares a value source that returns a value for a key and creates a LookupSink.
 */
package reactive.contracts;

import vd.l_2;

public interface ValueLookup extends ValueSource, l_2 {

    interface LookupSink extends ReactiveSink, l_2 {

    }

    Object get(Object key);

    LookupSink createSink();

}
