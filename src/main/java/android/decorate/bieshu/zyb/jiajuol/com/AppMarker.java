/*
 * Declares an empty final class with no fields or methods.
 */
package android.decorate.bieshu.zyb.jiajuol.com;

public final class AppMarker {

}
