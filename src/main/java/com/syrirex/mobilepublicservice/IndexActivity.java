/*
 * Home screen after login: it shows the user's name and card number from BusinessConfig, a news
 * list fetched from News.getNews on every onResume, and tiles that open the query, payment,
 * profile, news and face-recognition screens. The recognition tile first runs ifCanRecog on a
 * worker thread, which asks RecogManage whether a model of the configured type is ready and stores
 * the returned batch ID in BusinessConfig before mHandler opens FaceRecogActivity. Payment opens
 * Html5WebView on a URL whose date and time parameters are signed with an MD5 MAC built in
 * getPayUrl. All worker results return to the main thread through mHandler.
 */
package com.syrirex.mobilepublicservice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrirex.aeyeutils.CommUtils;
import com.syrirex.aeyeutils.News;
import com.syrirex.bean.data.ModelStatus;
import com.syrirex.bean.result.IfCanRecogResult;
import com.syrirex.bean.result.LoginResult;
import com.syrirex.config.AeyeConfig;
import com.syrirex.mobilepublicservice.adapter.ListNewsAdapter;
import com.syrirex.mobilepublicservice.adapter.NewsData;
import com.syrirex.mobilepublicservice.config.BusinessConfig;
import com.syrirex.mobilepublicservice.recog.RecogManage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 主界面
 *
 */
