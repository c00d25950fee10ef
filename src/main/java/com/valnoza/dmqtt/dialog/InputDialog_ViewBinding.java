/*
 * Binds InputDialog's four view fields from the inflated layout after the base binder has bound
 * its own. Unbinding clears those fields and then the base binder's.
 */
package com.valnoza.dmqtt.dialog;

import util.StringDecoder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valnoza.dmqtt.R;
import com.valnoza.dmqtt.base.BaseDialog_ViewBinding;
import com.valnoza.dmqtt.views.FlexBoxLayout;

public class InputDialog_ViewBinding extends BaseDialog_ViewBinding {
  /**
   * Holds the dialog until unbind() sets this field to null.
   */
  public InputDialog target4;

  @UiThread
  public InputDialog_ViewBinding(InputDialog target4, View source) {
    super(target4, source);

    this.target4 = target4;

    // Each lookup throws if the id is missing or the view has the wrong type, using the decoded
    // text as the field description.
    target4.editInfo = Utils.findRequiredViewAsType(source, R.id.editInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), EditText.class);
    target4.desc = Utils.findRequiredViewAsType(source, R.id.desc, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
    target4.shortcut = Utils.findRequiredViewAsType(source, R.id.shortcut, StringDecoder.decode(new byte[]{}, new byte[]{}), FlexBoxLayout.class);
    target4.shortcutS = Utils.findRequiredView(source, R.id.shortcutS, StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void unbind() {
    InputDialog target4 = this.target4;
    // A second unbind() finds target4 already null and throws.
    if (target4 == null) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.target4 = null;

    target4.editInfo = null;
    target4.desc = null;
    target4.shortcut = null;
    target4.shortcutS = null;

    // The base unbind runs last, the reverse of the constructor, which binds the base first.
    super.unbind();
  }
}
