/*
 * Declares public static final String constants in groups: each TABLE_ constant is followed by the
 * constants that share its prefix, and one mutable static field is typed DBHandler. The class
 * declares no methods or constructors and holds no instance state, so callers read every member
 * through the class name. The strings are compile-time constants, so Java inlines them into the
 * classes that use them, and changing a value means recompiling those classes too. Many values
 * repeat across groups, such as "updateTime", "carid" and "MasterID". The prefix of the constant
 * name, not its string, tells which group a key belongs to.
 */
package com.drarono.price.db;

/**
 * 数据库常量类
 */
public class DBConstants {
	
	/**
	 * This is the only non-final member. It is null until some code assigns it, every reader sees
	 * the same single static value, and any later assignment replaces that value for all of them
	 * at once.
	 */
	public static DBHandler dbHandler;

	/**
	 * This key has no table prefix, and its value "id" appears in no other constant, so code that
	 * needs this key must refer to it through this constant.
	 */
	public static final String ID = "id";

	/** 产商品牌表 */
	public static final String TABLE_BRAND = "brand";
	/** 品牌名称 */
	public static final String BRAND_NAME = "Name";
	/** 产商品牌首字母 */
	public static final String BRAND_INITIAL = "Initial";
	/** 品牌id */
	public static final String BRAND_MASTERID = "MasterID";
	/** 品牌logo图片 */
	public static final String BRAND_FILEPATH = "filePath";
	/** 品牌图片 */
	public static final String BRAND_COVERPHOTO = "CoverPhoto";
	/** PV */
	public static final String BRAND_PV = "PV";
	/** 热门品牌PV */
	public static final String BRAND_HOTPV = "hotPv";
	/** 热门品牌标记 */
	public static final String BRAND_HOTFLAG = "hotflag";
	/** 更新时间 */
	public static final String BRAND_UPDATETIME = "updateTime";

	/** 热销车型表 */
	public static final String TABLE_HOTSERIAL = "hotserial";
	/** 厂商品牌ID */
	public static final String HOTSERIAL_MASTERID = "MasterID";
	/** 车系ID */
	public static final String HOTSERIAL_SERIALID = "SerialID";
	/** 车系名称 */
	public static final String HOTSERIAL_BRANDNAME = "BrandName";
	/** 车系别名 */
	public static final String HOTSERIAL_ALIASNAME = "AliasName";
	/** 图片地址 */
	public static final String HOTSERIAL_PICTURE = "Picture";
	/** 经销商报价 */
	public static final String HOTSERIAL_DEALERPRICE = "DealerPrice";
	/** 最后更新时间 */
	public static final String HOTSERIAL_UPDATETIME = "updateTime";

	/** 车系表 */
	public static final String TABLE_SERIAL = "Serial";
	/** 车系ID */
	public static final String SERIAL_SERIALID = "SerialID";
	/** 厂商品牌ID */
	public static final String SERIAL_MASTERID = "masterID";
	/** 车系名称 */
	public static final String SERIAL_BRANDNAME = "BrandName";
	/** 车系别名 */
	public static final String SERIAL_ALIASNAME = "AliasName";
	/** 小图URL */
	public static final String SERIAL_PICTURE = "Picture";
	/** 经销商报价 */
	public static final String SERIAL_DEALERPRICE = "DealerPrice";
	/** 级别 */
	public static final String SERIAL_LEVEL = "Level";
	/** URL */
	public static final String SERIAL_COVERPHOTO = "CoverPhoto";
	/** 外观图片数 */
	public static final String SERIAL_WGIMGNUM = "WgImgNum";
	/** 官方图片数 */
	public static final String SERIAL_GFIMGNUM = "GfImgNum";
	/** 空间图片数 */
	public static final String SERIAL_KJIMGNUM = "KjImgNum";
	/** 内饰图片数 */
	public static final String SERIAL_NSIMGNUM = "NsImgNum";
	/** 图解图片数 */
	public static final String SERIAL_TJIMGNUM = "TjImgNum";
	/** 最低价格 */
	public static final String SERIAL_MINPRICE = "MinPrice";
	/** 销售状态 */
	public static final String SERIAL_SALESTATE = "SaleState";
	/**
	 * The value "key" also appears in CARDETAIL_KEY, CARPARAMETER_KEY and CARPARA_KEY. Only the
	 * constant prefix tells these four apart, and editing this string leaves the other three
	 * unchanged.
	 */
	public static final String SERIAL_KEY = "key";
	/** 车系文件名 */
	public static final String SERIAL_FILEPATH = "filePath";
	/** 车系显示名称 */
	public static final String SERIAL_SHOWNAME = "ShowName";
	/** 排量 */
	public static final String SERIAL_DISPLACEMENT = "Displacement";
	/** 首字母 */
	public static final String SERIAL_INITIAL = "Initial";
	/** 点击数 */
	public static final String SERIAL_CLICK = "click";
	/** 点击时间 */
	public static final String SERIAL_CLICKTIME = "clickTime";
	/** 搜索时间 */
	public static final String SERIAL_SEARCH = "searchtime";
	/** 车系论坛编号 */
	public static final String SERIAL_FORUMID = "ForumID";
	/** 车系全拼 */
	public static final String SERIAL_FULLSPELLING = "FullSpelling";
	/** 车系图片数 */
	public static final String SERIAL_PICTURESCOUNT = "PicturesCount";
	/** 已读标记 */
	public static final String SERIAL_ISREAD = "read";
	/** 车系时间戳 */
	public static final String SERIAL_TIME = "time";
	/** 收藏 */
	public static final String SERIAL_FAV = "fav";
	/** 收藏时间 */
	public static final String SERIAL_FAVTIME = "favTime";
	/** 官方油耗 */
	public static final String SERIAL_OFFICIALFUEL = "OfficialFuel";
	/** 变速箱 */
	public static final String SERIAL_TRANSMISSION = "Transmission";
	/** PV */
	public static final String SERIAL_PV = "pv";
	/** 更新时间 */
	public static final String SERIAL_UPDATETIME = "updateTime";
	/** 更新热销车型的时间 */
	public static final String SERIAL_UPDATEHOTTIME = "updateHotTime";
	/** 热门车型标记 */
	public static final String SERIAL_HOTFLAG = "hotflag";
	/** 热门车型排序 */
	public static final String SERIAL_HOTORDER = "hotorder";

