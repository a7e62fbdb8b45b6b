/*
 * Handles the version API answer. It parses the answer as JSON and, when its versionCode is above
 * the installed one, shows a dialog whose button opens the answer's url. Any exception on the way,
 * such as a missing key, goes to App.Callback's default onFail, which logs it.
 */
package com.caltavan.caltavan.update;

import android.app.*;
import android.content.*;
import android.net.*;
import android.support.v7.app.AlertDialog;

import com.caltavan.caltavan.*;

import im.fir.sdk.*;

import org.json.*;

/** Offers a newer version than the installed one in a dialog. */
public class UpdateCallback extends VersionCheckCallback implements App.Callback {

    final Activity activity;

    public UpdateCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String versionJson) {
        try {
            JSONObject version = new JSONObject(versionJson);
            // Equal codes show nothing: for example, 5 against an installed 5 gives no dialog.
            if (version.getInt("versionCode") > activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode) {
                Uri url = Uri.parse(version.getString("url"));
                new AlertDialog.Builder(activity)
                        .setTitle("新版本 " + version.getString("versionName"))
                        .setPositiveButton("更新", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, url)))
                        .show();
            }
        } catch (Exception e) {
            onFail(e);
        }
    }
}
