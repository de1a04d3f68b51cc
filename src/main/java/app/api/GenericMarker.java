/*
 * Empty generic interface that declares no methods and carries only a type parameter.
 */
package app.api;

public interface GenericMarker<T> {
}