	/** 口碑表 */
	public static final String TABLE_BRAND_REPUTATION = "brand_reputation";
	/** 标题 */
	public static final String REPUTATION_TITLE = "title";
	/** url地址 */
	public static final String REPUTATION_URL = "url";
	/** 车系ID */
	public static final String REPUTATION_SERIALID = "serialid";
	/** 车系名称 */
	public static final String REPUTATION_CARNAME = "carname";
	/** 车型ID */
	public static final String REPUTATION_CARID = "carid";
	/** 文章ID */
	public static final String REPUTATION_TOPICID = "topicid";
	/** 作者 */
	public static final String REPUTATION_AUTHOR = "author";
	/** 评语 */
	public static final String REPUTATION_CONTENT = "content";
	/** 级别 */
	public static final String REPUTATION_LEVEL = "level";
	/** 更新时间 */
	public static final String REPUTATION_UPDATED = "updated";
	/** 页码 */
	public static final String REPUTATION_PAGEINDEX = "pageindex";
	/** 数据入库时间 */
	public static final String REPUTATION_UPDATETIME = "updateTime";

	/** 系统新闻表 */
	public static final String TABLE_BRAND_SYSNEWS = "brand_sysnews";
	/** 标题 */
	public static final String SYSNEWS_TITLE = "title";
	/** 车型ID */
	public static final String SYSNEWS_CARID = "carid";
	/** 预览图路径 */
	public static final String SYSNEWS_FACETITLE = "facetitle";
	/** 文件路径 */
	public static final String SYSNEWS_FILEPATH = "filepath";
	/** 新闻ID */
	public static final String SYSNEWS_NEWSID = "newsid";
	/** 发布时间 */
	public static final String SYSNEWS_PUBLISHTIME = "publishtime";
	/** 总数 */
	public static final String SYSNEWS_ALLCOUNT = "allcount";
	/** 创建时间 */
	public static final String SYSNEWS_CREATETIME = "createtime";
	/** 本地的时间 */
	public static final String SYSNEWS_TIME = "time";
	/** 城市 */
	public static final String SYSNEWS_CITYID = "cityid";
	/** 更新时间 */
	public static final String SYSNEWS_UPDATE = "updateTime";

	/** 评论表 */
	public static final String TABLE_BRAND_COMMENT = "brand_comment";
	/** 车型ID */
	public static final String COMMENT_CARID = "carid";
	/** 标题 */
	public static final String COMMENT_TITLE = "title";
	/** 预览图路径 */
	public static final String COMMENT_FACETITLE = "facetitle";
	/** 文件路径 */
	public static final String COMMENT_FILEPATH = "filepath";
	/** 新闻ID */
	public static final String COMMENT_NEWSID = "newsid";
	/** 发布时间 */
	public static final String COMMENT_PUBLISHTIME = "publishtime";
	/** 总数 */
	public static final String COMMENT_ALLCOUNT = "allcount";
	/** 创建时间 */
	public static final String COMMENT_CREATETIME = "createtime";
	/** 更新时间 */
	public static final String COMMENT_UPDATETIME = "updateTime";
	/** 首图URL */
	public static final String COMMENT_FIRSTPICURL = "firstPicUrl";
	/** 首图文件路径 */
	public static final String COMMENT_IMGFILEPATH = "imgFilePath";

	/** 车系-车型 */
	public static final String TABLE_CAR = "cartype";
	/** 车型ID */
	public static final String CAR_CARID = "carid";
	/** 车型名称 */
	public static final String CAR_CARNAME = "carName";
	/** 图片路径 */
	public static final String CAR_IMAGEPATH = "imagepath";
	/** 车型范围 */
	public static final String CAR_RANG = "rang";

	/** 图片表 */
	public static final String TABLE_IMAGE = "image";
	/** 车系id */
	public static final String IMAGE_SERIALID = "serialId";
	/** 图片id */
	public static final String IMAGE_IMAGEID = "imageId";
	/** 大图url */
	public static final String IMAGE_BIGURL = "bigurl";
	/** 小图url */
	public static final String IMAGE_SMALLURL = "smallurl";
	/** 图片组id */
	public static final String IMAGE_GROUPID = "groupid";
	/** 图片名称 */
	public static final String IMAGE_IMAGE_NAME = "imagename";
	/** 更新时间 */
	public static final String IMAGE_UPDATETIME = "updateTime";

