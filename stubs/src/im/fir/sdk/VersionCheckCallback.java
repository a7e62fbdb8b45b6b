/* Stand-in for the update check's callback of an app distribution service's SDK, which no registry serves. */
package im.fir.sdk;

public abstract class VersionCheckCallback {

    public abstract void onSuccess(String versionJson);

    public void onFail(Exception exception) {
    }
}
