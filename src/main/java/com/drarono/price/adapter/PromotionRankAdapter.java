/*
 * Binds price-drop rank entries to list rows and makes each row's ask-price button open
 * AskPriceActivity. getView inflates or reuses a row, caches its child views in a ViewHolder, then
 * fills them from the PromotionRank at that position. The constructor's serialid, name and
 * serialflag are shared by every row. serialflag chooses whether the car name is shortened and
 * which analytics event a click logs, and serialid is passed on to the launched screen.
 */
package com.drarono.price.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.drarono.price.R;
import com.drarono.price.dao.LocalPromotionRankDao;
import com.drarono.price.model.PromotionRank;
import com.drarono.price.tool.ArrayListAdapter;
import com.drarono.price.view.AskPriceActivity;
import com.drarono.price.widget.RemoteImageView;

/**
 * 降价排行
 */
public class PromotionRankAdapter extends ArrayListAdapter<PromotionRank>{
    private static final String TAG = "PromotionRankAdapter";
    private Context context;
    private LayoutInflater mInflater;
    private LocalPromotionRankDao localDao;
    private Bitmap bitmap;
    private float scale;
    private String tag;
    private int serialflag;

    private String serialid;

    private String name;

    public PromotionRankAdapter(Activity context,String serialid,String name,int serialflag) {
        super(context);
        this.context = context;
        this.mInflater= LayoutInflater.from(context);
        localDao = LocalPromotionRankDao.getInstance();
        // Display density is read once here and converts the dp picture size into pixels when a
        // row is clicked.
        scale = context.getResources().getDisplayMetrics().density;
        this.serialid=serialid;
        this.name=name;
        this.serialflag=serialflag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its children
        // are cached in the tag; later binds reuse the tag and skip findViewById.
        if (v == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.adapter_promotionrank_item,null);
            holder.title = (TextView)v.findViewById(R.id.promotionrank_title);
            holder.actPrice =(TextView)v.findViewById(R.id.promotionrank_ActPrice);
            holder.referPrice = (TextView)v.findViewById(R.id.promotionrank_ReferPrice);
            holder.favPrice =(TextView)v.findViewById(R.id.promotionrank_FavPrice);
            holder.is4s = (TextView)v.findViewById(R.id.promotionrank_is4s);
            holder.askPrice = (Button)v.findViewById(R.id.promotionrank_askprice);
            holder.libaoTxt = (TextView)v.findViewById(R.id.promotionrank_libao_tv);
            holder.libaoImg = (ImageView)v.findViewById(R.id.promotionrank_libao_img);
            holder.pricedown = (LinearLayout)v.findViewById(R.id.promotionrank_pricedown_ll);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        final PromotionRank promotionRank = (PromotionRank) getItem(position);

        String carNameTmp = promotionRank.getCarName();

        String title = null;


        // With serialflag 0 the series name plus a space is removed from the car name, so name
        // "Sedan" and car "Sedan 1.6L Auto" give "1.6L Auto". String.replace drops every
        // occurrence, not only a leading one. Any other flag keeps the full name.
        if (serialflag==0) {
        	
        	if (carNameTmp.contains(name+" ")) {
        		  title = carNameTmp.replace(name+" ", ""); 
			}else {
				title=carNameTmp;
			}     
		}else {
			title=carNameTmp;
		}


        holder.title.setText(title);
        final String isPresent = promotionRank.getIsPresent();
        // An isPresent of "1" marks a gift offer: the price-drop block and reference price are
        // hidden, and the gift icon and preInfo text are shown instead. Any other value, including
        // null, takes the price branch. Both branches set every toggled view's visibility because
        // a recycled row may still show the other layout.
        if("1".equals(isPresent)){
            holder.pricedown.setVisibility(View.GONE);
            holder.referPrice.setVisibility(View.GONE);

            holder.libaoImg.setVisibility(View.VISIBLE);
            holder.libaoTxt.setVisibility(View.VISIBLE);
            holder.libaoTxt.setText(promotionRank.getPreInfo());
        }else{
            holder.pricedown.setVisibility(View.VISIBLE);
            holder.referPrice.setVisibility(View.VISIBLE);

            holder.libaoImg.setVisibility(View.GONE);
            holder.libaoTxt.setVisibility(View.GONE);

            holder.referPrice.setText(promotionRank.getReferPrice()+ "万");
            // setFlags replaces the paint's whole flag set, leaving only strike-through and
            // anti-aliasing, so the reference price is drawn crossed out.
            holder.referPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.favPrice.setText(promotionRank.getFavPrice()+"万");
        }
        holder.actPrice .setText(promotionRank.getActPrice() + "万");
        // An is4s of "1" prefixes the dealer name with [4S]; any other value gets [综合店].
        if (promotionRank.getIs4s().equals("1"))
            holder.is4s.setText("[4S]" + promotionRank.getDealerName());
        else
            holder.is4s.setText("[综合店]"+ promotionRank.getDealerName());

        // A new listener is attached on every bind, so a recycled button acts on the current row's
        // item.
        holder.askPrice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

                if(serialflag == 0){
                    MobclickAgent.onEvent(context, "SubBrandPage_JiangJia_PriceButton_Clicked");
                }else{
                    MobclickAgent.onEvent(context,"Tool_JiangJia_PriceButton_Clicked");
                }
				// The launch uses the base adapter's mContext. isFromRank and actionSource are
				// sent as the string "0", while serialflag is sent as an int.
				Intent intent =new  Intent(mContext, AskPriceActivity.class);
				intent.putExtra("isFromRank", "0");
				intent.putExtra("actionSource", "0");

                intent.putExtra("carname",String.valueOf(promotionRank.getCarName()));

				// The image URL is a template whose {0} and {1} take width and height in pixels.
				// At density 1.5 these are 165 and 112, because the int cast truncates 75 × 1.5 =
				// 112.5.
				final String picUrl = promotionRank.getIamgeUrl().replace("{0}",
                        String.valueOf((int) (110 * scale))).replace("{1}",
                                String.valueOf((int) (75 * scale)));
                intent.putExtra("img", picUrl);
                intent.putExtra("serialflag", serialflag);
				intent.putExtra("dealerid", promotionRank.getDealerID());
				intent.putExtra("cityid", promotionRank.getCityid());
				intent.putExtra("carid", promotionRank.getCarID());
				intent.putExtra("serialid", serialid);

				mContext.startActivity(intent);
			}
		});

        return v;
    }
    class ViewHolder{
        RemoteImageView imageView;
        TextView title;
        TextView actPrice;
        TextView referPrice;
        TextView favPrice;
        TextView is4s;
        Button askPrice;
        TextView libaoTxt;
        ImageView libaoImg;
        LinearLayout pricedown;
    }

}
