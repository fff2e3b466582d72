/*
 * Builds a horizontal tab bar inside this view, on a white row that the constructors create and
 * add as child 0. Each addMenuItem call appends one equally weighted tab: a vertical container
 * holding a horizontal row (label, then a side divider) above a bottom divider line. Each tab is
 * tagged with its index, and clicks are forwarded to a MenuClickListener. updateSelection
 * recolours tabs by walking that exact child structure, so call it only after the tabs have been
 * added. setCount shows or hides badge TextViews held in countViews from a parallel list of
 * numeric strings.
 */
package com.jalvano.project.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航底部标签
 * 
 */
public class CheckMenu extends LinearLayout {
	
	/**
	 * Matches the parent's width and wraps its height; only the main tab row uses it.
	 */
	private LinearLayout.LayoutParams containerParams;//主容器属性
	private LinearLayout menuContainer;//主容器
	/**
	 * setCount indexes this list in step with the strings passed to it, and the list's size sets
	 * how many entries are read.
	 */
	private List<TextView> countViews = new ArrayList<TextView>();//小数字
	private Context context;
    /**
     * Each addMenuItem call overwrites this with the listener it was given, but the click handlers
     * call their own parameter rather than this field.
     */
    private MenuClickListener listener;
	
	public CheckMenu(Context context) {
		super(context);
		this.context = context;
		// Every constructor ends with initMenu, so the tab row exists before any tab can be added.
		initMenu();
	}
	
	public CheckMenu(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    this.context = context;

	    initMenu();
	}
	
	public CheckMenu(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    this.context = context;

	    initMenu();
	}
	
	/**
	 * 获取水平或者垂直布局容器
	 * @param type 1 垂直 ，2水平
	 * @return LinearLayout
     */
	@SuppressWarnings("WrongConstant")
	private LinearLayout createLayout(int type) {
		LinearLayout layout = new LinearLayout(this.context);
		layout.setGravity(Gravity.CENTER);
		
		// Type 1 gives a vertical layout; any other value gives a horizontal one.
		if(type==1) {
			layout.setOrientation(VERTICAL);
		} else {
			layout.setOrientation(HORIZONTAL);
		}
		
		return layout;
	}
	
	/**
	 * 获取标签文本
	 * @param text 文本
	 * @param textSize 字体大小
	 * @param padding 上下内边距
	 * @return  返回TextView
     */
	private TextView createLabel(String text, int textSize, int padding) {
		TextView label = new TextView(this.context);
		label.setGravity(Gravity.CENTER);
		// The size is in sp, so it follows the user's font scale; the padding is converted from dp
		// to pixels.
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		label.setText(text);
		label.setPadding(0, FormatUtils.dpToPx(padding), 0, FormatUtils.dpToPx(padding));
		return label;
	}
	
	/**
	 * 添加布局
	 */
	private void initMenu(){
		containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		menuContainer = createLayout(2);
		menuContainer.setBackgroundResource(R.color.white);
		menuContainer.setLayoutParams(containerParams);
		// The tab row becomes child 0 of this view, which is the position updateSelection reads.
		addView(menuContainer);
	}
	
	/**
	 * 设置分割线
	 * @param id 背景资源id
	 * @return 返回分割线
     */
	private View createDivider(int id) {
		View divider = new View(this.context);
		divider.setBackgroundResource(id);

		return divider;
	}

