// Stand-in for CityPicker 2.0.x (com.zaaach.citypicker, the getInstance() API): show() opens a
// full-screen picker dialog fragment, built in code, listing the located city and the hot cities it
// was given. A tap on a city calls onPick(position, city) and closes it; the relocate entry (and
// opening with no located city) shows "locating" and calls onLocate(), and locateComplete() shows
// the result (states LOCATING 123, SUCCESS 132, FAILURE 321).
package com.zaaach.citypicker;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.adapter.decoration.GridItemDecoration;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's picker, which lists every city under a letter index with a search box, this
 * stub lists only the located city and the hot cities it was given.
 */
public class CityPicker {

    private static final String TAG = "CityPicker";
    public static final int LOCATING = 123;
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;

    private static final CityPicker INSTANCE = new CityPicker();

    private WeakReference<FragmentManager> mFragmentManager;
    private boolean mEnableAnimation;
    private List<HotCity> mHotCities;
    private LocatedCity mLocatedCity;
    private OnPickListener mOnPickListener;

    private CityPicker() {
    }

    public static CityPicker getInstance() {
        return INSTANCE;
    }

    public CityPicker setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = new WeakReference<>(fragmentManager);
        return this;
    }

    public CityPicker enableAnimation(boolean enable) {
        mEnableAnimation = enable;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        mHotCities = hotCities;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity locatedCity) {
        mLocatedCity = locatedCity;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
        return this;
    }

    public void show() {
        FragmentManager manager = mFragmentManager == null ? null : mFragmentManager.get();
        if (manager == null) {
            throw new IllegalStateException("CityPicker needs a FragmentManager");
        }
        PickerFragment old = (PickerFragment) manager.findFragmentByTag(TAG);
        if (old != null) {
            manager.beginTransaction().remove(old).commitNow();
        }
        PickerFragment fragment = new PickerFragment();
        fragment.hotCities = mHotCities == null ? new ArrayList<HotCity>() : new ArrayList<>(mHotCities);
        fragment.locatedCity = mLocatedCity;
        fragment.locateState = mLocatedCity == null ? LOCATING : SUCCESS;
        fragment.listener = mOnPickListener;
        fragment.enableAnimation = mEnableAnimation;
        fragment.show(manager, TAG);
        // the next show() starts from a clean builder
        mHotCities = null;
        mLocatedCity = null;
        mOnPickListener = null;
        mEnableAnimation = false;
    }

    public void locateComplete(LocatedCity location, int state) {
        FragmentManager manager = mFragmentManager == null ? null : mFragmentManager.get();
        if (manager == null) {
            return;
        }
        PickerFragment fragment = (PickerFragment) manager.findFragmentByTag(TAG);
        if (fragment != null) {
            fragment.locationChanged(location, state);
        }
    }

    public static class PickerFragment extends DialogFragment {

        List<HotCity> hotCities = new ArrayList<>();
        LocatedCity locatedCity;
        int locateState = LOCATING;
        OnPickListener listener;
        boolean enableAnimation;
        private TextView mLocatedView;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            Window window = dialog.getWindow();
            if (enableAnimation && window != null) {
                window.setWindowAnimations(android.R.style.Animation_InputMethod);
            }
            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            float density = getResources().getDisplayMetrics().density;
            int pad = (int) (16 * density);
            LinearLayout root = new LinearLayout(getActivity());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout bar = new LinearLayout(getActivity());
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setPadding(pad, pad, pad, pad);
            TextView title = text("选择城市", 18, Color.BLACK);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView cancel = text("取消", 16, Color.GRAY);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            bar.addView(cancel);
            root.addView(bar);

            root.addView(section("当前定位城市", pad));
            LinearLayout locatedRow = new LinearLayout(getActivity());
            locatedRow.setPadding(pad, pad / 2, pad, pad / 2);
            locatedRow.setGravity(Gravity.CENTER_VERTICAL);
            mLocatedView = text("", 16, Color.BLACK);
            mLocatedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (locateState == SUCCESS) {
                        pick(0, locatedCity);
                    }
                }
            });
            locatedRow.addView(mLocatedView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView relocate = text("重新定位", 14, Color.parseColor("#1E90FF"));
            relocate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationChanged(locatedCity, LOCATING);
                    if (listener != null) {
                        listener.onLocate();
                    }
                }
            });
            locatedRow.addView(relocate);
            root.addView(locatedRow);

            root.addView(section("热门城市", pad));
            RecyclerView grid = new RecyclerView(getActivity());
            grid.setPadding(pad, pad / 2, pad, pad / 2);
            grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            grid.addItemDecoration(new GridItemDecoration(3, (int) (12 * density)));
            grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    TextView cell = text("", 15, Color.BLACK);
                    cell.setGravity(Gravity.CENTER);
                    cell.setBackgroundColor(Color.parseColor("#F0F0F0"));
                    int cellPad = (int) (10 * getResources().getDisplayMetrics().density);
                    cell.setPadding(0, cellPad, 0, cellPad);
                    cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    return new RecyclerView.ViewHolder(cell) {
                    };
                }

                @Override
                public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText(hotCities.get(position).getName());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int at = holder.getAdapterPosition();
                            pick(at, hotCities.get(at));
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return hotCities.size();
                }
            });
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            showLocated();
            if (locateState == LOCATING && listener != null) {
                listener.onLocate();
            }
            return root;
        }

        @Override
        public void onStart() {
            super.onStart();
            Window window = getDialog() == null ? null : getDialog().getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

        private TextView text(String value, int sp, int color) {
            TextView view = new TextView(getActivity());
            view.setText(value);
            view.setTextSize(sp);
            view.setTextColor(color);
            return view;
        }

        private TextView section(String value, int pad) {
            TextView view = text(value, 13, Color.GRAY);
            view.setBackgroundColor(Color.parseColor("#F6F6F6"));
            view.setPadding(pad, pad / 2, pad, pad / 2);
            return view;
        }

        private void pick(int position, City city) {
            dismiss();
            if (listener != null) {
                listener.onPick(position, city);
            }
        }

        void locationChanged(LocatedCity location, int state) {
            locatedCity = location;
            locateState = state;
            showLocated();
        }

        private void showLocated() {
            if (mLocatedView == null) {
                return;
            }
            if (locateState == LOCATING) {
                mLocatedView.setText("正在定位...");
            } else if (locateState == SUCCESS && locatedCity != null) {
                mLocatedView.setText(locatedCity.getName());
            } else {
                mLocatedView.setText("定位失败");
            }
        }
    }
}
