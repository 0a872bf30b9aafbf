/*
 * Declares an empty package-private class that holds no state or behaviour.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

class EmptyPlaceholder2 {
}