	/**
	 * 更新选中tab项
	 * @param menuLayout 主布局
	 * @param menuSizes	 数量
	 * @param current 当前
	 * @param textColorFocus 文本颜色
	 * @param textColorNormal 正常文本颜色
	 * @param focusSideDivider 选中项是否显示底部线
     */
    public void updateSelection(CheckMenu menuLayout, int menuSizes, int current, int textColorFocus, int textColorNormal, boolean focusSideDivider) {
		// Child 0 is the tab row. Each tab is a vertical container whose child 0 is the label row
		// (label at index 0) and whose child 1 is the bottom divider. If menuSizes is larger than
		// the number of tabs, getChildAt returns null and the casts fail.
		ViewGroup container = (ViewGroup)menuLayout.getChildAt(0);
		for(int i=0;i< menuSizes; i++) {
			ViewGroup menuItem = (ViewGroup)container.getChildAt(i);
			ViewGroup row = (ViewGroup)menuItem.getChildAt(0);
			TextView menuItemLabel = (TextView)row.getChildAt(0);
			View containerDivider = menuItem.getChildAt(1);

			// Only the tab at index current gets the focus colour, and its bottom divider shows
			// only when focusSideDivider is true. Every other tab's divider is hidden whatever the
			// flag. Colours are resource ids resolved through ContextCompat.
			if (i == current) {
				menuItemLabel.setTextColor(ContextCompat.getColor(context, textColorFocus));
				if(focusSideDivider) {
					containerDivider.setVisibility(View.VISIBLE);
				} else {
					containerDivider.setVisibility(View.GONE);
				}
			} else {
				menuItemLabel.setTextColor(ContextCompat.getColor(context, textColorNormal));
				if(focusSideDivider) {
					containerDivider.setVisibility(View.GONE);
				} else {
					containerDivider.setVisibility(View.GONE);
				}
			}
		}
	}

    /**
     * 添加固定高度的tab
     * @param name 文本
     * @param index tab索引
     * @param containerDividerId 容器的线
     * @param labelDividerId 两端的线
     * @param textColorNormal 文本颜色
     * @param textColorCheck tab选中文本颜色
     * @param check 是否选中
     * @param showBottomDivider 是否显示底部线
     * @param showSideDivider 是否显示两边线
     * @param isTransparentDivider 是否透明
     * @param menuClickListener 点击事件
     */
    public void addMenuItemFixedHeight(String name, int index, int containerDividerId, int labelDividerId, int textColorNormal, int textColorCheck, boolean check, boolean showBottomDivider, boolean showSideDivider, boolean isTransparentDivider, MenuClickListener menuClickListener) {
        // Stores the listener in the field, but the click handler below captures the
        // menuClickListener parameter.
        listener = menuClickListener;
		LinearLayout container = createLayout(1);//垂直布局
		LinearLayout layout = createLayout(2);//水平布局
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Every tab gets weight 1, so tabs split the row evenly; for example, four tabs each take
		// a quarter of the width.
		itemParams.weight = 1.0f;
		LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		//两边线
		View sideDivider = createDivider(labelDividerId);
		//底部分割线
		View containerDivider = createDivider(containerDividerId);

		// The side divider is 1dp wide and 30dp tall, with 5dp above and below, so each row is at
		// least 40dp high.
		LinearLayout.LayoutParams sideDividerParams = new LinearLayout.LayoutParams(FormatUtils.dpToPx(1), FormatUtils.dpToPx(30));
		sideDividerParams.setMargins(0, FormatUtils.dpToPx(5), 0, FormatUtils.dpToPx(5));
		LinearLayout.LayoutParams containerDividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, FormatUtils.dpToPx(2));
		//菜单文本
		TextView menuLabel = createLabel(name, 15, 0);

		// The bottom divider ends up visible only when check and showBottomDivider are both true,
		// because the test below can still hide it.
		if(check){
			menuLabel.setTextColor(ContextCompat.getColor(context, textColorCheck));
			containerDivider.setVisibility(View.VISIBLE);
		} else {
			menuLabel.setTextColor(ContextCompat.getColor(context, textColorNormal));
			containerDivider.setVisibility(View.GONE);
		}

		if(!showBottomDivider) {
			containerDivider.setVisibility(View.GONE);
		}
		//menuItem添加文本
		layout.addView(menuLabel, layoutParams);
		//两边容器并排加上分割线
		layout.addView(sideDivider, sideDividerParams);
		//判断两边竖线是否需要展示
		if(showSideDivider){
			// INVISIBLE hides the line but keeps its 1dp slot and margins; GONE removes the slot
			// so the label takes the full width.
			if(!isTransparentDivider) {
                sideDivider.setVisibility(View.VISIBLE);
            }else{
                sideDivider.setVisibility(View.INVISIBLE);
            }
		}else{
            sideDivider.setVisibility(View.GONE);
        }
		//底部标签的水平布局
		container.addView(layout, layoutParams);
		//底部分割线
		container.addView(containerDivider, containerDividerParams);
		//主容器添加菜单项
		menuContainer.addView(container, itemParams);
		// The boxed index lets the listener find out which tab was tapped from v.getTag().
		container.setTag(Integer.valueOf(index));

