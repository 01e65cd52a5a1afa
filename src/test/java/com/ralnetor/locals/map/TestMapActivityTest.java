/*
 * Builds the map picker twice: the first instance only serves as the context for storing latitude
 * and longitude with SPUtils, and the second is created after they are stored. Tapping confirm on
 * the second must return result code 13 with the stored strings as extras and finish the activity.
 */
package com.ralnetor.locals.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The map position picker, opened with a position already stored and no new fix: it hands that
 * position back.
 */
@RunWith(RobolectricTestRunner.class)
public class TestMapActivityTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    @Test
    public void mapPickerReturnsThePosition() {
        // Nothing is stored yet when this instance is created; it is used as the context for the
        // writes below.
        TestMapActivity map = Robolectric.buildActivity(TestMapActivity.class, new Intent()).setup().get();
        SPUtils.putStringValue(map, "latitude", "30.25");
        SPUtils.putStringValue(map, "longitude", "120.15");
        TestMapActivity again = Robolectric.buildActivity(TestMapActivity.class, new Intent()).setup().get();
        Backend.click(again.findViewById(R.id.queding));
        ShadowActivity shadow = shadowOf(again);
        assertEquals(13, shadow.getResultCode());
        // The extras must be the same strings that were stored, not reformatted numbers.
        assertEquals("30.25", shadow.getResultIntent().getStringExtra("latitude"));
        assertEquals("120.15", shadow.getResultIntent().getStringExtra("longitude"));
        assertTrue(again.isFinishing());
    }
}
