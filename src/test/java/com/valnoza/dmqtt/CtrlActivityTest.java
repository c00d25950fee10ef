/*
 * Robolectric tests of CtrlActivity's command grid and input dialog, the FlexBoxLayout that wraps
 * shortcuts, and the seek bars' value labels. Each test builds a fresh activity with setup, which
 * runs onCreate through onResume, then drives the views by id.
 */
package com.valnoza.dmqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valnoza.dmqtt.dialog.InputDialog;
import com.valnoza.dmqtt.views.FlexBoxLayout;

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
        // The grid starts with no command buttons.
        assertEquals(0, commands.getChildCount());

        // The dialog's show may be posted, so the looper is idled before getLatestDialog fetches
        // it.
        ctrl.findViewById(R.id.addMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.editInfo)).setText("x");
        // the command is added, then hiding the keyboard asks getSystemService for a hidden name and gets null
        assertThrows(NullPointerException.class, () -> input.findViewById(R.id.ok).performClick());
        // Runs the work posted by the OK click before the grid is counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, commands.getChildCount());
        TextView button = (TextView) commands.getChildAt(0);
        assertEquals("x", button.getText().toString());
        // No looper idle follows the long press, so the button is removed inside performLongClick
        // itself.
        button.performLongClick();
        assertEquals(0, commands.getChildCount());
    }

    @Test
    public void inputDialogShowsTheTextItIsGiven() {
        CtrlActivity ctrl = Robolectric.buildActivity(CtrlActivity.class).setup().get();
        // The fourth argument is the text the dialog's field must show once it is on screen.
        InputDialog input = new InputDialog(ctrl, "title", "desc", "open");
        input.show();

        assertEquals("open", ((EditText) input.findViewById(R.id.editInfo)).getText().toString());
    }

    @Test
    public void shortcutsWrapInsideThePadding() {
        CtrlActivity ctrl = Robolectric.buildActivity(CtrlActivity.class).setup().get();
        FlexBoxLayout box = new FlexBoxLayout(ctrl);
        ctrl.setContentView(box);
        box.setPadding(10, 0, 10, 0);
        for (int i = 0; i < 3; i++) {
            View shortcut = new View(ctrl);
            shortcut.setMinimumWidth(60);
            shortcut.setMinimumHeight(20);
            box.addView(shortcut);
        }
        // 3 x 60 fit in 200, but not with the padding and the gaps of 8
        box.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        box.layout(0, 0, 200, box.getMeasuredHeight());

        // 200 minus 10 padding on each side leaves 180. Two shortcuts take 60 + 8 + 60 = 128, and
        // a third would need 128 + 8 + 60 = 196 > 180. So it wraps to a new row that starts at the
        // left padding, x = 10.
        View last = box.getChildAt(2);
        assertEquals(10, last.getLeft());
        // The third shortcut's top is at or below the first one's bottom, so it sits on a lower
        // row.
        assertTrue(last.getTop() >= box.getChildAt(0).getBottom());
    }

    @Test
    public void seekBarsShowTheirValues() {
        CtrlActivity ctrl = Robolectric.buildActivity(CtrlActivity.class).setup().get();
        ((SeekBar) ctrl.findViewById(R.id.tempSeek)).setProgress(5);
        ((SeekBar) ctrl.findViewById(R.id.windSeek)).setProgress(3);

        // setProgress calls the change listener at once, so the labels are already set. The
        // temperature label is not the raw progress (5 shows 22), while the wind label is (3 shows
        // 3).
        assertEquals("22", ((TextView) ctrl.findViewById(R.id.tempValue)).getText().toString());
        assertEquals("3", ((TextView) ctrl.findViewById(R.id.windValue)).getText().toString());
    }
}
