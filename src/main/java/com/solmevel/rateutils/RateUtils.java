/*
 * Cordova plugin that, for the "openRateMe" action, opens the Play Store page for the package name
 * in the first argument: it targets the Play Store app first, falls back to any handler of the
 * same web URL, then reports success or the error message to the JavaScript callback.
 */
package com.solmevel.rateutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class RateUtils extends CordovaPlugin {

    private Intent buildViewIntent(Uri uri) {
        final Intent result = new Intent(Intent.ACTION_VIEW, uri);

        result.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return result;
    }

    private void openPlayStore(Context context, String packageName) {
        final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);

        final Intent playStoreIntent = buildViewIntent(uri);
        // If no activity in this package can handle the intent, startActivity throws, and the
        // catch retries without the package restriction.
        playStoreIntent.setPackage("com.android.vending");
        try {
            context.startActivity(playStoreIntent);
        } catch (Exception e) {
            final Intent webIntent = buildViewIntent(uri);
            context.startActivity(webIntent);
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (action.equals("openRateMe")) {
            try {
                final String packageName = args.getString(0);
                openPlayStore(cordova.getActivity(), packageName);
                callbackContext.success();
            } catch (Exception e) {
                callbackContext.error(e.getMessage());
            }
            // True marks the action as handled even when it failed; false tells Cordova the action
            // name is unknown.
            return true;
        }
        return false;
    }
}
