/*
 * Shows a text-entry dialog whose description and starting text come from the caller, and can
 * offer a panel of tappable shortcut chips that edit the input. The constructor fills the views
 * and, only for one specific title, builds one chip per entry of the static shortcuts list. A chip
 * tap goes through shortcutClickListener to onShortcutClick, which replaces or appends to the
 * input. Confirming hands the current text to resultListener, dismisses, and then calls onCancel
 * to hide the soft keyboard. Every show() resets the input to the text given at construction.
 */
package com.valnoza.dmqtt.dialog;

import util.StringDecoder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.valnoza.dmqtt.App;
import com.valnoza.dmqtt.R;
import com.valnoza.dmqtt.base.BaseDialog;
import com.valnoza.dmqtt.views.FlexBoxLayout;

import java.util.ArrayList;

public class InputDialog extends BaseDialog {
    public InputDialog(@NonNull Context context, String title, String desc, String text) {
        super(context, R.layout.dialog_text, title);
        // Kept so that show() can restore this text each time the dialog reopens, discarding edits
        // from an earlier showing.
        this.initialText = text;
        // desc and editInfo are used right after super(...) returns, so they must already be bound
        // by then.
        if (!TextUtils.isEmpty(desc))
            this.desc.setText(desc);
        if (!TextUtils.isEmpty(text))
            editInfo.setText(text);

        // With this set, the back key and taps outside the dialog do not close it.
        setCancelable(false);

        // The shortcut panel is built and made visible only when the title equals this decoded
        // string. Any other title leaves the panel as the layout defines it.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(title)){
            shortcutS.setVisibility(View.VISIBLE);
            // This one params object is shared by every chip and spacer, so changing it later
            // would change all of them. The margins are plain pixel values, 4 on each side.
            LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 4;
            params.rightMargin = 4;
            params.topMargin = 4;
            params.bottomMargin = 4;
            for (String item : shortcuts){
                TextView textView = new TextView(context);
                shortcut.addView(textView);
                // Setting the params after addView replaces whatever default params the
                // FlexBoxLayout assigned when the view was added.
                textView.setLayoutParams(params);
                // a "\n" entry is a wide blank spacer that starts a new row in the flow layout
                if (item.equals("\n")) {
                    // Spacers get half the vertical padding of a chip and no click listener, so
                    // tapping one does nothing.
                    textView.setPadding(30, 6,30,6);
                    textView.setText("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
                    continue;
                }
                textView.setPadding(30, 12,30,12);
                textView.setText(item);
                textView.setTextSize(17);
                textView.setTextColor(-954770);
                textView.setBackgroundResource(R.drawable.btn_bg);
                // All chips share one listener. It reads the chip's own text, so the label shown
                // is also the value it acts on.
                textView.setOnClickListener(shortcutClickListener);
            }
        }
    }
    private final String initialText;
    @BindView(R.id.editInfo)
    EditText editInfo;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.shortcut)
    FlexBoxLayout shortcut;
    @BindView(R.id.shortcutS)
    View shortcutS;
    /**
     * The list is static and mutable, so any change is seen by every InputDialog. Its order is the
     * display order, and each "\n" entry marks the break between two groups of chips.
     */
    public static final ArrayList<String> shortcuts = new ArrayList<String>(){{
        add(StringDecoder.decode(new byte[]{}, new byte[]{})); add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{})); add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{})); add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{})); add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add("\n");
        add(StringDecoder.decode(new byte[]{}, new byte[]{})); add(StringDecoder.decode(new byte[]{}, new byte[]{})); add(StringDecoder.decode(new byte[]{}, new byte[]{})); add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add("\n");
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add("\n");
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add("\n");
        add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add("\n");add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add("\n");add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add("\n");add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add("\n");add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        add("\n");add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }};

    private void onShortcutClick(View view){
        // The cast holds because this handler is attached only to the TextView chips created in
        // the constructor.
        TextView textView = (TextView) view;
        String text = textView.getText().toString();

        // two shortcuts replace the whole input, all others are appended
        if (text.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            editInfo.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (text.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            editInfo.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // append always adds to the end of the text, not at the cursor.
            editInfo.append(text);
        }
    }


    @Override
    public void onConfirm() {
        // The result is taken before dismiss so it holds the text as the user left it. With no
        // listener set, confirming only closes the dialog.
        if (resultListener != null)
            resultListener.onResult(editInfo.getText().toString());
        dismiss();
        // onCancel is reused here only to hide the keyboard once the dialog is dismissed.
        onCancel();
    }

    @Override
    public void onCancel() {
        // The service is looked up through the application instance, not through the dialog's
        // context. The keyboard is hidden using editInfo's window token.
        InputMethodManager imm = (InputMethodManager) App.getInstance().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(editInfo.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onContentReady(View view) {
    }
    /**
     * This field's initializer runs right after super(...) and before the constructor body, so the
     * listener is already set when the chip loop uses it.
     */
    public View.OnClickListener shortcutClickListener = this::onShortcutClick;

    @Override
    public void show() {
        // super.show() runs first, and only then is the input reset to initialText. Any exception
        // from that reset is ignored, so show() still returns normally.
        super.show();
        try{
            editInfo.setText(initialText);
        }catch (Exception e){}
    }
}
