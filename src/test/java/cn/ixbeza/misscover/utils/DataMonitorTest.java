/*
 * Checks DataMonitor's private-file store: loading a key never saved gives an empty string, and a
 * later save fully replaces an earlier value.
 */
package cn.ixbeza.misscover.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataMonitorTest {

    @Test
    public void saveReplacesEarlierContentAndLoadOfMissingFileGivesEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", DataMonitor.load("Path", context));

        // The longer value goes first so that any leftover tail would show up after the shorter
        // one is loaded.
        DataMonitor.save("Path", "/sdcard/a/much/longer/folder", context);
        DataMonitor.save("Path", "/sdcard/b", context);
        assertEquals("/sdcard/b", DataMonitor.load("Path", context));
    }
}
