/*
 * Lets the user pick a car brand and returns its id, name and icon path to the caller as the
 * RESULT_OK extras brandId, brandName and brandIcon. Loading is chained: hot brands are fetched
 * first and, if any arrive, shown in a grid as a non-selectable list header. Only from that
 * success callback are all brands fetched, flattened from their initial-letter groups, sorted by
 * letter and shown. A side bar jumps the list to a letter, the search box filters the loaded
 * brands by name or initial, and picking from either the grid or the list finishes the activity.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.CollectionUtil;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.bean.Brand;
import com.ralsarex.huijia.wash.bean.BrandVO;
import com.ralsarex.huijia.wash.bean.SortModel;
import com.ralsarex.huijia.wash.common.ImageHelper;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.view.SideBar;
import com.ralsarex.huijia.wash.utils.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyAddCarOneActivity extends HuijiaActivity {
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.lv_brand)
    ListView sortListView;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sb_side)
    SideBar sideBar;
    @Bind(R.id.hide_search)
    View hide_search;

    /**
     * brandIds, initials and imagePaths are filled in the same loop as the brand names, so index i
     * in each refers to the same brand.
     */
    private ArrayList<String> brandIds = new ArrayList<String>();
    private ArrayList<String> initials = new ArrayList<String>();
    private ArrayList<String> imagePaths = new ArrayList<String>();

    private BrandListAdapter sortAdapter;
    private CharacterParser characterParser;
    private String[] brandNames;
    /**
     * Full sorted list; it stays null until brands load, and while it is null filterBrands does
     * nothing.
     */
    private List<SortModel> sortModels;
    private GridView hotBrandGrid;
    private HotBrandAdapter hotBrandAdapter;
    /**
     * Null until a non-empty hot-brand list arrives; HotBrandAdapter and the grid click read it
     * directly.
     */
    private ArrayList<Brand> hotBrands;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_add_car_one);
        characterParser = CharacterParser.getInstance();
        // The side bar shows the touched letter in the dialog text view.
        sideBar.setTextView(dialog);
        et_search.setHint("");
        // Starts the chain: hot brands first, then the sorted list from inside that callback.
        loadHotBrands();
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String letter) {
                //该字母首次出现的位置
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) MyAddCarOneActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(MyAddCarOneActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (sortAdapter != null) {
                    // Only the first char of the touched letter is looked up. A result of -1 means
                    // no brand uses that letter, and the list stays where it is. The list position
                    // counts the hot-brand header.
                    int position = sortAdapter.getPositionForSection(letter.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position + sortListView.getHeaderViewsCount());
                    }
                }

            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //这里要利用adapter.getItem(position)来获取当前position所对应的对象
                SortModel sortModel = (SortModel) sortListView.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.putExtra("brandId", sortModel.getBrandId());
                intent.putExtra("brandName", sortModel.getName());
                intent.putExtra("brandIcon", sortModel.getImagePath());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box hides it and shows the hide_search tap target again; the filter
                // still runs with empty text and restores the full list.
                if (s.toString().isEmpty()) {
                    et_search.setVisibility(View.GONE);
                    hide_search.setVisibility(View.VISIBLE);
                }
                filterBrands(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sortListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) MyAddCarOneActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(MyAddCarOneActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false leaves the touch to the list, so it still scrolls and clicks
                // after the keyboard is hidden.
                return false;
            }
        });
    }

    private void loadSortedBrands() {
        ApiClient.getInstance().getAppApi().getBrands().enqueue(new ApiCallback<ArrayList<BrandVO>>(this,false) {
            @Override
            public void onSuccess(ArrayList<BrandVO> brandVOs) {
                // An empty response sets no adapter, so sortAdapter and sortModels stay null and
                // both the side bar and the filter do nothing.
                if (CollectionUtil.isEmpty(brandVOs)) {
                } else {
                    int size = brandVOs.size();
                    ArrayList<String> brandNameList = new ArrayList<String>();
                    for (int i = 0; i < size; i++) {
                        ArrayList<Brand> brands = brandVOs.get(i).getBrandList();
                        int itemSize = brands.size();
                        for (int j = 0; j < itemSize; j++) {
                            brandNameList.add(brands.get(j).getBrandName());
                            brandIds.add(brands.get(j).getBrandId());
                            imagePaths.add(brands.get(j).getImagePath());
                            // The group's initial is added once per brand, not once per group,
                            // which keeps initials aligned with the other lists.
                            initials.add(brandVOs.get(i).getInitial());
                        }

                    }
                    // The array fixes the count that buildSortModels loops over.
                    brandNames = brandNameList.toArray(new String[brandNameList.size()]);
                    sortModels = buildSortModels(brandNames, initials, brandIds, imagePaths);
                    Collections.sort(sortModels, sortComparator);
                    sortAdapter = new BrandListAdapter(MyAddCarOneActivity.this, sortModels);
                    sortListView.setAdapter(sortAdapter);
                }
            }
        });
    }

    private void loadHotBrands() {
        ApiClient.getInstance().getAppApi().getHotBrands().enqueue(new ApiCallback<ArrayList<Brand>>(this, true) {
            @Override
            public void onSuccess(ArrayList<Brand> brands) {
                if (CollectionUtil.isEmpty(brands)) {
                } else {
                    hotBrands = brands;
                    addHotBrandHeader();
                }
                // Runs after the header is added, so setAdapter comes later, and it also runs when
                // there are no hot brands.
                loadSortedBrands();
            }
        });
    }

    /**
     * Builds one SortModel per name from the aligned lists. The initial is kept only if the whole
     * string is one letter A to Z; anything else becomes #. For example, "B" stays B, while "b",
     * "1" or "AB" all give #.
     */
    private List<SortModel> buildSortModels(String[] brandNames, ArrayList<String> initials, ArrayList<String> brandIds, ArrayList<String> imagePaths) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0, length = brandNames.length; i < length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(brandNames[i]);
            String initial = initials.get(i);
            if (initial.matches("[A-Z]")) {
                sortModel.setSortLetters(initial.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            sortModel.setBrandId(brandIds.get(i));
            sortModel.setImagePath(imagePaths.get(i));

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterBrands(String filterStr) {
        // Does nothing until sortModels is loaded; sortAdapter is set at the same time, so it is
        // non-null whenever this runs.
        if (sortModels != null) {
            List<SortModel> filterDateList = new ArrayList<SortModel>();

            if (TextUtils.isEmpty(filterStr)) {
                // Empty text shows the full list itself, not a copy, and the sort below reorders
                // it in place.
                filterDateList = sortModels;
            } else {
                filterDateList.clear();
                for (SortModel sortModel : sortModels) {
                    String name = sortModel.getName();
                    // A brand matches if its name contains the text, case-sensitive, or if the
                    // uppercased text starts with its sort letter. For example, "bm" becomes "BM",
                    // which starts with B, so every brand under B matches, along with any name
                    // containing "bm".
                    if (name.indexOf(filterStr.toString()) != -1 || filterStr.toString().toUpperCase().startsWith(sortModel.getSortLetters())) {
                        filterDateList.add(sortModel);
                    }
                }
            }

            // 根据a-z进行排序
            Collections.sort(filterDateList, sortComparator);
            sortAdapter.updateList(filterDateList);

        }
    }

    private void addHotBrandHeader() {
        // Inflated against the list for layout params but not attached; addHeaderView attaches it
        // below.
        final View headerView = LayoutInflater.from(this).inflate(R.layout.hot_brand, sortListView, false);
        hotBrandGrid = headerView.findViewById(R.id.gv_hot_brand);
        hotBrandAdapter = new HotBrandAdapter(this);
        hotBrandGrid.setAdapter(hotBrandAdapter);
        hotBrandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions index hotBrands directly because the grid adapter reads the same
                // list.
                Brand brand = hotBrands.get(position);
                Intent intent = new Intent();
                intent.putExtra("brandId", brand.getBrandId());
                intent.putExtra("brandName", brand.getBrandName());
                intent.putExtra("brandIcon", brand.getImagePath());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Passing false makes the header non-selectable, so list item clicks never report it.
        sortListView.addHeaderView(headerView, null, false);
    }


    /**
     * 热门品牌的适配器
     */
    class HotBrandAdapter extends BaseAdapter {
        private Context context;

        public HotBrandAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // This adapter is created only after hotBrands is set to a non-empty list, so it is
            // not null here.
            return hotBrands.size();
        }

        @Override
        public Object getItem(int position) {
            return hotBrands.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HotBrandViewHolder hotBrandViewHolder;
            // A recycled row reuses the holder stored in its tag instead of looking its views up
            // again.
            if (convertView == null) {
                hotBrandViewHolder = new HotBrandViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.hot_brand_item, parent, false);
                hotBrandViewHolder.icon = convertView.findViewById(R.id.iv_brand);
                hotBrandViewHolder.nameView = convertView.findViewById(R.id.tv_brand);
                convertView.setTag(hotBrandViewHolder);
            } else {
                hotBrandViewHolder = (HotBrandViewHolder) convertView.getTag();
            }
            Brand hotBrand = hotBrands.get(position);
            // The image is loaded only when the brand has a non-empty path.
            if (!TextUtils.isEmpty(hotBrand.getImagePath())) {
                ImageHelper.getInstance().displayImage(hotBrand.getImagePath(), hotBrandViewHolder.icon);
            }
            hotBrandViewHolder.nameView.setText(hotBrand.getBrandName());

            return convertView;
        }

        class HotBrandViewHolder {
            ImageView icon;
            TextView nameView;
        }
    }

    @OnClick(R.id.hide_search)
    public void OnShowEdit() {
        et_search.setVisibility(View.VISIBLE);
        hide_search.setVisibility(View.GONE);
    }

    /**
     * Orders models by sort letter only: equal letters give 0, @ sorts first, # sorts last, and
     * any other letters use string order. Collections.sort is stable, so brands under one letter
     * keep their received order. For example, A against # gives -1, # against C gives 1, and B
     * against D is negative. buildSortModels never produces @.
     */
    private Comparator<SortModel> sortComparator = new Comparator<SortModel>() {

        @Override
        public int compare(SortModel o1, SortModel o2) {
            if (o1.getSortLetters().equals(o2.getSortLetters())) {
                return 0;
            } else if (o1.getSortLetters().equals("@")
                    || o2.getSortLetters().equals("#")) {
                return -1;
            } else if (o1.getSortLetters().equals("#")
                    || o2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        }
    };
}