	/**
	 * Opens the IMAGE_COUNT_ group of five keys that follows, separate from the image group above
	 * even though the two groups share some strings.
	 */
	public static final String TABLE_IMAGE_COUNT = "imagecount";
	/**
	 * Named ID, but its value is "groupid", the same string as IMAGE_GROUPID, while the shared ID
	 * constant is "id". Choose the constant by its group prefix, not by the ending of its name.
	 */
	public static final String IMAGE_COUNT_ID = "groupid";
	/**
	 * Its value "serialid" is all lowercase, while IMAGE_SERIALID just above is "serialId". The
	 * two differ only by letter case, so any comparison that respects case treats them as
	 * different keys.
	 */
	public static final String IMAGE_COUNT_SERIALID = "serialid";
	public static final String IMAGE_COUNT_NAME = "name";
	public static final String IMAGE_COUNT_URL = "url";
	/**
	 * The value "count" appears nowhere else in this class, unlike most keys in this group, whose
	 * strings recur in other groups.
	 */
	public static final String IMAGE_COUNT_COUNT = "count";

	/** 全部价格表 */
	public static final String TABLE_PRICE_ALL = "allprice";
	/** 车型id */
	public static final String PRICEALL_CARID = "CarID";
	/** 最低价 */
	public static final String PRICEALL_MINPRICE = "MinPrice";
	/** 最高价 */
	public static final String PRICEALL_MAXPRICE = "MaxPrice";
	/** 参考价 */
	public static final String PRICEALL_REFERPRICE = "ReferPrice";
	/** 最低市场价 */
	public static final String PRICEALL_MSMINPRICE = "MsMinPrice";
	/** 最高市场价 */
	public static final String PRICEALL_MSMAXPRICE = "MsMaxPrice";
	/** 参考成交价 */
	public static final String PRICEALL_REFERSALEPRICE = "ReferSalePrice";
	/** 更新时间 */
	public static final String PRICEALL_UPDATETIME = "updateTime";

	/** 报价表 */
	public static final String TABLE_PRICE = "price";
	/** 省份ID */
	public static final String PRICE_PROVINCEID = "provinceid";
	/** CITYID */
	public static final String PRICE_CITYID = "cityid";
	/** 车型ID */
	public static final String PRICE_CARID = "carid";
	/** 经销商ID */
	public static final String PRICE_VENDERID = "venderId";
	/** 各大经销商的报价 */
	public static final String PRICE_PRICE = "price";
	/** 最新报价 */
	public static final String PRICE_LASTPRICE = "lastPrice";
	/** 参考价格 */
	public static final String PRICE_CARADVICEPRICE = "carAdvicePrice";
	/** 价格趋势 */
	public static final String PRICE_PRICETREND = "priceTrend";
	/** 其它信息 */
	public static final String PRICE_PRESENTINFO = "presentInfo";
	/** 是否有促销活动 */
	public static final String PRICE_ISPROMOTION = "isPromotion";
	/** 最新修改 */
	public static final String PRICE_LASTMODIFYDATE = "lastModifyDate";
	/** 价格趋势日期 */
	public static final String PRICE_TRENDDATE = "trendDate";
	/** 收藏 */
	public static final String PRICE_FAV = "fav";
	/** 点击数 */
	public static final String PRICE_CLICK = "click";
	/** 收藏时间 */
	public static final String PRICE_FAVTIME = "favTime";
	/** 点击时间 */
	public static final String PRICE_CLICKTIME = "clickTime";
	/** 报价权重 */
	public static final String PRICE_WEIGHING = "price_weighing";
	/** 经销商权重 */
	public static final String PRICE_DEALER_WEIGHING = "weighing";
	/**
	 * The value "updateTime" matches most other groups' update keys exactly. It closes the price
	 * group that begins at TABLE_PRICE.
	 */
	public static final String PRICE_UPDATE = "updateTime";

	/** 经销商表 */
	public static final String TABLE_DEALER = "dealer";
	/** 经销商ID */
	public static final String DEALER_VENDERID = "venderId";
	/** 车型ID */
	public static final String DEALER_CARID = "carid";
	/** 报价 */
	public static final String DEALER_PRICES = "prices";
	/** 总价 */
	public static final String DEALER_TOTALPRICES = "totalprices";
	/** 促销 */
	public static final String DEALER_PROMOTION = "promotion";
	/** 促销更新时间 */
	public static final String DEALER_PROMOTIONSUPDATETIME = "promotionsUpdateTime";
	/** 经销商名称 */
	public static final String DEALER_NAME = "name";
	/** 地址 */
	public static final String DEALER_ADDRESS = "address";
	/** 电话 */
	public static final String DEALER_TELEPHONE = "telephone";
	/** 呼叫中心 */
	public static final String DEALER_CALLCENTERNUMBER = "callCenterNumber";
	/** 短信提车价 */
	public static final String DEALER_SMSPRICE = "smsprice";
	/** 网站 */
	public static final String DEALER_WEBSITE = "website";
	/** 价格 */
	public static final String DEALER_PRICE = "price";
	/** 优惠 */
	public static final String DEALER_FAVOUR = "favour";
	/** 收藏时间 */
	public static final String DEALER_FAVTIME = "favTime";
	/** icon图片 */
	public static final String DEALER_IMAGE = "image";
	/** 系列ID */
	public static final String DEALER_SERIES = "series";
	/** 城市 */
	public static final String DEALER_CITYID = "cityId";
	/** 纬度 */
	public static final String DEALER_LATITUDE = "latitude";
	/** 经度 */
	public static final String DEALER_LONGITUDE = "longitude";
	/** 权重 */
	public static final String DEALER_WEIGHING = "weighing";
	/** 经销商类型 */
	public static final String DEALER_BIZTYPE = "bizType";
	/** 经销商全称 */
	public static final String DEALER_FULLNAME = "fullName";
	/** 经销商热线 */
	public static final String DEALER_HOTLINE = "hotline";

