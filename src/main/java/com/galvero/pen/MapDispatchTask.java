package com.galvero.pen;

class MapDispatchTask implements Runnable {
    final PenScanner scanner;
    final String key;

    MapDispatchTask(PenScanner scanner, String key) {
        this.scanner = scanner;
        this.key = key;
    }

    @Override
    public void run() {
        scanner.penController.connect(scanner.devicesByName.get(key));
    }
}
