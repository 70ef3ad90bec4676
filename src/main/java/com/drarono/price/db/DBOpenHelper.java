/*
 * Creates and migrates the app's local SQLite database named price, whose many tables are declared
 * almost entirely with varchar columns. The platform's open helper calls onCreate when no database
 * exists, building every table at schema version 12. It calls onUpgrade when the stored version is
 * lower, and onUpgrade either rebuilds everything by dropping tables and rerunning onCreate, or
 * enters a chain of per-version steps that fall through to the newest schema. The small
 * createTABLE helpers are shared by both paths, so a table made during migration gets the same
 * columns as on a fresh install.
 */
package com.drarono.price.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drarono.price.tool.Logger;

/**
 * SQLiteOpenHelper opens the file lazily on the first readable or writable database request, and
 * that is when the onCreate or onUpgrade callbacks below run.
 */
public class DBOpenHelper extends SQLiteOpenHelper {

    /**
     * File name of the database; every open through this helper uses the same file.
     */
    private static final String DB_NAME = "price";
    /**
     * Schema version compared with the one stored in the database; a stored value lower than this
     * makes the helper run onUpgrade with that stored value as oldVersion.
     */
    private static final int VERSION = 12;
    /**
     * Tag passed to Logger for the verbose messages written during creation and upgrade.
     */
    private String TAG = "DBOpenHelper";
    private Context context;

