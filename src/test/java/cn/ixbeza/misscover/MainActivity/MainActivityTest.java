/*
 * Checks that starting MainActivity leaves DataMonitor.path at its default when no folder was
 * saved, and swaps in the saved folder once one is stored.
 */
package cn.ixbeza.misscover.MainActivity;

import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ixbeza.misscover.utils.DataMonitor;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // DataMonitor.path is static and outlives each activity, so it is reset to the default
        // here before every test.
        DataMonitor.SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        DataMonitor.path = DataMonitor.SDPath + "/MissCover";
    }

    @Test
    public void startKeepsDefaultWithoutSavedPathAndRestoresSavedOne() {
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(DataMonitor.SDPath + "/MissCover", DataMonitor.path);

        // Only the second start's onCreate reads this file, so the path moves from the MissCover
        // default to Pictures only through that load.
        DataMonitor.save("Path", DataMonitor.SDPath + "/Pictures", RuntimeEnvironment.getApplication());
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(DataMonitor.SDPath + "/Pictures", DataMonitor.path);
    }
}
