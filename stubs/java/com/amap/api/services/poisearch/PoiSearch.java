// Stand-in for the AMap search SDK's PoiSearch, in place of AMap's POI service: searchPOIAsyn()
// looks the query up in the small place list shipped as the resource pois.txt beside this class
// (one place a line: city, type, title, address, tab-separated). A place matches when its city
// matches the query's city (any city when that is empty), its title or address contains the
// keyword and its type contains the query's type; the results come a page at a time (pages count
// from 0) to onPoiSearched on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class PoiSearch {

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_ERROR = 1900;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Query mQuery;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> page = new ArrayList<>();
        int code = CODE_SUCCESS;
        try {
            int skip = mQuery.pageNum * mQuery.pageSize;
            for (String[] place : places()) {
                if (matches(place)) {
                    if (skip > 0) {
                        skip--;
                    } else if (page.size() < mQuery.pageSize) {
                        page.add(new PoiItem(place[2], place[3]));
                    }
                }
            }
        } catch (IOException e) {
            code = CODE_ERROR;
        }
        final PoiResult result = new PoiResult(page);
        final int rCode = code;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPoiSearched(result, rCode);
                }
            }
        });
    }

    private boolean matches(String[] place) {
        String city = mQuery.city == null ? "" : mQuery.city;
        String keyword = mQuery.query == null ? "" : mQuery.query;
        String type = mQuery.ctgr == null ? "" : mQuery.ctgr;
        boolean cityMatches = city.isEmpty() || place[0].startsWith(city) || city.startsWith(place[0]);
        boolean keywordMatches = place[2].contains(keyword) || place[3].contains(keyword);
        return cityMatches && keywordMatches && place[1].contains(type);
    }

    private static ArrayList<String[]> places() throws IOException {
        ArrayList<String[]> places = new ArrayList<>();
        InputStream in = PoiSearch.class.getResourceAsStream("pois.txt");
        if (in == null) {
            throw new IOException("pois.txt not found");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] place = line.split("\t");
                if (place.length == 4 && !line.startsWith("#")) {
                    places.add(place);
                }
            }
        }
        return places;
    }

    public static class Query {

        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
