/*
 * Checks NetworkParamsManager.assembleParams. It adds app_version to the caller's map and returns
 * that same map; given null, it returns a map holding only app_version.
 */
package com.ralnetor.locals.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkParamsManagerTest {

    @Test
    public void theInstalledAppVersionJoinsTheCallersParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        // assertSame shows the caller's map is changed in place and returned, not copied.
        assertSame(params, NetworkParamsManager.assembleParams(params));
        // versionName of the manifest
        assertEquals("{app_version=1.0, pageNum=1}", new TreeMap<>(params).toString());
        assertEquals("{app_version=1.0}", NetworkParamsManager.assembleParams(null).toString());
    }
}