	/** 更多广告表 */
	public static final String TABLE_MOREADV = "moreadv";
	/** 广告封面 */
	public static final String MOREADV_ADCOVER = "adcover";
	/** 广告链接 */
	public static final String MOREADV_ADURL = "adurl";

	/** 提车数量查询表 */
	public static final String TABLE_NUMBER = "apply_number";
	/** 车型ID */
	public static final String APPLY_CODE = "apply_code";
	/** 车型名称 */
	public static final String APPLY_NAME = "apply_name";
	/** 库存提车数量 */
	public static final String APPLY_DEL = "apply_del";
	/** 城市 */
	public static final String APPLY_CITY = "apply_city";
	/** 车源 */
	public static final String APPLY_FLAG = "apply_flag";

	/** 经销商城市关联表 */
	public static final String TABLE_DEALER_CITY = "dealer_city";
	/** 车型ID */
	public static final String DEALERCITY_CARID = "carid";
	/** 城市ID */
	public static final String DEALERCITY_CITY = "cityid";
	/** 省份 */
	public static final String DEALERCITY_ISPROVINCE = "isprovince";

	/** 车型详情表 */
	public static final String TABLE_CARDETAIL = "car_detail";
	/** 车型ID */
	public static final String CARDETAIL_CARID = "carid";
	/** 属性 */
	public static final String CARDETAIL_KEY = "key";
	/** 更新时间 */
	public static final String CARDETAIL_UPDATE = "updateTime";

	/** 车型颜色表 */
	public static final String TABLE_CARCOLOR = "carColor";
	/** 车型ID */
	public static final String CARCOLOR_CARID = "carid";
	/** 颜色ID */
	public static final String CARCOLOR_ID = "colorid";
	/** 颜色名称 */
	public static final String CARCOLOR_NAME = "Name";
	/** RGB颜色值 */
	public static final String CARCOLOR_RGB = "RGB";
	/** 图片链接地址 */
	public static final String CARCOLOR_URL = "Url";
	/** 图片本地路径 */
	public static final String CARCOLOR_FILEPATH = "filePath";
	/** 更新时间 */
	public static final String CARCOLOR_UPDATETIME = "updateTime";

	/** 车型参数配置 车型参数信息保存表 */
	public static final String TABLE_CARPARAMETER = "carParameter";
	/** 车型ID */
	public static final String CARPARAMETER_CARID = "carid";
	/** 表头 */
	public static final String CARPARAMETER_TITLE = "title";
	/** 参数值 */
	public static final String CARPARAMETER_KEY = "key";
	/** 参数名 */
	public static final String CARPARAMETER_NAME = "name";
	/** 单位 */
	public static final String CARPARAMETER_UNITS = "units";
	/** 修改时间 */
	public static final String CARPARAMETER_UPDATE = "updateTime";

	/** 车型参数配置对比(外观信息) */
	public static final String TABLE_CARSIZE = "carSize";
	/** 车型ID */
	public static final String CARSIZE_CARID = "carid";
	/** 长度 */
	public static final String CARSIZE_OutSet_Length = "OutSet_Length";
	/** 宽度 */
	public static final String CARSIZE_OutSet_Width = "OutSet_Width";
	/** 高度 */
	public static final String CARSIZE_OutSet_Height = "OutSet_Height";
	/** 轴距 */
	public static final String CARSIZE_OutSet_WheelBase = "OutSet_WheelBase";
	/** 前轮距 */
	public static final String CARSIZE_OutSet_FrontTread = "OutSet_FrontTread";
	/** 后轮距 */
	public static final String CARSIZE_OutSet_BackTread = "OutSet_BackTread";
	/** 最小离地间隙 */
	public static final String CARSIZE_OutSet_MinGapFromEarth = "OutSet_MinGapFromEarth";
	/** 前悬 */
	public static final String CARSIZE_OutSet_FhangLength = "OutSet_FhangLength";
	/** 后悬 */
	public static final String CARSIZE_OutSet_BhangLength = "OutSet_BhangLength";
	/** 接近角 */
	public static final String CARSIZE_OutSet_NearCorner = "OutSet_NearCorner";
	/** 离去角 */
	public static final String CARSIZE_OutSet_AwayCorner = "OutSet_AwayCorner";
	/** 车型参数配置对比表 */
	public static final String TABLE_CARPARAMETER2 = "carParameter2";
	/** 车型参数配置对比表(对比车款) */
	public static final String TABLE_COMP_CARPARA = "comp_carparam";
	/** 车型ID */
	public static final String CARPARA_CARID = "carid";
	/** 参数值 */
	public static final String CARPARA_KEY = "key";
	/** 更新时间 */
	public static final String CARPARA_UPDATE = "updateTime";

	/** 促销快报表 */
	public static final String TABLE_PROMOTIONS = "promotion";
	/** 车系ID */
	public static final String PROMOTIONS_SERIALID = "serialid";
	/** 标题 */
	public static final String PROMOTIONS_TITLE = "title";
	/** 新闻URL */
	public static final String PROMOTIONS_NEWSURL = "newsurl";
	/** 促销编号 */
	public static final String PROMOTIONS_PROMOTIONID = "promotion_id";
	/** 更新时间 */
	public static final String PROMOTIONS_UPDATE = "updateTime";
	/** 发布时间 */
	public static final String PROMOTIONS_PUBLISHTIME = "publishtime";
	/** 页码 */
	public static final String PROMOTIONS_PAGEINDEX = "pageindex";
	/** 城市ID */
	public static final String PROMOTIONS_CITYID = "cityId";
	/** 新闻类型 */
	public static final String PROMOTIONS_NEWSTYPE = "NewsType";

