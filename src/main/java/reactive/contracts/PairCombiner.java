/*
 * Declares a value source that combines two inputs and creates a matching sink.
 */
package reactive.contracts;

import vd.p_2;

public interface PairCombiner extends ValueSource, p_2 {

    Object combine(Object first, Object second);

    CombinerSink createSink();

    interface CombinerSink extends ReactiveSink, p_2 {

    }

}
