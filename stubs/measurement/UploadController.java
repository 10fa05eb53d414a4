// Stand-in for the analytics upload controller: ignores responses.
package measurement;

import java.util.Map;

public class UploadController {
    public void handleResponse(String url, int status, Throwable error, byte[] body, Map headers) {}
}
