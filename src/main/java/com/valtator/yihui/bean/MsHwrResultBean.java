package com.valtator.yihui.bean;

import java.util.List;

/**
 * The reply of the online handwriting recogniser: {"recognitionUnits": [{"id": 1, "category": "line",
 * "recognizedText": "..."}, ...]}.
 */
public class MsHwrResultBean {
    /**
     * Null when the reply has no recognitionUnits.
     */
    private List<RecognitionUnitsBean> recognitionUnits;

    public List<RecognitionUnitsBean> getRecognitionUnits() {
        return recognitionUnits;
    }

    /**
     * One recognised unit; units sort by id, the order the recogniser numbered them in.
     */
    public static class RecognitionUnitsBean implements Comparable<RecognitionUnitsBean> {
        private int id;
        /**
         * For example "line".
         */
        private String category;
        private String recognizedText;

        public String getCategory() {
            return category;
        }

        public String getRecognizedText() {
            return recognizedText;
        }

        @Override
        public int compareTo(RecognitionUnitsBean other) {
            // Sorts ascending by id; Integer.compare gives the sign without subtracting, so
            // extreme ids cannot overflow.
            return Integer.compare(id, other.id);
        }
    }
}
