/*
 * List adapter with two row kinds. A title row is marked by the picture value "SerialList", and
 * every other row shows a serial's image, alias name and dealer price. getItemViewType decides
 * each row's kind. The list uses that kind to recycle rows of the same layout, and getView and
 * isEnabled branch on it. Images come from the shared BitmapManager, which shows a placeholder
 * drawable until the picture loads.
 */
package com.drarono.price.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.price.PriceApplication;
import com.drarono.price.R;
import com.drarono.price.model.Serial;
import com.drarono.price.tool.ArrayListAdapter;
import com.drarono.price.widget.RemoteImageView;

/**
 * Serials of the slide-in panel of SelectCarActivity. A row whose picture is "SerialList" is the
 * title of the brand (or list) the serials below it belong to; the others show the serial's
 * picture, name and dealer price.
 */
public class BrandListAdapter extends ArrayListAdapter<Serial> {
	private static final String TAG = "BrandListAdapter";
	private static final String TITLE_PICTURE = "SerialList";
	private static final int TYPE_SERIAL = 0;
	private static final int TYPE_TITLE = 1;

	public BrandListAdapter(Activity context) {
		super(context);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		Serial serial = (Serial) getItem(position);
		// Calling equals on the constant handles a null picture, which then counts as a serial
		// row.
		return TITLE_PICTURE.equals(serial.getPicture()) ? TYPE_TITLE : TYPE_SERIAL;
	}

	/**
	 * Title rows are not tappable.
	 */
	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) == TYPE_SERIAL;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Serial serial = (Serial) getItem(position);
		// Title rows keep no holder and look up their one TextView on every bind.
		if (getItemViewType(position) == TYPE_TITLE) {
			View v = convertView;
			if (v == null) {
				v = inflater.inflate(R.layout.adapter_brandlist_title, null);
			}
			TextView title = (TextView) v.findViewById(R.id.header);
			title.setText(serial.getBrandName());
			return v;
		}
		ViewHolder holder;
		View v = convertView;
		if (v == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.adapter_brandlist, null);
			holder.image = (RemoteImageView) v.findViewById(R.id.carbrandimage);
			holder.name = (TextView) v.findViewById(R.id.brandname);
			holder.price = (TextView) v.findViewById(R.id.brandprice);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// Shows the placeholder drawable until the picture loads, so a recycled row does not keep
		// showing the previous serial's image.
		PriceApplication.getInstance().getBitmapManager().display(holder.image, serial.getPicture(),
				R.drawable.serial_list_item_image);
		holder.name.setText(serial.getAliasName());
		holder.price.setText(serial.getDealerPrice());
		return v;
	}

	class ViewHolder {
		RemoteImageView image;
		TextView name;
		TextView price;
	}
}
