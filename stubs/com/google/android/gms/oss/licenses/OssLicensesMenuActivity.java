// Stand-in for Google Play services oss-licenses (not served by the registry): the licenses screen.
// This build carries no license list, so the screen shows its title and an empty list, built in code.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {

    private static final String TITLE = "Open source licenses";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(TITLE);

        int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        TextView heading = new TextView(this);
        heading.setText(TITLE);
        heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        heading.setPadding(padding, padding, padding, padding);

        ListView licenses = new ListView(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(heading, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(licenses, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }
}
