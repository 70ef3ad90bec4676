/*
 * Turns a parameter-comparison JSON response into display strings, colour entries and a size
 * record. The caller fetches the body with getResult and hands that string to parse2Object,
 * parse2Color or parse2Size. Each of these reads the first element's "List" array and uses its
 * first object as the source. parse2Object also rebuilds headerList on each call, so getList
 * afterwards returns the CarParam entries that match the returned strings position by position.
 */
package com.drarono.price.parser;

import com.drarono.price.model.CarColor;
import com.drarono.price.model.CarParam;
import com.drarono.price.model.CarSize;
import com.drarono.price.tool.Caller;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.WSError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//品牌参数对比
public class CarParamBrandValueParser {
	/**
	 * Rebuilt by each parse2Object call; it holds only the CarParam items that produced a value,
	 * in the same order as the returned strings.
	 */
	private ArrayList headerList;
	private String url;//请求的网址
	private static final String TAG = "CarParamParserTwo";
	private boolean flag;
	public void setUrl(String url){
		this.url = url;
	}
	/**
	 * Requests the url set earlier. A WSError is printed and null is returned, which every parse
	 * method treats as no data.
	 */
	public String getResult(){
		String str = null;
		try {
			str = Caller.doGet(url);
		} catch (WSError e) {
			e.printStackTrace();
		} 
		return str;
	}
	/**
	 * Gives one string per kept parameter. An empty or null key yields "-", while a key absent
	 * from the config object is dropped with no placeholder, so the result can be shorter than
	 * mList. A JSONException keeps whatever was added before it.
	 */
	public ArrayList<String> parse2Object(ArrayList<CarParam> mList, String str){
		ArrayList<String> list = new ArrayList<String>();
		headerList = new ArrayList<CarParam> ();
		if(str != null){
			try {
		
				JSONArray jArry = new JSONArray(str);
				int length = jArry.length();
				Logger.d(TAG, "length = " + length);
				if(length > 0){
					if(mList != null){
						// getJSONArray and getJSONObject throw when "List" is missing or empty,
						// which ends parsing through the catch below with an empty list.
						JSONObject config = jArry.getJSONObject(0).getJSONArray("List").getJSONObject(0);
						for (int i = 0; i < mList.size(); i++) {
							String key = null;
							String value = null;
							String units = null;
							key = mList.get(i).getKey();
							units = mList.get(i).getUnits();
							if(key != null && !key.equals("")){
								// The parameter at position 5 ignores its own key and joins the
								// forward gear count, its units and the transmission type.
								// optString gives empty text for a missing field, so gear "6",
								// units "X" and type "AT" give "6XAT", and two missing fields
								// leave just the units.
								if(i == 5){
									value = config.optString("UnderPan_ForwardGearNum") + units + config.optString("UnderPan_TransmissionType");
									Logger.d(TAG, "key = " + key + " value = " + value);
									list.add(value);
									headerList.add(mList.get(i));
									continue;
								}
								if(config.has(key)){
									value =  config.optString(key) + units;
									list.add(value);
									headerList.add(mList.get(i));
									Logger.d(TAG, "key = " + key + " value = " + value);
								}
								
							}else{
								// Entries without a key still take a slot, so headerList and the
								// result stay aligned.
								value = "-";
								Logger.d(TAG, "value = " + value);
								list.add(value);
								headerList.add(mList.get(i));
							}
						}
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Logger.d(TAG, "list.size() = " + list.size());
		return list;
	}
	
	/**
	 * Reads List[0].CarColorList. A missing or empty colour array returns an empty list, and so do
	 * a null body and a parse error.
	 */
	public ArrayList<CarColor> parse2Color(String str){
		ArrayList<CarColor> list = new ArrayList<CarColor>();
		if(str != null){
			try {
		
				JSONArray jArry = new JSONArray(str);
				int length = jArry.length();
				Logger.d(TAG, "length = " + length);
				if(length > 0){
					JSONObject jObj = jArry.getJSONObject(0);
					JSONArray  jArraten ;
					
					jArraten = jObj.getJSONArray("List");
					jObj = jArraten.getJSONObject(0);
					jArraten = jObj.optJSONArray("CarColorList");
					
					if(jArraten != null){
						if(jArraten.length() > 0){
							for(int i = 0;i<jArraten.length();i++)
							{
									JSONObject colorObj = jArraten.optJSONObject(i);
									
									CarColor carColor = buildcolor(colorObj);
									if(carColor != null)
									{
										list.add(carColor);
									}
							}
						}
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Logger.d(TAG, "list.size() = " + list.size());
		return list;
	}
	/**
	 * Always returns a CarSize object. When str is null, the array is empty or parsing fails, its
	 * fields stay as CarSize initialises them, and keys missing from the config become empty text
	 * through optString.
	 */
	public CarSize parse2Size(String str){
		
		CarSize carSize = new CarSize();
		if(str != null){
			
			try {
				JSONArray jArry = new JSONArray(str);
				int length = jArry.length();
				Logger.d(TAG, "length = " + length);
				
				if(length > 0){
					JSONObject config = jArry.getJSONObject(0).getJSONArray("List").getJSONObject(0);
					if(config != null){
						carSize.setOutSet_Length(config.optString("OutSet_Length"));
						carSize.setOutSet_Width(config.optString("OutSet_Width"));
						carSize.setOutSet_Height(config.optString("OutSet_Height"));
						carSize.setOutSet_WheelBase(config.optString("OutSet_WheelBase"));
						carSize.setOutSet_FrontTread(config.optString("OutSet_FrontTread"));
						
						carSize.setOutSet_BackTread(config.optString("OutSet_BackTread"));
						carSize.setOutSet_FhangLength(config.optString("OutSet_FhangLength"));
						carSize.setOutSet_BhangLength(config.optString("OutSet_BhangLength"));
						carSize.setOutSet_NearCorner(config.optString("OutSet_NearCorner"));
						carSize.setOutSet_AwayCorner(config.optString("OutSet_AwayCorner"));
						carSize.setOutSet_MinGapFromEarth(config.optString("OutSet_MinGapFromEarth"));
						
						
						
						
					}
				}
			} catch ( JSONException e) {
				e.printStackTrace();
			}
		}
		return carSize;
	}
	
	/**
	 * Null until parse2Object has run once.
	 */
	public ArrayList<CarParam> getList(){
		return headerList;
	}
	public CarColor buildcolor(JSONObject obj)
	{
		CarColor carColor=new CarColor();
		carColor.setName(obj.optString("Name"));
		carColor.setRGB(obj.optString("RGB"));
		carColor.setColorid(obj.optString("ID"));
		carColor.setUrl(obj.optString("Url"));
		return carColor;
	}
}
