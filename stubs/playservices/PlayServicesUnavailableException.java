/**
 * Stand-in for Play services' "services not available" checked exception.
 */
package playservices;

public class PlayServicesUnavailableException extends Exception {
}
