/*
 * Keeps the app's local SQLite store of favorite menus, read notices, push notifications, scrapped
 * and viewed articles and read survey entries, and moves older files forward in onUpgrade. Callers
 * get the shared helper from getInstance, then call singletonOpen so that mDatabase holds the
 * writable connection every table method uses; singletonClose releases it. Before singletonOpen,
 * or after singletonClose, each table method catches the failure and either returns a fallback
 * such as -1, 0, false, null or an empty list, or only logs. Opening the connection is what runs
 * onCreate for a new file, or onUpgrade for an older one.
 */
package kr.torrivex.yhnews.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import kr.torrivex.yhnews.model.MobileAppMenuModel.AppGroupMenu;
import kr.torrivex.yhnews.model.PushModel;
import kr.torrivex.yhnews.model.ScrapModel;

public class YNASqlite extends SQLiteOpenHelper {

	private static final String PATH = "/data/data/kr.torrivex.yhnews/databases/";
	private static final String SQLITE_NAME = "krpba.sqlite";
	/**
	 * Raising this makes the platform call onUpgrade. onUpgrade starts at the case after
	 * oldVersion and falls through to VERSION, so each new number needs its own case.
	 */
	private static final int VERSION = 3;

	/**
	 * Connection shared by all table methods; null until singletonOpen succeeds and null again
	 * after singletonClose.
	 */
	private SQLiteDatabase mDatabase;

	// 즐겨찾기 메뉴 테이블
	private final String TABLE_FAVORITE_MENU_OLD = "favorite_menu";
	private final String TABLE_FAVORITE_MENU2 = "favorite_menu2";

	private final String COLUMN_ID = "menu_id";

	// 읽은 공지사항 테이블
	private final String TABLE_READ_NOTICE = "read_notice";
	private final String COLUMN_NOTICE_ID = "notice_id";
	
	// 푸시 알람 테이블
	private final String TABLE_NOTIFICATION_ALARM = "notification_alarm";
	private final String NOTI_CID = "noti_cid";
	private final String NOTI_TITLE = "noti_title";
	private final String NOTI_DATE = "noti_date";
	private final String NOTI_IMG_URL = "noti_img_url";
	private final String NOTI_ACTION = "noti_action";
	private final String NOTI_IS_READ = "noti_is_read";
	private final String NOTI_TIME = "noti_time";

	// 스크랩 테이블
	private final String TABLE_SCRAP_NEWS = "bookmark_news";
	private final String SCRAP_CID = "scrap_cid";
	private final String SCRAP_TITLE = "scrap_title";
	private final String SCRAP_IMG = "scrap_img";
	private final String DATE_TIME = "date_time";
	private final String SCRAP_TIME = "scrap_time";
	private final String SCRAP_BODY = "scrap_body";
	
	/**
	 * 뉴스 조회 디비
	 */
	private final String TABLE_VIEW_NEWS 	= "view_news";
	private final String VIEW_CID 			= "view_cid";
	
	/**
	 * 설문조사 디비
	 */
	private final String TABLE_SUGGESTION 	= "table_suggestion2";
	private final String SUGGESTION_SEQ 	= "suggetion_seq";
	private final String SUGGESTION_READ 	= "suggetion_read";	

	public YNASqlite(Context ctx, String sqlName, SQLiteDatabase.CursorFactory factory, int version) {
		super(ctx, sqlName, factory, version);
	}
	
