/*
 * Drives the knowledge list, the Baikeinfo article screen and the personal tool screens against a
 * class-wide AppServer proxy, logging in through TestSession before each test. Screens are built
 * directly with Robolectric. Where one screen starts another, the recorded intent is taken and
 * built by hand, and until() waits for replies that arrive asynchronously.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import static com.lorvaren.xuanr_preschooledu_parent.TestSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.AppTestRunner;
import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.TestSession;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import org.robolectric.shadows.ShadowToast;
import standin.AppServer;

@RunWith(AppTestRunner.class)
public class TeacherAssistantTest {

	static AppServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = AppServer.start().useAsProxy();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void logIn() {
		TestSession.login(server, "13800000001", "123456");
	}

	/**
	 * Builds the article screen from an intent and waits until its title view has text, the sign
	 * that the article reply has been shown.
	 */
	static Baikeinfo open(Intent intent) throws Exception {
		Baikeinfo article = Robolectric.buildActivity(Baikeinfo.class, intent).setup().get();
		until(() -> article.titleView.length() > 0);
		return article;
	}

	@Test
	public void knowledgeListOpensTheArticle() throws Exception {
		Educatebk list = Robolectric.buildActivity(Educatebk.class).setup().get();
		// Two rows means the list reply has arrived and filled the adapter.
		until(() -> list.adapter.getCount() == 2);
		ListView listView = (ListView) list.findViewById(R.id.listview);
		// A null convertView makes the adapter inflate a fresh row to read.
		View row = list.adapter.getView(0, null, listView);
		assertEquals("怎样让宝宝爱上刷牙", ((TextView) row.findViewById(R.id.title)).getText().toString());
		listView.performItemClick(row, 0, 0);

		// Robolectric only records the activity that the item click starts; open builds it with
		// that recorded intent.
		Baikeinfo article = open(shadowOf(list).getNextStartedActivity());
		assertEquals("怎样让宝宝爱上刷牙", article.titleView.getText().toString());
		assertEquals("保健室", article.sourceView.getText().toString());
		assertEquals("2026-12-01 10:00", article.dateView.getText().toString());
		assertEquals(2, article.adapter.getCount());
		// Index 1 is a paragraph row, and its text keeps the two leading full-width spaces.
		View paragraph = article.adapter.getView(1, null, listView);
		assertEquals("　　和宝宝一起刷，边刷边唱歌。",
				((TextView) paragraph.findViewById(R.id.parent_detail_item_content)).getText().toString());
	}

	@Test
	public void advertAndNewsOpenWithTheHomeBannersExtras() throws Exception {
		// The same screen serves adverts and news when the type extra is AD or zixun, with baikeid
		// naming the item.
		Baikeinfo advert = open(new Intent().putExtra("type", "AD").putExtra("baikeid", "AD001"));
		assertEquals("冬令营报名", advert.titleView.getText().toString());
		assertEquals(1, advert.adapter.getCount());
		Baikeinfo news = open(new Intent().putExtra("type", "zixun").putExtra("baikeid", "Z001"));
		assertEquals("幼儿园开放日", news.titleView.getText().toString());
	}

	/**
	 * Native graphics mode makes bitmaps hold real pixels, which the alpha checks at the end of
	 * this test need.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void personalToolsTabsAndTheImageLists() throws Exception {
		GerentoolActivity tools = Robolectric.buildActivity(GerentoolActivity.class).setup().get();
		assertEquals("个人工具", ((TextView) tools.findViewById(R.id.tab_detail_title)).getText().toString());
		RadioGroup tabs = (RadioGroup) tools.findViewById(R.id.tab_group);
		assertEquals(6, tabs.getChildCount());
		tabs.getChildAt(1).performClick();
		// Clicking the second of the six tabs moves the pager to page 1.
		assertEquals(1, ((ViewPager) tools.findViewById(R.id.viewpager)).getCurrentItem());

		Kehuguankuai kehu = Robolectric.buildActivity(Kehuguankuai.class).setup().get();
		assertEquals(19, kehu.adapter.getCount());

		Teachertalk talk = Robolectric.buildActivity(Teachertalk.class).setup().get();
		assertEquals(5, talk.adapter.getCount());
		View row = talk.adapter.getView(0, null, null);
		Bitmap cover = ((BitmapDrawable) row.findViewById(R.id.cover).getBackground()).getBitmap();
		// rounded: the corner is cut away, the middle is kept
		assertEquals(0, cover.getPixel(0, 0) >>> 24);
		// Shifting the ARGB pixel right by 24 bits leaves only its alpha, which must be 0 in the
		// corner and 0xFF in the centre.
		assertTrue(cover.getPixel(cover.getWidth() / 2, cover.getHeight() / 2) >>> 24 == 0xFF);
	}

	@Test
	public void anExpiredSessionIsToldOnTheKnowledgeListAndTheArticleAndTheRepliesReturn() throws Exception {
		// With the session expired, both the list and the article must show the expired-login
		// toast.
		TestSession.expireSession();
		Robolectric.buildActivity(Educatebk.class).setup();
		until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		TestSession.repliesReturn();
		// Clears the first toast so that the next wait cannot be met by it.
		ShadowToast.reset();
		Robolectric.buildActivity(Baikeinfo.class, new Intent().putExtra("baikeid", "K001").putExtra("type", "baike")).setup();
		until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		TestSession.repliesReturn();
	}
}