	/** 经销商促销表 */
	public static final String TABLE_PROMOTIONS_DEALER = "dealerpromotion";
	/** 索引 */
	public static final String PROMOTIONS_INDEX = "indexid";
	/** 销售商 */
	public static final String PROMOTIONS_SELLER = "seller";
	/** 经销商名 */
	public static final String PROMOTIONS_DEALERNAME = "dealername";
	/** 经销商id */
	public static final String PROMOTIONS_DEALERID = "dealerid";

	/** 论坛表 */
	public static final String TABLE_BBSFORUM = "bbs_forum";
	/**
	 * The BBSFORUM_ keys that follow all belong to the group opened by TABLE_BBSFORUM. Most of
	 * their values are lowercase words, unlike the mixed-case keys of many other groups.
	 */
	public static final String BBSFORUM_TID = "tid";
	public static final String BBSFORUM_TITLE = "title";
	public static final String BBSFORUM_POSTERID = "posterid";
	public static final String BBSFORUM_POSTER = "poster";
	/**
	 * "pageindex" is the same string as REPUTATION_PAGEINDEX, PROMOTIONS_PAGEINDEX and
	 * HOTNEWS_PAGEINDEX, so only the prefix marks this one as a forum key.
	 */
	public static final String BBSFORUM_PAGEINDEX = "pageindex";
	public static final String BBSFORUM_POSTDATETIME = "postdatetime";
	public static final String BBSFORUM_LASTPOST = "lastpost";
	public static final String BBSFORUM_LASTPOSTERID = "lastposterid";
	public static final String BBSFORUM_LASTPOSTER = "lastposter";
	public static final String BBSFORUM_VIEWS = "views";
	public static final String BBSFORUM_REPLIES = "replies";
	public static final String BBSFORUM_TYPE = "type";
	/**
	 * "FGid" here and "fid" on the next line differ in more than case, so they are two separate
	 * keys within the group.
	 */
	public static final String BBSFORUM_FGID = "FGid";
	public static final String BBSFORUM_FID = "fid";
	/**
	 * "digest" here and BBSFORUM_ISDIGEST ("isdigest") further down are distinct strings in the
	 * same group. Neither can stand in for the other.
	 */
	public static final String BBSFORUM_DIGEST = "digest";
	public static final String BBSFORUM_DISPLAYORDER = "displayorder";
	public static final String BBSFORUM_ATTACHMENT = "attachment";
	public static final String BBSFORUM_HIGHLIGHT = "highlight";
	public static final String BBSFORUM_POSTTYPEID = "posttypeid";
	/**
	 * The three avatar keys differ only in their numeric suffix, and each is its own string. Code
	 * that picks one must use the constant whose suffix matches.
	 */
	public static final String BBSFORUM_USERAVATAR30 = "UserAvatar30";
	public static final String BBSFORUM_USERAVATAR60 = "UserAvatar60";
	public static final String BBSFORUM_USERAVATAR120 = "UserAvatar120";
	public static final String BBSFORUM_CATE = "cate";
	public static final String BBSFORUM_IMAGEURL = "imageurl";
	/**
	 * The value is "favorite", while SERIAL_FAV and PRICE_FAV use "fav". A helper that assumes one
	 * shared favourite key across groups would not match this group.
	 */
	public static final String BBSFORUM_FAV = "favorite";
	/**
	 * The value is "isclick", not the "click" used by SERIAL_CLICK, PRICE_CLICK and
	 * PROMOTIONRANK_CLICK. The next key, "clicktime", is all lowercase, where those groups use
	 * "clickTime".
	 */
	public static final String BBSFORUM_CLICK = "isclick";
	public static final String BBSFORUM_CLICKTIME = "clicktime";
	/**
	 * "favTime" is camel case, unlike its lowercase neighbours, and equals SERIAL_FAVTIME,
	 * PRICE_FAVTIME and DEALER_FAVTIME exactly.
	 */
	public static final String BBSFORUM_FAVTIME = "favTime";
	public static final String BBSFORUM_FILEPATH = "filepath";
	/**
	 * The value is "updatetime" in lowercase, where most groups use "updateTime". A lookup that
	 * respects case and uses another group's constant would not find this key.
	 */
	public static final String BBSFORUM_UPDATETIME = "updatetime";
	public static final String BBSFORUM_ISDIGEST = "isdigest";

	/** 只有品牌表 */
	public static final String TABLE_ONLYBRAND = "only_brand";
	/**
	 * The only_brand values "Name", "Initial" and "MasterID" are the same strings as BRAND_NAME,
	 * BRAND_INITIAL and BRAND_MASTERID.
	 */
	public static final String ONLY_BRAND_NAME = "Name";
	public static final String ONLY_BRAND_INITIAL = "Initial";
	public static final String ONLY_BRAND_MASTERID = "MasterID";
	/**
	 * "Spelling" has no counterpart in the brand group. It does appear again as
	 * ONLY_SERIES_SPELLING.
	 */
	public static final String ONLY_BRAND_SPELLING = "Spelling";
	/**
	 * The value "updateTime" matches BRAND_UPDATETIME and the update keys of most other groups.
	 */
	public static final String ONLY_BRAND_UPDATETIME = "updateTime";

