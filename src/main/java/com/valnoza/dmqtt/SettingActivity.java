/*
 * Shows an MQTT connection settings form backed by App.prefs. onCreate fills seven text fields
 * from the stored preferences. It then attaches one shared watcher that writes all seven back
 * after any edit to any field. saveAndConnect runs the same write, posts event 4 through
 * FileLogger when one stored value is non-empty, and closes the screen. The name gets special
 * handling: the stored name is split on a separator and only the first piece is shown, and the
 * stored value is left as it is while the field still equals that first piece.
 */
package com.valnoza.dmqtt;

import util.StringDecoder;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.FileLogger;

public class SettingActivity extends AppCompatActivity {
    /**
     * These fields are package-private so that SettingActivity_ViewBinding can assign them. They
     * stay null until ButterKnife.bind runs.
     */
    @BindView(R.id.mqttName)
    EditText mqttName;
    @BindView(R.id.mqttIp)
    EditText mqttIp;
    @BindView(R.id.mqttPort)
    EditText mqttPort;
    @BindView(R.id.user)
    EditText user;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.topic)
    EditText topic;
    @BindView(R.id.sendTopic)
    EditText sendTopic;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Must come after setContentView, because binding looks the ids up in the layout that was
        // just inflated.
        ButterKnife.bind(this);
        mqttIp.setText(App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        // With no stored name, the default is the current time in milliseconds, so a first run
        // shows a numeric name. Only the text before the first separator is shown. For example, a
        // stored value of name, separator, suffix shows just the name.
        mqttName.setText(App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + System.currentTimeMillis()).split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]);
        mqttPort.setText(App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        user.setText(App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        pwd.setText(App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        topic.setText(App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        sendTopic.setText(App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

        // Persist every field as soon as any of them changes
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the stored full name, which may still carry a suffix, to compare it with
                // what the field now shows.
                String savedName = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                String name = mqttName.getText().toString();
                // If the stored name has a separator and the field still equals its first piece,
                // the full stored value with its suffix is kept, so typing in other fields leaves
                // it intact. For example, stored "car" plus separator plus suffix with the field
                // at "car" is kept, while the field at "car2" replaces it with "car2" and no
                // suffix.
                if (savedName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && name.equals(savedName.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0])) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
                }
                // Each of the other six fields is written on every keystroke in any field, not
                // only the one that changed.
                App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), mqttIp.getText().toString());
                App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), mqttPort.getText().toString());
                App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), user.getText().toString());
                App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), pwd.getText().toString());
                App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), topic.getText().toString());
                App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), sendTopic.getText().toString());

            }
        };

        mqttIp.addTextChangedListener(textWatcher);
        mqttName.addTextChangedListener(textWatcher);
        mqttPort.addTextChangedListener(textWatcher);
        user.addTextChangedListener(textWatcher);
        pwd.addTextChangedListener(textWatcher);
        topic.addTextChangedListener(textWatcher);
        sendTopic.addTextChangedListener(textWatcher);
    }

    /**
     * Does the same save as the watcher, so the current values are stored even when nothing was
     * edited.
     */
    @OnClick(R.id.saveAndConnect)
    public void saveAndConnect() {
        String savedName = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String name = mqttName.getText().toString();
        // Same name rule as the watcher: the stored value keeps its suffix only while the visible
        // first piece is unchanged.
        if (savedName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && name.equals(savedName.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0])) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        }
        App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), mqttIp.getText().toString());
        App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), mqttPort.getText().toString());
        App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), user.getText().toString());
        App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), pwd.getText().toString());
        App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), topic.getText().toString());
        App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), sendTopic.getText().toString());

        // The event is posted only when the value under this key is non-empty after the save.
        // Otherwise the screen simply closes.
        if (!TextUtils.isEmpty(App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
            FileLogger.post(4, "");
        }

        // Closes the settings screen after saving, whether or not the event was posted.
        finish();
    }
}
