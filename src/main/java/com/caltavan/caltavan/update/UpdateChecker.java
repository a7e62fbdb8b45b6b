/*
 * Requests the version path, with the callback's activity serving as the Context.
 */
package com.caltavan.caltavan.update;

import com.caltavan.caltavan.*;

public class UpdateChecker {

    public void check(UpdateCallback callback) {
        App.get(callback.activity, "version", callback);
    }
}