	/** 只有车系表 */
	public static final String TABLE_ONLYSERIES = "only_series";
	/**
	 * The only_series group reuses "SerialID", "AliasName" and "MasterID" exactly as HOTSERIAL_
	 * writes them. Its name key is "Name", not the "BrandName" of SERIAL_BRANDNAME.
	 */
	public static final String ONLY_SERIES_SERIALID = "SerialID";
	public static final String ONLY_SERIES_NAME = "Name";
	public static final String ONLY_SERIES_ALIASNAME = "AliasName";
	/**
	 * "MasterID" here differs in case from SERIAL_MASTERID ("masterID"), so the two constants are
	 * not interchangeable wherever case matters.
	 */
	public static final String ONLY_SERIES_MASTERID = "MasterID";
	public static final String ONLY_SERIES_SPELLING = "Spelling";
	public static final String ONLY_SERIES_UPDATETIME = "updateTime";

	/** 车型表 */
	public static final String TABLE_BRANDTYPE = "brandType";

	/**
	 * Most brandType values start with "Car_". This first run, through BRANDTYPE_UPDATE, holds
	 * identity, year, sale and reference-price keys.
	 */
	public static final String BRANDTYPE_CAR_ID = "Car_ID";
	public static final String BRANDTYPE_CAR_NAME = "Car_Name";
	public static final String BRANDTYPE_CAR_YEARTYPE = "Car_YearType";
	/**
	 * "Car_SaleState" here and "SaleStatus" on the next line are different strings, so the group
	 * carries both.
	 */
	public static final String BRANDTYPE_CAR_SALESTATE = "Car_SaleState";
	public static final String BRANDTYPE_SALESTATUS = "SaleStatus";
	public static final String BRANDTYPE_CARREFERPRICE = "CarReferPrice";
	public static final String BRANDTYPE_UPDATE = "updateTime";

	/**
	 * A second run of brandType keys follows the blank line: three price keys, then keys made of a
	 * section word and a field word joined by an underscore.
	 */
	public static final String BRANDTYPE_AVERAGEPRICE = "AveragePrice";
	public static final String BRANDTYPE_MAXPRICE = "MaxPrice";
	/**
	 * "MinPrice" here and "MaxPrice" above are the same strings as PRICEALL_MINPRICE,
	 * PRICEALL_MAXPRICE and SERIAL_MINPRICE.
	 */
	public static final String BRANDTYPE_MINPRICE = "MinPrice";
	/**
	 * The value is the lowercase "serial", while ONLY_BRANDTYPE_SERIALID uses "SerialID". The two
	 * brand-type groups diverge on this key.
	 */
	public static final String BRANDTYPE_SERIAL = "serial";
	public static final String BRANDTYPE_ENGINE_EXHAUSTFORFLOAT = "Engine_ExhaustForFloat";
	public static final String BRANDTYPE_ENGINE_MAXPOWER = "Engine_MaxPower";
	public static final String BRANDTYPE_UNDERPAN_FORWARDGEARNUM = "UnderPan_ForwardGearNum";
	public static final String BRANDTYPE_UNDERPAN_TRANSMISSIONTYPE = "UnderPan_TransmissionType";

	/** 只有车型信息表 */
	public static final String TABLE_ONLYBRANDTYPE = "only_brandtype";
	/**
	 * These values match the brandType group letter for letter: "Car_ID", "Car_Name",
	 * "Car_YearType", "SaleStatus" and "CarReferPrice" all recur there.
	 */
	public static final String ONLY_BRANDTYPE_CARID = "Car_ID";
	public static final String ONLY_BRANDTYPE_CARNAME = "Car_Name";
	public static final String ONLY_BRANDTYPE_CARYEARTYPE = "Car_YearType";
	/**
	 * "SerialID" here stands where BRANDTYPE_SERIAL holds "serial". It is the one identifying key
	 * on which the two brand-type groups differ.
	 */
	public static final String ONLY_BRANDTYPE_SERIALID = "SerialID";
	public static final String ONLY_BRANDTYPE_SALESTATUS = "SaleStatus";
	public static final String ONLY_BRANDTYPE_CARREFERPRICE = "CarReferPrice";
	/**
	 * The value "updateTime" matches BRANDTYPE_UPDATE, even though the constant names end
	 * differently.
	 */
	public static final String ONLY_BRANDTYPE_UPDATETIME = "updateTime";

	/** 评价表 */
	public static final String TABLE_EVATABLE = "evatable";
	/**
	 * Names in this group end in _ID or _STRING, while the values are short lowercase words that
	 * read differently. EVATABLE_URL_STRING, for example, is "imgurl". Match keys by constant, not
	 * by guessing from the name.
	 */
	public static final String EVATABLE_BRAND_ID = "evaid";
	public static final String EVATABLE_CONTENT_STRING = "content";
	public static final String EVATABLE_URL_STRING = "imgurl";
	/**
	 * The values are plural: "names" here and "times" on the next line.
	 */
	public static final String EVATABLE_NAME_STRING = "names";
	public static final String EVATABLE_TIME_STRING = "times";

	/** 经销商车型表 */
	public static final String TABLE_VENDERCAR = "dealercar";
	/**
	 * All dealercar values are lowercase. "venderid" differs in case from DEALER_VENDERID
	 * ("venderId"), and "serialid" from SERIAL_SERIALID ("SerialID").
	 */
	public static final String VENDERCAR_MASTERID = "masterid";
	public static final String VENDERCAR_SERIAL = "serialid";
	/**
	 * The value is "updatedate", not the "updateTime" used by most groups, so a shared update-key
	 * helper would not apply here.
	 */
	public static final String VENDERCAR_UPATEDATE = "updatedate";
	public static final String VENDERCAR_VENDERID = "venderid";

	/** 热点新闻推送表 */
	public static final String TABLE_HOTNEWS_PUSHSERVICE = "hotnews_pushservice";