	/**
	 * getInstance builds the helper through this constructor, so the file name and schema version
	 * always come from SQLITE_NAME and VERSION.
	 */
	public YNASqlite(Context ctx) {
		super(ctx, SQLITE_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// A new file gets the current schema directly and onUpgrade does not run, so every table
		// onUpgrade adds must also be created here; the legacy favorite_menu table is not. Column
		// order matters: selectNotification and selectScrapModel read by position, and scrap_body
		// sits at index 6 both here and where onUpgrade appends it.
		String sql2 = "create table favorite_menu2(id integer primary key autoincrement, menu_id text);";
		String sql3 = "create table read_notice(id integer primary key autoincrement, notice_id integer);";
		String sql4 = "create table if not exists notification_alarm(id integer primary key autoincrement, noti_cid text, noti_title text, noti_date text, noti_img_url text, noti_action text, noti_is_read text, noti_time integer default 0 not null);";
		String sql5 = "create table if not exists bookmark_news(id integer primary key autoincrement, scrap_cid text, scrap_title text, scrap_img text, date_time text, scrap_time integer default 0 not null, scrap_body text);";
		/**
		 * 뉴스 조회 디비
		 */
		String sql7 = "create table view_news(id integer primary key autoincrement, view_cid integer);";
		
		/**
		 * 설문조사 디비
		 */
		String sql8 = "create table table_suggestion2(id integer primary key autoincrement, suggetion_seq integer);";
		
		db.execSQL(sql2);
		db.execSQL(sql3);
		db.execSQL(sql4);
		db.execSQL(sql5);		
		db.execSQL(sql7);
		db.execSQL(sql8);		
	}

	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	YNALog.Log("==>=== inc onUpgrade oldVersion = " + oldVersion + " , newVersion = " + newVersion);
		// oldVersion + 1 picks the first step not yet applied, and case 2 has no break, so it
		// falls into case 3. Example: a version-1 file runs both steps, a version-2 file runs only
		// case 3, and any other value reaches default and is left unchanged.
		switch (oldVersion + 1) {
		case 2:
		    try {
		        // The column add has its own transaction; endTransaction in finally commits only
		        // if setTransactionSuccessful was reached and otherwise rolls the change back.
		        db.beginTransaction();
		        // Rows that already exist get null in the new column; selectScrapModel shows that
		        // null body as an empty string.
		        db.execSQL("ALTER TABLE bookmark_news ADD COLUMN " + SCRAP_BODY + " text");
		        db.setTransactionSuccessful();
		    } catch (IllegalStateException e) {
		    	
		    } finally {
		    	db.endTransaction();
		    }
		case 3:		    
		    try {
		    	db.execSQL("create table table_suggestion2(id integer primary key autoincrement, suggetion_seq integer);");
			} catch (IllegalStateException e) {
				YNALog.Log("==>=== DB onUpgrade ERROR e = " + e.toString());
			}
		    
		    // Order matters here: favorite_menu2 must exist before the migration inserts into it,
		    // and the old table is dropped only after the migration returns. An exception from any
		    // of the three steps skips the rest of this block and is only logged.
		    try {		    	
		    	db.execSQL("create table favorite_menu2(id integer primary key autoincrement, menu_id text);");
		    	
				migration_TABLE_FAVORITE_MENU_to_TABLE_FAVORITE_MENU2(db);
				
				db.execSQL("drop table favorite_menu;");
			} catch (Exception e) {
				YNALog.Log("==>=== DB onUpgrade ERROR e = " + e.toString());
			}
		    
			break;					
		default:
			break;
		}
    }
	