		container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // Receives the tab's vertical container; a null listener would throw here on the
                // first tap.
                menuClickListener.menuClick(v);//监听View
			}
		});
	}

    /**
     * 添加tab
     * @param name 文本
     * @param index tab索引
     * @param containerDividerId 容器的线
     * @param labelDividerId 两端的线
     * @param textColorNormal 文本颜色
     * @param textColorCheck tab选中文本颜色
     * @param check 是否选中
     * @param showBottomDivider 是否显示底部线
     * @param showSideDivider 是否显示两边线
     * @param isTransparentDivider 是否透明
     * @param sideHeight 两边分割线的高度
     * @param listener 点击事件
     */
    public void addMenuItem(String name, int index, int containerDividerId, int labelDividerId, int textColorNormal, int textColorCheck, boolean check, boolean showBottomDivider, boolean showSideDivider, boolean isTransparentDivider, int sideHeight, MenuClickListener listener) {
        this.listener = listener;
		LinearLayout container = createLayout(1);//垂直布局
		LinearLayout layout = createLayout(2);//水平布局
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		itemParams.weight = 1.0f;
		LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		//两边线
		View sideDivider = createDivider(labelDividerId);
		//底部分割线
		View containerDivider = createDivider(containerDividerId);

		// sideHeight is in dp, and the 5dp margins add 10dp; for example, 30 gives a row at least
		// 40dp high.
		LinearLayout.LayoutParams sideDividerParams = new LinearLayout.LayoutParams(FormatUtils.dpToPx(1), FormatUtils.dpToPx(sideHeight));
		sideDividerParams.setMargins(0, FormatUtils.dpToPx(5), 0, FormatUtils.dpToPx(5));
		LinearLayout.LayoutParams containerDividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, FormatUtils.dpToPx(2));
		//菜单文本
		TextView menuLabel = createLabel(name, 15, 0);

		if(check){
            menuLabel.setTextColor(ContextCompat.getColor(context, textColorCheck));
			containerDivider.setVisibility(View.VISIBLE);
		} else {
            menuLabel.setTextColor(ContextCompat.getColor(context, textColorNormal));
			containerDivider.setVisibility(View.GONE);
		}

		if(!showBottomDivider) {
			containerDivider.setVisibility(View.GONE);
		}
		//menuItem添加文本
		layout.addView(menuLabel, layoutParams);
		//两边容器并排加上分割线
		layout.addView(sideDivider, sideDividerParams);
		//判断两边竖线是否需要展示
		if(showSideDivider){
			if(!isTransparentDivider) {
                sideDivider.setVisibility(View.VISIBLE);
            }else{
                sideDivider.setVisibility(View.INVISIBLE);
            }
		}else{
            sideDivider.setVisibility(View.GONE);
        }
		//底部标签的水平布局
		container.addView(layout, layoutParams);
		//底部分割线
		container.addView(containerDivider, containerDividerParams);
		//主容器添加菜单项
		menuContainer.addView(container, itemParams);
		// Autoboxed to Integer, the same tag type as the fixed-height variant.
		container.setTag(index);

		container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                listener.menuClick(v);//监听View
			}
		});
	}
	
	/**
	 * 设置是否显示条目数字
     */
	public void setCount(List<String> countText){
        // The loop runs over countViews; if countText has fewer entries, get(i) throws
        // IndexOutOfBoundsException.
        int size = countViews.size();
        for(int i=0; i<size; i++){
            if(countText.get(i)!=null && !countText.get(i).isEmpty()){
                // A non-numeric string throws NumberFormatException. The badge shows only for a
                // nonzero count; a count of 0, null or an empty string hides it.
                int count = Integer.valueOf(countText.get(i));
                if(count!=0){
                    countViews.get(i).setVisibility(View.VISIBLE);
                }else{
                    countViews.get(i).setVisibility(View.GONE);
                }
            }else{
                countViews.get(i).setVisibility(View.GONE);
            }
            // A null entry is set as the text "null", but that view has already been hidden above.
            countViews.get(i).setText(""+countText.get(i));
        }
	}

    /**
     * 点击事件监听
     */
    public interface MenuClickListener {
        /**
         * Called with the tapped tab container, whose tag holds its index.
         */
        void menuClick(View view);
    }

}
