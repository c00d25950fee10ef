/*
 * Tests SettingActivity's save button. The test instance registers on the default EventBus to
 * collect FileLogger events, and each test checks whether saving posted a reconnect request.
 */
package com.valnoza.dmqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import event.FileLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    public final List<FileLogger> events = new ArrayList<>();

    @Subscribe
    public void onEvent(FileLogger event) {
        events.add(event);
    }

    @After
    public void unregister() {
        // The default EventBus is static and would keep this instance and deliver later tests'
        // events to it, so the test unregisters.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void savedSettingsAreShownAgainAndSavingAsksForReconnect() {
        // Registering before the activity is built counts events posted during setup too.
        EventBus.getDefault().register(this);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((EditText) settings.findViewById(R.id.sendTopic)).setText("car/cmd");
        settings.findViewById(R.id.saveAndConnect).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(settings.isFinishing());
        assertEquals(1, events.size());
        // Type 4 is the reconnect request, and it is the only event posted.
        assertEquals(4, events.get(0).type);
        // every setting is stored under the same hidden key, so the last saved value is the one shown
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("car/cmd", ((EditText) again.findViewById(R.id.sendTopic)).getText().toString());
    }

    @Test
    public void savingEmptySettingsDoesNotReconnect() {
        EventBus.getDefault().register(this);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Nothing has been typed before saving.
        settings.findViewById(R.id.saveAndConnect).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(settings.isFinishing());
        assertTrue(events.isEmpty());
    }
}
