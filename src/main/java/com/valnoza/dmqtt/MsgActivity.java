/*
 * Shows stored received messages for the car key kept in preferences, with an optional filter
 * text, and keeps the list and a connection indicator in step with event-bus events. loadMessages
 * replaces the messages list with a fresh LitePal query, and the adapter reads that field
 * directly, so every reload is followed by notifyDataSetChanged. onCreate starts MyService if its
 * static flag is clear, then loads and wires the list. Tapping a row asks to confirm deletion, a
 * long press copies its text, and the filter dialog feeds new filter text back through setFilter.
 */
package com.valnoza.dmqtt;

import util.StringDecoder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.FileLogger;

import com.valnoza.dmqtt.base.BaseDialog;
import com.valnoza.dmqtt.bean.ReceiveInfo;
import com.valnoza.dmqtt.dialog.ConfirmDialog;
import com.valnoza.dmqtt.dialog.MsgFilterDialog;
import com.valnoza.dmqtt.utils.NotificationHelper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class MsgActivity extends AppCompatActivity {
    @BindView(R.id.infoList)
    RecyclerView infoList;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.carName)
    TextView carName;
    /**
     * The pattern is decoded once at construction and is used only in onBindViewHolder to render
     * each record's time.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public MsgAdapter adapter;
    public List<ReceiveInfo> messages;
    public MsgFilterDialog filterDialog;
    /**
     * This starts equal to the value loadMessages compares against, so the first query runs
     * without the filter clause.
     */
    public String filterText = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Builds a LitePal where array in which element 0 is the condition and each later element
     * fills one placeholder in order; a missing preference gives an empty car key, which still
     * runs the query.
     */
    public final void loadMessages() {
        String car = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String[] where = {StringDecoder.decode(new byte[]{}, new byte[]{}), car};
        // When the key contains the split pattern, the part before its first match is added as an
        // extra argument. String.split takes a regex, so the pattern is matched as a regex, not
        // literally.
        if (car.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            where = new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), car, car.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]};
        }
        // Adding a filter grows the array by one and wraps the condition, so the wrapped condition
        // must hold one more placeholder. For example, a 2-element array becomes 3 elements, with
        // filterText at index 2.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(filterText)) {
            where = Arrays.copyOf(where, where.length + 1);
            where[0] = StringDecoder.decode(new byte[]{}, new byte[]{}) + where[0] + StringDecoder.decode(new byte[]{}, new byte[]{});
            where[where.length - 1] = filterText;
        }
        // The field is reassigned rather than filled in place, so callers must notify the adapter
        // afterwards.
        messages = LitePal.where(where)
                .order(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .find(ReceiveInfo.class);
    }

    @OnClick(R.id.filter)
    public void filter() {
        // The dialog is created on first use and reused after that.
        if (filterDialog == null) filterDialog = new MsgFilterDialog(this);
        // Keeps a second tap from showing a dialog that is already open.
        if (filterDialog.isShowing()) return;
        // The listener is set again on each open and sends the chosen text to setFilter.
        filterDialog.setResultListener(this::setFilter);
        filterDialog.show();
    }

    private void setFilter(String text) {
        this.filterText = text;
        loadMessages();
        adapter.notifyDataSetChanged();
    }

    public static class MsgViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeView;
        public final TextView infoView;
        public final View itemView;

        public MsgViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            timeView = itemView.findViewById(R.id.time);
            infoView = itemView.findViewById(R.id.info);
        }
    }

    public class MsgAdapter extends RecyclerView.Adapter<MsgViewHolder> {

        @NonNull
        @Override
        public MsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false);
            return new MsgViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MsgViewHolder holder, int position) {
            // The position indexes the same list that getItemCount measures, so both must see the
            // same messages reference.
            ReceiveInfo receiveInfo = messages.get(position);
            holder.infoView.setText(receiveInfo.info);
            holder.timeView.setText(timeFormat.format(receiveInfo.time));
            // The listener captures this row's record, so a delete acts on the bound item even
            // after the list is reloaded.
            holder.itemView.setOnClickListener(v -> confirmDelete(receiveInfo, v));
            holder.itemView.setOnLongClickListener(v -> {
                // Returning true consumes the long press, so the click listener does not also open
                // the delete dialog.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ClipData clip = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), receiveInfo.info);
                clipboard.setPrimaryClip(clip);
                App.getInstance().showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            });
        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows instead of throwing.
            return messages == null ? 0 : messages.size();
        }

        private void confirmDelete(ReceiveInfo receiveInfo, View v) {
            BaseDialog dialog = new ConfirmDialog(MsgActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            dialog.setResultListener(t -> {
                // Only the confirming result deletes. The row is removed from the database first
                // and the list is then re-queried, so the adapter never shows the deleted record.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(t)) {
                    receiveInfo.delete();
                    loadMessages();
                    App.getInstance().showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adapter.notifyDataSetChanged();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);
        // Registers for bus events; onDestroy unregisters, which keeps the pair balanced.
        EventBus.getDefault().register(this);

        // On API 26 and above a background start must use startForegroundService, and the service
        // then calls startForeground itself.
        if (!MyService.isRunning) {
            Intent intent = new Intent(App.getInstance(), MyService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                App.getInstance().startForegroundService(intent);
            } else {
                App.getInstance().startService(intent);
            }
        }
        // The messages are loaded before the adapter is attached, so the first layout already has
        // data.
        loadMessages();
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new MsgAdapter();
        infoList.setHasFixedSize(true);
        infoList.setLayoutManager(layout);
        infoList.setAdapter(adapter);
        // Resets the shared notification counter while the message screen is open.
        NotificationHelper.notificationId = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallback(FileLogger event) {
        switch (event.type) {
            case 1:
                // A new message reloads the list after 300 ms, posted through the app handler.
                App.getInstance().handler.postDelayed(this::refreshList, 300);
                break;
            case 2:
                // The indicator reads the shared connection flag rather than anything carried in
                // the event.
                state.setBackgroundResource(App.isConnected ? R.drawable.connected : R.drawable.disconnect);
                break;
        }
    }

    private void refreshList() {
        loadMessages();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The indicator is re-read 200 ms after every resume.
        App.getInstance().handler.postDelayed(this::refreshState, 200);
    }

    private void refreshState() {
        state.setBackgroundResource(App.isConnected ? R.drawable.connected : R.drawable.disconnect);
    }

    @OnClick(R.id.state)
    public void state() {
        if (App.isConnected) return;
        // Sends a type 4 event, which makes MyService drop the client and resubmit its task. The
        // message is the current epoch seconds, so MyService's duplicate check passes unless two
        // taps fall within the same second.
        FileLogger.post(4, ""+System.currentTimeMillis()/1000);
    }

}