    /**
     * Passing null as the cursor factory makes queries return the framework's default cursors.
     */
    public DBOpenHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        this.context = context;
    }

    /**
     * Runs once on a database that has no tables yet, creating the full version 12 schema in one
     * pass; it is also rerun by onCreateAllTable after tables are dropped. Most tables declare an
     * integer primary key named id, which SQLite fills automatically when an insert leaves it out.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table evatable(evaid varchar ,imgurl varchar ,names varchar,times varchar,content varchar )");
        db.execSQL("create table cartype(carid integer primary key ,carName varchar,rang varchar,imagepath varchar )");
        db.execSQL("create table brand(id integer primary key ,CoverPhoto varchar,Initial varchar,MasterID varchar,Name varchar,updateTime varchar,PV integer,hotPv integer,hotflag varchar,filePath varchar )");
        db.execSQL("create table Serial(id integer primary key ,AliasName varchar,ShowName varchar,BrandName varchar,CoverPhoto varchar,Displacement varchar," +
                "FullSpelling varchar,GfImgNum varchar,Initial varchar,KjImgNum varchar,Level varchar,NsImgNum varchar,Picture varchar,SaleState varchar,DealerPrice varchar,SerialID varchar," +
                "ForumID varchar,PicturesCount varchar,TjImgNum varchar,Transmission varchar,OfficialFuel varchar,WgImgNum varchar,updateTime varchar,masterID varchar,hotflag varchar," +
                "updateHotTime varchar,hotorder varchar,favTime varchar,fav varchar,searchtime varchar,read varchar,MinPrice float,key varchar,time varchar,click varchar,clickTime varchar,pv integer,filePath varchar )");
        db.execSQL("create table carSize(id integer primary key ,carid varchar,OutSet_Length varchar,OutSet_Width varchar,OutSet_Height varchar," +
                "OutSet_WheelBase varchar,OutSet_FrontTread varchar,OutSet_BackTread varchar,OutSet_FhangLength varchar," +
                "OutSet_NearCorner varchar,OutSet_AwayCorner varchar,OutSet_MinGapFromEarth varchar,OutSet_BhangLength varchar )");
        db.execSQL("create table brandType(id integer primary key ,AveragePrice varchar,Car_ID varchar,Car_YearType varchar," +
                "CarReferPrice varchar,Engine_MaxPower varchar,UnderPan_ForwardGearNum varchar,Engine_ExhaustForFloat varchar," +
                "UnderPan_TransmissionType varchar,MinPrice varchar,MaxPrice varchar,Car_SaleState varchar,SaleStatus varchar,updateTime varchar,Car_Name varchar,serial varchar)");
        db.execSQL("create table dealercar(id integer primary key ,venderid varchar,serialid varchar,masterid varchar,updatedate varchar )");
        db.execSQL("create table carParameter(id integer primary key ,updateTime varchar,name varchar,key varchar,title varchar,units varchar )");
        db.execSQL("create table carParameter2(id integer primary key ,carid varchar,updateTime varchar,name varchar,key varchar,title varchar,units varchar )");
        db.execSQL("create table promotion(id integer primary key ,promotion_id varchar,title varchar,updateTime varchar,cityId varchar,serialid varchar,dealerid varchar,dealername varchar," +
                "publishtime varchar,newsurl varchar,indexid varchar,pageindex varchar,seller varchar )");
        db.execSQL("create table dealerpromotion(id integer primary key ,promotion_id varchar,title varchar,cityId varchar,serialid varchar,dealerid varchar,dealername varchar," +
                "publishtime varchar,newsurl varchar,indexid varchar,NewsType varchar,updateTime varchar )");
        db.execSQL("create table car_detail(id integer primary key ,carid varchar,updateTime varchar,key varchar )");
        db.execSQL("create table brand_sysnews(id integer primary key ,carid varchar,newsid varchar,filepath varchar,title varchar,facetitle varchar," +
                "publishtime varchar,createtime varchar,time varchar,updateTime varchar,cityid varchar,allcount varchar )");
        db.execSQL("create table brand_reputation(id integer primary key ,serialid varchar,level varchar,pageindex varchar,author varchar,content varchar,topicid varchar," +
                "title varchar,updated varchar,updateTime varchar,carid varchar,carname varchar,url varchar )");
        db.execSQL("create table brand_comment(id integer primary key ,carid varchar,newsid varchar,filepath varchar,title varchar,facetitle varchar," +
                "publishtime varchar,createtime varchar,updateTime varchar,firstPicUrl varchar,allcount varchar,imgFilePath varchar )");
        db.execSQL("create table only_brand(id integer primary key ,Name varchar,updateTime varchar,Spelling varchar,Initial varchar,MasterID varchar )");
        db.execSQL("create table only_series(id integer primary key ,AliasName varchar,updateTime varchar,Name varchar,MasterID varchar,SerialID varchar,Spelling varchar )");
        db.execSQL("create table only_brandtype(id integer primary key ,Car_ID varchar,SerialID varchar,updateTime varchar,Car_Name varchar,CarReferPrice varchar,SaleStatus varchar,Car_YearType varchar )");
        db.execSQL("create table apply_number(id integer primary key ,apply_name varchar,apply_code varchar,apply_flag varchar,apply_city varchar,apply_del varchar)");
        db.execSQL("create table carColor(id integer primary key ,Name varchar,carid varchar,RGB varchar,Url varchar,updateTime varchar,filePath varchar,colorid varchar)");
        db.execSQL("create table hotnews_pushservice(id integer primary key ,RemindID varchar,CategoryID varchar,ProvinceID varchar,CityID varchar,Title varchar,Content varchar," +
                "Referer varchar,publishTime varchar,Image varchar,pageindex varchar,filePath varchar,UpdateTime varchar)");
        db.execSQL("create table bbs_forum(id integer primary key ,attachment varchar,digest varchar,displayorder varchar,FGid varchar,fid varchar,highlight varchar," +
                "isdigest varchar,lastpost varchar,lastposter varchar,lastposterid varchar,postdatetime varchar,poster varchar,isclick varchar,imageurl varchar,clicktime varchar," +
                "favorite varchar,favTime varchar,posterid varchar,posttypeid varchar,replies varchar,tid varchar,title varchar,cate varchar,type varchar,pageindex varchar,updatetime varchar," +
                "UserAvatar120 varchar,UserAvatar30 varchar,UserAvatar60 varchar,filepath varchar,views varchar)");
        // This table and the two after it declare no primary key, so each row is identified only
        // by SQLite's implicit rowid and duplicate rows are not rejected.
        db.execSQL("create table promotion_rank(serialflag integer,cityid varchar,serialid varchar,NewsID varchar,RemainDay varchar,CarID varchar,CarName varchar,IamgeUrl varchar," +
                "ReferPrice varchar,FavPrice varchar,ActPrice varchar,Discount varchar,PicUrl varchar,DealerID varchar,DealerName varchar,Is4s varchar,click varchar,clickTime varchar," +
                "cityfirst varchar,provincefirst varchar,provinceid varchar,IsPresent varchar,PreInfo varchar,Title varchar,FilePath varchar,UpdateTime varchar)");
        db.execSQL("create table promotionrank_detail(Content varchar,SerialID varchar,SerialName varchar,SaleTime varchar,NewsID varchar,StartTime varchar,EndTime varchar,UpdateTime varchar)");
        db.execSQL("create table promotionrank_car(NewsID varchar,CarID varchar,CarName varchar,ReferPrice varchar,FavPrice varchar,ActPrice varchar,Discount varchar,UpdateTime varchar)");

        Logger.v(TAG, "DBOpenHelperDBOpenHelper");
        db.execSQL("create table dealer_all(id integer primary key ,DealerID varchar,DealerName varchar,DealerBizMod varchar,CityID varchar,ProvinceID varchar,DealerTel varchar," +
                "DealerStatus varchar,LastModifyTime varchar,IsShowMap varchar,DealerMapID varchar,DealerMapPic varchar,DealerFullName varchar,DealerBizModeOld varchar,DealerSaleAddr varchar," +
                "DealerWebSite varchar,DealerEmail varchar,DomainName varchar,Weighing varchar,BrandGroupID varchar,MainBrand varchar,MainSerial varchar,AutoSiteDomain varchar,CallCenterNumber varchar," +
                "CallCenterOtherNumber varchar,TelShowType varchar,CityName varchar,ProvinceName varchar,IconProportion varchar,GoogleMapLng varchar,GoogleMapLat varchar,BaiduMapLat varchar,BaiduMapLng varchar)");

        // These tables come from the shared helpers rather than inline SQL because the upgrade
        // steps create the same tables, and using one definition keeps fresh and migrated
        // databases identical.
        createTABLE_PRICE(db);
        createTABLE_DEALER(db);
        createTABLE_HOTSERIAL(db);
        createTABLE_IMAGE(db);
        createTABLE_PROMOTIONRANK_SERIAL_CITY(db);
        createTABLE_DEALER_CITY(db);
        createTABLE_MOREADV(db);
        createTABLE_COMP_CARPARA(db);
    }

    /**
     * oldVersion is the version stored in the existing file and is always lower than VERSION when
     * this runs. The chosen case decides where the step chain starts. For example, oldVersion 9
     * runs update325to330, update330to350 and update350to355, then stops at the break.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions 4 to 11 fall through so each step applies in turn
        switch (oldVersion) {
            // Databases from versions 1 to 3 are not migrated step by step; all their tables are
            // dropped and recreated, so their stored rows are lost.
            case 1:
            case 2:
            case 3:
                onCreateAllTable(db);
                break;
            // Starting here, each case has no break, so an old database passes through every later
            // step in order; for example, oldVersion 4 runs all eight steps.
            case 4:
                update300to305(db);
            case 5:
                update305to310(db);
            case 6:
                update310to315(db);
            case 7:
                // The later steps receive oldVersion because some of their changes depend on
                // whether the price table was rebuilt earlier in this same chain.
                update315to320(db, oldVersion);
            case 8:
                update320to325(db, oldVersion);
            case 9:
                update325to330(db, oldVersion);
            case 10:
                update330to350(db, oldVersion);
            case 11:
                update350to355(db, oldVersion);
                break;
            // Any oldVersion not listed, such as a value outside 1 to 11, falls back to a full
            // rebuild instead of a partial migration.
            default:
                onCreateAllTable(db);
                break;
        }
    }

    /**
     * 【图片发送变更表】
     */
    private void createTABLE_IMAGE(SQLiteDatabase db) {
        // A plain create table fails if the table already exists, so callers drop image first or
        // call this only where image is absent.
        db.execSQL("create table image(id integer primary key ,bigurl varchar,groupid varchar,imageId varchar," +
                "serialId varchar,smallurl varchar,imagename varchar,updateTime varchar )");
    }

    /**
     * 【经销商价格表】
     */
    private void createTABLE_PRICE(SQLiteDatabase db) {
        // This definition already includes the click, clickTime, isPromotion, carAdvicePrice,
        // price_weighing, provinceid and presentInfo columns that later steps add with ALTER,
        // which is why those steps skip price when it was recreated here.
        db.execSQL("create table price(id integer primary key ,trendDate varchar,priceTrend varchar,lastModifyDate varchar,carid varchar,venderId varchar," +
                "price varchar,fav varchar,isPromotion varchar,carAdvicePrice varchar,cityid varchar,price_weighing varchar,weighing varchar,click varchar," +
                "clickTime varchar,presentInfo varchar,provinceid varchar,favTime varchar,lastPrice varchar )");
    }

    /**
     * 【车商转换】
     */
    private void createTABLE_DEALER(SQLiteDatabase db) {
        db.execSQL("create table dealer(id integer primary key ,cityId varchar,name varchar,bizType varchar,hotline varchar,venderId varchar,favour varchar," +
                "longitude varchar,latitude varchar,address varchar,smsprice varchar,fullName varchar,image varchar,telephone varchar,favTime varchar," +
                "weighing varchar,website varchar,carid varchar,promotionsUpdateTime varchar,series varchar,prices varchar," +
                "promotion varchar,totalprices varchar,callCenterNumber varchar )");
    }

    /**
     * 【热门车系表】
     */
    private void createTABLE_HOTSERIAL(SQLiteDatabase db) {
        db.execSQL("create table hotserial(id integer primary key ,AliasName varchar,BrandName varchar,Picture varchar,DealerPrice varchar," +
                "SerialID varchar,MasterID varchar,updateTime varchar )");
    }

    /**
     * 【配置对比表】
     */
    private void createTABLE_COMP_CARPARA(SQLiteDatabase db) {
        db.execSQL("create table comp_carparam(id integer primary key ,carid varchar,updateTime varchar,key varchar )");
    }

    /**
     * 【车系优惠表】
     */
    private void createTABLE_PROMOTIONRANK_SERIAL_CITY(SQLiteDatabase db) {
        db.execSQL("create table promotionrank_serial_city(id integer primary key ,serialid varchar,isprovince varchar,serialflag integer,cityid varchar )");
    }

    /**
     * 【车商优惠表】
     */
    private void createTABLE_DEALER_CITY(SQLiteDatabase db) {
        db.execSQL("create table dealer_city(id integer primary key ,carid varchar,isprovince varchar,cityid varchar )");
    }

    /**
     * 【更多广告表】
     */
    private void createTABLE_MOREADV(SQLiteDatabase db) {
        db.execSQL("create table moreadv(id integer primary key ,adcover varchar,adurl varchar )");
    }

    /**
     * Full rebuild: drops the tables listed here, with if exists so a table missing from an older
     * schema causes no error, then calls onCreate to create the current schema. All rows in the
     * dropped tables are discarded.
     */
    private void onCreateAllTable(SQLiteDatabase db) {
        db.execSQL("drop table if exists cartype");

        db.execSQL("drop table if exists dealer");//商家
        db.execSQL("drop table if exists image");//图片
        db.execSQL("drop table if exists brand");//品牌
        db.execSQL("drop table if exists price");//商家报价
        db.execSQL("drop table if exists brandType");
        db.execSQL("drop table if exists carColor");//车的颜色
        db.execSQL("drop table if exists carParameter");
        db.execSQL("drop table if exists carParameter2");
        db.execSQL("drop table if exists promotion");//车商优惠
        db.execSQL("drop table if exists car_detail");//车详情页
        db.execSQL("drop table if exists dealercar");


        db.execSQL("drop table if exists comp_carparam");//配置对比页
        db.execSQL("drop table if exists brand_sysnews");
        db.execSQL("drop table if exists brand_reputation");
        db.execSQL("drop table if exists brand_comment");
        db.execSQL("drop table if exists only_brand");
        db.execSQL("drop table if exists only_series");
        db.execSQL("drop table if exists only_brandtype");
        db.execSQL("drop table if exists apply_number");

        db.execSQL("drop table if exists Serial");//车系
        db.execSQL("drop table if exists carSize");
        db.execSQL("drop table if exists evatable");


        db.execSQL("drop table if exists hotnews_pushservice");
        db.execSQL("drop table if exists bbs_forum");
        db.execSQL("drop table if exists dealerpromotion");
        db.execSQL("drop table if exists promotion_rank");//热门
        db.execSQL("drop table if exists promotionrank_detail");//降价赏
        db.execSQL("drop table if exists promotionrank_car");//降价赏
        db.execSQL("drop table if exists hotserial");

        // onCreate has to follow the drops, because its plain create table statements fail on any
        // table that still exists.
        onCreate(db);
    }

    /**
     * 版本3.0.0到3.0.5数据库升级
     */
    private void update300to305(SQLiteDatabase db) {
        // Each ALTER adds one column to existing rows with a null value; SQLite rejects adding a
        // column whose name is already present, so these steps assume the columns are missing.
        db.execSQL("ALTER TABLE brand ADD hotflag integer; ");
        db.execSQL("ALTER TABLE brand ADD hotPv integer; ");

        db.execSQL("ALTER TABLE Serial ADD key varchar; ");
        db.execSQL("ALTER TABLE Serial ADD MinPrice float; ");
    }

    /**
     * 版本3.0.5到3.1.0数据库升级
     */
    private void update305to310(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE promotion_rank ADD serialid varchar; ");
        db.execSQL("ALTER TABLE promotion_rank ADD serialflag integer; ");
        db.execSQL("ALTER TABLE promotionrank_detail ADD SaleTime varchar; ");
        db.execSQL("ALTER TABLE apply_number ADD apply_city varchar; ");

        db.execSQL("ALTER TABLE brandType ADD MaxPrice varchar; ");
        db.execSQL("ALTER TABLE brandType ADD MinPrice varchar;");
        db.execSQL("ALTER TABLE brandType ADD Car_SaleState varchar;");
        db.execSQL("ALTER TABLE brandType ADD SaleStatus varchar;");
    }

    /**
     * 版本3.1.0到3.1.5数据库升级
     */
    private void update310to315(SQLiteDatabase db) {
        // Instead of altering price and dealer, both are dropped and rebuilt from the current
        // helpers, so they come out with every later column already present and their stored rows
        // are cleared.
        db.execSQL("drop table if exists price");
        db.execSQL("drop table if exists dealer");
        // hotserial is created here without a prior drop, so this step assumes the table does not
        // exist at this point.
        createTABLE_HOTSERIAL(db);
        createTABLE_PRICE(db);
        createTABLE_DEALER(db);
    }

    /**
     * 版本3.1.5到3.2.0数据库升级
     */
    private void update315to320(SQLiteDatabase db, int oldVersion) {
        // The image table is rebuilt rather than altered, discarding its rows and taking the
        // column list from createTABLE_IMAGE.
        db.execSQL("drop table if exists image");
        createTABLE_IMAGE(db);

        // The price ALTERs run only when oldVersion is 7 or more. For oldVersion 4, 5 or 6,
        // update310to315 has just recreated price with these columns, and adding them again would
        // fail as duplicates. For example, oldVersion 7 enters at this step, so price still has
        // the old layout and needs them.
        if (oldVersion >= 7) {
            db.execSQL("ALTER TABLE price ADD click varchar;");
            db.execSQL("ALTER TABLE price ADD clickTime varchar;");
            db.execSQL("ALTER TABLE price ADD isPromotion varchar;");
            db.execSQL("ALTER TABLE price ADD carAdvicePrice varchar;");
        }
        db.execSQL("ALTER TABLE Serial ADD click varchar;");
        db.execSQL("ALTER TABLE Serial ADD clickTime varchar;");


        db.execSQL("ALTER TABLE promotion_rank ADD click varchar;");
        db.execSQL("ALTER TABLE promotion_rank ADD clickTime varchar;");


        db.execSQL("ALTER TABLE promotionrank_detail ADD StartTime varchar;");
        db.execSQL("ALTER TABLE promotionrank_detail ADD EndTime varchar;");
    }

    /**
     * 版本3.2.0到3.2.5数据库升级
     */
    private void update320to325(SQLiteDatabase db, int oldVersion) {
        Logger.v(TAG, "oldVersion = " + oldVersion);
        // Same rule as in update315to320: below version 7, price was recreated earlier in this
        // chain and already has price_weighing.
        if (oldVersion >= 7) {
            Logger.v(TAG, "PRICE_WEIGHING = price_weighing");
            db.execSQL("ALTER TABLE price ADD price_weighing varchar;");
        }
    }

    /**
     * 版本3.2.5到3.3.0数据库升级
     */
    private void update325to330(SQLiteDatabase db, int oldVersion) {
        // These three tables are new at this step and use plain create table, so the step relies
        // on their being absent in any database older than version 10.
        createTABLE_PROMOTIONRANK_SERIAL_CITY(db);
        createTABLE_DEALER_CITY(db);
        createTABLE_MOREADV(db);
        db.execSQL("ALTER TABLE promotion_rank ADD provinceid varchar;");
        db.execSQL("ALTER TABLE promotion_rank ADD cityfirst varchar;");
        db.execSQL("ALTER TABLE promotion_rank ADD provincefirst varchar;");
        // Below version 7, price already carries provinceid from its rebuild in update310to315.
        if (oldVersion >= 7) {
            db.execSQL("ALTER TABLE price ADD provinceid varchar;");
        }

    }

    /**
     * 版本3.3.0到3.5.0数据库升级
     */
    private void update330to350(SQLiteDatabase db, int oldVersion) {
        // Guarded for the same reason as the other price ALTERs: a price table rebuilt earlier in
        // the chain already has presentInfo.
        if (oldVersion >= 7) {
            db.execSQL("ALTER TABLE price ADD presentInfo varchar;");
        }
        // The columns added here to promotion_rank, dealerpromotion and hotnews_pushservice match
        // those declared in onCreate, so an upgraded database ends with the same column names as a
        // fresh one.
        db.execSQL("ALTER TABLE promotion_rank ADD PreInfo varchar;");
        db.execSQL("ALTER TABLE promotion_rank ADD IsPresent varchar;");
        db.execSQL("ALTER TABLE dealerpromotion ADD NewsType varchar;");
        db.execSQL("ALTER TABLE hotnews_pushservice ADD publishTime varchar;");
    }

    /**
     * 版本3.5.0到3.5.5数据库升级
     */
    private void update350to355(SQLiteDatabase db, int oldVersion) {
        // comp_carparam is dropped and recreated from its helper, which clears its stored rows;
        // the if exists clause lets this succeed even when the table was never created.
        db.execSQL("drop table if exists comp_carparam");

        createTABLE_COMP_CARPARA(db);

        // Last step of the chain, and every upgrade path that does not rebuild ends here. After it
        // the Serial table has the ShowName column that onCreate declares.
        db.execSQL("ALTER TABLE Serial ADD ShowName varchar;");
    }

}
