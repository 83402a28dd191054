/*
 * Two static entry points that run the same steps on a new AdvSmaad bound to the given activity:
 * enable check, set a redirect target (scheme and host, or a URL), then call doConv.
 */
package jp.ralravex.advsmaad.unityplugin;

import android.app.Activity;

import jp.ralravex.smaad.AdvSmaad;

public class AdvSmaadController {
	
	public static void redirectScheme(Activity activity,String accounts_id,String package_name,String scheme,String host){
		AdvSmaad ast = new AdvSmaad(activity);
		ast.setCheck(true);
		ast.setRedirectScheme(accounts_id, package_name, scheme, host);
		ast.doConv();
	}
	public static void redirectUrl(Activity activity,String accounts_id,String package_name,String url){
		AdvSmaad ast = new AdvSmaad(activity);
		ast.setCheck(true);
		ast.setRedirectUrl(accounts_id, package_name, url);
		ast.doConv();
	}
}
