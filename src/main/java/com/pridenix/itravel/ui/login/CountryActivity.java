/*
 * Shows a plain list of country or region names with their dialing codes and hands the tapped
 * entry back to the calling activity.
 */
package com.pridenix.itravel.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 选择国家或地区的区号，返回countryName、countryNumber
 */
public class CountryActivity extends AppCompatActivity {
    /**
     * Each row is a name and its dialing code; the list position is the index into this array.
     */
    private static final String[][] COUNTRIES = {
            {"中国", "+86"}, {"中国香港", "+852"}, {"中国澳门", "+853"}, {"中国台湾", "+886"},
            {"美国", "+1"}, {"英国", "+44"}, {"日本", "+81"}, {"韩国", "+82"}, {"新加坡", "+65"}};

    public static void start(Activity activity) {
        // Launched for a result with request code 100, so the caller's onActivityResult must match
        // that code.
        activity.startActivityForResult(new Intent(activity, CountryActivity.class), 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] items = new String[COUNTRIES.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = COUNTRIES[i][0] + "  " + COUNTRIES[i][1];
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Returns result code 101, not RESULT_OK, with both strings; e.g. tapping the fifth
            // row sends the two values from COUNTRIES[4].
            setResult(101, new Intent().putExtra("countryName", COUNTRIES[position][0])
                    .putExtra("countryNumber", COUNTRIES[position][1]));
            finish();
        });
        setContentView(listView);
    }
}
