/*
 * Declares a value source whose get returns a value and takes no arguments.
 */
package reactive.contracts;

public interface ValueSupplier extends ValueSource, vd.a_2 {
    Object get();
}
