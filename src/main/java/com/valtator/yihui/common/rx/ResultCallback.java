/*
 * One-value callback; RxHelper's runners always call onResult with null.
 */
package com.valtator.yihui.common.rx;

public interface ResultCallback<T> {

    void onResult(T t);
}