	/**
	 * The app's Room database (data/YNARoom) opens this same file at a higher version and only
	 * adds to these tables, so a newer file is used as it is.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// 기존 테이블 데이터를 새로운 테이블의 형태로 변경하여, 새로운 테이블에 insert	
	public void migration_TABLE_FAVORITE_MENU_to_TABLE_FAVORITE_MENU2(SQLiteDatabase db) {
		// Converts each stored favorite through a fixed table of old-to-new IDs and inserts the
		// result into favorite_menu2. A null db falls back to mDatabase, and every error is caught
		// and logged rather than thrown to onUpgrade.
		Cursor cursor = null;
		Cursor myData = null;
		try {
			if (db == null) {
				db = mDatabase;
			}
			
			int existMigrationTABLE = 0;
			
			// Asks sqlite_master whether the old table exists, so a file without it copies nothing
			// instead of failing in the query below.
			String countQuery = "SELECT COUNT(*) FROM sqlite_master WHERE type='table' and Name = '" + TABLE_FAVORITE_MENU_OLD + "'";
		    cursor = db.rawQuery(countQuery, null);
		    
		    while (cursor.moveToNext()) {		    	
		    	existMigrationTABLE = cursor.getInt(0); // 기존 테이블이 있으면 = 1 , 없으면 = 0
		    }
		    
		    if (existMigrationTABLE == 1) {
		    	myData = db.query(TABLE_FAVORITE_MENU_OLD, null, null, null, null, null, null);
		    	
		    	String newMenuID = "";
		    	boolean flag005 = false;
		    	boolean flag006 = false;
		    	boolean flag007 = false; 
		    						    	
		    	while (myData.moveToNext()) {
		    		// Reads the second column of each old row as its ID. A null value throws in
		    		// equals below, the outer catch logs it, and the copy ends with the rows
		    		// inserted so far.
		    		String oldMenuID = myData.getString(1);
		    		
		    		ContentValues cv = new ContentValues();
		    		
		    		// Reset on every row so that a row matching no rule keeps an empty ID and is
		    		// not inserted.
		    		newMenuID = "";
		    		
		    		// Exact IDs are tried before the prefix rules, so a listed ID never reaches
		    		// them. Example: a row holding "0040100" is stored as "0100102".
		    		if (oldMenuID.equals("0040100")) {
		    			newMenuID = "0100102";
		    		} else if (oldMenuID.equals("0040200")) {
		    			newMenuID = "0100202";
		    		} else if (oldMenuID.equals("0040300")) {
		    			newMenuID = "0100302";
		    		} else if (oldMenuID.equals("0043000")) {
		    			newMenuID = "0100402";
		    		} else if (oldMenuID.equals("0040700")) {
		    			newMenuID = "0100502";
		    		} else if (oldMenuID.equals("0040800")) {
		    			newMenuID = "0100602";
		    		} else if (oldMenuID.equals("0041200")) {
		    			newMenuID = "0100702";
		    		} else if (oldMenuID.equals("0041100")) {
		    			newMenuID = "0100802";
		    		} else if (oldMenuID.equals("0044000")) {
		    			newMenuID = "0100902";
		    		} else if (oldMenuID.equals("0041000")) {
		    			newMenuID = "0101002";
		    		} else if (oldMenuID.equals("0040900")) {
		    			newMenuID = "0101102";
		    		} else if (oldMenuID.equals("0045000")) {
		    			newMenuID = "0101202";
		    		} else if (oldMenuID.equals("0041400")) {
		    			newMenuID = "0101302";
		    		} else if (oldMenuID.equals("0080100")) {
		    			newMenuID = "0140102";
		    		} else if (oldMenuID.equals("0080700")) {
		    			newMenuID = "0160202";
		    		} else if (oldMenuID.equals("0083000") || oldMenuID.equals("0080600")) { // 이전하지 않는 메뉴
		    			
		    		} else if (oldMenuID.equals("0082000")) {
		    			newMenuID = "0160102";
		    		} else if (oldMenuID.equals("0080200")) {
		    			newMenuID = "0140502";
		    		} else if (oldMenuID.equals("0080400")) {
		    			newMenuID = "0140202";
		    		} else if (oldMenuID.equals("0080500")) {
		    			newMenuID = "0140302";
		    		} else if (oldMenuID.startsWith("005") && !flag005) {
		    			newMenuID = "0120402"; // 005로 시작하는 메뉴는 처음 하나만
		    			
		    			flag005 = true;
		    		} else if (oldMenuID.startsWith("006") && !flag006) {
		    			newMenuID = "0120602"; // 006으로 시작하는 메뉴는 처음 하나만
		    			
		    			flag006 = true;
		    		} else if (oldMenuID.startsWith("007") && !flag007) {
		    			newMenuID = "0120202"; // 007로 시작하는 메뉴는 처음 하나만
		    			
		    			flag007 = true;
		    		} 
	    			
		    		// Only a non-empty ID is inserted, which leaves out unmapped IDs as well as
		    		// the branch that sets none.
		    		if (!newMenuID.equals("")) {
		    			cv.put("menu_id", newMenuID);
		    			
		    			db.insert(TABLE_FAVORITE_MENU2, null, cv);
		    		} 
		    		
		    	}
		    }		    
		} catch (Exception e) {
			// Rows already inserted stay in favorite_menu2, and onUpgrade carries on to its next
			// step.
			YNALog.Log("==>== migration_TABLE_FAVORITE_MENU_to_TABLE_FAVORITE_MENU2 error");
		} finally {
			// Both cursors are closed here whether the copy finished or failed.
			if (cursor != null) cursor.close();
			if (myData != null) myData.close();
		}
	}
	
	/**
	 * One helper for the whole process, shared by every getInstance caller.
	 */
	private static YNASqlite mInstance;
	private static Context mContext;

