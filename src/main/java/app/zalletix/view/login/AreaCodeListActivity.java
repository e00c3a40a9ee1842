/*
 * Loads the country phone area-code list from EasySupportApi and shows each entry as "name +code"
 * in a plain ListView. Tapping a row returns that entry's fields with result code 100 and closes
 * the screen. The JSON objects are kept in countryList in the same order as the adapter's strings,
 * so a tapped position indexes both. The intent extra type decides whether the result carries only
 * name and area code (1, the default) or also the English area name and country code (2).
 */
package app.zalletix.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.view.RealBaseActivity;

import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 国家/地区区号列表: 选中后 setResult(100)
 * type 1: NATION_NAME, AREA_CODE; type 2: 另加 NATION_AREA (英文名), Country_CODE
 */
public class AreaCodeListActivity extends RealBaseActivity {

    private int type;
    private final List<JSONObject> countryList = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_area_code_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra gives 1, and any value other than 2 behaves like 1.
        type = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.tv_title)).setText("选择国家和地区");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        ListView lvAreaCode = (ListView) findViewById(R.id.lv_area_code);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvAreaCode.setAdapter(adapter);
        lvAreaCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter rows and countryList are filled and cleared together, so the tapped
                // position always matches an entry here.
                JSONObject country = countryList.get(position);
                Intent intent = new Intent();
                intent.putExtra("NATION_NAME", country.optString("nationName"));
                intent.putExtra("AREA_CODE", country.optString("areaCode"));
                if (type == 2) {
                    intent.putExtra("NATION_AREA", country.optString("nationArea"));
                    intent.putExtra("Country_CODE", country.optString("countryCode"));
                }
                // Result code 100, not RESULT_OK, is what accompanies the chosen entry.
                setResult(100, intent);
                finishAnimation();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        EasySupportApi.getInstance().getCountryPhoneAreaCodeList(new RequestCallBack(this) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                JSONArray array = new JSONArray(response.getString("countryList"));
                // Both lists are cleared together so a repeated load replaces the rows instead of
                // appending, and positions keep matching.
                countryList.clear();
                adapter.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject country = array.getJSONObject(i);
                    countryList.add(country);
                    // optString means an entry missing a key does not throw. Example: nationName X
                    // with areaCode 852 shows as "X +852".
                    adapter.add(country.optString("nationName") + " +" + country.optString("areaCode"));
                }
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }
}
