/*
 * Shows a payment form whose layout depends on the TYPE extra sent by PayIndexActivity. Types 1
 * and 2 show a level spinner and a Next button leading to PaySureActivity; any other type shows a
 * fixed amount with a Sure button that confirms on the spot. The login name and card number come
 * from BusinessConfig. The date icon opens a picker that writes the chosen year into the date
 * field, which goNext later forwards.
 */
package com.syrirex.mobilepublicservice;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.syrirex.mobilepublicservice.config.BusinessConfig;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseActivity implements View.OnClickListener{

	private TextView pay_type;
	private TextView pay_name;
	private TextView pay_no;
	private TextView pay_data;
	private ImageView pay_dataChoose;
	private RelativeLayout pay_CountLayout;
	private RelativeLayout pay_LevelLayout;
	private TextView pay_Count;
	private Spinner pay_Level;
	private Button payNext;
	private Button paySure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_pay, getString(R.string.sbPayTitle),
				false);
		pay_LevelLayout = (RelativeLayout) findViewById(R.id.pay_LevelLayout);
		pay_CountLayout = (RelativeLayout) findViewById(R.id.pay_CountLayout);
		pay_Count = (TextView) findViewById(R.id.pay_Count);
		pay_Level = (Spinner) findViewById(R.id.pay_Level);
		pay_type = (TextView) findViewById(R.id.pay_type);
		pay_name = (TextView) findViewById(R.id.pay_name);
		pay_no = (TextView) findViewById(R.id.pay_no);
		pay_data = (TextView) findViewById(R.id.pay_data);
		pay_dataChoose = (ImageView) findViewById(R.id.pay_dataChoose);
		payNext = (Button) findViewById(R.id.payNext);
		paySure = (Button) findViewById(R.id.paySure);
		// Defaults to 1 when the extra is missing, so the screen then behaves like the first
		// payment type.
		initUI(getIntent().getIntExtra("TYPE", 1));

		pay_dataChoose.setOnClickListener(this);
		payNext.setOnClickListener(this);
		paySure.setOnClickListener(this);
	}

	/**
	 * Filled only by initUI, which runs once per onCreate, so the three levels are added once per
	 * screen instance.
	 */
	List<String> level = new ArrayList<>();

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void initUI(int type) {
		// The first switch picks which controls show and the second only sets the type label.
		// Types 1 and 2 share a layout but get different labels; a type outside 1 to 4 gets the
		// count layout and keeps whatever label the layout file holds.
		switch (type) {
		case 1:
		case 2:
			pay_CountLayout.setVisibility(View.GONE);
			pay_LevelLayout.setVisibility(View.VISIBLE);
			payNext.setVisibility(View.VISIBLE);
			paySure.setVisibility(View.GONE);
			level.add("1234");
			level.add("2222");
			level.add("3333");
			ArrayAdapter adapter = new ArrayAdapter(this, R.drawable.spinner,
					level);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			pay_Level.setAdapter(adapter);
			pay_Level.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
			break;
		default:
			pay_CountLayout.setVisibility(View.VISIBLE);
			pay_LevelLayout.setVisibility(View.GONE);
			payNext.setVisibility(View.GONE);
			paySure.setVisibility(View.VISIBLE);
			pay_Count.setText("6666元");
			break;
		}
		switch (type) {
		case 1:
			pay_type.setText(getString(R.string.sbPayLHJYYL));
			break;
		case 2:
			pay_type.setText(getString(R.string.sbPayLHJYYB));
			break;
		case 3:
			pay_type.setText(getString(R.string.sbPayCXJMYB));
			break;
		case 4:
			pay_type.setText(getString(R.string.sbPayCXJMYL));
			break;
		default:
			break;
		}
		pay_name.setText(BusinessConfig.LOGIN_NAME);
		pay_no.setText(BusinessConfig.LOGIN_CARDNO);
		pay_data.setText("2017年10月");
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_dataChoose:
			setChooseDate();
			break;
		case R.id.payNext:
			goNext();
			break;
		case R.id.paySure:
			// Confirms and closes without opening another screen; this button is visible only for
			// types other than 1 and 2.
			Toast.makeText(PayActivity.this, "缴费成功", Toast.LENGTH_SHORT).show();
			finish();
			break;
		default:
			break;
		}
	}

	
	private void goNext() {
		Intent intent = new Intent(this, PaySureActivity.class);
		// Packs the date text and the type label into one string as "<date text>=<type label>";
		// PaySureActivity splits it on '=' and uses the first two parts, so neither text may
		// contain '='.
		intent.putExtra("TIME", pay_data.getText().toString()+"="+pay_type.getText().toString());
		startActivity(intent);
	}
	
	private void setChooseDate() {
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// Only the picked year is kept, replacing the month-level text set in initUI; the
				// month and day from the picker are dropped.
				pay_data.setText("" + year + "年");
			}
		}, 2017, 1, 1).show();
	}
}
