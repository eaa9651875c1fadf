/**
 * Stand-in for the purchases backend server: answers from data a caller stored, records each request.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchasesBackend {
    public Map<String, Object> answers = new HashMap<>();
    public List<String> requests = new ArrayList<>();

    public synchronized Object get(String path, Map<String, Object> params) {
        this.requests.add(path + " " + params);
        return this.answers.get(path);
    }
}
