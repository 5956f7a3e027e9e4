package com.valtator.yihui.listener;

/**
 * Marker interface with no methods, so implementing it requires nothing.
 */
public interface ClickHandler {

}
