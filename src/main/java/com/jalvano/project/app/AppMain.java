/*
 * Application subclass that stores itself in a static field on creation, sets up one shared image
 * loader, and registers the device with the push service. Its display options cache images in
 * memory and on disk, decode bitmaps as RGB_565 and skip scaling. It also keeps a list of live
 * activities. BaseActivity adds each screen to that list in onCreate and removes it in onDestroy,
 * so finishAllActivities can close them all at once.
 */
package com.jalvano.project.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class AppMain extends Application {

	/** Activity集合 **/
	public final List<Activity> activities = new ArrayList<>();

	/**
	 * Assigned in onCreate. getInstance and getContext read it from then on.
	 */
	private static AppMain instance;

	public static AppMain getInstance(){
		return instance; 
	}

	public static Context getContext(){
		return instance.getApplicationContext();
	}
 
 
	/**
	 * Created in onCreate. Both of its indexes start at -1.
	 */
	public static ActivityIndexes indexes;
	
	public  ImageLoader imageLoader;
	public  DisplayImageOptions  displayOptions;
 	/**
	 * 将一个Activity加入activities集合
	 */
	public void addActivity(Activity activity) {
		Log.i("新的activity", activity.getClass().toString() );
		activities.add(activity);
	}

	/**
	 * 将一个Activity 从activities 集合中删除
	 */
	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * This is an inner class, not a static one, so each instance needs an enclosing AppMain.
	 * onCreate builds it with this as the outer object.
	 */
	public class ActivityIndexes {
		/**
		 * activity开始位置
		 */
		public int startIndex = -1;

		/**
		 * activity结束位置
		 */
		public int endIndex = -1;
	}
 	
	/**
	 * 遍历activities集合，finish所有的 activity
	 */
	public void finishAllActivities() {
		Log.i("退出前个数", activities.size()+"ge");
		// The size is fixed before the loop and null entries are skipped. The list is emptied once
		// at the end, so later removeActivity calls from onDestroy find nothing to remove and do
		// nothing.
		int len = this.activities.size();
		for (int i = 0; i < len; i++) {
			if (this.activities.get(i) != null) {
				this.activities.get(i).finish();
			}
		}
		this.activities.clear();
		Log.i("退出后个数", activities.size()+"ge");
	}
	
	@Override
	public void onCreate() {
		super.onCreate(); 
		instance = this;
		indexes = new ActivityIndexes(); 
		
		imageLoader = ImageLoader.getInstance();
		// The loader must be initialised before any display call goes through imageLoader. It uses
		// the default configuration built from the application context.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.NONE)
				.build();
 
 
		// Registration reports back asynchronously. Both callbacks are empty, so the returned
		// device token is not kept anywhere.
		PushAgent mPushAgent = PushAgent.getInstance(this);
		//注册推送服务，每次调用register都会回调该接口
		mPushAgent.register(new IUmengRegisterCallback() { 
			        @Override
			        public void onSuccess(String deviceToken) {
			            //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
			        	
			        } 
			        @Override
			        public void onFailure(String s, String s1) {
			        	
			        }
			    });
		
	}

	
}
