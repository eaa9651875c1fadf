/*
 * Holds the FailureCallback that UserDataHandler keeps for one pending user-data request.
 */
package amazon;

import callbacks.FailureCallback;

public class UserDataRequest {
    public FailureCallback callback;

    public UserDataRequest(FailureCallback callback) {
        this.callback = callback;
    }
}
