/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valtator.yihui.activity;

class EmptyHolder {
}
