/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.valtator.yihui.activitystack;

class Placeholder {
}
