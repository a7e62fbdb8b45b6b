package com.caltavan.caltavan.update;

import com.caltavan.caltavan.common.http.ApiClient;

/** Asks the API server for the latest version. */
public class UpdateChecker {

    public void check(UpdateCallback callback) {
        ApiClient.get(callback.activity, "version", new ApiClient.Callback() {
            @Override
            public void onSuccess(String json) {
                callback.onSuccess(json);
            }

            @Override
            public void onFail(Exception e) {
                callback.onFail(e);
            }
        });
    }
}
