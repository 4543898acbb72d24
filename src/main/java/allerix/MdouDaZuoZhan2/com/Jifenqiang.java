/*
 * Declares one native method that hands a points count, as text, to native code.
 */
package allerix.MdouDaZuoZhan2.com;

//积分墙
public class Jifenqiang {
	public static native void getMDouNum(String str) ;
}
