package com.caltavan.caltavan.update;

import com.caltavan.caltavan.common.http.ApiClient;

/** Asks the API server for the latest version. */
public class UpdateChecker {

    public void check(UpdateCallback callback) {
        ApiClient.get(callback.activity, "version", callback);
    }
}
