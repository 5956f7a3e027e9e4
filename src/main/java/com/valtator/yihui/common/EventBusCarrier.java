package com.valtator.yihui.common;

/**
 * An event for the bus. It is a TagHolder, so the subscribers that take TagHolder receive it.
 */
public class EventBusCarrier extends TagHolder {

    public void setEventType(int eventType) {
        // The event type travels as the TagHolder code.
        setCode(eventType);
    }

    public void setObject(Object object) {
        // The payload travels as the TagHolder tag.
        setTag(object);
    }
}
