/*
 * Shows one service station passed in by another screen. bindView finds the four text views,
 * titles the bar and wires its back button, then doMainThread reads the station from the intent
 * and writes its fields as text. BaseActivity's onCreate runs these two in that order, so the
 * views exist before they are filled.
 */
package banni.mrsun.com.mjb.activity;

import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.model.ServicesStationInfo;
import banni.mrsun.com.mjb.view.TopView;

/**
 * The service station handed in as "info": name, address, contact and coordinates. No map is
 * available, so the place is shown as text.
 */
public class MapActivity extends BaseActivity {
    TopView topView;
    TextView tv_name;
    TextView tv_adr;
    TextView tv_contact;
    TextView tv_location;

    @Override
    protected void bindView() {
        topView = (TopView) findViewById(R.id.topView);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_adr = (TextView) findViewById(R.id.tv_adr);
        tv_contact = (TextView) findViewById(R.id.tv_contact);
        tv_location = (TextView) findViewById(R.id.tv_location);
        topView.setTopText("服务站");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {

            }

            @Override
            public void Back() {
                finish();
            }
        });
    }

    @Override
    protected void doMainThread() {
        // The extra must be present and of this type; without it info is null and the next line
        // throws.
        ServicesStationInfo.DataBean info = (ServicesStationInfo.DataBean) getIntent().getSerializableExtra("info");
        tv_name.setText(info.getStationName());
        tv_adr.setText(info.getStationAddr());
        tv_contact.setText(info.getRealName() + "  " + info.getMobile());
        // Coordinates are joined into one string, for example x 116.4 and y 39.9 give "116.4,
        // 39.9".
        tv_location.setText(info.getX() + ", " + info.getY());
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_map;
    }
}
