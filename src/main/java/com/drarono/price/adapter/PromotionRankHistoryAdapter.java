/*
 * Binds price-drop history entries to list rows and greys out and badges rows whose offer has
 * ended. getView reuses a cached ViewHolder and builds a density-scaled thumbnail URL. It then
 * decides expiry from the entry's end time and sets colours and badges to match. Finally it hands
 * the thumbnail to the application's bitmap manager and fills in the texts. The pinned-header
 * methods report no header for any position.
 */
package com.drarono.price.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.price.PriceApplication;
import com.drarono.price.R;
import com.drarono.price.model.PromotionRank;
import com.drarono.price.tool.ArrayListAdapter;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.widget.PinnedHeaderListView;
import com.drarono.price.widget.RemoteImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 降价排行
 */
public class PromotionRankHistoryAdapter extends ArrayListAdapter<PromotionRank> implements PinnedHeaderListView.PinnedHeaderAdapter{
    private static final String TAG = "PromotionRankAdapter";
    private Context context;
    private LayoutInflater mInflater;
    private float scale;

    public PromotionRankHistoryAdapter(Activity context) {
        super(context);
        this.context = context;
        this.mInflater= LayoutInflater.from(context);
        scale = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        if (v == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.adapter_promotionrank_history_item,null);
            holder.imageView = (RemoteImageView)v.findViewById(R.id.promotionrank_image);
            holder.title = (TextView)v.findViewById(R.id.promotionrank_title);
            holder.actPrice =(TextView)v.findViewById(R.id.promotionrank_ActPrice);
            holder.referPrice = (TextView)v.findViewById(R.id.promotionrank_ReferPrice);
            holder.favPrice =(TextView)v.findViewById(R.id.promotionrank_FavPrice);
            holder.is4s = (TextView)v.findViewById(R.id.promotionrank_is4s);
            holder.pastImg = (ImageView)v.findViewById(R.id.history_past_img);
            holder.downImg = (ImageView)v.findViewById(R.id.history_down_img);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        final PromotionRank promotionRank = (PromotionRank) getItem(position);
        // {0} and {1} in the picture URL become the thumbnail's pixel width and height; at density
        // 2.0 that is 90 × 2 = 180 and 70 × 2 = 140.
        final String picUrl = promotionRank.getPicUrl().replace("{0}",
                String.valueOf((int) (90 * scale))).replace("{1}",
                        String.valueOf((int) (70 * scale)));

        //判断是否过期
        long realDate = 0;
        long currentDate = 0;
        // Only the part of the end time before the first space is used. It passes through
        // ToolBox.getFormatDate and is parsed as yyyy-MM-dd into epoch milliseconds. With no end
        // time both values stay 0, so the check below compares 0 with ToolBox.getDayTime() alone.
        if(promotionRank.getEndTime() !=null && !promotionRank.getEndTime().equals("")){
            String time = ToolBox.getFormatDate(promotionRank.getEndTime().split(" ")[0]);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            try {
                realDate =  format.parse(time).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            currentDate = System.currentTimeMillis();
        }

        // An offer counts as past once the current time is beyond the end date plus the
        // ToolBox.getDayTime() offset. Past rows get grey text throughout and the past badge;
        // other rows get black, red, grey and green text and the drop badge.
        if(currentDate > (ToolBox.getDayTime()+realDate)) {
            holder.title.setTextColor(context.getResources().getColor(R.color.grey));
            holder.actPrice.setTextColor(context.getResources().getColor(R.color.grey));
            holder.referPrice.setTextColor(context.getResources().getColor(R.color.grey));
            holder.favPrice.setTextColor(context.getResources().getColor(R.color.grey));
            holder.is4s.setTextColor(context.getResources().getColor(R.color.grey));

            holder.downImg.setVisibility(View.GONE);
            holder.pastImg.setVisibility(View.VISIBLE);

        }else{
            // Every colour and badge is set again here because a recycled row may still carry the
            // grey styling of an expired item.
            holder.title.setTextColor(context.getResources().getColor(R.color.black));
            holder.actPrice.setTextColor(context.getResources().getColor(R.color.red));
            holder.referPrice.setTextColor(context.getResources().getColor(R.color.grey));
            holder.favPrice.setTextColor(context.getResources().getColor(R.color.green));
            holder.is4s.setTextColor(context.getResources().getColor(R.color.grey));

            holder.downImg.setVisibility(View.VISIBLE);

            holder.pastImg.setVisibility(View.GONE);
        }

        PriceApplication.getInstance().getBitmapManager().display(holder.imageView, picUrl);

        String name = promotionRank.getCarName();
        holder.title.setText(name);
        holder.actPrice.setText(promotionRank.getActPrice() + "万");
        holder.referPrice.setText(promotionRank.getReferPrice()+ "万");
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
        // reference price is drawn crossed out.
        holder.referPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.favPrice.setText(promotionRank.getFavPrice()+"万");
        // Dealer names are prefixed with [4S] when is4s is "1" and with [综合店] otherwise.
        if (promotionRank.getIs4s().equals("1"))
            holder.is4s.setText("[4S]" + promotionRank.getDealerName());
        else
            holder.is4s.setText("[综合店]"+ promotionRank.getDealerName());

        return v;
    }
    class ViewHolder{
        RemoteImageView imageView;
        TextView title;
        TextView actPrice;
        TextView referPrice;
        TextView favPrice;
        TextView is4s;

        ImageView pastImg;
        ImageView downImg;
    }

    /**
     * Nothing is configured here; getPinnedHeaderState reports the header as gone for every
     * position.
     */
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {

    }

    @Override
    public int getPinnedHeaderState(int position) {
        return PINNED_HEADER_GONE;
    }

}
