/*
 * Backs the city picker list. The located city and the hot grid take the two fixed rows at
 * positions 0 and 1, and city i sits at position i + 2. The constructor builds a map from letter
 * to the first row of that letter, which getLetterPosition exposes to SideLetterBar and getView
 * uses to decide which rows show a letter header. updateLocateState stores the location result and
 * redraws. Clicks go to the OnCityClickListener, which may be set at any time because it is read
 * only when a click happens.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.hotCity;

import android.app.Activity;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市列表: row 0 is the located city, row 1 the hot cities in a grid, then every city with a
 * letter header over the first city of each letter. The cities come sorted by pinyin.
 */
public class CityListAdapter extends BaseAdapter {
    /**
     * The first two view types equal the fixed row positions, which lets getItemViewType return
     * the position itself.
     */
    private static final int VIEW_TYPE_LOCATE = 0;
    private static final int VIEW_TYPE_HOT = 1;
    private static final int VIEW_TYPE_CITY = 2;

    private final LayoutInflater inflater;
    private final Activity activity;
    private final List<CityList> cities;
    /**
     * Names are copied once here, so later changes to the hot list passed in are not seen.
     */
    private final List<String> hotCityNames = new ArrayList<>();
    /** First row of each letter of SideLetterBar (定位, 热门, A-Z). */
    private final HashMap<String, Integer> letterIndexes = new HashMap<>();
    private OnCityClickListener onCityClickListener;
    private int locateState = LocateState.LOCATING;
    private String locatedCity;

    public CityListAdapter(Activity activity, List<CityList> cities, List<CityHotList> hotCities) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.cities = cities;
        // A null hot list throws here; an empty one gives an empty grid.
        for (CityHotList hotCity : hotCities) {
            hotCityNames.add(hotCity.getCityname());
        }
        letterIndexes.put("定位", 0);
        letterIndexes.put("热门", 1);
        // Records only the first city of each letter, at i + 2 to skip the fixed rows. For the
        // cities 安庆, 保定, 北京 this gives the first letter of 安庆's pinyin → 2 and that of 保定's → 3,
        // while 北京 at row 4 gets no entry.
        for (int i = 0; i < cities.size(); i++) {
            // The key is whatever PinyinUtils.getFirstLetter returns, and SideLetterBar looks up
            // with its own labels, so the two must use the same letters.
            String letter = PinyinUtils.getFirstLetter(cities.get(i).getPinyin());
            if (!letterIndexes.containsKey(letter)) {
                letterIndexes.put(letter, i + 2);
            }
        }
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    /**
     * state is one of LocateState; city is shown once the state is SUCCESS.
     */
    public void updateLocateState(int state, String city) {
        // Both values are replaced together and only row 0 depends on them, but the whole list is
        // redrawn.
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    /**
     * The row where the letter's cities start, or -1 when no city has that letter.
     */
    public int getLetterPosition(String letter) {
        // For example, the letter of 保定 from the trace above returns 3, and a letter that no city
        // starts with returns -1 so the caller can ignore it.
        Integer position = letterIndexes.get(letter);
        return position == null ? -1 : position;
    }

    @Override
    public int getCount() {
        // Two fixed rows come before the cities, so an empty city list still gives 2 rows.
        return cities.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        // The fixed rows have no CityList behind them, so callers must handle null for positions 0
        // and 1.
        return position < 2 ? null : cities.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 map to VIEW_TYPE_LOCATE and VIEW_TYPE_HOT; every other position is a
        // city row.
        return position < 2 ? position : VIEW_TYPE_CITY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_LOCATE: {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_city_locate, parent, false);
                }
                TextView locatedView = (TextView) convertView.findViewById(R.id.tv_located_city);
                // Computed on each bind and captured by the click listener, so a tap does what the
                // shown text says. A SUCCESS state with an empty city counts as not located.
                final boolean located = locateState == LocateState.SUCCESS && !TextUtils.isEmpty(locatedCity);
                if (located) {
                    locatedView.setText(locatedCity);
                } else {
                    // Any state other than LOCATING or a usable SUCCESS shows the failure text,
                    // and tapping it asks to locate again.
                    locatedView.setText(locateState == LocateState.LOCATING ? "正在定位…" : "定位失败");
                }
                // A new listener replaces the old one on each bind, so a recycled row never keeps
                // an old located value.
                locatedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCityClickListener == null) {
                            return;
                        }
                        if (located) {
                            onCityClickListener.onCityClick(locatedCity);
                        } else {
                            onCityClickListener.onLocateClick();
                        }
                    }
                });
                return convertView;
            }
            case VIEW_TYPE_HOT: {
                // The grid gets its adapter and listener only when the row is first inflated; a
                // reused row keeps them, which works because hotCityNames does not change.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_city_hot, parent, false);
                    WrapHeightGridView hotGrid = (WrapHeightGridView) convertView.findViewById(R.id.gridview_hot_city);
                    hotGrid.setAdapter(new ArrayAdapter<>(activity, R.layout.item_city_hot_grid, hotCityNames));
                    hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> gridView, View view, int i, long id) {
                            if (onCityClickListener != null) {
                                onCityClickListener.onCityClick(hotCityNames.get(i));
                            }
                        }
                    });
                }
                return convertView;
            }
            default: {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_city_list, parent, false);
                }
                // Subtracts the two fixed rows to reach the city list index.
                final CityList city = cities.get(position - 2);
                String letter = PinyinUtils.getFirstLetter(city.getPinyin());
                TextView letterView = (TextView) convertView.findViewById(R.id.tv_item_city_letter);
                letterView.setText(letter);
                // The header shows only on the row stored for that letter. In the trace above, 保定
                // at row 3 shows it and 北京 at row 4 hides it.
                letterView.setVisibility(getLetterPosition(letter) == position ? View.VISIBLE : View.GONE);
                TextView nameView = (TextView) convertView.findViewById(R.id.tv_item_city_name);
                nameView.setText(city.getCityname());
                // The listener captures this bind's city, so a recycled row reports the city it
                // currently shows.
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(city.getCityname());
                        }
                    }
                });
                return convertView;
            }
        }
    }

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }
}
