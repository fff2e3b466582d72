/*
 * Shows banner images in a ViewPager. With more than one banner it reports Integer.MAX_VALUE pages
 * and maps each page position back to a banner by taking the remainder, so swiping can go on. Each
 * image view carries its banner index as a tag and shares one click listener, which can read that
 * tag to find the banner.
 */
package com.jalvano.project.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvano.project.R;
import com.jalvano.project.app.AppMain;
import com.jalvano.project.bean.BannerListBean;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

	private Context context;
	private int screenWidth;
	private int imageHeight;

	private List<BannerListBean.BannerBean> banners = new ArrayList<>();

	private View.OnClickListener clickListener;

	public MyPagerAdapter(Context context){
		this.context = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		// For a 1080-pixel-wide screen this gives (int)(1080 * 0.4444) = 479.
		imageHeight = (int)(screenWidth * 0.4444); // 图片高宽比4：9
	}

	public void setOnItemClickListener(View.OnClickListener onItemClickListener){
		this.clickListener = onItemClickListener;
	}

	/**
	 * Adds to the banners already held rather than replacing them.
	 */
	public void addBanners(List<BannerListBean.BannerBean> bannersList) {
		banners.addAll(bannersList);
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// With one banner or none, the true size is returned and there is no repeating.
		return banners.size() > 1 ? Integer.MAX_VALUE : banners.size() ;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.viewpager_items, null);
		ImageView iv = (ImageView) view
				.findViewById(R.id.imageView1);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		// Example: with 3 banners, page 7 shows banner 7 % 3 = 1. With an empty list the count is
		// 0, so this line is not reached.
		position = position % banners.size();

		AppMain.getInstance().imageLoader.displayImage(banners.get(position).getImageurl(), iv, AppMain.getInstance().displayOptions);
		container.addView(view);
		// The tag holds the index into banners, not the pager position, for the shared click
		// listener.
		iv.setTag(position);
		iv.setOnClickListener(clickListener);
		return view;
	}
}
