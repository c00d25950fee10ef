package com.valnoza.dmqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CtrlActivityTest {

    @Test
    public void addedCommandBecomesAButtonAndLongPressRemovesIt() {
        CtrlActivity ctrl = Robolectric.buildActivity(CtrlActivity.class).setup().get();
        GridLayout commands = ctrl.findViewById(R.id.moreCmdLayout);
        assertEquals(0, commands.getChildCount());

        ctrl.findViewById(R.id.addMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.editInfo)).setText("x");
        // the command is added, then hiding the keyboard asks getSystemService for a hidden name and gets null
        assertThrows(NullPointerException.class, () -> input.findViewById(R.id.ok).performClick());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, commands.getChildCount());
        TextView button = (TextView) commands.getChildAt(0);
        assertEquals("x", button.getText().toString());
        button.performLongClick();
        assertEquals(0, commands.getChildCount());
    }

    @Test
    public void seekBarsShowTheirValues() {
        CtrlActivity ctrl = Robolectric.buildActivity(CtrlActivity.class).setup().get();
        ((SeekBar) ctrl.findViewById(R.id.tempSeek)).setProgress(5);
        ((SeekBar) ctrl.findViewById(R.id.windSeek)).setProgress(3);

        assertEquals("22", ((TextView) ctrl.findViewById(R.id.tempValue)).getText().toString());
        assertEquals("3", ((TextView) ctrl.findViewById(R.id.windValue)).getText().toString());
    }
}
