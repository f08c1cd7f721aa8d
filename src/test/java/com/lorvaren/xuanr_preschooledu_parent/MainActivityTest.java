/*
 * Checks that the app's launch intent names MainActivity, and that its tab bar and page pager stay
 * in step in both directions. An AppServer is started as proxy before the activity is set up,
 * because its fragments send requests during setup. The test then reads the tab group and checks
 * the default tab. Clicking a tab moves the pager, and setting the pager page checks the matching
 * tab.
 */
package com.lorvaren.xuanr_preschooledu_parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.AppServer;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherStartsMainActivityWithItsTabBar() throws Exception {
		// the tabs' fragments talk to the server from the start
		AppServer server = AppServer.start().useAsProxy();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.main_tab_group);
		assertEquals(6, tabs.getChildCount());
		assertEquals("我的", ((RadioButton) activity.findViewById(R.id.tab_my)).getText().toString());
		assertTrue(((RadioButton) activity.findViewById(R.id.tab_home)).isChecked());

		ViewPager pager = (ViewPager) activity.findViewById(R.id.main_pager);
		((RadioButton) activity.findViewById(R.id.tab_circle)).performClick();
		// The circle tab maps to pager page 4, so a wrong tab-to-page mapping fails here.
		assertEquals(4, pager.getCurrentItem());
		// Moving the pager directly, rather than by tab click, checks the reverse sync from page 1
		// to the message tab.
		pager.setCurrentItem(1);
		assertTrue(((RadioButton) activity.findViewById(R.id.tab_message)).isChecked());
		server.stop();
	}
}
