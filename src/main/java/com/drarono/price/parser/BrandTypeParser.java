/*
 * Fetches a car series description as JSON and fills one BrandType from SerialBasicInfo. Series
 * summary fields come from Serial and a list of colour names from SerialColor.Color. When CarList
 * is present, it also adds the list of years and a map from each year to its CarSummary rows.
 * Paser2Object sets the order: year data first, then ToCarSum and ToCarSumColor, all writing into
 * the same BrandType. A null response, a WSError or any non-JSON exception returns null, while a
 * JSONException returns whatever was filled before it.
 */
package com.drarono.price.parser;

import com.drarono.price.model.BrandType;
import com.drarono.price.model.CarSummary;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.WSError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandTypeParser {
	private String url;
	private final String CARID = "CarID";// 车ID 8683
	private final String CARNAME = "CarName";// 车名称 宾利慕尚 2008款 6.8T V8
												// 领航版
	private final String ENERGYSUBSIDY = "EnergySubsidy";
	private final String RANG = "rang";
	private final String REFERPRICE = "ReferPrice";// 报价
												// 103.80万

	private final String ALLSPELL = "AllSpell";// 车系全拼 menza
	private final String CBNAME = "CbName";// 紧凑型车
	private final String CSDEFECT = "CsDefect";
	private final String CSGUESTFUELCOST = "CsGuestFuelCost";// 有驾友油耗 有3条油耗
	private final String CSKOUBEICOUNT = "CsKouBeiCount";
	private final String CSLEVEL = "CsLevel";// 车系级别 车系级别
	private final String CSOFFICIALFUELCOST = "CsOfficialFuelCost";
	private final String CSPIC = "CsPic";
	private final String CSPICCOUNT = "CsPicCount";
	private final String CSPRICERANGE = "CsPriceRange";// 车系价格
													// 10.63-16.43
	private final String CSREFERPRICE = "CsReferPrice"; // 车系报价 10.63-16.43万
	private final String CSTRANSMISSIONTYPE = "CsTransmissionType";// 变速器
	// 车系变速器 自动(2.48%) 2.38T自动尊贵型
	private final String CSVIRTUES = "CsVirtues";
	private final String ENGINEEXHAUST = "EngineExhaust"; // 在售排量 1.5L 在售排量
															// 2.0L
	private final String ID = "ID"; // ID
	private final String NAME = "Name"; // 车名称 车系名称 奔驰S级
	private final String SHOWNAME = "ShowName"; // 车名称 车系名称 原版名称 S级
	private final String SERIAL = "Serial";// 车系相关信息
	private final String CAR = "Car";// 车 年款
	private final String CARYEAR = "CarYear";// 年款 年款信息
	private final String YEAR = "Year";// 年款 2008

	private String TAG = "BrandTypeParser";

	/**
	 * 
	 * @param url
	 *            车系地址，不用加密
	 */
	public BrandTypeParser(String url) {
		this.url = url;
	}

	public BrandType Paser2Object() {
		BrandType bType = new BrandType();
		try {
			String strin = Caller.doGet(url);
			// A null body returns null rather than an empty BrandType.
			if (strin == null) {
				return null;
			}
			JSONObject jObject = new JSONObject(strin);
			// getJSONObject throws when SerialBasicInfo is missing, so that case reaches the
			// JSONException handler and returns the still-empty BrandType.
			JSONObject object = jObject.getJSONObject("SerialBasicInfo");
			if (object == null) {
				return null;
			}

			// isNull is true both when CarList is absent and when it holds JSON null; this branch
			// fills only the series summary and colours, leaving yearlist and hashMap unset.
			if (object.isNull("CarList")) {
				Logger.v(TAG, "CarList is null");
				JSONObject tempObj = object.getJSONObject("Serial");
				ToCarSum(tempObj, bType);
				JSONObject tempColor = object.getJSONObject("SerialColor");
				Logger.v(TAG, "tempColor = " + tempColor.toString());
				JSONArray colorArray = tempColor.getJSONArray("Color");
				ToCarSumColor(colorArray, bType);
			} else {

				ArrayList<String> yearList = new ArrayList<String>();
				HashMap<String, ArrayList<CarSummary>> hashMap = new HashMap<String, ArrayList<CarSummary>>();

				try {
					JSONObject carList = object.getJSONObject("CarList");
					JSONArray yearArray;
					// CarYear is either a single object or an array of years
					try {
						// getJSONObject throws when CarYear is an array, and the catch then reads
						// it as an array. Any later failure in this try also lands there. For
						// example, a CarYear object without Car falls through, fails again as an
						// array, and the outer catch clears the year data.
						JSONObject yearObj = carList
								.getJSONObject(CARYEAR);
						yearList.add(yearObj.optString(YEAR));
						Logger.d(TAG, "year = " + yearObj.optString(YEAR));
						ArrayList<CarSummary> listCarSummary = ToCarList(yearObj.getJSONArray(CAR),
								yearObj.optString(YEAR));
						hashMap.put(yearObj.optString(YEAR), listCarSummary);
					} catch (Exception e) {
						yearArray = carList.getJSONArray(CARYEAR);
						for (int i = 0; i < yearArray.length(); i++) {
							JSONObject tempObj = yearArray.getJSONObject(i);
							ArrayList<CarSummary> listCarSummary = ToCarList(
									tempObj.getJSONArray(CAR),
									tempObj.optString(YEAR));
							// yearList keeps the years in JSON order; if two entries share a Year,
							// yearList lists it twice while the map keeps only the later cars.
							yearList.add(tempObj.optString(YEAR));
							hashMap.put(tempObj.optString(YEAR), listCarSummary);
						}
					}
					bType.setYearlist(yearList);
					bType.setHashMap(hashMap);
				} catch (Exception e) {
					bType.setYearlist(null);
					bType.setHashMap(null);
				}

				// These reads sit outside the inner try: a missing Serial or SerialColor throws a
				// JSONException, which returns the BrandType with only the year data set.
				JSONObject tempObj = object.getJSONObject(SERIAL);
				ToCarSum(tempObj, bType);
				JSONObject tempColor = object.getJSONObject("SerialColor");
				JSONArray colorArray = tempColor.getJSONArray("Color");
				ToCarSumColor(colorArray, bType);

			}

		} catch (JSONException e) {
			Logger.e(TAG, "error :" + e.toString());

		} catch (WSError e1) {
			Logger.e(TAG, "error :" + e1.getMessage());
			bType = null;
		} catch (Exception e) {
			Logger.e(TAG, "error :" + e.toString());
			bType = null;
		}

		return bType;
	}

	/**
	 * 转换带年款的车列表
	 */
	public ArrayList<CarSummary> ToCarList(JSONArray carArray, String year) {
		// Each CarSummary carries the year passed in. If the array holds a non-object element, the
		// method returns null and drops any cars already built.
		ArrayList<CarSummary> temp = null;
		try {
			temp = new ArrayList<CarSummary>();
			for (int i = 0; i < carArray.length(); i++) {
				JSONObject obj = carArray.getJSONObject(i);
				CarSummary car = new CarSummary();
				car.setYear(year);
				car.setCarID(obj.optString(CARID)); // 车ID
				car.setCarName(obj.optString(CARNAME)); // 车名称
				car.setEnergySubsidy(obj.optString(ENERGYSUBSIDY)); // 节能补贴
				// An empty or missing rang becomes the literal 暂无; for example rang "" gives 暂无,
				// while rang "400" is kept as "400". ReferPrice follows the same rule.
				if (obj.optString(RANG).length() > 0)
					car.setRang(obj.optString(RANG));
				else
					// “该车型暂无工信部续航里程资料”
					car.setRang("暂无");
				if (obj.optString(REFERPRICE).length() > 0)
					car.setReferPrice(obj.optString(REFERPRICE)); // 报价
				else
					car.setReferPrice("暂无");
				temp.add(car);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			temp = null;
		}
		return temp;
	}

	/**
	 * 转换颜色
	 * 
	 * @param colorArray
	 */
	private void ToCarSumColor(JSONArray colorArray, BrandType bType) {
		// A non-object element is skipped after its stack trace is printed, so the list keeps the
		// Name of each object element in order; an object without Name contributes an empty
		// string.
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < colorArray.length(); i++) {
			try {
				list.add(colorArray.getJSONObject(i).optString("Name"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		bType.setColorList(list);
	}

	public void ToCarSum(JSONObject obj, BrandType bType) {
		try {
			// ID is read with getInt, so a missing or non-numeric ID skips the remaining setters
			// and leaves those fields unset, and the exception is swallowed here.
			bType.setID(obj.getInt(ID)); // ID
			bType.setShowName(obj.optString(SHOWNAME)); // 显示名称
			bType.setAllSpell(obj.optString(ALLSPELL)); // 车系全拼
			bType.setCbName(obj.optString(CBNAME));
			bType.setCsGuestFuelCost(obj.optString(CSGUESTFUELCOST)); // 驾友油耗
			bType.setCsLevel(obj.optString(CSLEVEL)); // 车系级别
			bType.setCsPic(obj.optString(CSPIC)); // 车系图片
			bType.setCsPicCount(obj.optString(CSPICCOUNT)); // 车系图片数量
			bType.setCsTransmissionType(obj.optString(CSTRANSMISSIONTYPE)); // 车系变速器
			bType.setEngineExhaust(obj.optString(ENGINEEXHAUST)); // 车系排量
			bType.setCsReferPrice(obj.optString(CSREFERPRICE)); // 车系报价

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
