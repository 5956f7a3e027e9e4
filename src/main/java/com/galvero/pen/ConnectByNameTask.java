/*
 * Connects the scanner's pen controller to the device that the scanner's devicesByName map holds
 * under deviceName, looked up when the task runs.
 */
package com.galvero.pen;

class ConnectByNameTask implements Runnable {
    final PenScanner scanner;
    final String deviceName;

    ConnectByNameTask(PenScanner scanner, String deviceName) {
        this.scanner = scanner;
        this.deviceName = deviceName;
    }

    @Override
    public void run() {
        scanner.penController.connect(scanner.devicesByName.get(deviceName));
    }
}
