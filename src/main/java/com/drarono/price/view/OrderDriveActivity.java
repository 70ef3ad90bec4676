/*
 * Builds an AskPrice request from the intent's car, dealer, city and source extras. On submit, the
 * shared ContactForm checks and supplies name, phone and sex, and AskPriceController sends the
 * request. The answer comes back through update: status "2" toasts a confirmation and closes the
 * screen with the same slide animation used for back. Any other status shows the server's message
 * and leaves the form open.
 */
package com.drarono.price.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drarono.price.BaseActivity;
import com.drarono.price.PriceApplication;
import com.drarono.price.R;
import com.drarono.price.controller.AskPriceController;
import com.drarono.price.model.AskPrice;
import com.drarono.price.observerinterface.IObserver;
import com.drarono.price.tool.ToolBox;
import com.drarono.price.widget.RemoteImageView;

import java.util.HashMap;

/**
 * 预约试驾: the same contact form as asking a price, sent to the given dealer as a test-drive
 * order through dealerorder.ashx.
 */
public class OrderDriveActivity extends BaseActivity implements View.OnClickListener, IObserver {

	private static final String TAG = "OrderDriveActivity";

	private AskPrice askPrice;
	private ContactForm form;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_orderdrive);
		setTitleContent(getString(R.string.orderdrive));

		String name = getIntent().getStringExtra("name");
		String carname = getIntent().getStringExtra("carname");
		((TextView) findViewById(R.id.car_name)).setText(name != null && !name.equals("") ? name + " " + carname : carname);
		PriceApplication.getInstance().getBitmapManager().display((RemoteImageView) findViewById(R.id.brandType_image),
				getIntent().getStringExtra("img"), R.drawable.select_result_cartype_item_image);

		askPrice = new AskPrice();
		askPrice.setCarid(getIntent().getStringExtra("carid"));
		askPrice.setDealerid(getIntent().getStringExtra("dealerid"));
		askPrice.setCityid(getIntent().getStringExtra("cityid"));
		askPrice.setActionSource(getIntent().getStringExtra("actionSource"));
		askPrice.setSourceid("18");
		// AskPriceActivity sends typeid "1" (a price); this screen sends "2" for a test drive.
		askPrice.setTypeid("2");
		// The channel id comes from a string resource and the version name from the package; both
		// are set once here.
		askPrice.setChannalId(getString(R.string.channel));
		askPrice.setVersionName(ToolBox.getVersionName(this));

		form = new ContactForm(this);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The only listener is the submit button.
		if (form.check()) {
			askPrice.setUname(form.getName());
			askPrice.setUsertel(form.getTel());
			askPrice.setUsersex(form.getSex());
			// The same askPrice object is reused across taps, so a second submit resends it with
			// the latest form values.
			new AskPriceController(this).getBackAskPrice(askPrice, 0, this);
		}
	}

	@Override
	public void update(HashMap<String, Object> backMap) {
		AskPrice backPrice = (AskPrice) backMap.get("backPrice");
		// A null backPrice means no usable answer, shown as the generic data-exception toast.
		if (backPrice == null) {
			Toast.makeText(getApplicationContext(), R.string.dataexception, Toast.LENGTH_LONG).show();
		} else if ("2".equals(backPrice.getStatus())) {
			Toast.makeText(getApplicationContext(), R.string.orderdrive_toast_message, Toast.LENGTH_LONG).show();
			finish();
			overridePendingTransition(R.anim.outup, R.anim.outdown);
		} else {
			Toast.makeText(getApplicationContext(), backPrice.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void handleException(HashMap<String, Object> backMap) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back plays the same exit animation as a successful submit.
		overridePendingTransition(R.anim.outup, R.anim.outdown);
	}
}