public class IndexActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Message codes for mHandler: LOGIN_OK continues into the recognition check, CANRECOG_OK opens
	 * capture, INIT_FAIL shows the text in obj as a toast.
	 */
	private static final int LOGIN_OK 		 = 1;
	private static final int CANRECOG_OK 	 = 2;
	private static final int INIT_FAIL 		 = 3;
	private RelativeLayout personInfo;
	private ImageView identification,socialSecurityQuery,socialSecurityPay,balanceQuery;
	private ListView listNews;
	private TextView moreNews,name,idCard;
	private ListNewsAdapter adapter;
	RecogManage recogManage;
	/**
	 * Reassigned on each resume; the item click listener reads this field when clicked, so it
	 * indexes the same list the current adapter was built from.
	 */
	List<NewsData> lists= new ArrayList<NewsData>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_index,getString(R.string.loginTitle),false);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView(){
		personInfo=(RelativeLayout) findViewById(R.id.IndexPerson);
		socialSecurityQuery=(ImageView) findViewById(R.id.socialSecurityQuery);
		socialSecurityPay=(ImageView) findViewById(R.id.socialSecurityPay);
		balanceQuery=(ImageView) findViewById(R.id.balanceQuery);
		identification=(ImageView) findViewById(R.id.identification);
		moreNews=(TextView) findViewById(R.id.moreNews);
		listNews=(ListView) findViewById(R.id.listNews);
		name = (TextView) findViewById(R.id.index_name);
		idCard = (TextView) findViewById(R.id.index_cardno);
		name.setText(BusinessConfig.LOGIN_NAME );
		idCard.setText(BusinessConfig.LOGIN_CARDNO);
		
		personInfo.setOnClickListener(this);
		moreNews.setOnClickListener(this);
		socialSecurityQuery.setOnClickListener(this);
		socialSecurityPay.setOnClickListener(this);
		balanceQuery.setOnClickListener(this);
		identification.setOnClickListener(this);
		recogManage = RecogManage.getManage(this);
		initListClick(); //点击新闻
	}

	/**
	 * 每次回到界面时刷新新闻列表
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initListNews();
	}
	
	/**
	 * 展示新闻
	 */
	private void initListNews() {
		lists.clear();
		lists= News.getNews();
		// A new adapter is built on each resume rather than updating the old one, so the ListView
		// always shows the list just fetched.
		adapter = new ListNewsAdapter(this, lists);
		listNews.setAdapter(adapter);	
	}
	/**
	 * 监听点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.IndexPerson:
			goPersonInfo();
			break;
		case R.id.identification:
			ifCanRecog();
			break;
		case R.id.socialSecurityQuery:
			goQuery();
			break;
		case R.id.socialSecurityPay:
			goPay();
			break;
		case R.id.moreNews:
			goMoreNewsActivity();
			break;

		}	
	}
	/**
	 * 参保信息查询界面
	 */
	private void goQuery() {
		Intent intent = new Intent(IndexActivity.this,SocialSecurityQueryActivity.class);
		startActivity(intent);
	}
	/**
	 * 生活缴费界面
	 */
	private void goPay(){
		Html5WebView.toHtml5Act(this, getPayUrl());
	}
	
	private String getPayUrl() {
		
		// Appended to the end of the signed string but never put in the URL itself.
		String macKey = "YOUR_MAC_KEY";
		// Date and time each come from their own Date object, but each formatted string is used in
		// both the MAC input and the URL, so those two always agree.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",Locale.getDefault());
		String date = sdf.format(new Date());
		SimpleDateFormat sdf1 = new SimpleDateFormat("HHmmss",Locale.getDefault());
		String time = sdf1.format(new Date());
		// The MAC input joins the merchant, branch, channel, date and time fields as NAME=value
		// pairs with no separators, so eight date digits run straight into TIME= and six time
		// digits, and the key follows last.
		String value = "MERCHANTID=YOUR_MERCHANT_ID" + "BRANCHID=430000000"+"MER_CHANNEL=0"+ "DATE="+date+"TIME="+time+macKey;
		String mac = CommUtils.md5(value);

		StringBuffer strURL = new StringBuffer();
		strURL.append("https://life.ccb.com/tran/WCCMainPlatV5?CCB_IBSVersion=V5&SERVLET_NAME=WCCMainPlatV5&TXCODE=520100");
		strURL.append("&MERCHANTID=YOUR_MERCHANT_ID&BRANCHID=430000000");
		strURL.append("&MER_CHANNEL=0&DATE="+date);
		strURL.append("&TIME="+time);
		// The fields after TIME, including the empty BILL_MERCHANT and COMM_INFO, appear in the
		// URL but not in the MAC input.
		strURL.append("&PROV_CODE=430000&CITY_CODE=430800&BILL_TYPE=600&BILL_ITEM=01022&BILL_MERCHANT=&COMM_INFO=");	
		strURL.append("&MAC="+mac);
		return strURL.toString();
	}
	/**
	 * 个人信息界面
	 */
	private void goPersonInfo() {
		Intent intent=new Intent(IndexActivity.this,PersonInfoActivity.class);
		startActivity(intent);
	}
	/**
	 * 新闻列表界面
	 */
	private void goMoreNewsActivity() {
		Intent intent=new Intent(IndexActivity.this,MoreNewsActivity.class);
		startActivity(intent);
	
	}
	
	/**
	 * 点击列表
	 */
	private void initListClick() {
		listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes lists, the same list the adapter was built from in
				// initListNews.
				goDetailsActivity(lists.get(position));
			}
		});
	}
	
	/**
	 * 新闻详情界面
	 * @param newsData
	 */
	protected void goDetailsActivity(NewsData newsData) {
		Intent intent =new Intent(this,NewsDetailActivity.class);
		intent.putExtra("NEWSDATA", newsData);
		startActivity(intent);
		
	}
	/**
	 * 人脸识别界面
	 */
	protected void goRecog() {
		Intent intent =new Intent(this,FaceRecogActivity.class);
		startActivity(intent);	
	}
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOGIN_OK:
				ifCanRecog();
				break;
			case CANRECOG_OK:
				waitClose();
				goRecog();
				break;
			case INIT_FAIL:
				waitClose();
				Toast.makeText(getApplication(), msg.obj + "", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	};
	/**
	 * 查询当前人是否可以认证
	 */
	private void goGetInfo(){
			// Repeats the login call with the stored name and card number, saves AAC100, and then
			// continues into ifCanRecog through LOGIN_OK.
			waitShow(getString(R.string.waitTitle));
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					LoginResult loginResult = recogManage.login(BusinessConfig.LOGIN_NAME, BusinessConfig.LOGIN_CARDNO);
					if(loginResult.getResultCode() == 0){
						BusinessConfig.AAC100 = loginResult.getAAC100();
						mHandler.sendEmptyMessage(LOGIN_OK);
					} else {
						mHandler.sendMessage(Message.obtain(mHandler, INIT_FAIL, loginResult.getMessage() + ""));
					}
				}
			}).start();			
	}
	
	protected void ifCanRecog() {
		waitShow(getString(R.string.waitTitle));
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// AAC100 comes from an earlier successful login and is sent along with the name
				// and card number.
				IfCanRecogResult result = recogManage.ifCanRecog(BusinessConfig.LOGIN_NAME, BusinessConfig.LOGIN_CARDNO, BusinessConfig.AAC100);
				if(result.getResultCode() == 0){
					List<ModelStatus> mStatus = result.getModelStatus();
					int modelReady = 0;
					// Stops at the first entry whose type is AeyeConfig.MODELTYPE and whose status
					// is MODEL_OK; an empty status list leaves modelReady at 0 and reports the
					// no-face message.
					for (int i = 0; i < mStatus.size(); i++) {
						if(mStatus.get(i).getModelType() == AeyeConfig.MODELTYPE && mStatus.get(i).getStatus() == AeyeConfig.MODEL_OK){
							modelReady = 1;
							break;
						}
					}
					if(modelReady==1){
						// Stored before the message is sent, so the batch ID is in place before
						// goRecog starts the capture screen.
						BusinessConfig.batchID = result.getBatchId();
						mHandler.sendEmptyMessage(CANRECOG_OK);
					} else {
						mHandler.sendMessage(Message.obtain(mHandler, INIT_FAIL, getString(R.string.recog_noface)));
					}
				} else {
					mHandler.sendMessage(Message.obtain(mHandler, INIT_FAIL, result.getMessage() + ""));
				}
			}
		}).start();			
}

}
