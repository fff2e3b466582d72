/*
 * Abstract base for screens. On creation it locks the screen to portrait, registers with AppMain,
 * starts the push agent and shows a toast when no network is available. It then runs the subclass
 * hooks in a fixed order: initParams, view binding, toolbar lookup, initViews, initData,
 * initListeners, initAfter. Toolbar views are optional and are found by id. Clicks on the right
 * text and image go to methods that subclasses can override. Helpers cover titles, toasts, two
 * kinds of progress dialog, an empty-state view and hiding the keyboard. onDestroy dismisses the
 * dialogs, unregisters from AppMain and drops references.
 */
package com.jalvano.project.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jalvano.project.R;
import com.jalvano.project.app.AppMain;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.widget.WidgetHelper;
import com.umeng.message.PushAgent;

import java.util.HashMap;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity  {
	/**
	 * Points at this. showToast and showEmptyView check it before doing anything.
	 */
	protected BaseActivity activity;
	public AppMain	app;
	/**
	 * This is the application context from AppMain, not the activity. It is used for toasts,
	 * inflation and colour lookups.
	 */
	public Context context;
	public WidgetHelper helper ;
	protected LayoutInflater inflater; 
	protected PushAgent pushAgent;
	public Toolbar toolbar;
	private TextView titleView;  
	private TextView rightTextView;
	private ImageView rightImageView;
	private Dialog dialog;  
	private View progressView; 
	// 参数列表
	private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams matchParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.MATCH_PARENT);

	/**
	 * Cached empty-state view shared by both showEmptyView overloads.
	 */
	private RelativeLayout emptyView; 
	private RelativeLayout emptyActivityView;
	/**
	 * Created together with the object, then cleared and set to null in onDestroy.
	 */
	public HashMap<String, String> params = new HashMap<String, String>();    //用返回值的参数
	/**
	 * Spinner used by showProgress and hideProgress. It is separate from the custom dialog that
	 * showProgressDialog uses.
	 */
	ProgressDialog progressDialog ;

	/**
	 * Empty hook. initToolbar wires the toolbar_tv_right view to it when that view exists.
	 */
	public void onRightTextClick() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the application class declared for the app to be AppMain.
		app = (AppMain) getApplication();
		context = AppMain.getContext();
		helper = new WidgetHelper();		
		activity = this; 
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		pushAgent = PushAgent.getInstance(this);
		pushAgent.onAppStart();
		app.addActivity(this);
		if (!FormatUtils.isNetworkAvailable(context) )
			Toast.makeText(context, "网络暂不可用，请检查你的网络设置", Toast.LENGTH_SHORT).show();
		// The inflater must exist before initParams and the later hooks run, and before
		// showEmptyView is called.
		inflater = LayoutInflater.from(context); 
		initParams();
		// Subclasses must set their layout by the end of initParams, because binding and
		// initToolbar look up views in the content view right after it. Bound fields are still
		// null inside initParams.
		ButterKnife.bind(this);
		initToolbar();
		initViews();
		initData();
		initListeners();  
		initAfter();
	}

	/**
	 * After super.onDestroy the content is swapped for an empty layout and fields are nulled; any
	 * later call to helpers such as showEmptyView or setToolbarTitle on this activity will throw.
	 */
	@Override
	protected void onDestroy() {
		// Both kinds of progress dialog are dismissed before super.onDestroy, so no dialog window
		// stays open on the finishing activity.
		hideProgress();
		dismissProgressDialog();
		super.onDestroy();
		emptyActivityView=(RelativeLayout) inflater.inflate(R.layout.activity_empty, null); 
	 	setContentView(emptyActivityView);
		helper = null; 
		emptyActivityView = null; 
		inflater = null;
		if(toolbar != null)
			toolbar = null;  
		params.clear();
		params = null ;
		context = null;
		// Removes this activity from AppMain's list. This does nothing if finishAllActivities has
		// already cleared the list.
		app.removeActivity(this);
		wrapParams = null;
		matchParams = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back calls goBack. Every key returns false, so no event is marked as consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		} 
		return false; 
	}

	protected abstract void initParams();

	protected abstract void initViews();

	public abstract void initData();
	
	protected abstract void initAfter();

	public abstract void initListeners();
	
    
	/**
	 * A new non-cancelable spinner is created only when none is showing, so repeated calls do not
	 * stack dialogs. Any exception is printed and swallowed.
	 */
	public void showProgress(){ 
		 try {
			   if(progressDialog==null || !progressDialog.isShowing()){
				  progressDialog = android.app.ProgressDialog.show(this,"","请稍候...",false);
 			   }	 
		 } catch (Exception e) {
			 e.printStackTrace();  
		 }
	 }
 	
	public void hideProgress(){
		try {
			 if( progressDialog != null && progressDialog.isShowing()){
				  progressDialog.dismiss(); 
 			 }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	public Dialog showProgressDialog(){
		   // A fresh progress view is inflated on every call and becomes the content of the one
		   // dialog that is reused.
		   progressView =LayoutInflater.from (context).inflate(R.layout.view_global_progress,null);
		   TextView name=(TextView) progressView.findViewById(R.id.progress_name);
		   name.setVisibility(View.VISIBLE);
		   name.setText("请稍候...");
		   // The dialog is created once with the SMProgressDialog style and reused after that.
		   if ( dialog == null)  
			 dialog = new Dialog(this,R.style.SMProgressDialog);
		   dialog.setContentView(progressView);
		   dialog.setCanceledOnTouchOutside(false); 
		   dialog.show();
		   return dialog; 
	 }

	public void dismissProgressDialog(){
		if ( dialog != null && dialog.isShowing())
		   dialog.dismiss();
	}

	/**
	 * The keyboard is hidden while the current focus still exists, and only then does the activity
	 * finish.
	 */
	public void goBack() {
		hideKeyboard();  
		finish();
	}

	/**
	 * Requires a non-null toolbar, meaning the layout has R.id.toolbar. Navigation clicks go
	 * through goBack.
	 */
	public void setupNavigation() { 
 		toolbar.setOnCreateContextMenuListener(this); 
		toolbar.setNavigationIcon(R.drawable.ic_main_left);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}
	
 	
    /**
     * Each of these views is optional. A missing id leaves its field null and its setup is
     * skipped.
     */
    private void initToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar); 
		titleView = (TextView) findViewById(R.id.toolbar_title);  
		rightTextView = (TextView) findViewById(R.id.toolbar_tv_right);
		rightImageView = (ImageView) findViewById(R.id.toolbar_iv_right); 
		if (toolbar != null) { 
			setSupportActionBar(toolbar); 
		}
		if(titleView != null ) {
			// Shows the activity title in the custom title view and turns off the action bar's own
			// title, so the title is not drawn twice.
			titleView.setText(getTitle());
			getSupportActionBar().setDisplayShowTitleEnabled(false);
	 	}
		if(rightTextView != null )
			rightTextView.setOnClickListener(new View.OnClickListener(){
 				@Override
				public void onClick(View v) {
  					onRightTextClick() ;
				}
			});
		
		if(rightImageView != null)
		 	rightImageView.setOnClickListener(new View.OnClickListener(){
 				@Override 
				public void onClick(View v) {
  					onRightImageClick() ;
				}
		}); 
 	}
  	 
	public void onRightImageClick() {
		
	}
	
 	
	/**
	 * Looks the toolbar up again by id instead of returning the cached field.
	 */
	public Toolbar getToolbar(){    
		return (Toolbar)findViewById(R.id.toolbar);
	}
	//设置title
	public void setToolbarTitle( int title ){
		// Uses the custom title view when there is one. Otherwise it sets the title on the toolbar
		// and installs the toolbar as the action bar again.
		if(titleView != null){ 
			titleView.setVisibility(View.VISIBLE); 
			titleView.setText(title);
		}else{ 
			getToolbar().setTitle(title);
			setSupportActionBar(getToolbar());
		}
	}
	
	public void setRightTitle( CharSequence title){
		// Does nothing if the layout has no right text view.
		if(rightTextView != null){
			rightTextView.setVisibility(View.VISIBLE);
			rightTextView.setText(title);
 		}
 	}
		
	public void setToolbarTitle(int titleRes , int titleColor ){ 
		if(titleView != null){
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(titleRes);
			// titleColor is a colour resource id, resolved through the application context.
			titleView.setTextColor(ContextCompat.getColor(context, titleColor));
 		}else{
			getToolbar().setTitle(titleRes);
			getToolbar().setTitleTextColor(ContextCompat.getColor(context, titleColor));
			setSupportActionBar(getToolbar());
		} 
	}
	
	
	public void setToolbarTitle(CharSequence title) {
		if(titleView != null){
			titleView.setVisibility(View.VISIBLE); 
			titleView.setText(title); 
		}else{
			// Unlike the int overloads, this one also makes the toolbar visible.
			getToolbar().setVisibility(View.VISIBLE); 
			getToolbar().setTitle(title);  
			setSupportActionBar(getToolbar());
		}
		
	}
 
	/**
	 * 隐藏输入键盘
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// A focused view is needed for its window token. With no focus, nothing happens.
		if (imm != null && getCurrentFocus() != null){
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	  
	/**
	 * The duration argument is ignored; the toast is always Toast.LENGTH_SHORT.
	 */
	public void showToast( String str ,int duration) {
		if ( activity != null )
 			Toast.makeText( context, str, Toast.LENGTH_SHORT).show(); 
 	}

	public void showToast( String str ) {
		// Passes 2000 as the duration to the two-argument overload.
		if ( activity != null )
			showToast( str ,2000); 
 	}
  
	// 定制空页面 ---------------------------------------

	/**
	 * 定制空界面
	 */
	public RelativeLayout showEmptyView(String text) {
		// view_empty is inflated once and cached. The text is then set again below, so every call
		// ends showing the given text. The view is returned without being attached, and the caller
		// places it.
		if (activity != null) {
			if (emptyView == null) {
				emptyView = (RelativeLayout) inflater.inflate(
						R.layout.view_empty, null);
				emptyView.setBackgroundResource(R.color.global_color_background_page);
				emptyView.setGravity(Gravity.CENTER);
				TextView emptyText = (TextView) emptyView
						.findViewById(R.id.emptyText);
				emptyText.setText(text);
			}
		}
		// 如果emptyView不为空，重新设置emptyText
		if (emptyView != null) {
			TextView emptyText = (TextView) emptyView
					.findViewById(R.id.emptyText);
			emptyText.setText(text);
		}
		return emptyView;
	}
	
	/**
	 * 定制空界面
	 */
	public RelativeLayout showEmptyView( int text) {
		// Same flow as the String overload, but the text is given as a string resource id.
		if (activity != null) {
			if (emptyView == null) {
				emptyView = (RelativeLayout) inflater.inflate(
						R.layout.view_empty, null);
				emptyView.setBackgroundResource(R.color.global_color_background_page);
				emptyView.setGravity(Gravity.CENTER);
				TextView emptyText = (TextView) emptyView
						.findViewById(R.id.emptyText);
				emptyText.setText(text);
			}
		}
		// 如果emptyView不为空，重新设置emptyText
		if (emptyView != null) {
			TextView emptyText = (TextView) emptyView
					.findViewById(R.id.emptyText);
			emptyText.setText(text);
		}
		return emptyView;
	}
	
}
