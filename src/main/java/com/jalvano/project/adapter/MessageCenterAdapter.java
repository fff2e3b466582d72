/*
 * Lists message center notices, binding title and creation time as text and rendering each
 * notice's content as HTML in a WebView inside the row. Rows are inflated from item_message_center
 * and reused through a ViewHolder kept in the view tag. Every bind reloads the row's WebView
 * through loadHtml.
 */
package com.jalvano.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.bean.NoticeListBean;
import com.jalvano.project.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterAdapter extends BaseAdapter {
    private List<NoticeListBean.NoticeBean> notices = new ArrayList<>();
    private Context context;

    public MessageCenterAdapter(Context context) {
        this.context = context;
    }

    public void setNotices(List<NoticeListBean.NoticeBean> notices) {
        this.notices = notices;
        notifyDataSetChanged();
    }

    /**
     * Configures the given WebView and loads the wrapped HTML into it. The settings are applied
     * again on every call, so a recycled row's WebView is reconfigured and its previous page
     * replaced.
     */
    private void loadHtml(WebView web, String word) {
        web.getSettings().setJavaScriptEnabled(true);
        web.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSetting = web.getSettings();
        webSetting.setAllowFileAccess(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setJavaScriptEnabled(true);

        // With this cache mode the WebView uses cached resources when they are present, whatever
        // their age, and goes to the network only when they are not.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        web.getSettings().setDefaultTextEncodingName("UTF-8");
        // The content is wrapped by FormatUtils.wrapHtml and loaded as UTF-8 text/html with an
        // empty history URL.
        web.loadDataWithBaseURL("about：blank", FormatUtils.wrapHtml(word), "text/html", "UTF-8", "");
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int i) {
        return notices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_message_center, null);
            holder.title = view.findViewById(R.id.tv_title);
            holder.time = view.findViewById(R.id.tv_time);
            holder.content = view.findViewById(R.id.tv_content);
            holder.webView = view.findViewById(R.id.webview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        NoticeListBean.NoticeBean bean = notices.get(pos);
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getCreatetime());
        String content = bean.getContent();
        loadHtml(holder.webView, content);

        return view;
    }

    class ViewHolder {
        TextView title;
        TextView time;
        TextView content;
        WebView webView;
    }
}
