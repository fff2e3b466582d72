/*
 * Attaches the twelve views of the claim detail screen to MyCreatorDetailActivity's fields and
 * detaches them on unbind. The constructor looks up each ID under the given root view and checks
 * its type. unbind clears the target first and then nulls every field, so a second call throws
 * IllegalStateException instead of touching the activity again.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;

public class MyCreatorDetailActivity_ViewBinding implements Unbinder {
  private MyCreatorDetailActivity target;

  public MyCreatorDetailActivity_ViewBinding(MyCreatorDetailActivity target, View source) {
    this.target = target;

    // Field names differ from the IDs: for example, the ID mycreator_detail_child_borrow_title
    // goes to the field title. The quoted string names the field in the exception if the lookup
    // fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.mycreator_detail_child_borrow_title, "field 'title'", TextView.class);
    target.zqyz_tv = Utils.findRequiredViewAsType(source, R.id.mycreator_detail_child_zqyz, "field 'zqyz_tv'", TextView.class);
    target.ybnh_tv = Utils.findRequiredViewAsType(source, R.id.mycreator_detail_child_ybnh, "field 'ybnh_tv'", TextView.class);
    target.syqx_tv = Utils.findRequiredViewAsType(source, R.id.mycreator_detail_child_syqx, "field 'syqx_tv'", TextView.class);
    target.bjje_tv = Utils.findRequiredViewAsType(source, R.id.mycreator_detail_child_bjje, "field 'bjje_tv'", TextView.class);
    target.yslx_tv = Utils.findRequiredViewAsType(source, R.id.mycreator_detail_child_yslx, "field 'yslx_tv'", TextView.class);
    target.jyjg_tv = Utils.findRequiredViewAsType(source, R.id.mycreator_detail_child_jyjg, "field 'jyjg_tv'", TextView.class);
    target.fwf_tv = Utils.findRequiredViewAsType(source, R.id.mycreator_detail_child_fwf, "field 'fwf_tv'", TextView.class);
    // sv_creator, rl_disconnect and tv_error must also exist in the layout even though the
    // activity's shown code uses only rl_disconnect.
    target.sv_creator = Utils.findRequiredViewAsType(source, R.id.sv_creator, "field 'sv_creator'", ScrollView.class);
    target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    // This ID starts with my_creator_, unlike the other IDs here, which start with mycreator_.
    target.child_btn = Utils.findRequiredViewAsType(source, R.id.my_creator_detail_child_btn, "field 'child_btn'", Button.class);
  }

  @Override
  public void unbind() {
    MyCreatorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeat call fail at the check above.
    this.target = null;

    target.title = null;
    target.zqyz_tv = null;
    target.ybnh_tv = null;
    target.syqx_tv = null;
    target.bjje_tv = null;
    target.yslx_tv = null;
    target.jyjg_tv = null;
    target.fwf_tv = null;
    target.sv_creator = null;
    target.rl_disconnect = null;
    target.tv_error = null;
    target.child_btn = null;
  }
}