	/**
	 * The first call creates the helper with that context; later calls return the same instance
	 * and only store their context in mContext.
	 */
	public static final YNASqlite getInstance(Context ctx) {
		mContext = ctx;
		if (mInstance == null) {
			mInstance = new YNASqlite(ctx);
		} else {
			mContext = ctx;
		}
		return mInstance;
	}

	public void singletonOpen() {
		// Skipped while a connection is held, so repeated calls reuse it. getWritableDatabase is
		// where the file gets created or upgraded; on SQLiteException the error is logged and
		// mDatabase stays null.
		if (mDatabase == null) {
			try {
				mDatabase = mInstance.getWritableDatabase();
			} catch (SQLiteException e) {
				e.printStackTrace();
				YNALog.Log("==> singletonOpen error = " + e.toString());
			}
		}
	}
	
	public void singletonClose() {
		// Clearing the field after close lets a later singletonOpen open a fresh connection.
		if (mDatabase != null) {
			try {
				mDatabase.close();				
				mDatabase = null;
			} catch (SQLiteException e) {
				YNALog.Log("==> singletonClose error = " + e.toString());
			}
		}
	}

	// 즐겨찾기 메뉴 개수 조회
	public int getbookmarkCount() {
		try {
			// Counts favorite_menu2 rows by loading them; any failure, including having no open
			// connection, gives 0.
			Cursor res = mDatabase.query(TABLE_FAVORITE_MENU2, null, null, null,
					null, null, null);
			
			try {
				return res.getCount();
			} finally {
				res.close();
			}
		} catch (Exception e) {

		}
		return 0;
	}

	// 즐겨찾기 메뉴 추가
	public long addBookMark(String menu_id) {
		// Returns the new row ID from insert, or -1 when insert fails or throws. The same ID can
		// be added twice, since nothing here checks isFavoriteMenu.
		long res = -1;
		try {
			ContentValues cv = new ContentValues();
			cv.put(COLUMN_ID, menu_id);
			res = mDatabase.insert(TABLE_FAVORITE_MENU2, null, cv);
		} catch (Exception e) {
			return -1;
		}
		return res;
	}

	// 즐겨찾기 메뉴 이름으로 제거
	public int removeBookMark(String menu_id) {
		try {
			// Returns the number of rows deleted, which covers every copy of the ID; 0 means it
			// was not a favorite and -1 means an error.
			return mDatabase.delete(TABLE_FAVORITE_MENU2, COLUMN_ID
					+ "=?", new String[] { menu_id });
		} catch (Exception e) {
			return -1;
		}
	}
	
