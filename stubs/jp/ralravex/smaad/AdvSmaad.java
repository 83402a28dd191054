/*
 * Stand-in for the ad-conversion SDK, which is not rebuilt: doConv sends nothing and logs the
 * conversion under the tag "AdvSmaad".
 */
package jp.ralravex.smaad;

import android.app.Activity;
import android.util.Log;

public class AdvSmaad {
    private static final String TAG = "AdvSmaad";
    private boolean check;
    private String accountsId;
    private String packageName;
    private String redirect;

    public AdvSmaad(Activity activity) {
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setRedirectScheme(String accounts_id, String package_name, String scheme, String host) {
        setRedirectUrl(accounts_id, package_name, scheme + "://" + host);
    }

    public void setRedirectUrl(String accounts_id, String package_name, String url) {
        accountsId = accounts_id;
        packageName = package_name;
        redirect = url;
    }

    public void doConv() {
        Log.i(TAG, "conversion check=" + check + " accounts_id=" + accountsId
                + " package_name=" + packageName + " redirect=" + redirect);
    }
}
