/*
 * Downloads the dealers offering a car in a city, stores them as price rows and dealer records,
 * and returns dealers read back by city or by province. A string flag picks the scope: "0" means
 * city, anything else means province. getRefreshDealer takes the flag from its caller.
 * getNewDealer derives it from the first downloaded dealer's province id and stores it for a car
 * and city the first time that pair is seen.
 */
package com.drarono.price.manager;

import com.drarono.price.dao.LocalDealerCityDao;
import com.drarono.price.dao.LocalDealerDao;
import com.drarono.price.dao.LocalPriceDao;
import com.drarono.price.model.Dealer;
import com.drarono.price.model.DealerCity;
import com.drarono.price.model.DealerPrice;
import com.drarono.price.parser.DealerParser;
import com.drarono.price.tool.Logger;

import java.util.ArrayList;

public class DealerManager
{
	private static final String TAG = "DealerManager";

	private LocalPriceDao priceDao;

	private LocalDealerDao dealerDao;

	public DealerManager()
	{
		priceDao = LocalPriceDao.getInstance();
		dealerDao = LocalDealerDao.getInstance();
	}
	public ArrayList<Dealer> getRefreshDealer(String carid, String cityId,String isProvince) throws Exception
	{
		// 取得本地最新的城市列表
		ArrayList<DealerPrice> localList = new ArrayList<DealerPrice>();
		// 下载
		DealerParser parser = new DealerParser();
		ArrayList<Dealer> refreshList = parser.Paser2Object(carid, cityId);
		Logger.v(TAG,"isProvince = " + isProvince);
		// With a null or empty isProvince, no stored prices are read, so localList stays empty and
		// the price update below is skipped.
		if(isProvince != null && !"".equals(isProvince))
		{
			if(isProvince.equals("0"))
				localList = priceDao.queryByCity(carid,cityId);
			else
				localList = priceDao.queryByProvince(carid,cityId);
		}
		if(localList != null)
			Logger.v(TAG, "priceList.size() = " + localList.size());
		if (refreshList != null && refreshList.size() > 0)
		{
			// 保存到价格表中
			priceDao.setList(refreshList);
			// Prices are updated only when some already exist for this car and scope; setList
			// still runs on every non-empty download.
			if(localList != null && localList.size() > 0)
				priceDao.insertOrUpdate(carid, localList, cityId,isProvince);
			dealerDao.setList(refreshList);
			dealerDao.insertOrUpdate();
		}
		
		// The result always comes from the database, so a failed download still returns stored
		// dealers. A null or empty isProvince falls into the province query.
		ArrayList<Dealer> returnList = new ArrayList<Dealer>();
		// 从本地查询
		if("0".equals(isProvince)) returnList = dealerDao.queryByCity(carid, cityId);
		else returnList = dealerDao.queryByProvince(carid, cityId);
		return returnList;
	}
	
	public ArrayList<Dealer> getNewDealer(String carid, String cityId) throws Exception
	{
		String province = "";
		//首先取得DB中的数据
		ArrayList<Dealer> insertList = new ArrayList<Dealer>();
		ArrayList<Dealer> updateList = new ArrayList<Dealer>();
		ArrayList<Dealer> localList = new ArrayList<Dealer>();
		// All stored price rows for the car, across every city, decide whether a downloaded dealer
		// is new.
		ArrayList<DealerPrice> priceAllList = priceDao.queryAll(carid);
		
		DealerParser parser = new DealerParser();
		ArrayList<Dealer> refreshList = parser.Paser2Object(carid, cityId);
		
		//首先取得市或者省和市的ID的标识
		LocalDealerCityDao localDealerCityDao = LocalDealerCityDao.getInstance();
		DealerCity dealerCity = localDealerCityDao.queryDealerCity(carid, cityId);
		
		if (refreshList != null && refreshList.size() > 0)
		{
			// Only the first dealer's province id decides the scope of the whole download. A
			// non-empty id takes the branch that also updates the province field of known dealers.
			province = refreshList.get(0).getProvinceID();
			if(province != null && !province.equals(""))
			{	
				if (refreshList != null && refreshList.size() > 0)
				{
					//循环网络查出的数据
					for (int i = 0; i < refreshList.size(); i++)
					{
						Dealer remoteDealer = refreshList.get(i);
						boolean flag = false;
						//判断网络查出的代理商在本地查出来的列表中是否存在
						for (int j = 0; j < priceAllList.size(); j++)
						{
							DealerPrice localDealer = priceAllList.get(j);
							if (remoteDealer.getDealerID().equals(localDealer.getVenderid()))
							{
								updateList.add(remoteDealer);
								flag = true;
								break;
							}
						}
						//不存在
						if (!flag) insertList.add(remoteDealer);
					}
					//更新Model表中的所有省份ID字段
					priceDao.updateProvince(updateList);
					//所有省份标识放入到Model中
					priceDao.insertPrice(insertList);
				}	
			}else
			{
				// Without a province id, the known dealers collected in updateList are not
				// written; only unknown ones are inserted as price rows.
				if (refreshList != null && refreshList.size() > 0)
				{
					//循环网络查出的数据
					for (int i = 0; i < refreshList.size(); i++)
					{
						Dealer remoteDealer = refreshList.get(i);
						boolean flag = false;
						//判断网络查出的代理商在本地查出来的列表中是否存在
						for (int j = 0; j < priceAllList.size(); j++)
						{
							DealerPrice localDealer = priceAllList.get(j);
							if (remoteDealer.getDealerID().equals(localDealer.getVenderid()))
							{
								updateList.add(remoteDealer);
								flag = true;
								break;
							}
						}
						//不存在
						if (!flag) insertList.add(remoteDealer);
					}
					//所有省份标识放入到Model中
					priceDao.insertPrice(insertList);
				}
			}
			dealerDao.setList(refreshList);
			dealerDao.insertOrUpdate();
		}
		
		//存放省份的标识province为空则没有省份加标识，不为1则存在省份
		String isProvince = "";
		// province stays empty when the download was null or empty, so such a call is treated as
		// city scope.
		if(province != null && !"".equals(province)) isProvince = "1";
		else isProvince = "0";
		
		//得到市ID如果为空则添加城市市标识，如果省份对应的listView的id设置方法
		if("".equals(dealerCity.getCityid()) || dealerCity.getCityid() == null)
			localDealerCityDao.insert(carid, cityId, isProvince);
		
		ArrayList<Dealer> returnList = new ArrayList<Dealer>();
		
		//listView中的显示根据同步获取省标识得到
		if("0".equals(isProvince)) returnList = dealerDao.queryByCity(carid, cityId);
		else returnList = dealerDao.queryByProvince(carid, cityId);
		return returnList;
	}
}