	/**
	 * The first run of hot-news values is in Pascal case. "UpdateTime" on the last of them differs
	 * from the common "updateTime" only in its first letter.
	 */
	public static final String HOTNEWS_REMINDID = "RemindID";
	public static final String HOTNEWS_CITYID = "CityID";
	public static final String HOTNEWS_PROVINCEID = "ProvinceID";
	public static final String HOTNEWS_TITLE = "Title";
	public static final String HOTNEWS_CONTENT = "Content";
	public static final String HOTNEWS_IMAGE = "Image";
	public static final String HOTNEWS_REFERER = "Referer";
	public static final String HOTNEWS_CATEGORYID = "CategoryID";
	public static final String HOTNEWS_UPDATETIME = "UpdateTime";

	/**
	 * The second run uses lowercase or camel case. "publishTime" differs in case from
	 * SYSNEWS_PUBLISHTIME ("publishtime") and COMMENT_PUBLISHTIME.
	 */
	public static final String HOTNEWS_PUBLISHTIME = "publishTime";
	public static final String HOTNEWS_PAGEINDEX = "pageindex";
	/**
	 * "filePath" equals BRAND_FILEPATH, SERIAL_FILEPATH and CARCOLOR_FILEPATH, but not
	 * SYSNEWS_FILEPATH ("filepath").
	 */
	public static final String HOTNEWS_FILEPATH = "filePath";

	/** 经销商表_ALL */
	public static final String TABLE_DEALER_ALL = "dealer_all";
	/**
	 * The dealer_all values are in Pascal case. This constant's name has two underscores after
	 * DEALER, so it does not share the DEALER_ALL_ prefix of the rest of the group. Search for it
	 * by its exact name.
	 */
	public static final String DEALER__ALL_DEALERID = "DealerID";
	public static final String DEALER_ALL_AUTOSITEDOMAIN = "AutoSiteDomain";
	/**
	 * Two coordinate pairs live in this group, here and at the GoogleMap keys further down, each
	 * split into a latitude key and a longitude key.
	 */
	public static final String DEALER_ALL_BAIDUMAOLAT = "BaiduMapLat";
	public static final String DEALER_ALL_BAIDUMAOLNG = "BaiduMapLng";
	public static final String DEALER_ALL_BRANDGROUPID = "BrandGroupID";
	/**
	 * "CallCenterNumber" has the same letters as DEALER_CALLCENTERNUMBER ("callCenterNumber") but
	 * differs in its first letter's case.
	 */
	public static final String DEALER_ALL_CALLCENTERNUMBER = "CallCenterNumber";
	public static final String DEALER_ALL_CALLCENTEROTHERNUMBER = "CallCenterOtherNumber";
	/**
	 * "CityID" here and DEALER_CITYID ("cityId") differ only by case.
	 */
	public static final String DEALER_ALL_CITYID = "CityID";
	public static final String DEALER_ALL_CITYNAME = "CityName";
	/**
	 * "DealerBizModeOld" here and "DealerBizMod" on the next line are separate strings, so both
	 * keys exist side by side.
	 */
	public static final String DEALER_ALL_DEALERBIAMODEOLD = "DealerBizModeOld";
	public static final String DEALER_ALL_DEALERBIZMOD = "DealerBizMod";
	public static final String DEALER_ALL_DEALEREMAIL = "DealerEmail";
	public static final String DEALER_ALL_DEALERFULLNAME = "DealerFullName";
	public static final String DEALER_ALL_DEALERMAPID = "DealerMapID";
	public static final String DEALER_ALL_DEALERMAPPIC = "DealerMapPic";
	public static final String DEALER_ALL_DEALERNAME = "DealerName";
	public static final String DEALER_ALL_DEALERSALEADDR = "DealerSaleAddr";
	public static final String DEALER_ALL_DEALERSTATUS = "DealerStatus";
	public static final String DEALER_ALL_DEALERTEL = "DealerTel";
	public static final String DEALER_ALL_DEALERWEBSITE = "DealerWebSite";
	public static final String DEALER_ALL_DOMAINNAME = "DomainName";
	public static final String DEALER_ALL_GOOGLEMAPLAT = "GoogleMapLat";
	public static final String DEALER_ALL_GOOLGLEMAPLNG = "GoogleMapLng";
	public static final String DEALER_ALL_ICONPROPORTIOND = "IconProportion";
	public static final String DEALER_ALL_ISHOWMAP = "IsShowMap";
	public static final String DEALER_ALL_LASTMODIFYTIME = "LastModifyTime";
	public static final String DEALER_ALL_MAINBRAND = "MainBrand";
	public static final String DEALER_ALL_MAINSERIAL = "MainSerial";
	public static final String DEALER_ALL_PROVINCEID = "ProvinceID";
	public static final String DEALER_ALL_PROVINCENAME = "ProvinceName";
	public static final String DEALER_ALL_TELSHOWTYPE = "TelShowType";
	/**
	 * "Weighing" is capitalised, while DEALER_WEIGHING and PRICE_DEALER_WEIGHING use "weighing".
	 */
	public static final String DEALER_ALL_WEIGHING = "Weighing";

