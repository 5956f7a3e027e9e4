package com.galvero.pen;

/**
 * SDK Callback object.
 */
interface PenObserver {
}