	// 즐겨찾기 메뉴 존재여부
	public boolean isFavoriteMenu(String menu_id){
		try {
			String query = "select * from favorite_menu2 where menu_id=?";
			// True when at least one favorite_menu2 row has this ID; an error also yields false.
			Cursor res = mDatabase.rawQuery(query, new String[] { menu_id });
			int count = res.getCount();
			res.close();
			if (count > 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	// 즐겨찾기 메뉴 목록 조회
	public List<AppGroupMenu> selectFavriteMenu(List<AppGroupMenu> list){
		// Builds favorites in stored row order. Each one is copied from the matching child in the
		// given menu tree. Groups of TYPE FAVORITE are
		// skipped. An ID found under several groups yields one entry per match, and an unmatched
		// ID yields none. Returns null on any error, such as a group with menus but a null TYPE.
		try {
			Cursor res = mDatabase.query(TABLE_FAVORITE_MENU2, null, null, null, null, null, null);
			List<AppGroupMenu> lt = new ArrayList<AppGroupMenu>();
			try {
			while (res.moveToNext()) {
				int id = res.getInt(0);
				String menu_id = res.getString(1);
				for(AppGroupMenu agm : list){
					if(agm.getMENU() != null){
						if(!agm.getTYPE().equals("FAVORITE")){
							for(AppGroupMenu acm : agm.getMENU()){
								if(menu_id.equals(acm.getID())){
									
									// A copy of the child; the menu model keeps no parent name.
									AppGroupMenu model = new AppGroupMenu(acm.getID(), acm.getPARENT_ID(), acm.getTYPE(), acm.getNAME(),
											acm.getVIEW_NAME(), acm.getDEPTH(), acm.getLINK_TYPE(), acm.getLINK_VALUE(), acm.getICON_SET(),
											acm.getICON_URL(), acm.getFOOTER_TYPE(), acm.getDISPLAY_ORDER(), acm.getIS_FAVORITE(), acm.getSEQ(),
											acm.getMENU(), acm.getXTRA_1());
									lt.add(model);
								}
							}
						}
					}
				}
			}
			} finally {
				res.close();
			}
			return lt;
		} catch (Exception e) {
			return null;
		}
	}

	// 읽은 공지사항 추가
	public long insertReadNotice(int notice_id){
		// Repeats add extra rows, but isReadNotice only tests whether any row matches, so its
		// answer does not change.
		long res = -1;
		try {
			ContentValues cv = new ContentValues();
			cv.put(COLUMN_NOTICE_ID, notice_id);
			res = mDatabase.insert(TABLE_READ_NOTICE, null, cv);
		} catch (Exception e) {
		}
		return res;
	}
	
	// 읽은 공지사항 여부
	public boolean isReadNotice(int notice_id){
		try {
			// notice_id is an int, so it is joined into the SQL text directly rather than bound as
			// an argument.
			String query = "select * from read_notice where notice_id=" + notice_id;
			Cursor res = mDatabase.rawQuery(query, null);
			int count = res.getCount();
			res.close();
			if(count > 0){
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * The push BODY is stored in the noti_title column, and selectNotification reads that column
	 * back into BODY. Returns the row ID, or -1 when insert fails or the model is null.
	 */
	public long insertNotification(PushModel.Data model){
		long res = -1;
		try {
			ContentValues cv = new ContentValues();
			cv.put(NOTI_CID, model.getCID());
			cv.put(NOTI_TITLE, model.getBODY());
			cv.put(NOTI_DATE, model.getDATETIME());
			cv.put(NOTI_IMG_URL, model.getIMG());
			cv.put(NOTI_ACTION, model.getACTION());
			cv.put(NOTI_IS_READ, model.getIS_READ());
			cv.put(NOTI_TIME, model.getNOTI_TIME());
			res = mDatabase.insert(TABLE_NOTIFICATION_ALARM, null, cv);
		} catch (Exception e) {
		}
		return res;
	}
	
	public PushModel selectNotification(){
		PushModel model = new PushModel();
		try {
			// Takes the newest 100 by noti_date, compared as text, and reads columns 1 to 7 by
			// position in onCreate's order. Any error returns null rather than an empty model.
			Cursor res = mDatabase.rawQuery("select * from notification_alarm order by noti_date desc limit 100", null);
			ArrayList<PushModel.Data> list = new ArrayList<>();
			try {
			while (res.moveToNext()) {
				int id = res.getInt(0);
				String noti_cid = res.getString(1);
				String noti_title = res.getString(2);
				String noti_date = res.getString(3);
				String noti_img_url = res.getString(4);
				String noti_action = res.getString(5);
				String noti_is_read = res.getString(6);
				long noti_time = res.getLong(7);
				
				PushModel.Data tmp = new PushModel.Data();
				tmp.setCID(noti_cid);
				tmp.setBODY(noti_title);
				tmp.setDATETIME(noti_date);
				tmp.setIMG(noti_img_url);
				tmp.setACTION(noti_action);
				tmp.setIS_READ(noti_is_read);
				tmp.setNOTI_TIME(noti_time);
				list.add(tmp);
			}
			} finally {
				res.close();
			}
			model.setDATA(list);
			return model;
		} catch (Exception e) {
			return null;
		}
	}
	
	public int getNotReadNotificationCount() {
		try {
			// The limit caps the result: 150 unread rows still report 100. Errors return 0.
			String query = "select * from " + TABLE_NOTIFICATION_ALARM + " where " + NOTI_IS_READ + "='N' limit 100";
			Cursor res = mDatabase.rawQuery(query, null);
			try {
				return res.getCount();
			} finally {
				res.close();
			}
		} catch (Exception e) {
			return 0;
		}
	}
	
	public int deleteNotification(String cid){
		try {
			// Removes every row with this cid and returns how many were removed, or -1 on error.
			return mDatabase.delete(TABLE_NOTIFICATION_ALARM, NOTI_CID + "=?", new String[]{cid});
		} catch (Exception e) {
			return -1;
		}
	}
	
	public long updateNotification(String cid, String read){
		long res = -1;
		
		try {
			ContentValues cv = new ContentValues();
			cv.put(NOTI_IS_READ, read);			
			// Sets the read flag on every row with this cid and returns the number changed; the
			// value stays -1 if update throws.
			res = mDatabase.update(TABLE_NOTIFICATION_ALARM, cv, NOTI_CID+"=?", new String[]{cid});
		} catch (Exception e) {
			
		}		
		return res;
	}
	
	public long updateReadNotification(){
		long res = -1;
		
		try {
			ContentValues cv = new ContentValues();
			cv.put(NOTI_IS_READ, "Y");	
			
			// A null where clause marks every notification "Y", after which
			// getNotReadNotificationCount returns 0.
			res = mDatabase.update(TABLE_NOTIFICATION_ALARM, cv, null, null);
		} catch (Exception e) {
			
		}
		
		return res;
	}
	
	/**
	 * Duplicate cids are not rejected here; isScrapped is the lookup for that. Returns the row ID,
	 * or -1 on failure.
	 */
	public long insertScrap(String cid, String title, String body, String img, String date, long scrapTime) {
		long res = -1;
		
		try {
			ContentValues cv = new ContentValues();
			cv.put(SCRAP_CID, cid);
			cv.put(SCRAP_TITLE, title);
			cv.put(SCRAP_IMG, img);
			cv.put(DATE_TIME, date);
			cv.put(SCRAP_TIME, scrapTime);
			cv.put(SCRAP_BODY, body);
			
			res = mDatabase.insert(TABLE_SCRAP_NEWS, null, cv);
			
		} catch(Exception e) {
						
		}
		
		return res;
	}
	
	public ScrapModel selectScrapModel() {
		ScrapModel resModel = new ScrapModel();
		List<ScrapModel> list = new ArrayList<>();
		
		try {
			// Takes the newest 100 by scrap_time and reads columns by position, with scrap_body
			// last at index 6 as both onCreate and onUpgrade place it. Errors return null.
			Cursor res = mDatabase.rawQuery("select * from " + TABLE_SCRAP_NEWS + " order by " + SCRAP_TIME + " desc LIMIT 100", null);
			try {
			
			while(res.moveToNext()) {
				ScrapModel tmp = new ScrapModel();
				int id = res.getInt(0);
				String cid = res.getString(1);
				String title = res.getString(2);
				String img = res.getString(3);
				String dateTime = res.getString(4);
				long scrap_time = res.getLong(5);	
				String scrapBody = res.getString(6);
				
				tmp.setCID(cid);
				tmp.setTITLE(title);
				tmp.setIMG(img);
				tmp.setDATETIME(dateTime);
				tmp.setSCRAP_TIME(scrap_time);
				// Rows saved before the body column existed hold null, which becomes an empty
				// string.
				tmp.setBODY(scrapBody == null ? "" : scrapBody);
				
				list.add(tmp);
			}
			
			} finally {
				res.close();
			}
			resModel.setDATA(list);
			return resModel;
		} catch (Exception e) {
			return null;
		}
	}
	
	public int getScrapCount() {
		try {
			// This count has no 100-row limit, unlike selectScrapModel, so it can be larger than
			// that list. Errors return -1.
			String query = "select " + SCRAP_CID + " from " + TABLE_SCRAP_NEWS;
			Cursor res = mDatabase.rawQuery(query, null);			
			
			try {
				return res.getCount();
			} finally {
				res.close();
			}
		} catch (Exception e) {
			return -1;
		}		
	}
	
	public boolean isScrapped(String cid) {
		try {
			String query = "select * from " + TABLE_SCRAP_NEWS + " where " + SCRAP_CID + "=?";
			Cursor res = mDatabase.rawQuery(query, new String[]{cid});			
			int count = res.getCount();
			res.close();
			
			if(count > 0) {
				return true;				
			} else {
				return false;
			}
		} catch (Exception e) {
			
		}
		return false;
	}
	
	public int deleteScrap(String cid) {
		try {
			// Returns how many rows had this cid, or -1 on error.
			return mDatabase.delete(TABLE_SCRAP_NEWS, SCRAP_CID + "=?", new String[]{cid});
		} catch (Exception e) {
			return -1;
		}
	}
	
	public int deleteAllScrap() {
		try {
			// Removes every scrap; the method returns 0 on success and -1 on failure, not a row
			// count.
			mDatabase.execSQL("delete from " + TABLE_SCRAP_NEWS);			
		} catch (Exception e) {
			return -1;
		}
		
		return 0;
	}
	
	public List<String> getAllScrapCID(boolean order) {
		List<String> list = new ArrayList<>();
		try {
			// A true order gives newest first and false gives oldest first, at most 100 either
			// way. On an error the list holds whatever was read before it.
			String query = "select * from " + TABLE_SCRAP_NEWS + " order by " + SCRAP_TIME + (order ? " desc " : " asc ") + "LIMIT 100";
			Cursor res = mDatabase.rawQuery(query, null);			
			
			while(res.moveToNext()) {
				// Index 1 is the scrap_cid column.
				list.add(res.getString(1));
			}			
			res.close();
		} catch (Exception e) {
			
		}
		
		return list;
	}
	
	/**
	 * 본 뉴스 cid 추가
	 * @param cid
	 * @return long
	 */
	public long insertViewNews(String cid) {
		// No duplicate check: isView answers true as soon as any row with the cid exists. Returns
		// the row ID or -1.
		long result = -1;
		
		try {
			ContentValues cv = new ContentValues();
			cv.put(VIEW_CID, cid);
			
			result = mDatabase.insert(TABLE_VIEW_NEWS, null, cv);
		} catch(Exception e) {

		}
		
		return result;
	}
	
	/**
	 * 본 기사인지 확인
	 * @param cid
	 * @return boolean
	 */
	public boolean isView(String cid) {
		try {
			String query = "select * from " + TABLE_VIEW_NEWS + " where " + VIEW_CID + "=?";
			Cursor result = mDatabase.rawQuery(query, new String[]{cid});
			int count = result.getCount();
			result.close();
			
			if(count > 0) {
				return true;				
			} else {
				return false;
			}
		} catch (Exception e) {
			
		}
		return false;
	}
	
	/**
	 * 읽은 설문조사 seq 추가
	 * @param seq
	 * @return void
	 */
	public void insertReadSuggestion(String seq) {
		
		// Checking first keeps one row per seq. A failed lookup also returns false, and the insert
		// is then still attempted and any error logged.
		if (isReadSuggestion(seq))
			return;
		
		try {			
			ContentValues cv = new ContentValues();
			cv.put(SUGGESTION_SEQ, seq);
			mDatabase.insert(TABLE_SUGGESTION, null, cv);
		} catch (Exception e) {			
			YNALog.Log("==> insertReadSuggestion error = " + e.toString());
		}
	}
	
	/**
	 * 읽은 설문조사 여부
	 * @param seq
	 * @return boolean
	 */
	public boolean isReadSuggestion(String seq) {
		
		try {
			String query = "select * from " + TABLE_SUGGESTION + " where " + SUGGESTION_SEQ + "=?";
			// True when any row holds this seq; errors are logged and give false.
			Cursor res = mDatabase.rawQuery(query, new String[]{seq});
			int count = res.getCount();
			res.close();
			
			if(count > 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			YNALog.Log("Excep isReadSuggestion = " + e.toString());
		}
		
		return false;
	}
	
	public boolean isSuggestionRead() {
				
		try {
			String query = "select * from " + TABLE_SUGGESTION + " where " + SUGGESTION_READ + "='N'";
			Cursor res = mDatabase.rawQuery(query, null);
			int count = res.getCount();
			res.close();
			
			if(count > 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {			
			YNALog.Log("==> isSuggestionRead error = " + e.toString());
		}
		
		return false;
	}
	
}
