/*
 * Declares no methods, so implementing it adds no behavior to a type.
 */
package app.webbridge;

public interface AdMarker {
}
