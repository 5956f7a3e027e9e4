// Stand-in for Baidu speech's event manager (com.baidu.speech, not served; see EventManagerFactory).
package com.baidu.speech;

public interface EventManager {
    void send(String name, String params, byte[] data, int offset, int length);

    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);
}
