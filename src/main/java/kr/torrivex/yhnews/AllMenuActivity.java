/*
 * Builds a full-menu screen from menu JSON saved in shared preferences and sends the user wherever
 * a tapped entry points. onCreate parses the saved data and fills the layout in a fixed order:
 * app-service entries (search bar, event banner, scrap entry, a two-column bookmark grid, dividers
 * and two-column section grids), a white spacer, a two-column link grid, then a row of icon links.
 * Star buttons write bookmarks through YNASqlite. After each change the bookmark grid is rebuilt
 * in place, using the table kept in mTableLayout and the section star buttons kept in
 * mSectionBookMarkImageMap. Taps end in doTitleClickJob, doScrapClickJob or startMainActivity,
 * which start other activities and usually close this one.
 */
package kr.torrivex.yhnews;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.torrivex.yhnews.model.MobileAppMenuModel;
import kr.torrivex.yhnews.utils.YNAControl;
import kr.torrivex.yhnews.utils.YNADisplay;
import kr.torrivex.yhnews.utils.YNAImage;
import kr.torrivex.yhnews.utils.YNALog;
import kr.torrivex.yhnews.utils.YNASqlite;
import kr.torrivex.yhnews.utils.YNAToast;

public class AllMenuActivity extends AppCompatActivity {
    /**
     * CATEGORY values that select which group of saved menus each builder reads. The category
     * loops do not break, so if several groups share a value, the last one wins.
     */
    private final String APPMENUDATA_APPSERVICE  = "1APPSERVICE";   //앱 서비스용 대분류
    private final String APPMENUDATA_LINK        = "1LINK";         //LINK용 대분류
    private final String APPMENUDATA_ICONLINK    = "1ICONLINK";     //ICONLINK용 대분류

    /**
     * Section-grid star buttons keyed by menu ID. Only entries with IS_FAVORITE "Y" are put here,
     * by createSectionBody. Bookmark and section star clicks use it to switch the matching section
     * star on or off. A duplicate ID keeps only the button put in last.
     */
    final HashMap<String, Button> mSectionBookMarkImageMap = new HashMap<>();
    /**
     * The bookmark grid table, saved by createBookMarkBody. createBookMarkBodyCell falls back to
     * it when called with a null table, so a BOOKMARK entry must have been built before any star
     * click can rebuild the grid.
     */
    private TableLayout mTableLayout = null;

