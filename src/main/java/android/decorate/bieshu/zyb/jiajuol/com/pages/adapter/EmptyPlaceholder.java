/*
 * Declares an empty package-private class with no fields or methods.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

class EmptyPlaceholder {
}
