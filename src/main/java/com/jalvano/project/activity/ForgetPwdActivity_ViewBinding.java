/*
 * Binds ForgetPwdActivity's two password EditTexts and its tv_complete TextView from a source
 * view, and clears them on unbind. Each lookup requires that the id exists and has the named type.
 * The quoted string names the field in the error.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
	private ForgetPwdActivity target;

	public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
		this.target = target;

		target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
		target.et_pwd_again = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'et_pwd_again'", EditText.class);
		target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
	}

	@Override
	public void unbind() {
		ForgetPwdActivity target = this.target;
		if (target == null) {
			// unbind nulls target before clearing the fields, so a second call throws here.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.et_pwd = null;
		target.et_pwd_again = null;
		target.tv_complete = null;
	}
}
