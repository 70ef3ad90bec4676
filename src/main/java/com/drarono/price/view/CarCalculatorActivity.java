/*
 * Collects a price, either typed or filled in by onResume after a car pick, together with the
 * option indexes in options[], the switches and the loan settings. calculate() turns these into
 * tax, insurance and loan figures under resultDetailLl. Every changed choice goes through
 * recalculate(), which reruns calculate() only once results are visible, so the first figures
 * appear only after the calculate button or a pick. onClick dispatches by view id: the fixed
 * buttons through the switch, and the rest by looking the id up in the parallel button arrays.
 */
package com.drarono.price.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drarono.price.BaseActivity;
import com.drarono.price.R;
import com.drarono.price.tool.Logger;

/**
 * 购车计算: what buying a car costs, paid in full or with a loan, for a typed price or the
 * reference price of a car picked through SelectCarActivity (cartype 100, which BrandTypeActivity
 * answers in the carcaculator_* preferences). All amounts are in yuan.
 */
public class CarCalculatorActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private static final String TAG = "CarCalculatorActivity";

	/** 上牌费用 */
	private static final int BOARD_FEE = 500;
	/** 第三者责任险 premium for each cover of list_vehicle_liability. */
	private static final int[] LIABILITY = { 673, 971, 1204, 1634, 2124 };
	/** 玻璃单独破碎险 share of the price for each glass of list_glass_breakage. */
	private static final double[] GLASS = { 0.0019, 0.0031 };
	/** 首付比例 in percent, one for each sfblBtn. */
	private static final int[] RATIOS = { 30, 40, 50, 60 };
	/**
	 * Parallel to RATIOS: button i chooses RATIOS[i], and ratio holds the index, not the percent.
	 */
	private static final int[] RATIO_BUTTONS = { R.id.sfblBtn01, R.id.sfblBtn02, R.id.sfblBtn03, R.id.sfblBtn04 };
	/** hknxBtn0n repays in n years. */
	private static final int[] YEAR_BUTTONS = { R.id.hknxBtn01, R.id.hknxBtn02, R.id.hknxBtn03, R.id.hknxBtn04,
			R.id.hknxBtn05 };
	/** The option buttons, the array each one picks from, and the index picked. */
	private static final int[] OPTION_BUTTONS = { R.id.jqxBtn, R.id.ccsysBtn, R.id.dszrxBtn, R.id.blddpsxBtn,
			R.id.cshhxBtn };
	/**
	 * Parallel to OPTION_BUTTONS: each dialog lists this array's labels, and options[i] indexes it
	 * as well as the *_return arrays, LIABILITY or GLASS that calculate() reads for that option.
	 */
	private static final int[] OPTION_ARRAYS = { R.array.list_traffic_insurance, R.array.list_lathe_usetax,
			R.array.list_vehicle_liability, R.array.list_glass_breakage, R.array.list_scratches_risk };
	/**
	 * Starting indexes: 2 picks LIABILITY[2] = 1204, and 1 picks the second use-tax entry.
	 */
	private final int[] options = { 0, 1, 2, 0, 0 };
	/** The items switched on and off; 基本险, 经济险 and 全险 switch on the first 1, 3 and all of them. */
	private static final int[] TOGGLES = { R.id.clssxToggleBtn, R.id.qcdqxToggleBtn, R.id.bjmptyxToggleBtn,
			R.id.zrssxToggleBtn, R.id.wgzrxToggleBtn, R.id.csryzrxBtn };
	private static final int[] PRESET_BUTTONS = { R.id.jbxRadioBtn, R.id.jjxRadioBtn, R.id.qxRadioBtn };
	/**
	 * Parallel to PRESET_BUTTONS: a preset with n checks TOGGLES[0..n-1] and unchecks the rest, so
	 * 经济险 (3) checks clssxToggleBtn, qcdqxToggleBtn and bjmptyxToggleBtn only.
	 */
	private static final int[] PRESETS = { 1, 3, TOGGLES.length };

	/**
	 * Shared with the pick flow: onClick removes carcaculator_referprice before a pick, and
	 * onResume reads it back together with carcaculator_carname.
	 */
	private SharedPreferences setting;
	private EditText priceEdt;
	private boolean loan;
	/**
	 * Index into RATIOS; 0 is 30%.
	 */
	private int ratio = 0;
	/**
	 * Index into YEAR_BUTTONS; the term is year + 1 years, so the default 2 means 36 months.
	 */
	private int year = 2;
	/** Set while SelectCarActivity is open for this screen. */
	private boolean picking;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.layout.view_car_calculator);
		setTitleContent(getString(R.string.carcalculator_title));
		setting = getSharedPreferences("autodrive", MODE_PRIVATE);
		priceEdt = (EditText) findViewById(R.id.lcjgEdtTxt);

		// Every plain button shares this onClick; the switches get onCheckedChanged instead.
		for (int[] ids : new int[][] { { R.id.selectCarRl, R.id.fullPriceBtn, R.id.loanBtn, R.id.calculateBtn },
				RATIO_BUTTONS, YEAR_BUTTONS, OPTION_BUTTONS, PRESET_BUTTONS }) {
			for (int id : ids) {
				findViewById(id).setOnClickListener(this);
			}
		}
		for (int id : TOGGLES) {
			((CompoundButton) findViewById(id)).setOnCheckedChangeListener(this);
		}
		// Labels the option buttons with the default entries before any dialog opens.
		for (int i = 0; i < OPTION_BUTTONS.length; i++) {
			showOption(i);
		}
		select(RATIO_BUTTONS, ratio);
		select(YEAR_BUTTONS, year);
		// Hides loanLl; recalculate does nothing yet because no result is visible.
		setLoan(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a return from this screen's own pick is handled; any other resume leaves the typed
		// price alone.
		if (picking) {
			picking = false;
			int referprice = setting.getInt("carcaculator_referprice", 0);
			Logger.v(TAG, "referprice = " + referprice);
			// 0 means the pick stored no price (the key was removed before the pick), so the
			// previous price and name stay.
			if (referprice > 0) {
				((TextView) findViewById(R.id.carNameTxt)).setText(setting.getString("carcaculator_carname", ""));
				priceEdt.setText(String.valueOf(referprice));
				// calculate rather than recalculate, so a pick shows figures even before the
				// calculate button was ever pressed.
				calculate();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.selectCarRl:
			// A pick stores a new price; one left from an earlier pick must not come back.
			setting.edit().remove("carcaculator_referprice").commit();
			picking = true;
			Intent intent = new Intent(this, SelectCarActivity.class);
			intent.putExtra("cartype", 100);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			return;
		case R.id.fullPriceBtn:
		case R.id.loanBtn:
			setLoan(id == R.id.loanBtn);
			return;
		case R.id.calculateBtn:
			calculate();
			return;
		}
		// The remaining ids are found by their row; indexOf gives -1 for an id outside a row.
		if (indexOf(RATIO_BUTTONS, id) >= 0) {
			ratio = select(RATIO_BUTTONS, indexOf(RATIO_BUTTONS, id));
		} else if (indexOf(YEAR_BUTTONS, id) >= 0) {
			year = select(YEAR_BUTTONS, indexOf(YEAR_BUTTONS, id));
		} else if (indexOf(PRESET_BUTTONS, id) >= 0) {
			// Each switch that changes fires onCheckedChanged, which recalculates once per change.
			for (int i = 0; i < TOGGLES.length; i++) {
				((CompoundButton) findViewById(TOGGLES[i])).setChecked(i < PRESETS[indexOf(PRESET_BUTTONS, id)]);
			}
			// A switch changed above moved the choice to 自定义 (onCheckedChanged); the preset is chosen again.
			((CompoundButton) v).setChecked(true);
		} else {
			// Only OPTION_BUTTONS ids are left by now; option is final so the dialog callback can
			// use it.
			final int option = indexOf(OPTION_BUTTONS, id);
			new AlertDialog.Builder(this).setItems(OPTION_ARRAYS[option], new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which is the row picked in OPTION_ARRAYS[option], kept for showOption and
					// calculate.
					options[option] = which;
					showOption(option);
					recalculate();
				}
			}).show();
			// The dialog callback recalculates after the pick, so nothing is recomputed while it
			// is open.
			return;
		}
		// Ratio, year and preset changes refresh the shown figures here.
		recalculate();
	}

	/**
	 * Any change to a switch selects zdyRadioBtn, so a preset stays chosen only while its exact
	 * set holds; the preset branch of onClick reselects its own button afterwards.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		((CompoundButton) findViewById(R.id.zdyRadioBtn)).setChecked(true);
		recalculate();
	}

	/**
	 * Switches modes: the two buttons' selected state, the loan settings row, and (through
	 * calculate) which result block shows.
	 */
	private void setLoan(boolean loan) {
		this.loan = loan;
		findViewById(R.id.fullPriceBtn).setSelected(!loan);
		findViewById(R.id.loanBtn).setSelected(loan);
		findViewById(R.id.loanLl).setVisibility(loan ? View.VISIBLE : View.GONE);
		recalculate();
	}

	/** Figures already shown follow a changed choice. */
	private void recalculate() {
		// resultDetailLl becomes visible only at the end of a successful calculate, so before that
		// a choice only changes state.
		if (findViewById(R.id.resultDetailLl).getVisibility() == View.VISIBLE) {
			calculate();
		}
	}

	/**
	 * Reads the price and every choice, computes each figure in yuan and writes it to its view; an
	 * empty price only shows a toast and leaves any earlier results as they were.
	 */
	private void calculate() {
		String text = priceEdt.getText().toString().trim();
		if (text.length() == 0) {
			Toast.makeText(this, R.string.carcalculator_input_car_price_tip, Toast.LENGTH_SHORT).show();
			return;
		}
		// Decimals such as 125000.5 are accepted; text that does not parse throws
		// NumberFormatException.
		double price = Double.parseDouble(text);
		Resources res = getResources();

		// 必要花费: purchase tax (10% of the price without its 17% VAT), compulsory insurance,
		// vehicle and vessel use tax, registration.
		long tax = Math.round(price / 1.17 * 0.1);
		int traffic = Integer.parseInt(res.getStringArray(R.array.list_traffic_insurance_return)[options[0]]);
		int useTax = Integer.parseInt(res.getStringArray(R.array.list_lathe_usetax_return)[options[1]]);
		// Example: a price of 117000 gives tax round(100000 × 0.1) = 10000, so necessary = 10500 +
		// traffic + useTax.
		long necessary = tax + traffic + useTax + BOARD_FEE;

		// 商业保险
		int liability = LIABILITY[options[2]];
		// loss, theft, fire, faultless and passengers are 0 when their switch is off; glass and
		// scratch are always charged for the chosen entry. At 117000, loss = round(459 + 1272.96)
		// = 1732.
		long loss = checked(R.id.clssxToggleBtn) ? Math.round(459 + price * 0.01088) : 0;
		long theft = checked(R.id.qcdqxToggleBtn) ? Math.round(120 + price * 0.0049) : 0;
		// 20% of liability plus loss, so only liability counts when loss is off; 1204 and 1732
		// give round(587.2) = 587.
		long franchise = checked(R.id.bjmptyxToggleBtn) ? Math.round((liability + loss) * 0.2) : 0;
		long glass = Math.round(price * GLASS[options[3]]);
		long fire = checked(R.id.zrssxToggleBtn) ? Math.round(price * 0.0015) : 0;
		// Three price tiers: below 300000, from 300000 to 500000 inclusive, and above.
		int scratchArray = price < 300000 ? R.array.list_scratches_risk_return1
				: price <= 500000 ? R.array.list_scratches_risk_return2 : R.array.list_scratches_risk_return3;
		int scratch = Integer.parseInt(res.getStringArray(scratchArray)[options[4]]);
		// 无过责任险 20% of 第三者责任险; 车上人员责任险 10000 yuan a seat, 0.42% for the driver and 0.27% for
		// each of 4 passengers (6座以下) or 6 (6座及以上).
		long faultless = checked(R.id.wgzrxToggleBtn) ? Math.round(liability * 0.2) : 0;
		// In yuan: 42 + 27 × 4 = 150 when options[0] is 0, otherwise 42 + 27 × 6 = 204; the seat
		// count follows the traffic insurance choice.
		int passengers = checked(R.id.csryzrxBtn) ? 42 + 27 * (options[0] == 0 ? 4 : 6) : 0;
		long insurance = liability + loss + theft + franchise + glass + fire + scratch + faultless + passengers;

		// The loan: the price less the down payment, repaid monthly at the bank's yearly rate for
		// its term (6.00% one year, 6.15% up to three, 6.40% up to five).
		double lent = price * (100 - RATIOS[ratio]) / 100;
		// year is the button index, so index 0 gives 12 months and index 4 gives 60.
		int months = (year + 1) * 12;
		double rate = (year == 0 ? 0.06 : year <= 2 ? 0.0615 : 0.064) / 12;
		double growth = Math.pow(1 + rate, months);
		// Equal instalments: lent·r·(1+r)^n / ((1+r)^n − 1). rate is never 0, so growth − 1 stays
		// positive. Example: 70000 lent at 6.15%/12 over 36 months gives about 2134 a month.
		long monthly = Math.round(lent * rate * growth / (growth - 1));
		// The part of the price not lent, plus all necessary costs and insurance, which are paid
		// up front in both modes.
		long down = Math.round(price - lent) + necessary + insurance;

		show(R.id.gcsTxt, tax);
		show(R.id.jqxTxt, traffic);
		show(R.id.ccsysTxt, useTax);
		show(R.id.spfyTxt, BOARD_FEE);
		show(R.id.gxsfTxt, necessary);
		show(R.id.dszrxTxt, liability);
		show(R.id.clssxTxt, loss);
		show(R.id.qcdqxTxt, theft);
		show(R.id.bjmptyxTxt, franchise);
		show(R.id.blddpsxTxt, glass);
		show(R.id.zrssxTxt, fire);
		show(R.id.cshhxTxt, scratch);
		show(R.id.wgzrxTxt, faultless);
		show(R.id.csryzrxTxt, passengers);
		show(R.id.sybxTxt, insurance);
		// Full payment: the whole price plus the same costs, with no loan.
		show(R.id.fullPaymentTxt, Math.round(price) + necessary + insurance);
		show(R.id.sfTxt, down);
		((TextView) findViewById(R.id.ygTitleTxt)).setText(getString(R.string.carcalculator_monthly_payment) + "(" + months + "期)");
		show(R.id.ygTxt, monthly);
		// Interest is the sum of all instalments less the rounded loan, so rounding can move it by
		// a yuan.
		show(R.id.lxTxt, monthly * months - Math.round(lent));
		// Total cost on a loan: the down payment plus every instalment.
		show(R.id.zjTxt, down + monthly * months);

		// Both result blocks are filled every time; visibility alone picks the one for the current
		// mode.
		findViewById(R.id.resultDetailLl).setVisibility(View.VISIBLE);
		findViewById(R.id.fullPriceRl).setVisibility(loan ? View.GONE : View.VISIBLE);
		findViewById(R.id.loanDetailLl).setVisibility(loan ? View.VISIBLE : View.GONE);
	}

	private boolean checked(int id) {
		return ((CompoundButton) findViewById(id)).isChecked();
	}

	/**
	 * Every amount is shown as a whole number followed by 元.
	 */
	private void show(int id, long yuan) {
		((TextView) findViewById(id)).setText(yuan + "元");
	}

	/**
	 * The button's label is the entry of its array at options[option].
	 */
	private void showOption(int option) {
		((Button) findViewById(OPTION_BUTTONS[option])).setText(getResources().getStringArray(OPTION_ARRAYS[option])[options[option]]);
	}

	/** Marks the button at index as the chosen one of its row and returns index. */
	private int select(int[] buttons, int index) {
		for (int i = 0; i < buttons.length; i++) {
			findViewById(buttons[i]).setSelected(i == index);
		}
		return index;
	}

	/**
	 * Position of id in a row of button ids, or -1 when it is not there.
	 */
	private static int indexOf(int[] ids, int id) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				return i;
			}
		}
		return -1;
	}
}
