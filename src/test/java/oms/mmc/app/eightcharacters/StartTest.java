package oms.mmc.app.eightcharacters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import oms.mmc.util.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The manifest's Application runs MMCApplication's chain: storage, Umeng, helper. */
    @Test
    public void applicationStartRunsItsChain() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaZiCommonApplication);
        assertNotNull(((BaZiCommonApplication) app).getHelper());
        // initMmcSdk found the storage made by initStorage: a crash-log folder for the (unset) app key
        assertTrue(new File(app.getFilesDir(), "mmc/log/UNKNOWN").isDirectory());
        assertTrue(BaZiCommonApplication.getInstance().isGmChannel());

        assertFalse(StorageUtils.decodeBoolean("k", false));
        StorageUtils.encodeBoolean("k", true);
        assertTrue(StorageUtils.decodeBoolean("k", false));
    }
}
