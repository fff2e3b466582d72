/*
 * Connects RegisterActivity's view fields to the views of its layout and later disconnects them.
 * The constructor looks up each id in source and stores the cast view in the matching field of
 * target; unbind clears those fields again and works once per binding.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;

public class RegisterActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are bound; unbind sets this to null, which marks the binding as
     * cleared.
     */
    private RegisterActivity target;


    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {

        this.target = target;

        // A missing view, or one of the wrong type, makes the lookup throw, and the quoted field
        // name labels that error.
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        target.et_pwd_again = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'et_pwd_again'", EditText.class);
        target.et_recommended_phone = Utils.findRequiredViewAsType(source, R.id.et_recommended_phone, "field 'et_recommended_phone'", EditText.class);
        target.tv_send_code_title = Utils.findRequiredViewAsType(source, R.id.tv_send_code_title, "field 'tv_send_code_title'", TextView.class);
        target.btn_send_code = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btn_send_code'", Button.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    }


    @Override
    public void unbind() {

        RegisterActivity target = this.target;
        // A second call to unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_code = null;
        target.et_pwd = null;
        target.et_pwd_again = null;
        target.et_recommended_phone = null;
        target.tv_send_code_title = null;
        target.btn_send_code = null;
        target.tv_complete = null;
    }
}