    /**
     * LINK_TYPE values that doTitleClickJob acts on. Any other type is only logged.
     */
    private final String LINKTYPE_EXTERN    = "EXTERN";
    private final String LINKTYPE_WEBVIEW   = "WEBVIEW";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YNALog.Log("==>===================== AllMenuActivity START ============");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_menu);
        // The database is opened before the menu is built, because the bookmark grid and the
        // section stars query favorites while onCreate runs. onPause closes it and onResume
        // reopens it.
        YNASqlite.getInstance(AllMenuActivity.this).singletonOpen();
        initButtons();
        // When no usable saved data exists, the method returns after the buttons are wired. Close,
        // settings and logo then still work, but the menu area stays empty.
        MobileAppMenuModel.MobileAppMenu mobileAppMenu = getLocalData(); // 로컬에 저장된 MOBILE_APP_MENU 정보를 얻는다.
        if ( mobileAppMenu == null ) {
            return;
        }

        LinearLayout lay_parent = (LinearLayout) findViewById(R.id.lay_parent);
        LayoutInflater inflater = getLayoutInflater();
        // The call order sets the vertical order of the blocks in lay_parent, because each builder
        // appends to the end.
        addUI_APPSERVICE(this, inflater, lay_parent, mobileAppMenu);    //AllMenu
        addUI_PADDING(this, lay_parent, 28);
        addUI_LINK(this, inflater, lay_parent, mobileAppMenu);          //LINK
        addUI_ICONLINK(this, inflater, lay_parent, mobileAppMenu);      //SNS
    }

    @Override
    protected void onResume() {
        super.onResume();
        YNASqlite.getInstance(AllMenuActivity.this).singletonOpen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        YNASqlite.getInstance(AllMenuActivity.this).singletonClose();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the ones started by menu taps, so each exit gets the
        // same slide animation.
        overridePendingTransition(R.anim.slide_in_hold, R.anim.slide_in_right);
    }

    private void initButtons() {
        ((ImageView)findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((ImageView)findViewById(R.id.iv_set)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AllMenuActivity.this, SettingListActivity.class);
                // REORDER_TO_FRONT brings back an existing settings screen instead of stacking a
                // new one. This screen is not finished, so it is still there when the user
                // returns.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        findViewById(R.id.lay_main_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to the main index page without closing this menu.
                startMainActivity(AllMenuActivity.this);
            }
        });
    }

    /**
     * Returns null when the saved string fails to parse (the exception is swallowed) or parses to
     * no model. onCreate and createBookMarkBodyCell both depend on this result.
     */
    private MobileAppMenuModel.MobileAppMenu getLocalData() {
        Gson gson = new Gson();
        // The stored value is cast straight to String, so the "appmenudata" key is expected to
        // hold the JSON text of a MobileAppMenuModel.
        String strMobileAppMenuModel = (String)SharedData.getSharedData(getApplicationContext(), "appmenudata", new String());
        MobileAppMenuModel mobileAppMenuModel = null;
        try {
            mobileAppMenuModel =  gson.fromJson(strMobileAppMenuModel, MobileAppMenuModel.class);
        } catch ( Exception e ) {
            return null;
        }
        if ( mobileAppMenuModel == null ) {
            return null;
        }
        return mobileAppMenuModel.getMOBILE_APP_MENU();
    }

    /**
     * Goes through the app-service group in order. An entry whose XTRA_1 MENU_TYPE is SEARCH,
     * EVENT, SCRAP or BOOKMARK gets its own view and skips the TYPE check below. Any other entry
     * becomes a grey line (TYPE "LINE") or a section title plus grid (empty LINK_TYPE and
     * LINK_VALUE). Entries that match neither rule add nothing.
     */
    private void addUI_APPSERVICE(Context context, LayoutInflater inflater, LinearLayout lay_parent, MobileAppMenuModel.MobileAppMenu mobileAppMenu) {

        //logic for Grouping - begin

        final List<MobileAppMenuModel.AppMenus> appMenus = mobileAppMenu.getMENUS();

        // If no group has the 1APPSERVICE category, the list stays empty and nothing is added.
        List<MobileAppMenuModel.AppGroupMenu> list = new ArrayList<>();
        for ( int i = 0; i < appMenus.size(); i ++) {
            if ( appMenus.get(i).getCATEGORY().equals(APPMENUDATA_APPSERVICE) ) {  //1APPSERVICE, SEARCH, EVENT, SCRAP, BOOKMARK
                list = appMenus.get(i).getMENU();
            }
        }

        for ( int i = 0; i < list.size(); i ++) {
            final MobileAppMenuModel.AppGroupMenu appGroupMenu = list.get(i);

            MobileAppMenuModel.XTRA_1 xtra_1 = appGroupMenu.getXTRA_1();
            if ( xtra_1 != null ) {
                if ( xtra_1.getMENU_TYPE().equals("SEARCH") ) {

                    View layoutView = inflater.inflate(R.layout.item_all_menu_search, null, false);
                    lay_parent.addView(layoutView);
                    //AllMenuSearch
                    layoutView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes true so doTitleClickJob opens the detail screen with
                            // LINK_VALUE and ignores LINK_TYPE.
                            doTitleClickJob(context, true, appGroupMenu.getLINK_TYPE(), appGroupMenu.getLINK_VALUE());
                        }
                    });
                    continue;
                } else if ( xtra_1.getMENU_TYPE().equals("EVENT") ) {   //Image

                    ViewGroup layoutView = (ViewGroup) inflater.inflate(R.layout.item_all_menu_banner, null, false);
                    TextView tv_title = (TextView) layoutView.findViewById(R.id.tv_title);
                    tv_title.setText(appGroupMenu.getNAME());

                    if ( xtra_1.getTOP_MARGIN() != null ) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layoutView.findViewById(R.id.lay_sublay_banner).getLayoutParams();
                        // TOP_MARGIN must be an integer string. parseInt throws on anything else.
                        // The number is used as raw pixels with no dp conversion, so "20" means 20
                        // px on every screen density.
                        layoutParams.topMargin = Integer.parseInt(xtra_1.getTOP_MARGIN());
                        layoutView.findViewById(R.id.lay_sublay_banner).setLayoutParams(layoutParams);
                    }

                    lay_parent.addView(layoutView);
                    layoutView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doTitleClickJob(context, false, appGroupMenu.getLINK_TYPE(), appGroupMenu.getLINK_VALUE());
                        }
                    });
                    continue;
                } else if ( xtra_1.getMENU_TYPE().equals("SCRAP") ) {

                    View layoutView = inflater.inflate(R.layout.item_all_menu_scrap, null, false);
                    TextView tv_title = (TextView)layoutView.findViewById(R.id.tv_title);
                    tv_title.setText(appGroupMenu.getNAME());
                    lay_parent.addView(layoutView);
                    //ScrapAllMenu
                    layoutView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doScrapClickJob(context);
                        }
                    });
                    continue;
                } else if ( xtra_1.getMENU_TYPE().equals("BOOKMARK") ) {

                    View layoutView = inflater.inflate(R.layout.item_all_menu_section_title,null,false);
                    TextView tv_title = (TextView)layoutView.findViewById(R.id.tv_title);
                    tv_title.setText(appGroupMenu.getNAME());
                    lay_parent.addView(layoutView);
                    // start bookmark
                    createBookMarkBody(context, inflater, lay_parent, list);
                    continue;
                }
            }

            // TYPE = LINE인 경우는 중간에 회색 선을 추가하고, LINK_TYPE과 LINK_VALUE가 모두 빈 값이면 섹션 제목과 하위 메뉴를 추가함.

            if ( appGroupMenu.getTYPE().equals("LINE") ) {  //LINE, ""

                View layoutView = inflater.inflate(R.layout.item_all_menu_line,null,false);
                lay_parent.addView(layoutView);

            } else if ( (appGroupMenu.getLINK_VALUE().equals("") &&  appGroupMenu.getLINK_TYPE().equals("")) ) {
                View layoutView = inflater.inflate(R.layout.item_all_menu_section_title, null, false);
                TextView tv_title = (TextView) layoutView.findViewById(R.id.tv_title);
                tv_title.setText(appGroupMenu.getNAME());
                lay_parent.addView(layoutView);
                //start section
                createSectionBody(context, inflater, lay_parent, list, appGroupMenu.getMENU());

            }

        }
    }

    /**
     * The table fills the parent's width, and stretched columns split each row evenly. It is saved
     * so later rebuilds can clear and refill this same table.
     */
    private void createBookMarkBody(Context context, LayoutInflater inflater, LinearLayout parent, List<MobileAppMenuModel.AppGroupMenu> list) {
        TableLayout tableLayout = new TableLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tableLayout.setLayoutParams(lp);
        tableLayout.setStretchAllColumns(true);
        createBookMarkBodyCell(context, inflater, tableLayout, list);
        parent.addView(tableLayout);
        mTableLayout = tableLayout;
    }

    /**
     * Also used to rebuild the grid after a star click. Passing null for inflater, table or list
     * makes it use the activity's inflater, mTableLayout, and a fresh read of the saved
     * app-service list.
     */
    private void createBookMarkBodyCell(final Context context, LayoutInflater inflater, TableLayout tableLayout, List<MobileAppMenuModel.AppGroupMenu> list) {
        boolean isQA = YNAControl.isQA(AllMenuActivity.this);

        if ( inflater == null)
            inflater = this.getLayoutInflater();

        if ( tableLayout == null )
            tableLayout = mTableLayout;

        // Clearing first means a rebuild replaces the old rows instead of adding to them. This
        // also holds when the favorites lookup below comes back empty, which leaves an empty grid.
        tableLayout.removeAllViews();

        if ( list == null ) {
            // Reads the stored menu again to rebuild the list. The result is not checked for null
            // here, unlike in onCreate.
            MobileAppMenuModel.MobileAppMenu mobileAppMenu = getLocalData();
            List<MobileAppMenuModel.AppMenus> appMenus = mobileAppMenu.getMENUS();

            list = new ArrayList<>();
            for ( int i = 0; i < appMenus.size(); i ++) {
                if ( appMenus.get(i).getCATEGORY().equals(APPMENUDATA_APPSERVICE) ) {
                    list = appMenus.get(i).getMENU();
                }
            }
        }

        // Only entries of list that the database reports as favorites are shown. An empty result
        // leaves the cleared table with no rows.
        List<MobileAppMenuModel.AppGroupMenu> favoriteMenuList = YNASqlite.getInstance(context).selectFavriteMenu(list);
        if ( favoriteMenuList == null ) {
            return;
        } else if  ( favoriteMenuList.size() == 0 ) {
            return;
        };

        final int groupNum    = 2;

        // Row count is ceil(size / 2). For example, 5 favorites give 2.5, which rounds up to 3
        // rows, and the last row holds one real cell and one blank cell.
        double groupLen = favoriteMenuList.size() / (double)groupNum;
        int cnt = 0;
        cnt = (int)Math.ceil(Double.valueOf(groupLen));

        // Add Table Row
        int inx = 0;
        TableLayout.LayoutParams tableRowParams =
                new TableLayout.LayoutParams
                        (TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);

        for( int i = 0; i < cnt; i++ ) {
            TableRow tableRow = new TableRow( this );
            // Width 0 with weight 1, inside a weight sum of 2, gives each of the two cells exactly
            // half the row.
            tableRow.setWeightSum(groupNum);

            TableRow.LayoutParams layoutParams =
                    new TableRow.LayoutParams
                            (0, TableRow.LayoutParams.WRAP_CONTENT, 1);

            // INNER FOR LOOP
            for( int j = 0; j < groupNum; j++ ) {
                // Index in row-major order: row i, column j maps to i*2+j. With 5 items, row 2
                // column 1 gives index 5, which is past the end, so the cell goes down the blank
                // branch.
                inx = i * groupNum + j;
                View layoutView = inflater.inflate(R.layout.item_all_menu_section_body, null, false);

                final Button btn_favorite =  (Button)layoutView.findViewById(R.id.btn_favorite);
                final TextView tv_title = (TextView)layoutView.findViewById(R.id.tv_title);

                if (inx < favoriteMenuList.size()) {

                    final MobileAppMenuModel.AppGroupMenu appChildMenu = favoriteMenuList.get(inx);
                    tv_title.setText(appChildMenu.getNAME());

                    if ( isQA == false ) {  //개발용이 아닌경우에는 선택한 하위메뉴를 파랗게 표현해준다.
                        // In non-QA builds, a bookmark whose name equals the currently selected
                        // section is shown in blue. QA builds apply no highlight in this grid.
                        if ( ((String)MainActivity.USER_SELECTED_SECTION).equals(appChildMenu.getNAME())) {
                            tv_title.setTextColor(getResources().getColor(R.color.text_0068d1));
                        }
                    }
                    // Every cell in this grid is a favorite, so its star is always shown. Its
                    // click handler only removes the bookmark.
                    btn_favorite.setVisibility(View.VISIBLE);
                    setBookmarkBodyClick(context, layoutView, btn_favorite, appChildMenu);
                } else {
                    // Cells past the end still take up space so the last real cell stays
                    // half-width. They are disabled and show no title or star.
                    layoutView.setEnabled(false);
                    tv_title.setVisibility(View.GONE);
                    btn_favorite.setVisibility(View.GONE);
                }

                tableRow.addView(layoutView, layoutParams);
            }

            // ADD IT
            tableLayout.addView(tableRow, tableRowParams);
            //////////////////
        }

    }

    /**
     * Builds the grid for one section from its child list, mainMenuList. If that list is null or
     * empty, the method returns before adding anything, which leaves the section title with no
     * body.
     */
    private void createSectionBody(final Context context, LayoutInflater inflater, LinearLayout parent, final List<MobileAppMenuModel.AppGroupMenu> menuList, final List<MobileAppMenuModel.AppGroupMenu> mainMenuList) {
        final boolean isQA = YNAControl.isQA(AllMenuActivity.this);


        // Create Table        ///////////
        TableLayout tableLayout = new TableLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tableLayout.setLayoutParams(lp);
        tableLayout.setStretchAllColumns(true);

        final List<MobileAppMenuModel.AppGroupMenu> mainList = mainMenuList;
        final List<MobileAppMenuModel.AppGroupMenu> favoriteMenuList = mainList;

        if ( favoriteMenuList == null ) {
            return;
        } else if  ( favoriteMenuList.size() == 0 ) {
            return;
        };

        final int groupNum    = 2;

        double groupLen = favoriteMenuList.size() / (double)groupNum;
        int cnt = 0;
        cnt = (int)Math.ceil(Double.valueOf(groupLen));

        // Add Table Row
        int inx = 0;
        TableLayout.LayoutParams tableRowParams =
                new TableLayout.LayoutParams
                        (TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        for( int i = 0; i < cnt; i++ ) {
            TableRow tableRow = new TableRow( this );
            tableRow.setWeightSum(groupNum);

            TableRow.LayoutParams layoutParams =
                    new TableRow.LayoutParams
                            (0, TableRow.LayoutParams.WRAP_CONTENT, 1);

            // A white row background, unlike the link grid's grey table.
            tableRow.setBackgroundColor(getResources().getColor(R.color.background_ffffff));

            // INNER FOR LOOP
            for( int j = 0; j < groupNum; j++ ) {
                inx = i * groupNum + j;
                View layoutView = inflater.inflate(R.layout.item_all_menu_section_body, null, false);

                final Button btn_favorite =  (Button)layoutView.findViewById(R.id.btn_favorite);
                final TextView tv_title = (TextView)layoutView.findViewById(R.id.tv_title);

                //QA용은 MENU_HIGHLIGHT 기준으로, QA가 아닌 경우에는 선택된 섹션 기준으로 색을 표시해준다.
                if (inx < favoriteMenuList.size()) {

                    final MobileAppMenuModel.AppGroupMenu appChildMenu = favoriteMenuList.get(inx);
                    tv_title.setText(appChildMenu.getNAME());

                    // QA builds highlight through the selection map instead. MENU_HIGHLIGHT is the
                    // key to look up, and the value found must equal this entry's name. If both
                    // this entry and the map have a PAGE_NAME, the two must also match. If either
                    // is missing, the name match alone is enough.
                    if ( isQA == true ) {   // 하위 메뉴가 하이라이트 대상인지 검사한다.

                        MobileAppMenuModel.XTRA_1 xtra_1 = appChildMenu.getXTRA_1();
                        if ( xtra_1 != null ) {
                            String MENU_HIGHLIGHT = null;
                            if ( xtra_1.getMENU_HIGHLIGHT() != null ){
                                MENU_HIGHLIGHT = xtra_1.getMENU_HIGHLIGHT();
                                String PAGE_NAME = null;
                                if ( xtra_1.getPAGE_NAME() != null ) {
                                    PAGE_NAME = xtra_1.getPAGE_NAME();
                                }

                                String targeSectionName = (String)MainActivity.USER_SELECTED_SITENAMEMAP.get(MENU_HIGHLIGHT);
                                if ( targeSectionName != null ) {

                                    if ( targeSectionName.equals(appChildMenu.getNAME()) ) {
                                        if ( PAGE_NAME != null && MainActivity.USER_SELECTED_SITENAMEMAP.get("PAGE_NAME") != null ) {
                                            if ( (MainActivity.USER_SELECTED_SITENAMEMAP.get("PAGE_NAME").equals(PAGE_NAME))) {
                                                tv_title.setTextColor(getResources().getColor(R.color.text_0068d1));
                                            }
                                        } else {
                                            tv_title.setTextColor(getResources().getColor(R.color.text_0068d1));
                                        }
                                    }
                                }
                            }

                        }

                    } else {    //QA가 아닌 경우에는 선택된 섹션을 파랗게 표시해준다.
                        if ( ((String)MainActivity.USER_SELECTED_SECTION).equals(appChildMenu.getNAME()) ) {
                            tv_title.setTextColor(getResources().getColor(R.color.text_0068d1));
                        }
                    }
                    // Only entries with IS_FAVORITE "Y" get a star. The star shows the entry's
                    // saved state from the database and is registered in the map, so bookmark-grid
                    // clicks can turn it off later.
                    if ( appChildMenu.getIS_FAVORITE().equals("Y") ) {
                        btn_favorite.setVisibility(View.VISIBLE);
                        setFavoriteImage(context, btn_favorite, appChildMenu.getID());
                        mSectionBookMarkImageMap.put(appChildMenu.getID(), btn_favorite);
                    } else {
                        btn_favorite.setVisibility(View.GONE);
                    }
                    setSetionBodyClick(context, layoutView, btn_favorite, appChildMenu);
                } else {
                    layoutView.setEnabled(false);
                    tv_title.setVisibility(View.GONE);
                    btn_favorite.setVisibility(View.GONE);
                }

                tableRow.addView(layoutView, layoutParams);
            }

            // ADD IT
            tableLayout.addView(tableRow, tableRowParams);
            //////////////////
        }

        parent.addView(tableLayout);
    }

    /**
     * The star image always comes from the database, not from any flag kept in memory, so it
     * matches the stored state at the moment it is drawn.
     */
    private void setFavoriteImage(final Context context, Button imageButton, String menuId) {
        if ( YNASqlite.getInstance(context).isFavoriteMenu(menuId) ) {
            imageButton.setBackgroundResource(R.drawable.ic_icon_star_on);
        } else {
            imageButton.setBackgroundResource(R.drawable.ic_icon_star_off);
        }
    }

    private void setBookmarkBodyClick(final Context context, View layoutView, final Button btn_favorite, final MobileAppMenuModel.AppGroupMenu menu) {

        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A bookmark cell opens its link the same way the matching section cell does.
                doTitleClickJob(context, false, menu.getLINK_TYPE(), menu.getLINK_VALUE());
            }

        });

        btn_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YNASqlite.getInstance(context).removeBookMark(menu.getID());
                // Rebuilds the bookmark grid with all-null arguments, so it uses mTableLayout and
                // the saved data, and the removed entry disappears.
                createBookMarkBodyCell(context, null, null, null);
                // Turns off the section star for the same menu, so both grids show the same state.
                Button img = mSectionBookMarkImageMap.get(menu.getID());
                img.setBackgroundResource(R.drawable.ic_icon_star_off);
                YNAToast.show(AllMenuActivity.this, menu.getNAME()+getString(R.string.bookmark_remove));
            }

        });
    }


    private void setSetionBodyClick(final Context context, View layoutView, final Button btn_favorite, final MobileAppMenuModel.AppGroupMenu menu) {

        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doTitleClickJob(context, false, menu.getLINK_TYPE(), menu.getLINK_VALUE());
            }

        });

        btn_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts on the stored state: a bookmarked entry is removed, anything else is added.
                // In both cases the toast, the database write and the map's star update happen
                // before the star is redrawn below.
                if ( YNASqlite.getInstance(context).isFavoriteMenu(menu.getID())) {
                    YNAToast.show(AllMenuActivity.this, menu.getNAME()+getString(R.string.bookmark_remove));
                    YNASqlite.getInstance(context).removeBookMark(menu.getID());    //북마크에서 제거
                    Button img = mSectionBookMarkImageMap.get(menu.getID());
                    img.setBackgroundResource(R.drawable.ic_icon_star_off);

                } else {
                    YNAToast.show(AllMenuActivity.this, menu.getNAME()+getString(R.string.bookmark_add));
                    YNASqlite.getInstance(context).addBookMark(menu.getID());       //북마크 등록시 DB에 insert
                    Button img = mSectionBookMarkImageMap.get(menu.getID());
                    img.setBackgroundResource(R.drawable.ic_icon_star_on);

                }
                // Draws the star again from the database, so this button matches the stored state
                // even if the map holds a different button for this ID.
                setFavoriteImage(context, btn_favorite, menu.getID());

                // Rebuilds the bookmark grid so the entry just added or removed shows up there
                // right away.
                createBookMarkBodyCell(context, null, null, null);
            }

        });
    }

    /**
     * Builds the two-column grid for the 1LINK group on a grey background. If that group is
     * missing or empty, the method returns before the table is attached, so no space is taken.
     */
    private void addUI_LINK(final Context context, LayoutInflater inflater, LinearLayout lay_parent, MobileAppMenuModel.MobileAppMenu mobileAppMenu) {

        //logic for Grouping - begin
        final List<MobileAppMenuModel.AppMenus> appMenus = mobileAppMenu.getMENUS();

        List<MobileAppMenuModel.AppGroupMenu> list = new ArrayList<>();
        for ( int i = 0; i < appMenus.size(); i ++) {
            if ( appMenus.get(i).getCATEGORY().equals(APPMENUDATA_LINK) ) {
                list = appMenus.get(i).getMENU();
            }
        }

        TableLayout tableLayout = new TableLayout(this);
        tableLayout.setBackgroundColor(getResources().getColor(R.color.background_f4f6f8));

        //만들어진 tableLayout에 margin을 줘야 할경우 상위 LayoutParams를 수정해서 margin을 주면 된다.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The 12dp top padding is converted to pixels, so it looks the same on every screen
        // density.
        tableLayout.setPadding(0, YNADisplay.dipToPixel(context , 12), 0, 0);

        tableLayout.setLayoutParams(lp);

        tableLayout.setStretchAllColumns(true);

        final List<MobileAppMenuModel.AppGroupMenu> webTodayMenuList = list;

        if ( webTodayMenuList == null ) {
            return;
        } else if  ( webTodayMenuList.size() == 0 ) {
            return;
        }

        final int groupNum    = 2;

        double groupLen = webTodayMenuList.size() / (double)groupNum;
        int cnt = 0;
        cnt = (int)Math.ceil(Double.valueOf(groupLen));

        // Add Table Row
        int inx = 0;
        TableLayout.LayoutParams tableRowParams =
                new TableLayout.LayoutParams
                        (TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 1);
        for( int i = 0; i < cnt; i++ ) {
            TableRow tableRow = new TableRow( this );

            // Cells use MATCH_PARENT with weight 1. Together with stretched columns, the two
            // columns split the row evenly.
            TableRow.LayoutParams layoutParams =
                    new TableRow.LayoutParams
                            (TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1);


            // INNER FOR LOOP
            for( int j = 0; j < groupNum; j++ ) {
                inx = i * groupNum + j;
                View layoutView = inflater.inflate(R.layout.item_all_menu_link, null, false);

                final TextView tv_title = (TextView)layoutView.findViewById(R.id.tv_title);
                if (inx < webTodayMenuList.size()) {

                    final MobileAppMenuModel.AppGroupMenu appGroupMenu = webTodayMenuList.get(inx);
                    tv_title.setText(appGroupMenu.getNAME());

                    MobileAppMenuModel.XTRA_1 xtra_1 = appGroupMenu.getXTRA_1();
                    if ( xtra_1 != null ) {
                        if (xtra_1.getFONT_STYLE() != null) {
                            // FONT_STYLE "BK" switches the title to black. Any other value keeps
                            // the layout's default color.
                            if (xtra_1.getFONT_STYLE().equals("BK")) {
                                tv_title.setTextColor(getResources().getColor(R.color.text_000000));
                            }
                        }
                    }
                    layoutView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doTitleClickJob(context, false, appGroupMenu.getLINK_TYPE(), appGroupMenu.getLINK_VALUE());
                        }
                    });
                } else {
                    // Padding cells in an odd-length list are disabled and have no click listener,
                    // so tapping them does nothing.
                    layoutView.setEnabled(false);
                    tv_title.setVisibility(View.GONE);
                }

                tableRow.addView(layoutView, layoutParams);
            }

            // ADD IT
            tableLayout.addView(tableRow, tableRowParams);
            //////////////////

        }

        lay_parent.addView(tableLayout);
    }

    /**
     * Puts one icon per 1ICONLINK entry into a single container. The container is always attached,
     * so an empty or missing group gives an empty row.
     */
    private void addUI_ICONLINK(Context context, LayoutInflater inflater, LinearLayout lay_parent, MobileAppMenuModel.MobileAppMenu mobileAppMenu) {

        //logic for Grouping - begin
        final List<MobileAppMenuModel.AppMenus> appMenus = mobileAppMenu.getMENUS();

        List<MobileAppMenuModel.AppGroupMenu> list = new ArrayList<>();
        for ( int i = 0; i < appMenus.size(); i ++) {
            if ( appMenus.get(i).getCATEGORY().equals(APPMENUDATA_ICONLINK) ) {  //ICONLINK
                list = appMenus.get(i).getMENU();
            }

        }

        ViewGroup layoutView = (ViewGroup) inflater.inflate(R.layout.item_all_menu_iconlink, null, false);

        ViewGroup lay_sns_parent = (ViewGroup) layoutView.findViewById(R.id.lay_parent);

        for ( int i = 0; i < list.size(); i ++) {
            final MobileAppMenuModel.AppGroupMenu appGroupMenu = list.get(i);
            View layoutView_sns = inflater.inflate(R.layout.item_all_menu_iconlink_icon,null,false);
            ImageView iv_icon = (ImageView)layoutView_sns.findViewById(R.id.iv_icon);

            // ICON_URL이 있으면 그 이미지를, 없으면 VIEW_NAME에 맞는 기본 아이콘을 표시한다.
            String icon_URL = appGroupMenu.getICON_URL();
            // A non-empty ICON_URL is loaded through YNAImage. Without one, the icon comes from
            // VIEW_NAME. A name that matches none of the four leaves the layout's default image.
            if ( ! icon_URL.equals("") ) {
                YNAImage.setImage(context, icon_URL, iv_icon);
            } else {
                if ( appGroupMenu.getVIEW_NAME().equals("facebook") ) {
                    iv_icon.setImageResource(R.drawable.ic_btn_fb);
                } else if ( appGroupMenu.getVIEW_NAME().equals("instagram") ) {
                    iv_icon.setImageResource(R.drawable.ic_btn_in);
                } else if ( appGroupMenu.getVIEW_NAME().equals("youtube") ) {
                    iv_icon.setImageResource(R.drawable.ic_btn_yt);
                } else if ( appGroupMenu.getVIEW_NAME().equals("twitter") ) {
                    iv_icon.setImageResource(R.drawable.ic_btn_tw);
                }
            }
            lay_sns_parent.addView(layoutView_sns);

            // The listener goes on the icon itself, not the wrapping cell, so only taps on the
            // image open the link.
            iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doTitleClickJob(context, false, appGroupMenu.getLINK_TYPE(), appGroupMenu.getLINK_VALUE());
                }
            });

        }

        lay_parent.addView(layoutView);
    }

    /**
     * Adds a full-width white spacer whose height is dpSize converted to pixels. onCreate uses it
     * for the 28dp gap before the link grid.
     */
    private void addUI_PADDING(Context context, LinearLayout lay_parent, int dpSize) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, YNADisplay.dipToPixel(context, dpSize));
        View v = new View(context);
        v.setBackgroundColor(getResources().getColor(R.color.background_ffffff));
        v.setLayoutParams(lp);
        lay_parent.addView(v);
    }

    /**
     * The search flag overrides everything: search taps open the detail screen with the link
     * value. Otherwise EXTERN hands the URL to an outside viewer and keeps this screen open, while
     * WEBVIEW sends the URL to MainActivity and closes it. Any other LINK_TYPE is only logged.
     */
    private void doTitleClickJob(Context context, boolean isSearch, String sLinkType, String sLinkUrl) {
        YNALog.Log("ALLMENU CLICK linkType = " + sLinkType + " , linkValue = " + sLinkUrl + "");
        if ( isSearch == false ) {
            if ( sLinkType.equals(LINKTYPE_EXTERN) ){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sLinkUrl)));
            } if ( sLinkType.equals(LINKTYPE_WEBVIEW) ) {
                Intent parentIntent = new Intent(context, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops anything
                // stacked above it.
                parentIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                parentIntent.putExtra("GOTO",2);            //웹뷰를 띄워야 한다면 Intent 정보를 GOTO로 MainActivity로 보낸다.
                parentIntent.putExtra("URL", sLinkUrl);    //WebView에 띄울 url을 넘겨준다.
                startActivity(parentIntent);
                finish();
            }
        } else {
            Intent intent = new Intent(context, NewsDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The destination screen reads the GOTO and TARGET_URL_TO_DETAIL extras.
            intent.putExtra("GOTO", 3);
            intent.putExtra("TARGET_URL_TO_DETAIL", sLinkUrl);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Opens the scrap list, reusing an existing one if present, and closes this menu.
     */
    private void doScrapClickJob(Context context) {
        Intent intent = new Intent(context, ScrapListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Unlike the WEBVIEW path in doTitleClickJob, this screen is not finished after the intent
        // is sent.
        intent.putExtra("GOTO",2);        //웹뷰를 띄워야 한다면 Intent 정보를 GOTO로 MainActivity로 보낸다.
        intent.putExtra("URL",MainActivity.WEBVIEW_MAIN_INDEX_URL);
        startActivity(intent);
    }
}
