package com.caltavan.caltavan.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.caltavan.caltavan.common.http.ApiClient;

import im.fir.sdk.VersionCheckCallback;

import org.json.JSONObject;

/** Offers a version above the installed one in a dialog, from the API server or the distribution service. */
public class UpdateCallback extends VersionCheckCallback implements ApiClient.Callback {

    final Activity activity;

    public UpdateCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String versionJson) {
        try {
            JSONObject version = new JSONObject(versionJson);
            if (version.getInt("versionCode") > activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode) {
                Uri url = Uri.parse(version.getString("url"));
                new AlertDialog.Builder(activity)
                        .setTitle("发现新版本 " + version.getString("versionName"))
                        .setPositiveButton("更新", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, url)))
                        .setNegativeButton("取消", null)
                        .show();
            }
        } catch (Exception e) {
            onFail(e);
        }
    }
}
