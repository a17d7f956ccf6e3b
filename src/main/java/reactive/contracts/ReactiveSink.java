/*
 * Combines Sink and kd.c_2 into one type that later sink interfaces extend.
 */
package reactive.contracts;

public interface ReactiveSink extends Sink, kd.c_2 {
}