	/** 促销排行表 */
	public static final String TABLE_PROMOTIONRANK = "promotion_rank";
	/**
	 * The promotion_rank values down to the UpdateTime key are in Pascal case. The keys after it,
	 * from serialid through cityfirst, are lowercase or camel case, apart from FilePath.
	 */
	public static final String PROMOTIONRANK_CARID = "CarID";
	public static final String PROMOTIONRANK_CARNAME = "CarName";
	public static final String PROMOTIONRANK_DEALERID = "DealerID";
	public static final String PROMOTIONRANK_DEALERNAME = "DealerName";
	public static final String PROMOTIONRANK_IAMGEURL = "IamgeUrl";
	/**
	 * "NewsID" is the same string as PROMOTIONRANK_DETAIL_NEWSID and PROMOTIONRANK_CAR_NEWSID, so
	 * all three promotion-rank groups carry one key of this exact name.
	 */
	public static final String PROMOTIONRANK_NEWSID = "NewsID";
	public static final String PROMOTIONRANK_TITLE = "Title";
	/**
	 * "FavPrice", "Discount", "ActPrice" and "ReferPrice" recur letter for letter in the
	 * promotionrank_car group.
	 */
	public static final String PROMOTIONRANK_FAVPRICE = "FavPrice";
	public static final String PROMOTIONRANK_DISCOUNT = "Discount";
	public static final String PROMOTIONRANK_ACTPRICE = "ActPrice";
	public static final String PROMOTIONRANK_REFERPRICE = "ReferPrice";
	public static final String PROMOTIONRANK_PREINFO = "PreInfo";
	public static final String PROMOTIONRANK_IS4S = "Is4s";
	public static final String PROMOTIONRANK_ISPRESENT = "IsPresent";
	public static final String PROMOTIONRANK_REMAINDAY = "RemainDay";
	public static final String PROMOTIONRANK_UPDATETIME = "UpdateTime";
	/**
	 * "serialid" is lowercase, while PROMOTIONRANK_DETAIL_SERIALID is "SerialID". The next two
	 * keys, "cityid" and "provinceid", likewise differ in case from HOTNEWS_CITYID and
	 * HOTNEWS_PROVINCEID.
	 */
	public static final String PROMOTIONRANK_SERIALID = "serialid";
	public static final String PROMOTIONRANK_CITYID = "cityid";
	public static final String PROMOTIONRANK_PROVINCEID = "provinceid";
	public static final String PROMOTIONRANK_CLICK = "click";
	public static final String PROMOTIONRANK_CLICKTIME = "clickTime";
	/**
	 * "FilePath" is a fourth spelling alongside "filePath", "filepath" and BBSFORUM_FILEPATH's
	 * lowercase form. Each spelling is a distinct string.
	 */
	public static final String PROMOTIONRANK_FILEPATH = "FilePath";
	/**
	 * "serialflag" equals PROMOTIONRANKSERIALCITY_SERIALFLAG exactly.
	 */
	public static final String PROMOTIONRANK_SERIALFLAG = "serialflag";
	public static final String PROMOTIONRANK_PROVINCEFIRST = "provincefirst";
	public static final String PROMOTIONRANK_CITYFIRST = "cityfirst";
	public static final String PROMOTIONRANK_PICURL = "PicUrl";

	/** 促销快报表_细节 */
	public static final String TABLE_PROMOTIONRANK_DETAIL = "promotionrank_detail";
	/**
	 * The detail group's values are all in Pascal case. Its three time keys, EndTime, SaleTime and
	 * StartTime, are separate strings.
	 */
	public static final String PROMOTIONRANK_DETAIL_NEWSID = "NewsID";
	public static final String PROMOTIONRANK_DETAIL_CONTENT = "Content";
	public static final String PROMOTIONRANK_DETAIL_ENDTIME = "EndTime";
	public static final String PROMOTIONRANK_DETAIL_SALETIME = "SaleTime";
	/**
	 * "SerialID" here differs in case from PROMOTIONRANK_SERIALID ("serialid").
	 */
	public static final String PROMOTIONRANK_DETAIL_SERIALID = "SerialID";
	public static final String PROMOTIONRANK_DETAIL_SERIALNAME = "SerialName";
	public static final String PROMOTIONRANK_DETAIL_STARTTIME = "StartTime";
	public static final String PROMOTIONRANK_DETAIL_UPDATETIME = "UpdateTime";

	/** 车型数据表 */
	public static final String TABLE_PROMOTIONRANK_CAR = "promotionrank_car";
	/**
	 * The promotionrank_car group carries "CarID" and "CarName" as promotion_rank does, plus its
	 * own "NewsID" key at its end.
	 */
	public static final String PROMOTIONRANK_CAR_CARID = "CarID";
	public static final String PROMOTIONRANK_CAR_CARNAME = "CarName";
	public static final String PROMOTIONRANK_CAR_ACTPRICE = "ActPrice";
	public static final String PROMOTIONRANK_CAR_DISCOUNT = "Discount";
	public static final String PROMOTIONRANK_CAR_FAVPRICE = "FavPrice";
	public static final String PROMOTIONRANK_CAR_REFERPRICE = "ReferPrice";
	public static final String PROMOTIONRANK_CAR_UPDATETIME = "UpdateTime";
	public static final String PROMOTIONRANK_CAR_NEWSID = "NewsID";

	/** 促销排行车系城市关联表 */
	public static final String TABLE_PROMOTIONRANK_SERIAL_CITY = "promotionrank_serial_city";
	/**
	 * The four serial-city values are lowercase. "cityid" and "isprovince" here are identical to
	 * DEALERCITY_CITY and DEALERCITY_ISPROVINCE.
	 */
	public static final String PROMOTIONRANKSERIALCITY_SERIAL = "serialid";
	public static final String PROMOTIONRANKSERIALCITY_SERIALFLAG = "serialflag";
	public static final String PROMOTIONRANKSERIALCITY_CITY = "cityid";
	public static final String PROMOTIONRANKSERIALCITY_ISPROVINCE = "isprovince";

}
