/*
 * An empty class that declares no fields or methods.
 */
package com.valtator.yihui.data;

public class ModelBase {
}
