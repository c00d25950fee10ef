/*
 * Checks that MsgActivity lists the stored ReceiveInfo rows. It also checks that clicking one row
 * and confirming its dialog deletes that row from both the database and the activity's messages
 * list.
 */
package com.valnoza.dmqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.dmqtt.bean.ReceiveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import util.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {

    private static void saveMessage(String info) {
        ReceiveInfo message = new ReceiveInfo();
        message.time = System.currentTimeMillis();
        message.info = info;
        message.save();
    }

    @Test
    public void storedMessagesAreListedAndAConfirmedOneIsDeleted() {
        App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "Tom's car");
        saveMessage("first");
        saveMessage("second");
        MsgActivity messages = Robolectric.buildActivity(MsgActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.infoList);
        // Two rows saved before setup give two adapter items.
        assertEquals(2, list.getAdapter().getItemCount());

        // The child exists because setup laid out the list. The click is expected to open the
        // confirmation dialog that getLatestDialog then returns.
        list.getChildAt(0).performClick();
        // the record is deleted, then the toast asks getSystemService for a hidden name and gets null
        assertThrows(NullPointerException.class, () -> ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick());
        shadowOf(Looper.getMainLooper()).idle();

        // One row remains in the database and one in memory, so the delete reached both.
        assertEquals(1, LitePal.findAll(ReceiveInfo.class).size());
        assertEquals(1, messages.messages.size());
    }
}
