/*
 * Checks two helpers from the buzz package under Robolectric: BuzzNetWork's connectivity answer,
 * which the test turns false by marking every network the ConnectivityManager lists as
 * disconnected, and the Cryptography pair, whose Decrypt must undo Encrypt with the same key and
 * must throw on text that Encrypt did not produce.
 */
package com.obsafen.englishtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obsafen.englishtest.buzz.BuzzNetWork;
import com.obsafen.englishtest.buzz.Cryptography;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The network check and the text cipher that the database is written in. */
@RunWith(RobolectricTestRunner.class)
public class BuzzTest {
    @Test
    public void theNetworkCheckAnswersFromTheConnectivityService() {
        Context context = RuntimeEnvironment.getApplication();
        // The test expects true here, with the connectivity service left as Robolectric sets it
        // up.
        assertTrue(new BuzzNetWork(context).isConnected());
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : manager.getAllNetworkInfo()) {
            // Each listed network type is replaced by a DISCONNECTED entry of the same type, so
            // none stays connected; a new BuzzNetWork is then made to read the changed state.
            shadowOf(manager).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, network.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(new BuzzNetWork(context).isConnected());
    }

    @Test
    public void decryptReversesEncryptAndThrowsForForeignText() throws Exception {
        Cryptography cryptography = new Cryptography();
        String secret = cryptography.Encrypt("She (go) to school.", Global.TEMP);
        assertNotEquals("She (go) to school.", secret);
        assertEquals("She (go) to school.", cryptography.Decrypt(secret, Global.TEMP));
        // Text that did not come from Encrypt must make Decrypt throw rather than return
        // something; any Exception type passes.
        assertThrows(Exception.class, () -> cryptography.Decrypt("plain", Global.TEMP));
    }
}
