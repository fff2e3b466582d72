/*
 * Binds GetCodeActivity's code and phone EditTexts, its send Button and its next TextView from a
 * source view, and nulls them on unbind. findRequiredViewAsType fails when an id is absent or the
 * view has another type, using the quoted field name in its message. After the first unbind,
 * target is null and a further call throws.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;

public class GetCodeActivity_ViewBinding implements Unbinder {
	private GetCodeActivity target;

	public GetCodeActivity_ViewBinding(GetCodeActivity target, View source) {
		this.target = target;

		target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
		target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
		target.btn_send_code = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btn_send_code'", Button.class);
		target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
	}

	@Override
	public void unbind() {
		GetCodeActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.et_code = null;
		target.et_phone = null;
		target.btn_send_code = null;
		target.tv_next = null;
	}
}
