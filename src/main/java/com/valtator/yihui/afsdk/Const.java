/*
 * Holds the single A5 page size in pen dots, 3496 by 4961; at 600 dpi that is about 148 by 210 mm.
 */
package com.valtator.yihui.afsdk;

public class Const {

    /**
     * Page formats in pen dots (600 dpi).
     */
    public enum PageFormat {
        PAGE_A5(3496, 4961);

        private final int width;
        private final int height;

        PageFormat(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
