/*
 * Checks the home screen after login, using the BusinessConfig name and card that login would have
 * set. IndexActivity must show them and list three news rows that match News.getNews() by title
 * and time. The test then follows three paths: a row click opens NewsDetailActivity with that
 * item; "more" opens MoreNewsActivity, whose row click does the same; and the person row opens
 * PersonInfoActivity. Detail screens are built from the started intent, so the item reaches them
 * only through its extras.
 */
package com.syrirex.mobilepublicservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.syrirex.aeyeutils.News;
import com.syrirex.mobilepublicservice.adapter.NewsData;
import com.syrirex.mobilepublicservice.config.BusinessConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Home job: the logged-in person, the news, its detail, "more" and the person row. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * The home screen reads these static fields, so they are set before it is built.
	 */
	@Before
	public void login() {
		// as MainActivity sets it on login
		BusinessConfig.LOGIN_NAME = "张三";
		BusinessConfig.LOGIN_CARDNO = "430802199001011234";
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks row position of the list and returns the activity it started. */
	static Intent clickRow(Activity a, ListView list, int position) {
		// Each click uses a newly inflated row view, and the position doubles as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * The detail time line is the news time, a space, and the operator.
	 */
	static void assertDetail(Intent intent, NewsData expected) {
		assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
		Activity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		assertEquals(expected.getNewsTitle(), text(detail, R.id.newsDetailTitle));
		assertEquals(expected.getNewsTime() + " " + expected.getNewsOperator(), text(detail, R.id.newsDetailTime));
		assertEquals(expected.getNewsContain(), text(detail, R.id.newsDetailContain));
	}

	@Test
	public void homeShowsPersonAndNewsAndOpensDetailMoreAndPerson() {
		List<NewsData> news = News.getNews();
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// Idling lets work posted during setup fill the header and the list before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("张三", text(index, R.id.index_name));
		assertEquals("430802199001011234", text(index, R.id.index_cardno));

		ListView list = (ListView) index.findViewById(R.id.listNews);
		// Only three items are expected in each list, and the rows are checked in order against
		// News.getNews().
		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			assertEquals(news.get(i).getNewsTitle(), ((TextView) row.findViewById(R.id.bookTitle)).getText().toString());
			assertEquals(news.get(i).getNewsTime(), ((TextView) row.findViewById(R.id.bookTime)).getText().toString());
		}
		assertDetail(clickRow(index, list, 1), news.get(1));

		// The more-news list has the same three items; its third row is checked and opened.
		index.findViewById(R.id.moreNews).performClick();
		Intent more = shadowOf(index).getNextStartedActivity();
		assertEquals(MoreNewsActivity.class.getName(), more.getComponent().getClassName());
		MoreNewsActivity moreNews = Robolectric.buildActivity(MoreNewsActivity.class, more).setup().get();
		ListView moreList = (ListView) moreNews.findViewById(R.id.list_moreNews);
		assertEquals(3, moreList.getAdapter().getCount());
		android.view.View row = moreList.getAdapter().getView(2, null, moreList);
		assertEquals(news.get(2).getNewsTitle(), ((TextView) row.findViewById(R.id.item_moreTitle)).getText().toString());
		assertEquals(news.get(2).getNewsTime(), ((TextView) row.findViewById(R.id.item_moreTime)).getText().toString());
		assertDetail(clickRow(moreNews, moreList, 2), news.get(2));

		// The person row is checked only for the screen it starts.
		index.findViewById(R.id.IndexPerson).performClick();
		Intent person = shadowOf(index).getNextStartedActivity();
		assertEquals(PersonInfoActivity.class.getName(), person.getComponent().getClassName());
	}
}
