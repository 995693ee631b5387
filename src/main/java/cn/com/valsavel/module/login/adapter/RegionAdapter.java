/*
 * Lists region entries, each with a letter header, a "+"-prefixed area code and a name picked by
 * the current language, and reports taps on the info part of a row. The header shows only on the
 * first row of each run of equal letters, so a list sorted by letter reads as grouped sections.
 * Binding compares each row with the one before it, so the list order decides where headers
 * appear.
 */
package cn.com.valsavel.module.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.login.bean.RegionBean;
import cn.com.valsavel.utils.LanguageHelper;

import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter {

    private List<RegionBean> list = null;
    private Context context;
    private OnItemListener mListener;

    public RegionAdapter(Context context, List<RegionBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lng_item_region, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        RegionBean region = list.get(position);
        // Example: area code 86 is shown as "+86".
        vh.tvAlpha.setText(region.getLetter());
        vh.tvCode.setText("+" + region.getArea_code());
        // The Chinese name is used when LanguageHelper.isChinese is true; every other language
        // gets the default name.
        if (LanguageHelper.isChinese()) {
            vh.tvArea.setText(region.getName_zh());
        } else {
            vh.tvArea.setText(region.getName());
        }
        // Set to visible first because a recycled holder may still be GONE from an earlier row
        // whose letter repeated.
        vh.lyAlpha.setVisibility(View.VISIBLE);

        // Row 0 always keeps its header. Example: letters A, A, B show headers on rows 0 and 2
        // only.
        if (position >= 1) {
            RegionBean preRegion = list.get(position - 1);
            //用position当前的A B,跟前一个获得的A B)做比较
            if (preRegion.getLetter() != null && preRegion.getLetter().equals(region.getLetter())) {
                vh.lyAlpha.setVisibility(View.GONE);    //隐藏含有相同letter布局
            }
        }

        // Only the info area takes clicks; tapping the letter header does nothing.
        vh.lyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(position, view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup lyAlpha;
        private TextView tvAlpha, tvArea, tvCode;
        private ViewGroup lyInfo;

        public ViewHolder(View view) {
            super(view);
            lyAlpha = (ViewGroup) view.findViewById(R.id.ly_alpha);
            tvAlpha = (TextView) view.findViewById(R.id.tv_alpha);
            tvArea = (TextView) view.findViewById(R.id.tv_area);
            tvCode = (TextView) view.findViewById(R.id.tv_code);
            lyInfo = (ViewGroup) view.findViewById(R.id.ly_info);
        }
    }

    public void setOnItemListener(OnItemListener listener) {
        this.mListener = listener;
    }

    public interface OnItemListener {
        void onItemClick(int position, View v);
    }
}
