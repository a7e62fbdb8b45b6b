/* Stand-in for an app distribution service SDK's update check callback. */
package im.fir.sdk;

public abstract class VersionCheckCallback {

    public abstract void onSuccess(String versionJson);

    public void onFail(Exception exception) {
    }
}
