package nq.com.ahlibrary.utils.baidu;

/**
 * The JSON that Baidu speech recognition hands to its listener: {"error": 0,
 * "best_result": "...", "result_type": "final_result"}.
 */
public class BdRecoResult {
    /**
     * The field names are the JSON keys as written. There are no setters.
     */
    private int error;
    private String best_result;
    private String result_type;

    public int getError() {
        return error;
    }

    public String getBest_result() {
        return best_result;
    }

    public String getResult_type() {
        return result_type;
    }
}
