/*
 * Declares an empty public class with no fields or methods.
 */
package allerix.MdouDaZuoZhan2.com;

public class JaveCallBackC {
}
