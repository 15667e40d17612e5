/*
 * Installs a package named MapAppInstallUtils.GAODE_MAP in Robolectric's package manager. It then
 * expects getMapApplications to return a list holding exactly that one name.
 */
package com.mellavan.mssclient.utils;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapAppInstallUtilsTest {

    @Test
    public void listsTheInstalledMapApps() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = MapAppInstallUtils.GAODE_MAP;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        assertEquals(Collections.singletonList(MapAppInstallUtils.GAODE_MAP),
                MapAppInstallUtils.getInstance(RuntimeEnvironment.getApplication()).getMapApplications());
    }
}
