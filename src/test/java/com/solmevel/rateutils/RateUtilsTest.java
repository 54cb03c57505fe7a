/*
 * Runs the plugin's openRateMe action against a Robolectric activity and checks the started intent
 * and the callback's completion.
 */
package com.solmevel.rateutils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateUtilsTest {

    @Test
    public void openRateMeOpensThePlayStorePage() throws Exception {
        final Activity activity = Robolectric.setupActivity(Activity.class);
        final RateUtils plugin = new RateUtils();
        // The plugin reaches the activity through its cordova field, so this must be set before
        // execute.
        plugin.cordova = new CordovaInterfaceImpl(activity);
        final CallbackContext callback = new CallbackContext("1", null);
        plugin.execute("openRateMe", new JSONArray("[\"com.example.app\"]"), callback);
        // Compares the full intent URI, so its launch flags and store package must match exactly,
        // not only the address.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app#Intent;launchFlags=0x48080000;package=com.android.vending;end",
                shadowOf(activity).getNextStartedActivity().toUri(0));
        assertTrue(callback.isFinished());
    }
}
