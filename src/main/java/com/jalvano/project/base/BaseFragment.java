/*
 * Abstract base for fragments that inflates the layout from getLayoutId only once and keeps it in
 * rootView. Later onCreateView calls detach and return that same view instead of building a new
 * one. On the first build it binds views, puts the fragment toolbar into the host BaseActivity's
 * action bar, then calls initViews, initListeners, loadData and afterInit in that order. Paging
 * starts at index 0, offset 0 and size 10. Whenever the fragment becomes visible, the index and
 * offset are reset and loadData runs again. It also offers title, toast, empty-view and
 * progress-dialog helpers, and drops references in onDestroy.
 */
package com.jalvano.project.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jalvano.project.R;
import com.jalvano.project.app.AppMain;
import com.jalvano.project.widget.WidgetHelper;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment  {
	/**
	 * The host activity. It is cast to BaseActivity in onAttach and again in onActivityCreated, so
	 * a host of any other type fails the cast.
	 */
	public BaseActivity activity ; 
	public WidgetHelper helper = new WidgetHelper();
	public LayoutInflater inflater ;  
	public LinearLayout rootLayout ;
	private Toolbar toolbar;
	private TextView titleView;  
	private TextView rightTextView;
	private ImageView rightImageView;
	public View rootView;   
	private Dialog dialog;  
	private View progressView; 
	// 参数列表
	private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams matchParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.MATCH_PARENT);
	private RelativeLayout emptyView; 
	/**
	 * Application context, set in the constructor.
	 */
	public Context context    ;  
	public HashMap<String, String> params ;    //用返回值的参数  
	
	// 分页
	public int pageIndex ;
	public int pageOffset  ;
	/**
	 * Set to 10 in the constructor. resetPaging leaves it unchanged.
	 */
	public int pageSize  ;  
	
	protected boolean userVisible;// 标志Fragment是否可见
	protected boolean prepared;
	protected boolean initialized;
	
	protected abstract int getLayoutId();
	
	public abstract void initViews();

	public abstract void initListeners();
	
	public abstract void loadData();
	
	public abstract void afterInit();
	 
	
	/**
	 * The constructor reads AppMain's context, so AppMain.onCreate must have run before any
	 * fragment is built.
	 */
	public BaseFragment(){
		context = AppMain.getContext();
		params = new HashMap<String, String>();
		pageIndex = 0;
		pageOffset = 0;
		pageSize = 10; 
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState); 
		activity = (BaseActivity) getActivity();  	
	}
	
	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
	 	// The host must be a BaseActivity, or this cast throws a ClassCastException.
	 	activity = (BaseActivity) context;
 	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater; 
		// The layout is built and the hooks run only the first time. After that the retained
		// rootView is reused.
		if (rootView == null) {
			rootView = inflater.inflate(getLayoutId(), container, false);
		    ButterKnife.bind(this, rootView);
			// initToolbar runs before initViews and needs activity to be set. onAttach sets it,
			// and onAttach runs before onCreateView.
			initToolbar();
			initViews();
			initListeners();
			loadData();
			afterInit();
		}
		// A reused rootView can still be attached to its old container. It is detached before
		// being returned, because a view that already has a parent cannot be added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
 		}
		return rootView; 
	}
	
	@Override
	public void onDestroy() { 
		// References are dropped before super.onDestroy, so helpers that use context, inflater or
		// params cannot be used after this.
		dismissProgressDialog();
		rootLayout = null;
		helper = null; 
		emptyView = null; 
		inflater = null;
		toolbar = null;  
		context = null; 
		progressView = null; 
		dialog = null; 
		progressDialog = null; 
		wrapParams = null;
		matchParams = null; 
		params.clear();
		params = null ;
		super.onDestroy();
	}	
	
	@Override
	public void onDestroyView() {
		// Detaches rootView from its container but keeps the rootView field for the next
		// onCreateView.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		parent.removeView(rootView);
		super.onDestroyView();
	}
 
	@Override
	public void onHiddenChanged(boolean hidden) {
		if ( hidden == false ){
			if ( getActivity() != null ) 
				 Log.i("info", "是否执行了这个方法");
		}
 		super.onHiddenChanged(hidden);
	}
	
	 
	
	/**
	 * Each call makes this fragment's toolbar the host activity's action bar. When a custom title
	 * view exists, the bar's own title is hidden.
	 */
	public Toolbar initToolbar(){
		toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_fragment); 
		activity.setSupportActionBar(toolbar); 
		titleView = (TextView) rootView.findViewById(R.id.toolbar_title); 
		rightTextView = (TextView) rootView.findViewById(R.id.toolbar_tv_right);
		rightImageView = (ImageView) rootView.findViewById(R.id.toolbar_iv_right);   
 		
		if( titleView !=  null)
			activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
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
 		return toolbar; 
	}
	
 
	public void setTitle( int title ){
		if(titleView != null){
			titleView.setVisibility(View.VISIBLE); 
			titleView.setText(title);
		}
	}

 
	public void showToast( String str ) {
		// Passes 2000 to the two-argument overload, which always shows a short toast.
		if ( activity != null )
			showToast( str ,2000); 
	}
	
	public void showToast( String str ,int duration) {
		if ( activity != null )
			Toast.makeText( context, str,Toast.LENGTH_SHORT).show(); 
	}
  
	// 定制空页面 ---------------------------------------

	/**
	 * 定制空界面
	 */
	public RelativeLayout showEmptyView( LayoutInflater inflater ,int text) {
		// The cached empty view is created only while the fragment has a view. Once it exists,
		// each call just replaces its text and returns it unattached.
		if (getView() != null) {
			if (emptyView == null) {
				emptyView = (RelativeLayout) inflater.inflate(
						R.layout.view_empty, null);
				emptyView.setBackgroundResource(R.color.main_background_color);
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
	public RelativeLayout showEmptyView( LayoutInflater inflater , String text) {
		// Same as the int overload, but takes the text directly.
		if (getView() != null) {
			if (emptyView == null) {
				emptyView = (RelativeLayout)inflater.inflate(
						R.layout.view_empty, null);
				emptyView.setBackgroundResource(R.color.main_background_color);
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
	 * 刷新分页信息
	 */
	private void resetPaging() {
		// Keeps pageSize, goes back to the first page and reloads. For example, after paging to
		// index 3, becoming visible again calls loadData with pageIndex 0.
		pageIndex = 0;
		pageOffset = 0;
		this.loadData();
	}
	
	//-----------------------
	ProgressDialog progressDialog ;
  
	public Dialog showProgressDialog(){
		   // A new progress view is inflated on each call. The Dialog is built once on the host
		   // activity and reused.
		   progressView =LayoutInflater.from (context).inflate(R.layout.view_global_progress,null);
		   TextView name=(TextView) progressView.findViewById(R.id.progress_name);
		   name.setText("请稍候...");
		   if ( dialog == null){  
			   dialog = new Dialog(getActivity(),R.style.SMProgressDialog);
		 	}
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
	 * Empty hook called when toolbar_tv_right is tapped. Subclasses override it.
	 */
	public void onRightTextClick() {
		
	}
 	private void onRightImageClick(){
 		
 	}
 	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint is read back after calling super. Each time it becomes true, paging resets and
		// loadData runs, in addition to the run during the first onCreateView.
		if (this.getUserVisibleHint()) {
			userVisible = true;
 			resetPaging();// 每次显示这个Fragment，都重置分页
		} else {
			userVisible = false;
		}
	}
	
}
