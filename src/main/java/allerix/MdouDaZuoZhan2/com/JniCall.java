/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package allerix.MdouDaZuoZhan2.com;

	public class JniCall {
	}
