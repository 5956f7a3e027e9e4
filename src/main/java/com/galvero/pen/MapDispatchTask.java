package com.galvero.pen;

class MapDispatchTask implements Runnable {
    final PenScanner outer;
    final String key;

    MapDispatchTask(PenScanner outer, String key) {
        this.outer = outer;
        this.key = key;
    }

    @Override
    public void run() {
        outer.penController.connect(outer.devicesByName.get(key));
    }
}
